/*
 * Tests that a handler marked CustomizeApi takes over a path that another controller also maps,
 * inside a web context that imports CustomizeWebAutoConfiguration and both controllers. Requests
 * go through MockMvc built from that context. Plain maps all three paths. Custom adds order 1 on
 * /job, two order-1 handlers on /tie and order -1 on /negative. The tests expect the customized
 * answer, the plain answer and an ambiguity error in turn.
 */
package io.buildrun.customize.web;

import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig
class CustomizeApiHandlerMappingTest {

  @Configuration
  @Import({ CustomizeWebAutoConfiguration.class, Plain.class, Custom.class })
  static class Config {
  }

  @RestController
  static class Plain {
    @GetMapping({ "/job", "/negative", "/tie" })
    String plain() {
      return "plain";
    }
  }

  @RestController
  static class Custom {
    /**
     * This handler also maps /tie, where it ties with alsoCustomized at order 1.
     */
    @CustomizeApi(order = 1)
    @GetMapping({ "/job", "/tie" })
    String customized() {
      return "customized";
    }

    @CustomizeApi(order = 1)
    @GetMapping("/tie")
    String alsoCustomized() {
      return "alsoCustomized";
    }

    @CustomizeApi(order = -1)
    @GetMapping("/negative")
    String lower() {
      return "lower";
    }
  }

  private final MockMvc mockMvc;

  CustomizeApiHandlerMappingTest(@Autowired WebApplicationContext context) {
    // Building MockMvc from the injected context sends requests through the handler mappings that
    // context configures.
    mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
  }

  @Test
  void customizedHandlerAnswers() throws Exception {
    mockMvc.perform(get("/job")).andExpect(content().string("customized"));
  }

  @Test
  void plainHandlerBeatsNegativeOrder() throws Exception {
    mockMvc.perform(get("/negative")).andExpect(content().string("plain"));
  }

  @Test
  void equalOrdersAreAmbiguous() {
    // The check searches the whole stack trace, causes included, so it does not depend on which
    // exception type carries the message.
    assertThatThrownBy(() -> mockMvc.perform(get("/tie")))
        .hasStackTraceContaining("Ambiguous handler methods mapped for '/tie'");
  }
}
