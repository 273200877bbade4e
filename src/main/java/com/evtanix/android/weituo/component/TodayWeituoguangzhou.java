/*
 * Shows a list page with back and confirm buttons, backed by a ListBase that loads from frame
 * 2610. The page id depends on pageType, which comes from a styled attribute, and on the is_gzzq
 * setting; the list loads once when inflation finishes and again each time refreshRequest is
 * called. Back submits UiEvent(1), and confirm is handled by a separate listener that receives
 * this view.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.optimize.TodayWeituoguangzhouConfirmListener;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 交易-撤单
 */
public class TodayWeituoguangzhou extends LinearLayout implements
        View.OnClickListener {

    public static final String TAG = "TodayWeituo";

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it at
     * PUTONG_WEITUO_PAGE.
     */
    private int pageType = PUTONG_WEITUO_PAGE;// 普通委托页面和三板委托页面共用同一个布局，注意区分初始化条件。

    public static final int SANBAN_WEITUO_PAGE = 1;// 三板委托页面

    public static final int PUTONG_WEITUO_PAGE = 0;// 普通委托页面

    private Button backButton;

    private ListBase listBase;

    private Button confirmButton;

    public TodayWeituoguangzhou(Context context) {
        super(context);
    }

    public TodayWeituoguangzhou(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray style = context.obtainStyledAttributes(attrs,
                R.styleable.XinSBTransaction);
        // Reads attribute index 0 of XinSBTransaction, defaulting to 0 when it is absent.
        pageType = style.getInt(0, 0);
        // 回收TypedArray
        style.recycle();
    }

    public void init(Context context, AttributeSet attrs) {

    }

    public static final int FRAMEID = 2610;

    public static final int PAGEID = 20506;

    public static final int SANBAN_PAGEID = 20109;

    /**
     * Needs listBase, which onFinishInflate sets; for example, pageType 1 with is_gzzq 0 loads
     * 20109, and pageType 1 with is_gzzq 1 loads 20506.
     */
    public void refreshRequest() {
        int gzzqFlag = RequestDispatcher.getSettings().getInt("is_gzzq", 0);
        if (pageType == SANBAN_WEITUO_PAGE && gzzqFlag != 1) {
            listBase.requestRefresh(FRAMEID, SANBAN_PAGEID, 0, null);
        } else {
            listBase.requestRefresh(FRAMEID, PAGEID, 0, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        listBase = (ListBase) findViewById(R.id.page_list_base);
        int gzzqFlag = RequestDispatcher.getSettings().getInt("is_gzzq", 0);
        // Like refreshRequest, this also checks is_gzzq. With is_gzzq equal to 1, a sanban page
        // loads PAGEID on first load and on refresh.
        if (pageType == SANBAN_WEITUO_PAGE && gzzqFlag != 1) {
            listBase.requestRefresh(FRAMEID, SANBAN_PAGEID, 0, null);
        } else {
            listBase.requestRefresh(FRAMEID, PAGEID, 0, null);
        }
        this.confirmButton = (Button) findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(new TodayWeituoguangzhouConfirmListener(this));
    }

    public void onClick(View v) {
        if (v == backButton) {
            UiEvent uiEvent = new UiEvent(1);
            // Back is the only click handled here; the confirm button has its own listener.
            RequestDispatcher.submitTask(uiEvent);
        }
    }

}
