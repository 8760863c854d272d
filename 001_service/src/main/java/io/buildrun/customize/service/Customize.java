/*
 * Runtime type annotation marking a bean as one candidate for the interface given by impl, ranked
 * among the candidates by order.
 */
package io.buildrun.customize.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Customize {

    /**
     * 优先级顺序
     * @return
     */
    int order() default 0;

    /**
     * 实际使用的接口
     * @return
     */
    Class<?> impl();

}
