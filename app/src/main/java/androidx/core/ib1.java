/*
 * Checks a service method's generic return type and builds the object that will answer calls to
 * that method. Implementations of a() receive the arguments of each call.
 */
package androidx.core;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ib1 {
    public abstract Object a(Object[] objArr);

    /**
     * Parses the request first, then rejects return types that contain type variables, wildcards
     * or void before handing off to w60.f. The exception built by dr1.m is thrown.
     */
    public static ib1 b(m71 retrofit, Method method) {
        v51 requestFactoryCreate = v51.b(retrofit, method);
        Type genericReturnType = method.getGenericReturnType();
        if (dr1.j(genericReturnType)) {
            throw dr1.m(method, "Method return type must not include a type variable or wildcard: %s", genericReturnType);
        }
        if (genericReturnType == Void.TYPE) {
            throw dr1.m(method, "Service methods cannot return void.", new Object[0]);
        }
        return w60.f(retrofit, method, requestFactoryCreate);
    }
}
