package com.evtanix.optimize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The app's toast (layout view_toast): a text with an icon for its kind. It may be built and shown
 * from any thread; the toast itself is made on the main thread. A new toast replaces the one on
 * screen.
 */
public class ToastMaker {

    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_WARNING = 4;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast current;

    private final Context context;
    private final CharSequence text;
    private final int durationMillis;
    private final int type;
    private int gravity = -1;

    private ToastMaker(Context context, CharSequence text, int durationMillis, int type) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.text = text;
        this.durationMillis = durationMillis;
        this.type = type;
    }

    /**
     * A toast of text shown for about durationMillis (Android shows toasts short or long: 3 s and
     * more count as long). type is one of the TYPE_ constants and picks the icon.
     */
    public static ToastMaker makeText(Context context, CharSequence text, int durationMillis, int type) {
        return new ToastMaker(context, text, durationMillis, type);
    }

    /** Places the toast on screen, e.g. Gravity.CENTER; the system default otherwise. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow();
                }
            });
        }
    }

    /** Removes the toast on screen, if any. */
    public static void cancelAll() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                    current = null;
                }
            }
        });
    }

    private void showNow() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(text);
        int icon = iconOf(type);
        if (icon != 0) {
            ImageView iconView = (ImageView) view.findViewById(R.id.toast_icon);
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(durationMillis >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        if (current != null) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }

    private static int iconOf(int type) {
        switch (type) {
            case TYPE_INFO:
                return android.R.drawable.ic_dialog_info;
            case TYPE_SUCCESS:
                return android.R.drawable.checkbox_on_background;
            case TYPE_ERROR:
                return android.R.drawable.ic_delete;
            case TYPE_WARNING:
                return android.R.drawable.ic_dialog_alert;
            default:
                return 0;
        }
    }
}
