package com.evtanix.optimize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.belravo.sdk.cardcapture.IdCardCaptureActivity;
import com.belravo.sdk.cardcapture.IdCardConfirmActivity;
import com.belravo.sdk.cardcapture.PhotoModel;

/**
 * The shutter of the ID card camera: takes a picture, turns it as the preview shows it, cuts out
 * the card band (AutoFitCardCameraView.mapPic) into PhotoModel.bmpCard and opens the confirm
 * screen (result code 101).
 */
public class CaptureClickListener implements View.OnClickListener {
    static final int REQUEST_IDCARD_CONFIRM = 101;

    final IdCardCaptureActivity activity;

    public CaptureClickListener(IdCardCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mCamera == null || !activity.isPreviewing) {
            return;
        }
        activity.isPreviewing = false;
        activity.mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bmp = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bmp == null) {
                    Toast.makeText(activity, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
                    camera.startPreview();
                    activity.isPreviewing = true;
                    return;
                }
                if (activity.curOrientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(activity.curOrientation);
                    Bitmap turned = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    if (turned != bmp) {
                        bmp.recycle();
                    }
                    bmp = turned;
                }
                Rect crop = activity.autoFitCardCameraView.mapPic(new Rect(0, 0, bmp.getWidth(), bmp.getHeight()));
                crop.intersect(0, 0, bmp.getWidth(), bmp.getHeight());
                if (crop.width() > 0 && crop.height() > 0) {
                    PhotoModel.bmpCard = Bitmap.createBitmap(bmp, crop.left, crop.top, crop.width(), crop.height());
                } else {
                    PhotoModel.bmpCard = bmp;
                }
                Intent intent = new Intent(activity, IdCardConfirmActivity.class);
                intent.putExtra("url", activity.url);
                activity.startActivityForResult(intent, REQUEST_IDCARD_CONFIRM);
            }
        });
    }
}
