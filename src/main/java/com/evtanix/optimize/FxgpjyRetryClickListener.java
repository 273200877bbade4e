/*
 * Closes the component's current dialog through the handler's reference, then issues the
 * component's request again; the close always comes first.
 */
package com.evtanix.optimize;

import android.view.View;

/**
 * 重试点击监听器：关闭对话框并重新请求
 */
class FxgpjyRetryClickListener implements View.OnClickListener {

    final FxgpjyMessageHandler handler;

    FxgpjyRetryClickListener(FxgpjyMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.dzxy.dialog.dismiss();
        handler.dzxy.request();
    }
}
