package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A full-screen dialog with one agreement: its name as the title and its page below; the close
 * button ends it.
 */
public class AgreementDialog extends Dialog {

    final SxzlXinanOpenAndStop page;

    public AgreementDialog(SxzlXinanOpenAndStop page, Context context, int theme, String name, String url) {
        super(context, theme);
        this.page = page;
        setContentView(R.layout.dialog_xinan_agreement);
        ((TextView) findViewById(R.id.agreement_title)).setText(name);
        WebView web = (WebView) findViewById(R.id.agreement_web);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(HttpHostSetting.apply(url));
        findViewById(R.id.agreement_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
