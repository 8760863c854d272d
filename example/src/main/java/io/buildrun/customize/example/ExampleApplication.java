package io.buildrun.customize.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Scanning io.buildrun.customize turns on the service override and the API override.
 */
@SpringBootApplication(scanBasePackages = "io.buildrun.customize")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
