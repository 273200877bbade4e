package com.jalvirex.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.jalvirex.android.common.Constant;
import com.jalvirex.android.widget.CommonAlertDialog;
import com.jalvirex.mobile.account.R;
import com.jalvirex.mobile.account.entity.IntentTransformer;

/**
 * Base of the account-opening screens. onCreate sets the layout and then calls findViews,
 * initData, initViews and setListeners in that order. The H5 parameters arrive as the extra
 * Constant.INTENT_TRANS_PARAMS and are read into {@link #transformer} by initData.
 */
public abstract class OpenAcBaseActivity extends Activity {
    protected IntentTransformer transformer;
    /** The lock frame over the screen while a request runs (layout fxc_kh_frame_lock). */
    private View lockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initData();
        initViews();
        setListeners();
    }

    protected abstract int getLayoutId();

    protected void findViews() {
    }

    protected void initData() {
        if (getIntent() != null) {
            transformer = (IntentTransformer) getIntent().getSerializableExtra(Constant.INTENT_TRANS_PARAMS);
        }
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    /** Runs a request task for this screen. */
    protected void startTask(CallBack.SchedulerCallBack task) {
        task.handler(new MessageAction(this));
    }

    /** Covers the screen with the lock frame, which takes all touches. */
    protected void showProgress() {
        if (lockView == null) {
            lockView = getLayoutInflater().inflate(R.layout.fxc_kh_frame_lock, null);
            lockView.setClickable(true);
            addContentView(lockView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        lockView.setVisibility(View.VISIBLE);
    }

    /** The text shown on the lock frame. */
    protected void setLockTips(String tips) {
        showProgress();
        ((TextView) lockView.findViewById(R.id.fxc_kh_lock_tips)).setText(tips);
    }

    protected void dismissProgress() {
        if (lockView != null) {
            lockView.setVisibility(View.GONE);
        }
    }

    /** The session has ended (error -999): tells the user and closes the screen on confirm. */
    protected void showLogoutNoticeDialog(String errorInfo) {
        dismissProgress();
        CommonAlertDialog.setOnClickListener(new CommonAlertDialog.OnUserClickListener() {
            @Override
            public boolean onClick(DialogInterface dialog, int buttonId) {
                if (buttonId == CommonAlertDialog.btnConfirmId) {
                    finish();
                }
                return true;
            }
        });
        CommonAlertDialog.showDialog(this, errorInfo, "确定", null);
    }
}
