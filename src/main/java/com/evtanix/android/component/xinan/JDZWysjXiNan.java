package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtanix.optimize.AccountHolder;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ProductRates;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.XiNanDismissEventListener;
import com.evtanix.optimize.XiNanDismissListener;
import com.evtanix.optimize.XiNanRateLoader;
import com.evtanix.optimize.XiNanShowMsgRunnable;
import com.evtanix.optimize.XiNanSubmitRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * XinAn advice service "upgrade": the four service products with their yield rates
 * (XiNanRateLoader) and commissions, the customer's present product; the chosen one is applied
 * for (XiNanSubmitRunnable) and the answer shown (OK of a done application goes to the service's
 * menu, 5027). Needs the service account (AccountManager); without one the page says so.
 */
public class JDZWysjXiNan extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    /** The message of the last failure, shown by XiNanShowMsgRunnable. */
    public static String errorMessage;

    private static final ProductRates.Rate[] PRODUCTS = {ProductRates.jinjiu, ProductRates.jinding, ProductRates.jinzuan,
        ProductRates.jinzun};
    /** The commission of each product, in PRODUCTS order. */
    private static final String[] COMMISSIONS = {"0.0008", "0.0006", "0.0005", "0.0003"};
    /** The products' ids in the service (xfwcp), in PRODUCTS order. */
    private static final int[] PRODUCT_IDS = {1, 2, 3, 4};

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showRates();
            } else {
                post(new XiNanShowMsgRunnable(JDZWysjXiNan.this));
            }
        }
    };
    private RadioGroup group;
    private TextView currentView;
    private final RadioButton[] buttons = new RadioButton[4];

    public JDZWysjXiNan(Context context) {
        super(context);
    }

    public JDZWysjXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Handler getHandler(JDZWysjXiNan page) {
        return page.handler;
    }

    public static AccountHolder getAccount(JDZWysjXiNan page) {
        return AccountManager.getInstance().getCurrentAccount();
    }

    /** The id of the chosen product, 0 when none is chosen. */
    public static int getNewServiceProduct(JDZWysjXiNan page) {
        int index = page.checkedIndex();
        return index < 0 ? 0 : PRODUCT_IDS[index];
    }

    /** The chosen product's commission rate, "" when none is chosen. */
    public static String getNewCommission(JDZWysjXiNan page) {
        int index = page.checkedIndex();
        return index < 0 ? "" : COMMISSIONS[index];
    }

    public static String getDate(JDZWysjXiNan page, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        group = (RadioGroup) findViewById(R.id.jdz_products);
        currentView = (TextView) findViewById(R.id.jdz_current);
        int[] ids = {R.id.jdz_product_1, R.id.jdz_product_2, R.id.jdz_product_3, R.id.jdz_product_4};
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = (RadioButton) findViewById(ids[i]);
        }
        showRates();
        findViewById(R.id.jdz_submit).setOnClickListener(this);
    }

    private int checkedIndex() {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == group.getCheckedRadioButtonId()) {
                return i;
            }
        }
        return -1;
    }

    private void showRates() {
        for (int i = 0; i < PRODUCTS.length; i++) {
            String rate = Double.isNaN(PRODUCTS[i].yieldRate) ? "--" : String.format(Locale.US, "%.2f%%", PRODUCTS[i].yieldRate);
            buttons[i].setText(getResources().getString(R.string.jdz_product_line, PRODUCTS[i].name, rate,
                    String.format(Locale.US, "%.2f‰", Double.parseDouble(COMMISSIONS[i]) * 1000)));
        }
    }

    @Override
    public void onClick(View v) {
        AccountHolder account = getAccount(this);
        if (account == null) {
            showMsgDialog(getResources().getString(R.string.jdz_login_first), false);
        } else if (checkedIndex() < 0) {
            showMsgDialog(getResources().getString(R.string.jdz_choose_product), false);
        } else if (String.valueOf(getNewServiceProduct(this)).equals(account.getServiceProduct())) {
            showMsgDialog(getResources().getString(R.string.jdz_same_product), false);
        } else {
            ThreadPool.getInstance().execute(new XiNanSubmitRunnable(this));
        }
    }

    /** A message; after a done application OK goes on to the service's menu (5027). */
    public void showMsgDialog(String message, boolean done) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.system_info)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, done ? new XiNanDismissEventListener(this) : new XiNanDismissListener(this))
                .show();
    }

    @Override
    public void onForeground() {
        AccountHolder account = getAccount(this);
        if (account == null) {
            currentView.setText(R.string.jdz_login_first);
        } else {
            String name = "--";
            for (int i = 0; i < PRODUCT_IDS.length; i++) {
                if (String.valueOf(PRODUCT_IDS[i]).equals(account.getServiceProduct())) {
                    name = PRODUCTS[i].name;
                }
            }
            currentView.setText(getResources().getString(R.string.jdz_current_product, name, account.getCommission()));
        }
        ThreadPool.getInstance().execute(new XiNanRateLoader(this));
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
