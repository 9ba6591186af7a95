package reflect;

/**
 * Marks an object that ProxyFactory.ReflectiveHandler forwards interface calls to; the target
 * implements the proxied interface.
 */
public interface ReflectTarget {
}
