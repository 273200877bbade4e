package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.DealShowDismissListener;
import com.evtanix.optimize.DealShowHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 成交查询: the user picks the account whose deals to see; for the pledge-loan account the deals
 * of today show here (2601/21540), for the others the list of deal queries opens (frame 3443).
 */
public class MicroLoanDealShow extends MicroLoanPage implements View.OnClickListener, ComponentContainerListener {

    private static final int PAGE_DEALS = 21540;
    /** Account type of the pledge-loan account. */
    private static final int ACCOUNT_PLEDGE = 4;
    private static final String[] ACCOUNT_NAMES = {"普通账户", "信用账户", "股票质押账户"};
    private static final int[] ACCOUNT_TYPES = {1, 2, ACCOUNT_PLEDGE};

    private TextView accountView;
    private ImageView arrowImage;
    private TextView infoText;
    private TextView tipView;
    private LinearLayout resultLayout;
    private PopupWindow popup;
    private HexinSpinnerExpandView spinnerExpandView;
    private Handler handler;
    private int accountType = ACCOUNT_PLEDGE;

    public MicroLoanDealShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        accountView = (TextView) findViewById(R.id.microloan_dealshow_account);
        arrowImage = (ImageView) findViewById(R.id.microloan_dealshow_arrow);
        infoText = (TextView) findViewById(R.id.microloan_dealshow_info);
        tipView = (TextView) findViewById(R.id.microloan_dealshow_tip);
        resultLayout = (LinearLayout) findViewById(R.id.microloan_dealshow_result);
        accountView.setText(ACCOUNT_NAMES[ACCOUNT_TYPES.length - 1]);
        accountView.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        findViewById(R.id.microloan_dealshow_query).setOnClickListener(this);
        handler = new DealShowHandler(this, null);
    }

    public static TextView getInfoText(MicroLoanDealShow page) {
        return page.infoText;
    }

    public static TextView getTipView(MicroLoanDealShow page) {
        return page.tipView;
    }

    public static LinearLayout getResultLayout(MicroLoanDealShow page) {
        return page.resultLayout;
    }

    public static ImageView getArrowImage(MicroLoanDealShow page) {
        return page.arrowImage;
    }

    public static HexinSpinnerExpandView getSpinnerExpandView(MicroLoanDealShow page) {
        return page.spinnerExpandView;
    }

    public static void setSpinnerExpandView(MicroLoanDealShow page, HexinSpinnerExpandView view) {
        page.spinnerExpandView = view;
    }

    public static int getAccountType(MicroLoanDealShow page) {
        return page.accountType;
    }

    /** Deals can be queried once a trading account is logged in. */
    public static boolean isQueryEnabled(MicroLoanDealShow page) {
        return page.isTradeLoggedIn();
    }

    /** Shows the deals of a reply, one line each. */
    public static void processTableData(MicroLoanDealShow page, FundResponse reply) {
        page.resultLayout.removeAllViews();
        String lines = dealLines(reply);
        TextView text = new TextView(page.getContext());
        text.setTextColor(page.getResources().getColor(R.color.text_dark_color));
        text.setText(lines.length() == 0 ? "今日暂无成交" : lines);
        page.resultLayout.addView(text);
    }

    /** The deals of a reply, one line each: time, business, stock, shares, amount. */
    static String dealLines(FundResponse reply) {
        StringBuilder sb = new StringBuilder();
        int rows = Math.max(reply.getCount(), 0);
        int[] ids = {2140, 2109, 2102, 2103, 2126, 2129};
        String[] units = {"", "", "", "", "股", "元"};
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < ids.length; c++) {
                String[] column = reply.getStringArray(ids[c]);
                String v = column != null && r < column.length ? column[r] : "";
                if (v != null && v.length() > 0) {
                    sb.append(v).append(units[c]).append(' ');
                }
            }
            sb.append('\n');
        }
        return sb.toString().trim();
    }

    @Override
    public void onForeground() {
        handler.sendMessage(handler.obtainMessage(1, "请选择要查询成交的账户"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_dealshow_query) {
            if (!isTradeLoggedIn() && accountType == ACCOUNT_PLEDGE) {
                checkTradeLogin();
                return;
            }
            handler.sendEmptyMessage(2);
        } else {
            showAccountChoice();
        }
    }

    private void showAccountChoice() {
        spinnerExpandView = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_microloan_spinner_expand, null);
        int selected = 0;
        for (int i = 0; i < ACCOUNT_TYPES.length; i++) {
            if (ACCOUNT_TYPES[i] == accountType) {
                selected = i;
            }
        }
        spinnerExpandView.setAdapter(getContext(), ACCOUNT_NAMES, selected, this);
        popup = new PopupWindow(spinnerExpandView, accountView.getWidth() + arrowImage.getWidth(),
                LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new DealShowDismissListener(this));
        arrowImage.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_up));
        popup.showAsDropDown(accountView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId) {
        accountType = ACCOUNT_TYPES[position];
        accountView.setText(ACCOUNT_NAMES[position]);
        resultLayout.removeAllViews();
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void request() {
        request0(FRAME_TRADE, PAGE_DEALS, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(3, ((MessageResponse) response).getUrl()));
        }
    }
}
