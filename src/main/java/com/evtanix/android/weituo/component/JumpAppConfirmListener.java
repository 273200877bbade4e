package com.evtanix.android.weituo.component;

import android.content.DialogInterface;

import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.DownloadRequest;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

/** Download the partner app over the mobile network after all. */
public class JumpAppConfirmListener implements DialogInterface.OnClickListener {

    final JumpAppView view;
    final DownloadRequest request;

    public JumpAppConfirmListener(JumpAppView view, DownloadRequest request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CurrentPage page = RequestDispatcher.getActivityHost();
        if (page != null) {
            JumpAppView.getJumpButton(view).setText(view.getResources().getString(R.string.jumpapp_bt_loading));
            JumpAppView.getSelf(view).setClickable(false);
            page.startDownload(request);
        }
    }
}
