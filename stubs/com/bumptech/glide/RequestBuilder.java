// Stand-in for Glide's RequestBuilder: loads a Uri, path or resource id, decodes it and hands it to the target on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.FileInputStream;
import java.io.InputStream;

public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private final Context context;
    private final boolean asDrawable;
    private Object model;

    RequestBuilder(Context context, boolean asDrawable) {
        this.context = context;
        this.asDrawable = asDrawable;
    }

    public RequestBuilder load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder load(String path) {
        model = path;
        return this;
    }

    public RequestBuilder load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    /**
     * Decodes on the calling thread, unlike Glide, which loads off the main thread; only the
     * callback is posted to the main looper.
     */
    public void into(CustomTarget target) {
        Object resource;
        try {
            resource = decode();
        } catch (Exception e) {
            resource = null;
        }
        final Object result = resource;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                target.onResourceReady(result);
            } else {
                target.onLoadFailed(null);
            }
        });
    }

    private Object decode() throws Exception {
        if (model instanceof Integer) {
            int id = (Integer) model;
            if (asDrawable) {
                return context.getDrawable(id);
            }
            return BitmapFactory.decodeResource(context.getResources(), id);
        }
        Bitmap bitmap;
        try (InputStream in = openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap != null && asDrawable) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return bitmap;
    }

    private InputStream openStream() throws Exception {
        // An http string fails here, since the content resolver cannot open it; Glide fetches such
        // URLs.
        if (model instanceof String && !((String) model).startsWith("content:")
                && !((String) model).startsWith("file:")) {
            return new FileInputStream((String) model);
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse((String) model);
        return context.getContentResolver().openInputStream(uri);
    }
}
