package com.jalvirex.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvirex.mobile.account.R;

/**
 * A TextView whose letters fill with a moving wave (drawable fxc_kh_wave) while "sinking". Titanic
 * moves the wave by animating maskX and maskY.
 */
public class TitanicTextView extends TextView {
    /** Told once the view has its size and wave shader, so an animation can start. */
    public interface AnimationSetupCallback {
        void onSetupAnimation(TitanicTextView textView);
    }

    private AnimationSetupCallback animationSetupCallback;
    private float maskX;
    private float maskY;
    private boolean sinking;
    private boolean setUp;
    private BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private float offsetY;

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitanicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimationSetupCallback(AnimationSetupCallback callback) {
        animationSetupCallback = callback;
    }

    public float getMaskX() {
        return maskX;
    }

    public void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    public float getMaskY() {
        return maskY;
    }

    public void setMaskY(float maskY) {
        this.maskY = maskY;
        invalidate();
    }

    public boolean isSinking() {
        return sinking;
    }

    public void setSinking(boolean sinking) {
        this.sinking = sinking;
    }

    public boolean isSetUp() {
        return setUp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createShader();
        if (!setUp && shader != null) {
            setUp = true;
            if (animationSetupCallback != null) {
                animationSetupCallback.onSetupAnimation(this);
            }
        }
    }

    /** The wave bitmap, repeated across, centred on the text's height. */
    private void createShader() {
        Drawable wave = getResources().getDrawable(R.drawable.fxc_kh_wave);
        int waveW = Math.max(1, wave.getIntrinsicWidth());
        int waveH = Math.max(1, wave.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(waveW, waveH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(getCurrentTextColor());
        wave.setBounds(0, 0, waveW, waveH);
        wave.draw(c);
        shader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        offsetY = (getHeight() - waveH) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sinking && shader != null) {
            if (getPaint().getShader() == null) {
                getPaint().setShader(shader);
            }
            shaderMatrix.setTranslate(maskX, maskY + offsetY);
            shader.setLocalMatrix(shaderMatrix);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
