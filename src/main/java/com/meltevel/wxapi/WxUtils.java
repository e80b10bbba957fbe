/*
 * Turns bitmaps into byte arrays for WeChat messages, either as lossless PNG or as JPEG at a
 * chosen quality.
 */
package com.meltevel.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap bytes for WeChat share messages.
 */
public class WxUtils {

    /**
     * PNG bytes of bmp; recycles bmp when recycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens only after the bytes are written; the caller must not use the bitmap
        // afterwards.
        if (recycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * JPEG bytes of bmp at quality 0..100.
     */
    public static byte[] compressToByteArray(Bitmap bmp, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // bmp is never recycled here.
        return out.toByteArray();
    }
}
