package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtanix.android.component.GGPriceButtonBar;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.PageNaviDismissListener;
import com.evtanix.optimize.PageNaviHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageNaviPayClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SelectedChangeListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 股票质押: the entry of the pledge-loan business. A button bar (its buttons: the frames config's
 * link menu of this page) switches between the pages in the content area (borrow, repay, my
 * account, queries, more); the page of button i is child i of the content. The page asks whether
 * the business is open (2601/21525, 36732 = 1; reply text "0|..." when open); until it is,
 * choosing borrowing or repaying offers to open it (frame 3417).
 */
public class WeituoMicroloanPageNavi extends LinearLayout implements ComponentLifecycle, SelectedChangeListener,
        DataReceiver {

    /** The child shown before the bar reports a choice: the account page. */
    private static final int DEFAULT_INDEX = 2;

    private GGPriceButtonBar buttonBar;
    private ViewGroup content;
    private Handler handler;
    private int currentIndex = -1;
    private boolean foreground;
    /** Whether the business is open; null until the server said. */
    private Boolean opened;

    public WeituoMicroloanPageNavi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttonBar = (GGPriceButtonBar) findViewById(R.id.microloan_navi_bar);
        content = (ViewGroup) findViewById(R.id.microloan_navi_content);
        handler = new PageNaviHandler(this, null);
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(View.GONE);
        }
        buttonBar.setSelectedChangeListener(this);
        showChild(DEFAULT_INDEX);
    }

    /** The bar that switches the pages. */
    public GGPriceButtonBar getGgPriceButtonBar() {
        return buttonBar;
    }

    /** Handler of the page's messages (1: the open-business notice). */
    public Handler getHandler() {
        return handler;
    }

    /** Offers to open the pledge-loan business. */
    public void showNoticeDialog() {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示",
                "您尚未开通股票质押式回购业务，是否现在开通？", "取消", "去开通");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PageNaviPayClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PageNaviDismissListener(this, dialog));
        dialog.show();
    }

    private void showChild(int index) {
        if (index < 0 || index >= content.getChildCount() || index == currentIndex) {
            return;
        }
        View old = currentIndex >= 0 ? content.getChildAt(currentIndex) : null;
        if (old != null) {
            if (foreground && old instanceof ComponentLifecycle) {
                ((ComponentLifecycle) old).onBackground();
            }
            old.setVisibility(View.GONE);
        }
        currentIndex = index;
        View shown = content.getChildAt(index);
        shown.setVisibility(View.VISIBLE);
        if (foreground && shown instanceof ComponentLifecycle) {
            ((ComponentLifecycle) shown).onForeground();
        }
        if (foreground && shown instanceof DataReceiver) {
            ((DataReceiver) shown).request();
        }
    }

    private ComponentLifecycle current() {
        View v = currentIndex >= 0 ? content.getChildAt(currentIndex) : null;
        return v instanceof ComponentLifecycle ? (ComponentLifecycle) v : null;
    }

    @Override
    public void onSelectedChange(int oldIndex, int newIndex) {
        if (Boolean.FALSE.equals(opened) && newIndex < DEFAULT_INDEX) {
            handler.sendEmptyMessage(1);
        }
        showChild(newIndex);
    }

    /** Asks whether the business is open. */
    @Override
    public void request() {
        int instance = -1;
        try {
            instance = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        RequestDispatcher.sendRequestDefault(MicroLoanPage.FRAME_TRADE, 21525, instance,
                "ctrlcount=1\r\nctrlid_0=36732\r\nctrlvalue_0=1");
        if (current() instanceof DataReceiver) {
            ((DataReceiver) current()).request();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            String text = ((MessageResponse) response).getUrl();
            opened = text != null && text.startsWith("0");
        }
    }

    @Override
    public void onSelectedIdChange(int newId) {
    }

    @Override
    public void onPageFinishInflate() {
        buttonBar.onPageFinishInflate();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ComponentLifecycle) {
                ((ComponentLifecycle) content.getChildAt(i)).onPageFinishInflate();
            }
        }
    }

    @Override
    public void onForeground() {
        foreground = true;
        buttonBar.onForeground();
        if (current() != null) {
            current().onForeground();
        }
    }

    @Override
    public void onBackground() {
        foreground = false;
        buttonBar.onBackground();
        if (current() != null) {
            current().onBackground();
        }
    }

    @Override
    public void onRemove() {
        buttonBar.onRemove();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ComponentLifecycle) {
                ((ComponentLifecycle) content.getChildAt(i)).onRemove();
            }
        }
        handler.removeCallbacksAndMessages(null);
        RequestRegistry.removeInstance(this);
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

    /** A type 34 parameter (an Integer) chooses the page: it goes to the bar. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        buttonBar.parseRuntimeParam(param);
    }
}
