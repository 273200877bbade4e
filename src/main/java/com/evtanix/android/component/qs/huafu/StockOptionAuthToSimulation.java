package com.evtanix.android.component.qs.huafu;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.ggqq.StockOptionPage;
import com.evtanix.optimize.CancelDialogListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageItem;
import com.evtanix.optimize.ReloadPageRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ResultRunnable;
import com.evtanix.optimize.RiskAskWebViewClient;
import com.evtanix.optimize.ShowPageRunnable;
import com.evtanix.optimize.SimulationCheckListener;
import com.evtanix.optimize.SubmitFormRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 期权全真模拟开通 (frame 3620): three steps in a web view. 1 the risk disclosure, read and agreed;
 * 2 the options knowledge quiz, whose page gives its answers (2642/22039: 3619 "1:A|2:B..", 3121
 * passed, 3005 not: the quiz again); 3 the simulation account (its lines from 2642/22038) is
 * authorised (2642/22040).
 */
public class StockOptionAuthToSimulation extends StockOptionPage implements View.OnClickListener {

    public static final int FRAME = 2642;
    public static final int PAGE_ACCOUNT = 22038;
    public static final int PAGE_QUIZ = 22039;
    public static final int PAGE_AUTHORISE = 22040;
    private static final String[] PAGE_FILES = {"stock_option_risk.html", "stock_option_quiz.html",
        "stock_option_simulation.html"};
    private static final String[] BUTTON_TEXTS = {"下一步", "提交测评", "确认开通"};

    private WebView webView;
    private View confirmButton;
    private final List<PageItem> pageItems = new ArrayList<PageItem>();
    private int pageIndex;
    private int reloadPageIndex;
    private String accountInfo = "";
    private String accountDetail = "";
    private TextView loadingView;

    public StockOptionAuthToSimulation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_ACCOUNT;
        webView = (WebView) findViewById(R.id.simulation_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RiskAskWebViewClient(this));
        confirmButton = findViewById(R.id.simulation_confirm);
        confirmButton.setOnClickListener(this);
        loadingView = (TextView) findViewById(R.id.simulation_loading);
        CompoundButton agree = (CompoundButton) findViewById(R.id.simulation_agree);
        agree.setOnCheckedChangeListener(new SimulationCheckListener(this));
        int[] titles = {R.id.simulation_step1, R.id.simulation_step2, R.id.simulation_step3};
        for (int i = 0; i < PAGE_FILES.length; i++) {
            PageItem item = new PageItem(this);
            item.titleView = (TextView) findViewById(titles[i]);
            item.subtitleView = (TextView) findViewById(R.id.simulation_subtitle);
            item.views = i == 0 ? new View[] {agree} : new View[0];
            item.html = asset(PAGE_FILES[i]);
            pageItems.add(item);
        }
        confirmButton.setEnabled(agree.isChecked());
        post(new ShowPageRunnable(this));
    }

    private String asset(String name) {
        try (InputStream in = getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.logError("StockOptionAuthToSimulation", e.getMessage());
            return "";
        }
    }

    // ---- the helpers' accessors ----

    public static WebView getWebView(StockOptionAuthToSimulation s) {
        return s.webView;
    }

    public static View getConfirmButton(StockOptionAuthToSimulation s) {
        return s.confirmButton;
    }

    public static List<PageItem> getPageItems(StockOptionAuthToSimulation s) {
        return s.pageItems;
    }

    public static int getPageIndex(StockOptionAuthToSimulation s) {
        return s.pageIndex;
    }

    public static int getReloadPageIndex(StockOptionAuthToSimulation s) {
        return s.reloadPageIndex;
    }

    public static void setPageLoading(StockOptionAuthToSimulation s, boolean loading) {
        s.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The account of the simulation (step 3). */
    public static String getAccountInfo(StockOptionAuthToSimulation s) {
        return s.accountInfo;
    }

    public static String getAccountDetail(StockOptionAuthToSimulation s) {
        return s.accountDetail;
    }

    /** Shows the step: its title marked, its views, the button's text. */
    public static void updatePage(StockOptionAuthToSimulation s, int index) {
        int selected = ResourceUtil.getColor(s.getContext(), R.color.new_blue);
        int other = ResourceUtil.getColor(s.getContext(), R.color.text_light_color);
        for (int i = 0; i < s.pageItems.size(); i++) {
            PageItem item = s.pageItems.get(i);
            item.titleView.setTextColor(i == index ? selected : other);
            for (View v : item.views) {
                v.setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
        PageItem shown = s.pageItems.get(index);
        shown.subtitleView.setText(shown.titleView.getText());
        ((TextView) s.confirmButton).setText(BUTTON_TEXTS[index]);
        if (index > 0) {
            s.confirmButton.setEnabled(true);
        }
        setPageLoading(s, false);
    }

    /** A message (the quiz's, or the server's). */
    public static void showAlert(StockOptionAuthToSimulation s, String message) {
        new AlertDialog.Builder(s.getContext()).setTitle(s.getResources().getString(R.string.revise_notice))
                .setMessage(message)
                .setPositiveButton(s.getResources().getString(R.string.button_ok), new CancelDialogListener(s))
                .show();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            CtrlDataReply account = (CtrlDataReply) response;
            accountInfo = account.getValue(36650) == null ? "" : account.getValue(36650);
            accountDetail = account.getValue(36651) == null ? "" : account.getValue(36651);
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (pageIndex == 1) {
                if (text.getId() == TEXT_OK) {
                    pageIndex = 2;
                    pageItems.get(2).html = pageItems.get(2).html.replace("%ACCOUNT%", accountInfo)
                            .replace("%DETAIL%", accountDetail);
                    post(new ShowPageRunnable(this));
                } else {
                    reloadPageIndex = 1;
                    post(new ReloadPageRunnable(this));
                }
            }
            post(new ResultRunnable(this, text));
        }
    }

    @Override
    public void onClick(View v) {
        if (pageIndex == 0) {
            pageIndex = 1;
            post(new ShowPageRunnable(this));
        } else if (pageIndex == 1) {
            post(new SubmitFormRunnable(this));
        } else {
            request0(FRAME, PAGE_AUTHORISE, "");
        }
    }
}
