/*
 * Decodes an image file at reduced size so it fits within 1920 by 1080, whichever way round the
 * image is. Both public methods decode in two passes: a bounds-only decode reads the pixel size,
 * calcSampleSize turns it into a power-of-two sample size, and a second decode produces the
 * smaller bitmap. compressBitmap also encodes the result as JPEG at quality 80 into an in-memory
 * stream.
 */
package com.belravo.sdk.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    /**
     * Holds log10(2); dividing a base-10 log by it gives the base-2 log.
     */
    private static final double log2 = Math.log10(2);

    /**
     * 判断： 大于1920，高于1080 如果小于 图片原比例不变，直接转成要求的大小比例继续压缩 如果大于 图片原比例不变，直接缩:比例的倍数*（要求比例1920：1080）继续压缩
     */
    public static Bitmap compressBitmap(String path) {

        // 创建流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 内部测量压缩
        BitmapFactory.Options option = new BitmapFactory.Options();

        // 只测量不返回bitmap
        option.inJustDecodeBounds = true;

        // 不会返回bitmap
        BitmapFactory.decodeFile(path, option);
        // 获取压缩的比例
        option.inSampleSize = calcSampleSize(option.outWidth, option.outHeight,
                1920, 1080);
        // Must be reset; otherwise the second decode would again fill in only the size and return
        // no bitmap.
        option.inJustDecodeBounds = false;
        // 返回bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
        // decodeFile returns null when the file cannot be decoded, and that null is passed back to
        // the caller.
        if (bitmap == null) {
            return null;
        }
        // 压缩 JPG PNG 无损 (100) 80 可视而不清晰
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        return bitmap;
    }

    /**
     * 根据 原图片比例 及 给定比例，获取压缩比例，并且1/压缩比例的平方
     * 
     * @param w
     *            原图片宽
     * @param h
     *            原图片高
     * @param w_scale
     *            给定宽比例
     * @param h_scale
     *            给定高比例
     */
    private static int calcSampleSize(double w, double h, int w_scale,
            int h_scale) {

        // Puts the longer side in w so that a portrait image is checked against 1920 by 1080 as if
        // it were landscape, e.g. 3000x4000 becomes w=4000, h=3000.
        if (w < h) {
            // 交换
            double t;
            t = w;
            w = h;
            h = t;
        }

        double w_s = w / w_scale;

        double h_s = h / h_scale;

        // The side that overshoots most sets the scale, e.g. 4000x3000 gives 2.08 and 2.78, so
        // 2.78.
        double scale = w_s > h_s ? w_s : h_s;

        if (scale < 1) {
            // 不需要压缩
            return 1;
        } else {
            // 需要压缩
            double a = Math.log10(scale);

            // Rounds the base-2 log up to the next power of two: 2.78 gives log2 1.47, ceil 2,
            // sample size 4, so the image decodes at 1000x750. A scale of exactly 1 gives 2^0 = 1.
            int b = (int) Math.ceil(a / log2);

            int p = (int) Math.pow(2, b);
            return p;
        }
    }
    
    /**
     * Uses the same two-pass decode as compressBitmap but does no JPEG encoding. It can return
     * null.
     */
    public static Bitmap fixedResBitmap(String path) {

        // 内部测量压缩
        BitmapFactory.Options option = new BitmapFactory.Options();

        // 只测量不返回bitmap
        option.inJustDecodeBounds = true;

        // 不会返回bitmap
        BitmapFactory.decodeFile(path, option);
        // 获取压缩的比例
        option.inSampleSize = calcSampleSize(option.outWidth, option.outHeight,
                1920, 1080);
        option.inJustDecodeBounds = false;
        // 返回bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(path, option);

        return bitmap;
    }

}
