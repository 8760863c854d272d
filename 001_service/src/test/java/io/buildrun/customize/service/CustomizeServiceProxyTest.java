/*
 * Tests that a class marked Customize takes over calls made through the Greeter interface it
 * names. Each case builds a fresh Spring context from the scanned package plus a chosen set of
 * Greeter beans, fetches Greeter by type and checks which greet runs. The cases cover a positive
 * order beating an unannotated bean, a negative order losing to one, a tie settled by registration
 * order, and an exception thrown by the chosen bean reaching the caller as its own type.
 */
package io.buildrun.customize.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class CustomizeServiceProxyTest {

    interface Greeter {
        String greet();
    }

    static class Plain implements Greeter {
        public String greet() {
            return "plain";
        }
    }

    @Customize(impl = Greeter.class, order = 1)
    static class Higher implements Greeter {
        public String greet() {
            return "higher";
        }
    }

    @Customize(impl = Greeter.class, order = 1)
    static class AlsoHigher implements Greeter {
        public String greet() {
            return "alsoHigher";
        }
    }

    @Customize(impl = Greeter.class, order = -1)
    static class Lower implements Greeter {
        public String greet() {
            return "lower";
        }
    }

    @Customize(impl = Greeter.class, order = 2)
    static class Failing implements Greeter {
        public String greet() {
            throw new IllegalStateException("failed");
        }
    }

    /** The beans are registered in the order given, after the scanned library. */
    private static String greetingOf(Class<?>... beans) {
        // The try closes the context after each call, so no beans carry over between tests.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.scan("io.buildrun.customize.service");
            context.register(beans);
            // Refresh has to come after scan and register, because getBean on a context that was
            // never refreshed throws.
            context.refresh();
            return context.getBean(Greeter.class).greet();
        }
    }

    @Test
    void injectedBeanCallsTheCustomizedImplementation() {
        assertEquals("higher", greetingOf(Higher.class, Plain.class));
    }

    @Test
    void negativeOrderLosesToThePlainImplementation() {
        assertEquals("plain", greetingOf(Plain.class, Lower.class));
    }

    @Test
    void laterRegisteredWinsOnEqualOrders() {
        // Higher and AlsoHigher both carry order 1, so only registration order separates them, and
        // AlsoHigher is registered second.
        assertEquals("alsoHigher", greetingOf(Higher.class, AlsoHigher.class));
    }

    @Test
    void implementationExceptionReachesTheCallerUnwrapped() {
        assertThrows(IllegalStateException.class, () -> greetingOf(Failing.class, Plain.class));
    }
}
