// Stand-in for EasyHttp (com.hjq.http): an anonymous subclass (new ResponseClass<String>() {})
// carries the type that a synchronous execute() returns.
package com.hjq.http.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseClass<T> {

    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
