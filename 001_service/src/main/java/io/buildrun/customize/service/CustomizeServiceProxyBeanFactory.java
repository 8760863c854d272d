/*
 * Spring bean that the registrar names as factory bean. It builds a JDK proxy of clazz that routes
 * calls through CustomizeServiceProxy.
 */
package io.buildrun.customize.service;

import java.lang.reflect.Proxy;
import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("customizeServiceProxyBeanFactory")
public class CustomizeServiceProxyBeanFactory {

    public <S> S createServiceProxyBean(ClassLoader classLoader, Class<S> clazz, List<CustomizeInfo> customizeInfos) {
        // The proxy implements only clazz, so clazz must be an interface for newProxyInstance to
        // succeed.
        return (S) Proxy.newProxyInstance(classLoader, new Class<?>[] {clazz},
                new CustomizeServiceProxy(customizeInfos));
    }
}
