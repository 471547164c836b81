// Stand-in for Glide's BitmapEncoder; COMPRESSION_QUALITY is the encode-quality option key.
package com.bumptech.glide.load.resource.bitmap;

public class BitmapEncoder {
    public static final Object COMPRESSION_QUALITY = "encode_quality";
}
