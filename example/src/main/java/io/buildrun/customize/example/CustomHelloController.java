package io.buildrun.customize.example;

import io.buildrun.customize.web.CustomizeApi;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Maps /hello again; the higher order answers instead of GreetingController.hello.
 */
@RestController
public class CustomHelloController {

    @CustomizeApi(order = 1)
    @GetMapping("/hello")
    public String hello() {
        return "customized hello";
    }
}
