/*
 * Holds the captured card photo in static fields shared across screens.
 */
package com.belravo.sdk.cardcapture;

import android.graphics.Bitmap;

public class PhotoModel {

    //bmpCard 显示在身份证确认界面/预览界面
    public static Bitmap bmpCard = null;
    //bmpBase64 base64格式的照片
    public static String bmpBase64 = null;

}
