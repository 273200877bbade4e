package com.jalvirex.mobile.account.tools;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks camera sizes for a portrait screen. Camera sizes are landscape, so a size w x h is
 * compared with the screen's height x width.
 */
public class CameraSizeMatcher {
    /** Pictures wider than this are not needed for a face photo. */
    static final int MAX_PICTURE_WIDTH = 1920;

    private final double screenRatio;
    private final int screenLongSide;

    public CameraSizeMatcher(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = Math.max(dm.widthPixels, dm.heightPixels);
        screenLongSide = h;
        screenRatio = w == 0 ? 4.0 / 3 : (double) h / w;
    }

    /**
     * The preview size whose shape is closest to the screen's; among equally shaped ones, the
     * widest not wider than the screen's long side. Null when the camera lists none.
     */
    public Camera.Size findBestPreviewResolution(Camera camera) {
        return best(camera.getParameters().getSupportedPreviewSizes(), screenLongSide);
    }

    /** Like the preview choice, up to MAX_PICTURE_WIDTH wide. */
    public Camera.Size findBestPictureResolution(Camera camera) {
        return best(camera.getParameters().getSupportedPictureSizes(), MAX_PICTURE_WIDTH);
    }

    private Camera.Size best(List<Camera.Size> sizes, int maxWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            if (s.height == 0) {
                continue;
            }
            double diff = Math.abs((double) s.width / s.height - screenRatio);
            boolean fits = s.width <= maxWidth;
            boolean bestFits = best != null && best.width <= maxWidth;
            if (best == null
                    || (fits && !bestFits)
                    || (fits == bestFits && diff < bestDiff - 0.01)
                    || (fits == bestFits && Math.abs(diff - bestDiff) <= 0.01 && (fits ? s.width > best.width : s.width < best.width))) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }
}
