/*
 * Builds java.lang.reflect proxies, plus a handler that forwards each proxy call to a target
 * object. The handler looks the method up again by declaring-class name and parameter types in the
 * class loader that loaded the target. This lets an interface seen through one loader be served by
 * an object whose classes come from another loader.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import reflect.ReflectTarget;

/**
 * Creates proxy instances for interfaces.
 */
public final class ProxyFactory {

    /**
     * Creates a proxy for the given interface using the provided handler.
     */
    public static <T> T createProxy(Class<T> interfaceType, InvocationHandler handler) {
        // A null handler yields null instead of a proxy.
        if (handler == null) {
            return null;
        }
        // interfaceType must be visible from ProxyFactory's loader; otherwise newProxyInstance
        // throws IllegalArgumentException.
        ClassLoader loader = ProxyFactory.class.getClassLoader();
        Class<?>[] interfaces = new Class<?>[] { interfaceType };
        Object proxy = Proxy.newProxyInstance(loader, interfaces, handler);
        // The cast cannot fail, because the proxy implements interfaceType.
        return interfaceType.cast(proxy);
    }

    /**
     * InvocationHandler that dynamically resolves target methods by name and parameter types.
     */
    public static final class ReflectiveHandler implements InvocationHandler {
        public final Object target;

        public ReflectiveHandler(ReflectTarget target) {
            this.target = target;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader loader = target.getClass().getClassLoader();

            String declaringFqn = method.getDeclaringClass().getName();
            try {
                // Loads and initializes the declaring class by name in the target's loader.
                final Class<?> declaringClass = Class.forName(declaringFqn, true, loader);
                final Class<?>[] parameterTypes = method.getParameterTypes();
                // getDeclaredMethod finds only methods declared on that class itself, and it
                // matches parameter types by Class identity, so types loaded by a different loader
                // give NoSuchMethodException.
                final Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
                // args is null for no-argument methods, which Method.invoke accepts as zero
                // arguments.
                return targetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Re-throw the underlying cause
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // A class or method that cannot be found, or access that is denied, is wrapped
                // with the proxy-side method in the message.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
