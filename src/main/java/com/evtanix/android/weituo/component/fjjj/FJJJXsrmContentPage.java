package com.evtanix.android.weituo.component.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XsrmTitleClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A graded-fund beginner article (frame 3944, its code as the type 0 parameter), asked for from
 * page 21811 of frame 2604 (36680 the code: a text reply, its title and body); the title bar's
 * button sets the font size.
 */
public class FJJJXsrmContentPage extends MLinearLayout {

    private TextView titleView;
    private TextView contentView;
    private String code;

    public FJJJXsrmContentPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = 2604;
        PAGE_ID = 21811;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.fjjj_article_title);
        contentView = (TextView) findViewById(R.id.fjjj_article_content);
        findViewById(R.id.title_bar_img).setOnClickListener(new XsrmTitleClickListener(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 0 && param.getValue() != null) {
            code = param.getValue().toString();
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (code != null) {
            request0("ctrlcount=1\nctrlid_0=36680\nctrlvalue_0=" + code);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        titleView.setText(reply.getName());
        contentView.setText(reply.getUrl());
        return true;
    }
}
