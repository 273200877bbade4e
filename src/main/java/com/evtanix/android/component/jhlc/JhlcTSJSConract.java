package com.evtanix.android.component.jhlc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

import com.evtanix.optimize.TsjsContractClickListener;
import com.evtanix.optimize.TsjsContractHandler;
import com.evtanix.optimize.TsjsContractTask;
import com.evtanix.optimize.TsjsContractWebClient;
import com.evtanix.optimize.Response;

/** The quick-redemption contract of a collective plan (特殊交收合同签署: pages 20256, 20258). */
public class JhlcTSJSConract extends JhlcWebContract {

    private final TsjsContractHandler handler = new TsjsContractHandler(this);

    public JhlcTSJSConract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int contentPage() {
        return 20256;
    }

    @Override
    protected int signPage() {
        return 20258;
    }

    @Override
    protected WebViewClient createWebClient() {
        return new TsjsContractWebClient(this, null);
    }

    @Override
    protected Handler handler() {
        return handler;
    }

    @Override
    protected Runnable replyTask(Response reply) {
        return new TsjsContractTask(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener answerListener() {
        return new TsjsContractClickListener(this);
    }
}
