/*
 * Runs UI work for a WebViewActivity on the handler's thread, chosen by message code. It shows
 * error notices, shows or cancels a progress dialog, updates the title and bottom layout, and
 * passes command messages to JsCommandManager. Dialogs it creates are stored back on the activity,
 * so each case reads the current one to replace or reuse it. New dialogs are shown only while the
 * activity is not finishing, and unknown codes are ignored.
 */
package com.evtanix.optimize;

import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.WebViewActivity;

/**
 * WebViewActivity的消息处理Handler
 *
 */
public class WebViewMessageHandler extends Handler
{
    final WebViewActivity activity;
    
    public WebViewMessageHandler(WebViewActivity parent) {
        super();
        activity = parent;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 弹出下单网页错误对话框
            // 显示dialog
            case 23:
                // The previous notice is dismissed first, so a repeated error replaces the old
                // notice instead of stacking on it. If the activity is finishing, the old notice
                // is still closed but no new one appears.
                NoticeDialogUtils.dismissDialog(WebViewActivity.getNoticeDialog(activity));
                if (activity.isFinishing() == false)
                    WebViewActivity.setNoticeDialog(activity,
                            NoticeDialogUtils.showNoticeDialog(activity,
                                    activity.getResources().getString(R.string
                                            .error), activity
                                            .getResources().getString(R.string
                                            .order_auth_error)));
                break;
            
            // 弹出下单请求错误对话框
            case 3:
                // Same replace-then-show pattern as case 23, with the request-failure text.
                NoticeDialogUtils.dismissDialog(WebViewActivity.getNoticeDialog(activity));
                if (activity.isFinishing() == false)
                    WebViewActivity.setNoticeDialog(activity,
                            NoticeDialogUtils.showNoticeDialog(activity,
                                    activity.getResources().getString(R.string
                                            .revise_notice), activity
                                            .getResources().getString(R.string
                                            .order_request_fail)));
                break;
            
            // 显示进度对话框
            case 13:
                OnCancelListener ocl = null;

                // A new progress dialog is made only when none exists or the current one is
                // hidden, so a request that arrives while one is showing keeps the existing dialog
                // and its text.
                if ((WebViewActivity.getProgressDialog(activity) == null)
                        || (!WebViewActivity.getProgressDialog(activity)
                        .isShowing())) {
                    // When msg.obj is set, it must be an OnCancelListener, or the cast throws
                    // ClassCastException.
                    if (msg.obj != null) {
                        ocl = (OnCancelListener) msg.obj;
                    }
                    Bundle b = msg.getData();
                    msg.getData();
                    String progressDialigBody, progressDialigTitle;
                    // The title and body come from the data bundle under these keys, and a missing
                    // key gives null text.
                    progressDialigBody = b.getString("progressDialigBody");
                    progressDialigTitle = b.getString("progressDialigTitle");

                    if (activity.isFinishing() == false)
                        WebViewActivity.setProgressDialog(activity, ProgressDialog.show(
                                activity, progressDialigTitle,
                                progressDialigBody, true, true));
                }
                // ocl is only read when the branch above ran, so a request that arrives while a
                // dialog is showing leaves that dialog's listener unchanged.
                if (ocl != null && WebViewActivity.getProgressDialog(activity) != null) {
                    WebViewActivity.getProgressDialog(activity)
                    .setOnCancelListener(ocl);
                }
            break;
            
            // 取消进度对话框
            case 15:
                if ((activity.isFinishing() == false)
                        && (WebViewActivity.getProgressDialog(activity) != null)
                        && (WebViewActivity.getProgressDialog(activity).isShowing())) {
                    // cancel is used rather than dismiss, so a cancel listener set in case 13 also
                    // runs.
                    WebViewActivity.getProgressDialog(activity).cancel();
                }
                break;
            
            // 刷新标题并显示底部布局
            case 20:
                // The title is read from the activity at handling time, so the latest stored title
                // is the one shown.
                String titleTmp = WebViewActivity.getTitleText(activity);
                WebViewActivity.getTitleView(activity).setText(titleTmp);
                if (WebViewActivity.getBottomLayout(activity).getVisibility() != View.VISIBLE) {
                    // 底部布局如果没有显示，那么显示出来
                    WebViewActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                }
                break;
            // 刷新标题
            case 22:
                String titleTmp1 = WebViewActivity.getTitleText(activity);
                WebViewActivity.getTitleView(activity).setText(titleTmp1);
                break;
            // 隐藏底部布局
            case 21:
                if (WebViewActivity.getBottomLayout(activity).getVisibility() != View.GONE) {
                    // 底部布局如果没有隐藏，那么隐藏起来
                    WebViewActivity.getBottomLayout(activity).setVisibility(View.GONE);
                }
                break;
            // 执行js命令
            case 8:
                if (msg != null) {
                    // The whole message is handed, with the activity, to the shared command
                    // manager instance.
                    JsCommandManager.getInstance().execute(msg, activity);
                }
                break;
            default:
                break;
        }

    }
}
