/*
 * Dynamic-proxy handler that forwards every interface call to one bean chosen from a shared list
 * of CustomizeInfo entries. The choice is made on the first call and reused after that.
 */
package io.buildrun.customize.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.springframework.core.OrderComparator;

public class CustomizeServiceProxy implements InvocationHandler {

    private List<CustomizeInfo> customizeInfos;

    private CustomizeInfo currentCustomizeInfo;

    /**
     * 按 order 排序后，使用最后一个实现类型来 调用
     * @param customizeInfos
     */
    CustomizeServiceProxy(List<CustomizeInfo> customizeInfos) {
        this.customizeInfos = customizeInfos;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(getCurrentCustomizeInfo().getBean(), args);
        } catch (InvocationTargetException e) {
            // Throws the target method's own exception, so callers see it rather than the
            // reflection wrapper.
            throw e.getTargetException();
        }
    }


    private synchronized CustomizeInfo getCurrentCustomizeInfo() {
        if (currentCustomizeInfo == null) {
            // Sorts the list in place by ascending order and takes the last entry. For orders 0,
            // 10 and 10, the later-added 10 wins, because the sort is stable. An empty list fails
            // at the get.
            OrderComparator.sort(customizeInfos);
            currentCustomizeInfo = customizeInfos.get(customizeInfos.size() - 1);
        }
        return currentCustomizeInfo;
    }
}
