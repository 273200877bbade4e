package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.view.View;

import com.evtanix.android.component.firstpage.qs.DataCenterNodeQS;
import com.evtanix.plat.android.HexinApplication;

public class DataCenterQsIconTask implements Runnable {
    final DataCenterNodeQS node;

    public DataCenterQsIconTask(DataCenterNodeQS node) {
        this.node = node;
    }

    @Override
    public void run() {
        // A null callback is passed, so a later completed download triggers nothing here.
        if (DataCenterNodeQS.shouldLoadIcon(node, DataCenterNodeQS.getIconUrl(node))) {
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), DataCenterNodeQS.getIconUrl(node), null, false);
            // A recycled bitmap can't be drawn, so it is skipped just like null.
            if (bitmap != null && !bitmap.isRecycled()) {
                DataCenterNodeQS.getIconView(node).setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
                // Without a bitmap the view keeps its previous visibility.
                DataCenterNodeQS.getIconView(node).setVisibility(View.VISIBLE);
            }
        }
    }
}
