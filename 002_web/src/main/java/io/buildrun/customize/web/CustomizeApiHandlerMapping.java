/*
 * Extends Spring MVC's request mapping so each handler method carries a custom condition holding
 * its CustomizeApi order.
 */
package io.buildrun.customize.web;

import java.lang.reflect.Method;

import org.springframework.web.servlet.mvc.condition.RequestCondition;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class CustomizeApiHandlerMapping extends RequestMappingHandlerMapping {
  @Override
  protected RequestCondition<?> getCustomMethodCondition(Method method) {
    method.setAccessible(true);
    CustomizeApi customizeApi = method.getAnnotation(CustomizeApi.class);
    if (customizeApi != null) {
      return new CustomizeApiRequestCondition(customizeApi.order());
    }
    // Unannotated methods get order 0, so an annotated method with a positive order outranks them.
    return new CustomizeApiRequestCondition(0);
  }
}
