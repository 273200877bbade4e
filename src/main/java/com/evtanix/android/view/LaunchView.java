/*
 * Shows a launch ad image stretched to fill this layout. Callers store a source bitmap and a show
 * flag, and each measure pass that finds the flag set, a positive height and an unrecycled source
 * builds a scaled copy for the ad image view. setBitmap must come before setAdShowStatus(true),
 * since onMeasure reads bitmap without a null check. recycleBitmap frees both the displayed copy
 * and the source.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.plat.android.HongtaSecurity.R;

public class LaunchView extends LinearLayout {
	
	private Bitmap bitmap;
	private boolean adShowStatus = false;
	private ImageView adImageView = null;
	public LaunchView(Context context) {
		super(context);
	}
	
	public LaunchView(Context context,AttributeSet set){
		super(context, set);
	}
	
	public LaunchView(Context context,AttributeSet set,int i) {
		super(context, set,i);
	}
	
	protected void onFinishInflate() {
		super.onFinishInflate();
		adImageView = (ImageView) findViewById(R.id.launch_ad);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int miui = this.getMeasuredHeight();
		int width = this.getMeasuredWidth();
		// After recycleBitmap, the isRecycled check stops any further scaling.
		if (adShowStatus && miui > 0 && !bitmap.isRecycled())
		{
			// With degree 1, the target height equals the measured height.
			int degree = 1;
			
			// A new scaled bitmap is made on every qualifying measure pass.
			BitmapDrawable d = new BitmapDrawable(getResources(), createScaledBitmap(miui * degree, width));
			adImageView.setImageDrawable(d);
		}
	}
	
	public void setBitmap(Bitmap b){
		bitmap = b ;
	}
	
	public void setAdShowStatus(boolean b){
		adShowStatus = b;
	}
	
	/**
	 * Here a is the target height and b the target width, and each axis is scaled on its own, so
	 * the aspect ratio can change. For example, a 540x960 source into 1080x1920 gives factors of
	 * 2.0 and 2.0.
	 */
	private Bitmap createScaledBitmap(float a,int b) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = (float) b / width;
		float scaleHeight = a / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newbm;
	}
	
	public void recycleBitmap()
	{
		if(adImageView != null)
		{	
			// Frees the bitmap behind the image view's image drawable. adImageView is dropped only
			// when that drawable existed.
			BitmapDrawable bd = adImageView.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable)adImageView.getDrawable() : null;
			adImageView.setImageDrawable(null);
			if(bd != null)
			{
				bd.setCallback(null);
				if(bd.getBitmap() != null)
				{						
					bd.getBitmap().recycle();
				}
				adImageView = null;
			}
		}
		// The source bitmap is recycled apart from the displayed copy, because the view shows a
		// separate scaled bitmap.
		if(bitmap != null&&!bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

}
