package io.buildrun.customize.example;

import io.buildrun.customize.service.Customize;
import org.springframework.stereotype.Service;

/**
 * Overrides PlainGreeter without touching it: whoever injects Greeter gets this one.
 */
@Service
@Customize(impl = Greeter.class, order = 1)
public class CustomGreeter implements Greeter {

    @Override
    public String greet(String name) {
        return "customized greeting: welcome " + name;
    }
}
