/*
 * Runs before beans are created and collects every type named by some @Customize impl. For each
 * type it gathers every bean assignable to it, with its order, and registers one primary proxy
 * bean. That proxy bean definition calls createServiceProxyBean on the
 * customizeServiceProxyBeanFactory bean with the bean class loader, the type and the list.
 * Injection points of that type therefore receive the proxy, which delegates to the
 * highest-ordered candidate.
 */
package io.buildrun.customize.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanClassLoaderAware;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.ConstructorArgumentValues;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class CustomizeServiceProxyBeansRegistrar implements BeanFactoryPostProcessor, BeanClassLoaderAware {

    public static final String CUSTOMIZE = "Customize";

    /**
     * Set by Spring through BeanClassLoaderAware before post-processing. It is passed on as the
     * proxy's class loader.
     */
    private ClassLoader classLoader;

    @Override
    public void setBeanClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory) throws BeansException {

        MultiValueMap<Class<?>, CustomizeInfo> customizeMultiValueMap = new LinkedMultiValueMap<>();

        // A set, so when several beans name the same impl, only one proxy is registered for that
        // type.
        Set<Class<?>> customizedClasses = new HashSet<>();

        /*
        逻辑：
        1. 先获取所有 @Customize （准备拦截的类）
        2. 获取impl, 其所有子等类， 放入 customizeMultiValueMap 里面
        */
        Map<String, Object> customizeBeanMap = configurableListableBeanFactory.getBeansWithAnnotation(Customize.class);

        // 获取所有 @Customize Spring 管理的类 来分析出 实际想要代理的接口
        for (Map.Entry<String, Object> customizeBeanEntry : customizeBeanMap.entrySet()) {
            Object bean = customizeBeanEntry.getValue();
            // The merged lookup also finds the annotation through superclasses, interfaces or
            // meta-annotations of the bean's runtime class.
            Customize customize = AnnotatedElementUtils.findMergedAnnotation(bean.getClass(), Customize.class);

            customizedClasses.add(customize.impl());
        }

        for (Class clazz : customizedClasses) {
            // 获取 想要代理的类的 子类或 实现类
            Map<String, Object> beanMap = configurableListableBeanFactory.getBeansOfType(clazz);
            for (Map.Entry<String, Object> beanMapEntry : beanMap.entrySet()) {
                BeanDefinition bd = configurableListableBeanFactory.getBeanDefinition(beanMapEntry.getKey());
                Object bean = beanMapEntry.getValue();
                Class beanClass = bean.getClass();

                // 上面已获取了 object， 目前获取 @Customize中的order 属性

                CustomizeInfo customizeInfo;
                // isAnnotationPresent sees only an annotation declared on the runtime class
                // itself, since Customize is not marked @Inherited. Any other bean falls to the
                // else branch and gets order 0.
                if (beanClass.isAnnotationPresent(Customize.class)) {
                    Customize customize = AnnotatedElementUtils.findMergedAnnotation(beanClass, Customize.class);
                    customizeInfo = new CustomizeInfo(bean, customize.order(), bd);
                } else {
                    customizeInfo = new CustomizeInfo(bean, 0, bd);
                }

                // The linked map keeps each type's candidates in the order they were found. After
                // sorting, that order decides ties between equal orders.
                List<CustomizeInfo> customizeInfos = customizeMultiValueMap.get(clazz);
                if (customizeInfos != null) {
                    customizeInfos.add(customizeInfo);
                } else {
                    customizeMultiValueMap.put(clazz, new ArrayList<>(Arrays.asList(customizeInfo)));
                }
            }
        }

        // 注册 代理类 bean
        for (Map.Entry<Class<?>, List<CustomizeInfo>> customizeEntry : customizeMultiValueMap.entrySet()) {
            Class clazz = customizeEntry.getKey();
            // getShortNameAsProperty decapitalizes the short name, so an interface OrderService
            // yields the bean name CustomizeorderService.
            String beanName = CUSTOMIZE + ClassUtils.getShortNameAsProperty(clazz);

            GenericBeanDefinition proxyBeanDefinition = new GenericBeanDefinition();
            // Because a factory bean and method are set below, Spring calls createServiceProxyBean
            // instead of constructing clazz. The bean class only records the type.
            proxyBeanDefinition.setBeanClass(clazz);
            // Primary makes the proxy win over the original implementations wherever a single bean
            // of this type is injected.
            proxyBeanDefinition.setPrimary(true);

            ConstructorArgumentValues args = new ConstructorArgumentValues();
            // These generic arguments are matched by type to the factory method's ClassLoader,
            // Class and List parameters.
            args.addGenericArgumentValue(classLoader);
            args.addGenericArgumentValue(clazz);
            args.addGenericArgumentValue(customizeEntry.getValue());
            proxyBeanDefinition.setConstructorArgumentValues(args);

            proxyBeanDefinition.setFactoryBeanName("customizeServiceProxyBeanFactory");
            proxyBeanDefinition.setFactoryMethodName("createServiceProxyBean");

            ((DefaultListableBeanFactory) configurableListableBeanFactory).registerBeanDefinition(beanName, proxyBeanDefinition);
        }
    }
}
