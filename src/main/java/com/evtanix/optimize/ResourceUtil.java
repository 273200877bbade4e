package com.evtanix.optimize;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Theme-aware resources. Theme 0 is the day theme and uses the resources as named; theme 1 is the
 * night theme and uses, for each resource, the one of the same type named with a "_night" suffix
 * when the package has it (for example R.color.global_bg_night for R.color.global_bg), otherwise
 * the day resource. Pages that restyle themselves register as ThemeChangeListener and are told
 * when setTheme changes the theme.
 */
public final class ResourceUtil {

    public static final int THEME_DAY = 0;
    public static final int THEME_NIGHT = 1;

    private static final String NIGHT_SUFFIX = "_night";

    private static int theme = THEME_DAY;
    private static final CopyOnWriteArrayList<ThemeChangeListener> listeners =
            new CopyOnWriteArrayList<ThemeChangeListener>();
    /** Resolved themed ids of the night theme: day id -> night id (the day id when there is none). */
    private static final SparseIntArray nightIds = new SparseIntArray();
    /** Decoded resource bitmaps per theme, keyed by the resolved resource id. */
    private static final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

    private ResourceUtil() {
    }

    /** Switches the theme; listeners are told only when it really changes. */
    public static void setTheme(int newTheme) {
        if (newTheme != THEME_DAY && newTheme != THEME_NIGHT) {
            newTheme = THEME_DAY;
        }
        if (newTheme == theme) {
            return;
        }
        theme = newTheme;
        for (ThemeChangeListener listener : listeners) {
            listener.notifyThemeChanged();
        }
    }

    /** The current theme: THEME_DAY (0) or THEME_NIGHT (1). */
    public static int getTheme() {
        return theme;
    }

    public static void addThemeListener(ThemeChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeThemeListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /** The colour value of colorId in the current theme. */
    public static int getColor(Context context, int colorId) {
        return context.getResources().getColor(resolve(context, colorId, theme));
    }

    /** The resource id to use for drawableId (or any other resource id) in the current theme. */
    public static int getDrawableRes(Context context, int drawableId) {
        return resolve(context, drawableId, theme);
    }

    /** The bitmap of a drawable resource in the current theme. */
    public static Bitmap getBitmap(Context context, int drawableId) {
        return getBitmap(context, theme, drawableId);
    }

    /**
     * The bitmap of a drawable resource in the given theme; a negative theme means the current
     * one. Bitmaps are decoded once and shared, so callers must not recycle them.
     */
    public static Bitmap getBitmap(Context context, int themeIndex, int drawableId) {
        if (drawableId == 0) {
            return null;
        }
        int resId = resolve(context, drawableId, themeIndex < 0 ? theme : themeIndex);
        synchronized (bitmaps) {
            Bitmap bitmap = bitmaps.get(resId);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if (bitmap != null) {
                    bitmaps.put(resId, bitmap);
                }
            }
            return bitmap;
        }
    }

    /**
     * A downloaded image as it should show in the current theme: unchanged by day, a darkened
     * copy by night.
     */
    public static Bitmap getThemeBitmap(Bitmap source) {
        if (source == null || source.isRecycled() || theme == THEME_DAY) {
            return source;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix dim = new ColorMatrix();
        dim.setScale(0.6f, 0.6f, 0.6f, 1f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(dim));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    private static int resolve(Context context, int id, int themeIndex) {
        if (themeIndex != THEME_NIGHT || id == 0) {
            return id;
        }
        synchronized (nightIds) {
            int found = nightIds.get(id, -1);
            if (found != -1) {
                return found;
            }
            int night = id;
            Resources res = context.getResources();
            try {
                int other = res.getIdentifier(res.getResourceEntryName(id) + NIGHT_SUFFIX,
                        res.getResourceTypeName(id), res.getResourcePackageName(id));
                if (other != 0) {
                    night = other;
                }
            } catch (Resources.NotFoundException e) {
                // not a resource of this package: used as given
            }
            nightIds.put(id, night);
            return night;
        }
    }
}
