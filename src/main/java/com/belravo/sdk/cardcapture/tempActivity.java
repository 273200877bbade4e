/*
 * Crops the middle half of a bundled card image on each axis, turns it 90 degrees and shows it
 * centred. The bitmap is first re-encoded to PNG bytes, because BitmapRegionDecoder decodes
 * regions from encoded data. For an 800x600 source the region is (200, 150, 600, 450), which is
 * 400x300 and becomes 300x400 after rotation.
 */
package com.belravo.sdk.cardcapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.belravo.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class tempActivity extends Activity {
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageView = new ImageView(this);
        setContentView(imageView);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        //获取资源图片
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.sfz,options);
        byte[] bytes = Bitmap2Bytes(bmp);
        Bitmap bm = null;
        int l = bmp.getWidth()/4, r = bmp.getWidth() - l, t = bmp.getHeight()/4, b = bmp.getHeight() - t;
        Rect rect = new Rect(l, t, r, b);
        try {
            // If the decoder throws, the trace is printed and bm stays null.
            bm = BitmapRegionDecoder.newInstance(bytes,0,bytes.length,true).decodeRegion(rect,null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix matrix1 = new Matrix();
        // The rotation pivots on the cropped bitmap's centre, and createBitmap then produces the
        // rotated copy.
        matrix1.preRotate(90, bm.getWidth()/2, bm.getHeight()/2);
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix1, true);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageBitmap(bm);
    }

    /**
     * PNG is lossless, so the quality of 100 does not change the output.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
