/*
 * Serves two GET endpoints: /greeting hands its required name parameter to whichever Greeter is
 * injected, and /hello returns fixed text that CustomHelloController also maps with order 1.
 */
package io.buildrun.customize.example;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GreetingController {

    private final Greeter greeter;

    public GreetingController(Greeter greeter) {
        this.greeter = greeter;
    }

    @GetMapping("/greeting")
    public String greeting(@RequestParam String name) {
        return greeter.greet(name);
    }

    @GetMapping("/hello")
    public String hello() {
        return "plain hello";
    }
}
