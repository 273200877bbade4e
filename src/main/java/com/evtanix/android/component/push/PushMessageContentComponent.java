package com.evtanix.android.component.push;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.MallLinkClickListener;
import com.evtanix.optimize.PushMessageItem;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One message of the message centre: title, publisher and time, and the link that opens the
 * message's page in the online mall (or the mall itself when the message has none).
 */
public class PushMessageContentComponent extends LinearLayout {

    private TextView titleView;
    private TextView infoView;
    private TextView mallLink;
    private PushMessageItem item;

    public PushMessageContentComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.push_content_title);
        infoView = (TextView) findViewById(R.id.push_content_info);
        mallLink = (TextView) findViewById(R.id.push_content_mall);
        mallLink.setOnClickListener(new MallLinkClickListener(this));
    }

    public void setMessage(PushMessageItem message) {
        item = message;
        titleView.setText(message.getTitle());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String publisher = message.getPublisher() == null ? "" : message.getPublisher();
        infoView.setText(publisher + "  " + format.format(new Date(message.getTime())));
    }

    /** Opens the message's link in the in-app browser, or the online mall. */
    public void gotoHrefInMall() {
        String url = item != null && item.getUrl() != null && item.getUrl().length() > 0
                ? item.getUrl() : getResources().getString(R.string.url_wssc);
        RequestPacket request = new RequestPacket(1, 2710);
        request.setParam(new RuntimeParam(19, url));
        RequestDispatcher.submitTask(request);
    }
}
