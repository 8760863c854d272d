/*
 * Unannotated Greeter that CustomGreeter, carrying Customize order 1, outranks for injection.
 */
package io.buildrun.customize.example;

import org.springframework.stereotype.Service;

@Service
public class PlainGreeter implements Greeter {

    @Override
    public String greet(String name) {
        return "plain greeting: hello " + name;
    }
}
