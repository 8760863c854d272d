/*
 * Holds one candidate bean for a proxied interface, with its order and bean definition. The
 * registrar builds these entries, and the proxy sorts them by getOrder to pick the bean it calls.
 */
package io.buildrun.customize.service;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.core.Ordered;

public class CustomizeInfo implements Ordered, Serializable {
    private Object bean;

    private int order;

    private BeanDefinition beanDefinition;

    public CustomizeInfo(Object bean, int order, BeanDefinition beanDefinition) {
        this.bean = bean;
        this.order = order;
        this.beanDefinition = beanDefinition;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public BeanDefinition getBeanDefinition() {
        return beanDefinition;
    }

    public void setBeanDefinition(BeanDefinition beanDefinition) {
        this.beanDefinition = beanDefinition;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomizeInfo)) return false;
        CustomizeInfo that = (CustomizeInfo) o;
        // Equality and hashCode both use the bean, the order and the bean definition, so two
        // entries match only when all three match.
        return getOrder() == that.getOrder() &&
                Objects.equals(getBean(), that.getBean()) &&
                Objects.equals(getBeanDefinition(), that.getBeanDefinition());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBean(), getOrder(), getBeanDefinition());
    }
}
