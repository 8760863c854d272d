/*
 * Replaces Spring MVC's configuration so the request mapping is built as a
 * CustomizeApiHandlerMapping, which attaches order conditions to every handler method.
 */
package io.buildrun.customize.web;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
public class CustomizeApiRequestMappingConfiguration extends WebMvcConfigurationSupport{
  @Override
  protected RequestMappingHandlerMapping createRequestMappingHandlerMapping() {
    return new CustomizeApiHandlerMapping();
  }
}
