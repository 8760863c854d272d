/*
 * Greeting contract that both PlainGreeter and CustomGreeter implement for injection.
 */
package io.buildrun.customize.example;

public interface Greeter {

    String greet(String name);
}
