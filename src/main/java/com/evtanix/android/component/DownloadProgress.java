/*
 * Shows download progress as a percentage with a cancel button, tied to the task held by the
 * shared DownloadManager. After inflation it finds its views and registers itself as that task's
 * progress listener. Progress callbacks build the notice text and post it through the handler, so
 * the TextView changes on the thread that created the view. On finish it detaches itself, clears
 * the task and submits a DownloadFinishEvent; on cancel it stops FileDownloadManager, cancels and
 * detaches the task, and submits a UiEvent.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.DownloadManager;
import com.evtanix.optimize.DownloadTask;
import com.evtanix.optimize.DownloadProgressListener;
import com.evtanix.optimize.FileDownloadManager;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.DownloadFinishEvent;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DownloadProgress extends LinearLayout implements View.OnClickListener, DownloadProgressListener{

	private TextView noticeText;
	
	private Button cancelButton;
	
	public static final int DIALOGID = 2053;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, normally the
	 * UI thread, and posted updates run there.
	 */
	private Handler handler = new Handler();
	
	public DownloadProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public DownloadProgress(Context context) {
        super(context);
    }
    
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	noticeText = (TextView)findViewById(R.id.download_progress_notice);
    	cancelButton = (Button) findViewById(R.id.btn_download_no);
    	cancelButton.setOnClickListener(this);
    	DownloadTask task = DownloadManager.getInstance().getDownloadTask();
    	if(task != null){
			task.setProgressListener(this);
		}
    }

	public void onDownloadProgress(String taskName, long currentSize, long totalSize) {
		// Double division keeps the fraction: 512 of 2048 gives 0.25 * 100 = 25. A totalSize of 0
		// gives NaN or Infinity, which the cast turns into 0 or Integer.MAX_VALUE.
		int rate = (int)((currentSize / (double)totalSize) * 100);
		final String notice = "已下载" + rate + "%，请稍后...";
		handler.post(new Runnable() {
			public void run() {
				noticeText.setText(notice);
			}
		});
		
	}

	public void onDownloadfinish(String savePath, String taskName) {
		DownloadTask task = DownloadManager.getInstance().getDownloadTask();
		if(task != null){
			task.setProgressListener(null);
			task.clear();
		}
		RequestDispatcher.submitTask(new DownloadFinishEvent(1));
	}

	public void onClick(View v) {
		if(v.getId() == R.id.btn_download_no){
			FileDownloadManager.getInstance().stop();
			DownloadTask task = DownloadManager.getInstance().getDownloadTask();
			if(task != null){
				task.cancel();
				task.setProgressListener(null);
			}
			RequestDispatcher.submitTask(new UiEvent(1));
		}
	}

}
