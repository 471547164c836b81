// Stand-in for Glide's RequestManager: starts a Bitmap request (asBitmap) or a Drawable request (as).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(context, false);
    }

    public RequestBuilder as(Class<?> resourceClass) {
        return new RequestBuilder(context, resourceClass == Drawable.class);
    }
}
