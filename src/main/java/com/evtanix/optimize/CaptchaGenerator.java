/*
 * Draws a random four-digit code on a light gray 120 by 30 ARGB bitmap and keeps that code so it
 * can be checked against input. createBitmap makes a new code, then draws each digit in its own
 * random color, with a random bold setting, at a randomly advanced position. getCode returns null
 * until the first createBitmap and after that returns the code of the latest bitmap. getInstance
 * lazily creates one shared generator whose state all callers see.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {
    /**
     * Only the digits 1 to 9, so codes never contain 0.
     */
    private static final char[] CHARSET = {'1', '2', '3', '4', '5', '6', '7', '8', '9'};

    private static CaptchaGenerator instance;

    private int width = 120;
    private int height = 30;
    /**
     * Each digit moves x on by lineMinX plus 0 to charSpacing-1, that is 10 to 24 pixels, so four
     * digits end at an x of 40 to 96; the baseline is charBaseY plus 0 to 9, that is 20 to 29.
     */
    private int lineMinX = 10;
    private int charSpacing = 15;
    private int charBaseY = 20;
    private int charJitterY = 10;
    private int codeLength = 4;
    private int noiseLineCount = 0;
    private int textSize = 25;

    private String code;
    private Random random = new Random();
    private int charX;
    private int charY;

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        // x restarts at 0 so each bitmap lays out its digits from the left edge.
        charX = 0;
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        code = generateCode();
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        for (int i = 0; i < code.length(); i++) {
            setupPaint(paint);
            advancePosition();
            canvas.drawText(code.charAt(i) + "", charX, charY, paint);
        }
        for (int i = 0; i < noiseLineCount; i++) {
            drawNoiseLine(canvas, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private String generateCode() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            int randomLetter = random.nextInt(CHARSET.length);
            buffer.append(CHARSET[randomLetter]);
        }
        return buffer.toString();
    }

    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        // 设置开始点位置
        int startX = random.nextInt(width);
        int startY = random.nextInt(height);
        // 设置结束点位置
        int stopX = random.nextInt(width);
        int stopY = random.nextInt(height);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        return randomScaledColor(1);
    }

    /**
     * divisor shrinks each channel's range: 1 keeps 0 to 255, while 2 would give 0 to 127 and
     * darker colors.
     */
    private int randomScaledColor(int divisor) {
        int red = random.nextInt(256) / divisor;
        int green = random.nextInt(256) / divisor;
        int blue = random.nextInt(256) / divisor;
        return Color.rgb(red, green, blue);
    }

    private void setupPaint(Paint paint) {
        int color = randomColor();
        paint.setColor(color);
        paint.setFakeBoldText(random.nextBoolean());
        float skew = random.nextBoolean() ? 0.0f : -0.0f;
        paint.setTextSkewX(skew);
    }

    private void advancePosition() {
        charX += lineMinX + random.nextInt(charSpacing);
        charY = charBaseY + random.nextInt(charJitterY);
    }
}
