package com.evtanix.android.component.ad;

import android.graphics.Bitmap;

/** Hears an ad pager's picture shown (to keep it for the next start). */
public interface AdLoadListener {

    void onAdLoad(Bitmap bitmap, ADImagePath path, int index);
}
