package com.evtanix.android.component.jhlc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

import com.evtanix.optimize.KjdxContractClickListener;
import com.evtanix.optimize.KjdxContractHandler;
import com.evtanix.optimize.KjdxContractTask;
import com.evtanix.optimize.KjdxContractWebClient;
import com.evtanix.optimize.Response;

/** The quick-redemption contract of a collective plan (快捷兑现合同签署: pages 20255, 20257). */
public class JhlcKJDXConract extends JhlcWebContract {

    private final KjdxContractHandler handler = new KjdxContractHandler(this);

    public JhlcKJDXConract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int contentPage() {
        return 20255;
    }

    @Override
    protected int signPage() {
        return 20257;
    }

    @Override
    protected WebViewClient createWebClient() {
        return new KjdxContractWebClient(this, null);
    }

    @Override
    protected Handler handler() {
        return handler;
    }

    @Override
    protected Runnable replyTask(Response reply) {
        return new KjdxContractTask(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener answerListener() {
        return new KjdxContractClickListener(this);
    }
}
