package com.evtanix.android.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the broker's portal pages (掌上营业厅 ZhangShangSW, 资讯中心 ZixunZhongxinSW): a browser
 * showing the portal address with the account of the session user (userid=..), loaded through
 * the page's handler (message 1). Without a session user the handler gets the login tip (message
 * 2), shown in a one-button dialog. A type 19 parameter replaces the address.
 */
public abstract class PortalWebPage extends LinearLayout implements ComponentLifecycle, ComponentContainer {

    protected Browser webView;
    protected String url;
    private String address;

    public PortalWebPage(Context context) {
        super(context);
    }

    public PortalWebPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page's handler (message 1 load url, 2 show a text). */
    protected abstract Handler getPageHandler();

    /** The portal address without the user. */
    protected abstract String getBaseUrl();

    /** The title. */
    protected abstract String getTitle();

    /** The listener that closes the text dialog. */
    protected abstract View.OnClickListener createDismissListener(Dialog dialog);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (Browser) findViewById(R.id.browser);
    }

    /** The address with the session user, or null without one. */
    protected String buildUrl() {
        String base = address != null ? address : getBaseUrl();
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        if (user == null || user.getUserName() == null || user.getUserName().length() == 0) {
            return null;
        }
        String name;
        try {
            name = URLEncoder.encode(user.getUserName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = user.getUserName();
        }
        return base + (base.indexOf('?') >= 0 ? "&" : "?") + "userid=" + name;
    }

    /** Shows a text of the portal (e.g. the login tip) in a dialog. */
    protected void showText(String text) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getTitle(), text == null ? "" : text,
                getResources().getString(R.string.button_ok));
        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        if (ok != null) {
            ok.setOnClickListener(createDismissListener(dialog));
        }
        dialog.show();
    }

    @Override
    public void onForeground() {
        url = buildUrl();
        if (url != null) {
            getPageHandler().sendEmptyMessage(1);
        } else {
            getPageHandler().obtainMessage(2, getResources().getString(R.string.portal_need_login)).sendToTarget();
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 19 && param.getValue() instanceof String) {
            address = (String) param.getValue();
        }
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        getPageHandler().removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPageFinishInflate() {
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setCenterView(TitleBarFactory.createTitleView(getContext(), getTitle()));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
