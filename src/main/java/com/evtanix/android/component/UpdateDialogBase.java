package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DownloadManager;
import com.evtanix.optimize.DownloadProgressListener;
import com.evtanix.optimize.DownloadTask;
import com.evtanix.optimize.RuntimeParam;

/**
 * The app update pages: the new version's notes (the page's runtime parameter), "update now"
 * starting the download (its progress in the status line) and the other button (later, or exit
 * for a forced update). Layout ids: update_notes, update_status, btn_update_ok, btn_update_cancel.
 */
public abstract class UpdateDialogBase extends LinearLayout implements ComponentLifecycle, View.OnClickListener,
        DownloadProgressListener {

    protected TextView notesView;
    protected TextView statusView;
    protected Button okButton;
    protected Button cancelButton;
    protected String statusText = "";

    public UpdateDialogBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        notesView = (TextView) findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.update_notes);
        statusView = (TextView) findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.update_status);
        okButton = (Button) findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.btn_update_ok);
        cancelButton = (Button) findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.btn_update_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /** The status line shows statusText (UI thread). */
    protected abstract void refreshStatus();

    /** The second button: later, or leave the app. */
    protected abstract void onCancel();

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            okButton.setEnabled(false);
            statusText = getResources().getString(com.evtanix.plat.android.HongtaSecurity.R.string.update_downloading);
            refreshStatus();
            DownloadManager.getInstance().startDownload();
            DownloadTask task = DownloadManager.getInstance().getDownloadTask();
            if (task != null) {
                task.setProgressListener(this);
            }
        } else if (v == cancelButton) {
            DownloadTask task = DownloadManager.getInstance().getDownloadTask();
            if (task != null) {
                task.setProgressListener(null);
            }
            onCancel();
        }
    }

    @Override
    public void onDownloadProgress(String taskName, long currentSize, long totalSize) {
        int rate = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
        statusText = getResources().getString(com.evtanix.plat.android.HongtaSecurity.R.string.update_progress, rate);
        refreshStatus();
    }

    @Override
    public void onDownloadfinish(String savePath, String taskName) {
        statusText = getResources().getString(com.evtanix.plat.android.HongtaSecurity.R.string.update_done);
        refreshStatus();
        DownloadManager.getInstance().install(savePath);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof String) {
            notesView.setText((String) param.getValue());
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        DownloadTask task = DownloadManager.getInstance().getDownloadTask();
        if (task != null) {
            task.setProgressListener(null);
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
