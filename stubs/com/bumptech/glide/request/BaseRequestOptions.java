// Stand-in for Glide's request options base class (BaseRequestOptions); set sets an option.
package com.bumptech.glide.request;

public class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    @SuppressWarnings("unchecked")
    public T set(Object option, Object value) {
        return (T) this;
    }
}
