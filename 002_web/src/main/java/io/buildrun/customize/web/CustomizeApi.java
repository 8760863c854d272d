/*
 * Runtime method annotation whose order ranks a handler ahead of equally matching ones.
 */
package io.buildrun.customize.web;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomizeApi {
  int order() default 0;
}
