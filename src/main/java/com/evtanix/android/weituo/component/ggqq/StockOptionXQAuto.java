package com.evtanix.android.weituo.component.ggqq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.huaxin.ListView4ScrollView;
import com.evtanix.optimize.AutoQueryClickListener;
import com.evtanix.optimize.ColorAdapter;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OptionInfo;
import com.evtanix.optimize.OptionalSubmitClickListener;
import com.evtanix.optimize.ProtocolReceiver;
import com.evtanix.optimize.ProtocolRequester;
import com.evtanix.optimize.RequestClickListener;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockOptionAutoAdapter;
import com.evtanix.optimize.SwitchCheckedListener;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TableRow;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.XQAutoAmountTextWatcher;
import com.evtanix.optimize.XQAutoConfirmClickListener;
import com.evtanix.optimize.XQAutoDismissClickListener;
import com.evtanix.optimize.XQAutoRefreshClickListener;
import com.evtanix.optimize.XQAutoResultHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动行权 (frame 3619): the auto-exercise agreements of the option account (3619/22037) and a
 * form to sign one for a contract held long (the contracts: 22002) or change one (a row's 修改
 * fills the form: 22031); a row's 删除 deletes it (22032). A strategy (in the money by an amount
 * or by a percentage of the strike, at least the value set) and the contracts are given. The
 * agreement's text is shown on request (22033).
 */
public class StockOptionXQAuto extends StockOptionPage implements View.OnClickListener {

    public static final int FRAME = 3619;
    public static final int PAGE_AGREEMENTS = 22037;
    static final int MODE_ADD = 0;
    static final int MODE_MODIFY = 1;
    /** The strategies as shown, their codes, and the unit word each one's name holds. */
    static final String[] STRATEGY_NAMES = {"实值金额大于等于", "实值百分比大于等于"};
    static final String[] STRATEGIES = {"0", "1"};
    static final String[] UNITS = {"金额", "百分比"};

    /** The dialog shown last. */
    public Dialog dialog;
    private final Handler handler = new XQAutoResultHandler(this);
    private ProtocolRequester requester;
    private ProtocolReceiver optionRequester;
    private StockOptionAutoAdapter adapter;
    private final List<Boolean> expandStates = new ArrayList<Boolean>();
    private List<OptionInfo> optionList = new ArrayList<OptionInfo>();
    private List<String> optionNames;
    private OptionInfo optionInfo;
    private int mode = MODE_ADD;
    private int unitIndex;
    private TextView contractView;
    private TextView strategyInput;
    private EditText strategyValueInput;
    private CompoundButton valueSwitch;
    private TextView unitView;
    private EditText amountInput;
    private TextView submitButton;
    private View emptyView;

    public StockOptionXQAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_AGREEMENTS;
        requester = new ProtocolRequester(this);
        optionRequester = new ProtocolReceiver(this);
        contractView = (TextView) findViewById(R.id.xq_auto_contract);
        contractView.setOnClickListener(this);
        strategyInput = (TextView) findViewById(R.id.xq_auto_strategy);
        strategyInput.setOnClickListener(this);
        strategyInput.addTextChangedListener(new XQAutoAmountTextWatcher(this));
        strategyValueInput = (EditText) findViewById(R.id.xq_auto_value);
        valueSwitch = (CompoundButton) findViewById(R.id.xq_auto_switch);
        valueSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        strategyValueInput.setEnabled(valueSwitch.isChecked());
        unitView = (TextView) findViewById(R.id.xq_auto_unit);
        amountInput = (EditText) findViewById(R.id.xq_auto_amount);
        submitButton = (TextView) findViewById(R.id.xq_auto_submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.xq_auto_query).setOnClickListener(new AutoQueryClickListener(this));
        findViewById(R.id.xq_auto_agreement).setOnClickListener(new RequestClickListener(this));
        emptyView = findViewById(R.id.xq_auto_empty);
        adapter = new StockOptionAutoAdapter(this, getContext(), R.layout.view_stock_option_xq_auto_item);
        ((ListView4ScrollView) findViewById(android.R.id.list)).setAdapter(adapter);
        strategyInput.setText(STRATEGY_NAMES[0]);
    }

    // ---- the helpers' accessors ----

    public static Handler getHandler(StockOptionXQAuto xq) {
        return xq.handler;
    }

    public static ProtocolRequester getRequester(StockOptionXQAuto xq) {
        return xq.requester;
    }

    /** The requester that loads an agreement's contract into the form. */
    public static ProtocolRequester getNavigator(StockOptionXQAuto xq) {
        return xq.requester;
    }

    public static List<Boolean> getExpandStates(StockOptionXQAuto xq) {
        return xq.expandStates;
    }

    public static OptionInfo getOptionInfo(StockOptionXQAuto xq) {
        return xq.optionInfo;
    }

    public static void setOptionInfo(StockOptionXQAuto xq, OptionInfo info) {
        xq.optionInfo = info;
    }

    public static List<OptionInfo> getOptionList(StockOptionXQAuto xq) {
        return xq.optionList;
    }

    public static void setOptionList(StockOptionXQAuto xq, List<OptionInfo> list) {
        xq.optionList = list;
    }

    public static List<String> getOptionNames(StockOptionXQAuto xq) {
        return xq.optionNames;
    }

    public static void setOptionNames(StockOptionXQAuto xq, List<String> names) {
        xq.optionNames = names;
    }

    public static TextView getStrategyInput(StockOptionXQAuto xq) {
        return xq.strategyInput;
    }

    public static EditText getStrategyValueInput(StockOptionXQAuto xq) {
        return xq.strategyValueInput;
    }

    /** The input the 设置策略值 switch turns on. */
    public static EditText getInputView(StockOptionXQAuto xq) {
        return xq.strategyValueInput;
    }

    /** The contracts of the agreement. */
    public static EditText getOptionCodeInput(StockOptionXQAuto xq) {
        return xq.amountInput;
    }

    public static TextView getUnitView(StockOptionXQAuto xq) {
        return xq.unitView;
    }

    public static String[] getUnitList(StockOptionXQAuto xq) {
        return UNITS;
    }

    public static void setUnitIndex(StockOptionXQAuto xq, int index) {
        xq.unitIndex = index;
    }

    public static String[] getStrategies(StockOptionXQAuto xq) {
        return STRATEGIES;
    }

    /** The strategy chosen: the one whose unit the strategy's name holds. */
    public static int getStrategyIndex(StockOptionXQAuto xq) {
        return xq.unitIndex;
    }

    /** The contracts of a table (3950 code, 3951 name, 2108 market, 3957/3958 the underlying). */
    public static List<OptionInfo> parseOptionList(FundResponse table) {
        List<OptionInfo> list = new ArrayList<OptionInfo>();
        for (int r = 0; r < table.getCount(); r++) {
            OptionInfo info = new OptionInfo();
            info.optionMarket = cell(table, 3950, r);
            info.optionName = cell(table, 3951, r);
            info.marketType = cell(table, 2108, r);
            info.stockCode = cell(table, 3957, r);
            info.stockName = cell(table, 3958, r);
            list.add(info);
        }
        return list;
    }

    private static String cell(FundResponse table, int id, int row) {
        String[] values = table.getStringArray(id);
        return values != null && row < values.length ? values[row] : null;
    }

    // ---- the agreements ----

    @Override
    public void onForeground() {
        refreshOptions(this);
    }

    /** The agreements again. */
    public static void refreshList(StockOptionXQAuto xq) {
        xq.request();
    }

    /** The agreements and the contracts again, and an empty form. */
    public static void refreshOptions(StockOptionXQAuto xq) {
        xq.mode = MODE_ADD;
        xq.optionInfo = null;
        xq.contractView.setText("");
        xq.strategyValueInput.setText("");
        xq.amountInput.setText("");
        xq.submitButton.setText("签署协议");
        xq.optionRequester.request();
        refreshList(xq);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final TableData data = toTableData((FundResponse) response);
            post(new Runnable() {
                @Override
                public void run() {
                    showAgreements(data);
                }
            });
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(3, response));
        }
    }

    private static TableData toTableData(FundResponse table) {
        TableData data = new TableData();
        int[] ids = table.getIds();
        data.columns.ids = ids;
        data.columns.names = table.getNames();
        for (int r = 0; r < table.getCount(); r++) {
            TableRow row = new TableRow();
            row.values = new String[ids.length];
            row.valueIds = new int[ids.length];
            for (int c = 0; c < ids.length; c++) {
                row.values[c] = cell(table, ids[c], r);
                int[] colors = table.getIntArray(ids[c]);
                row.valueIds[c] = colors != null && r < colors.length ? colors[r] : -1;
            }
            data.rows.add(row);
        }
        return data;
    }

    private void showAgreements(TableData data) {
        expandStates.clear();
        for (int i = 0; i < data.rows.size(); i++) {
            expandStates.add(Boolean.FALSE);
        }
        adapter.setTableData(data);
        adapter.setItems(data.rows);
        emptyView.setVisibility(data.rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Puts a contract into the form: a new agreement (mode 0) or the agreement being changed (1). */
    public static void applyOptionInfo(StockOptionXQAuto xq, OptionInfo info, int mode) {
        xq.mode = mode;
        xq.contractView.setText(info.optionMarket + " " + (info.optionName == null ? "" : info.optionName));
        if (mode == MODE_MODIFY) {
            xq.strategyInput.setText(info.strategy);
            xq.strategyValueInput.setText(info.strategyValue);
            xq.valueSwitch.setChecked(info.strategyValue != null && info.strategyValue.length() > 0);
            xq.amountInput.setText(info.optionCode);
            xq.submitButton.setText("修改协议");
        } else {
            info.extraValue = "";
            xq.submitButton.setText("签署协议");
        }
    }

    /** A message, its OK reloading the agreements when {@code refresh}. */
    public static void showDialog(StockOptionXQAuto xq, String title, String message, boolean refresh) {
        xq.dialog = DialogFactory.createDialog(xq.getContext(), title, message, xq.getResources().getString(R.string.button_ok));
        xq.dialog.findViewById(R.id.ok_btn).setOnClickListener(new OptionalSubmitClickListener(xq, refresh));
        xq.dialog.show();
    }

    /** A question whose OK runs {@code ok}. */
    public static void showConfirmDialog(StockOptionXQAuto xq, String title, String message, View.OnClickListener ok) {
        xq.dialog = DialogFactory.createDialog(xq.getContext(), title, message,
                xq.getResources().getString(R.string.button_cancel), xq.getResources().getString(R.string.button_ok));
        xq.dialog.findViewById(R.id.ok_btn).setOnClickListener(ok);
        xq.dialog.findViewById(R.id.cancel_btn).setOnClickListener(new XQAutoDismissClickListener(xq));
        xq.dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == contractView) {
            chooseContract();
        } else if (v == strategyInput) {
            new AlertDialog.Builder(getContext()).setTitle("行权策略").setItems(STRATEGY_NAMES,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            strategyInput.setText(STRATEGY_NAMES[which]);
                        }
                    }).show();
        } else if (v == submitButton) {
            submit();
        }
    }

    private void chooseContract() {
        if (optionNames == null || optionNames.isEmpty()) {
            ToastMaker.makeText(getContext(), "没有可签署自动行权协议的权利仓", 2000, 1).show();
            return;
        }
        ColorAdapter names = new ColorAdapter(this, getContext(), android.R.layout.simple_list_item_1);
        names.setItems(new ArrayList<String>(optionNames));
        new AlertDialog.Builder(getContext()).setTitle("选择合约").setAdapter(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                OptionInfo chosen = optionList.get(which);
                OptionInfo info = new OptionInfo();
                info.optionMarket = chosen.optionMarket;
                info.optionName = chosen.optionName;
                info.marketType = chosen.marketType;
                info.stockName = chosen.stockName;
                optionInfo = info;
                applyOptionInfo(StockOptionXQAuto.this, info, MODE_ADD);
            }
        }).show();
    }

    /** Checks the form and asks to confirm the agreement (signing or changing it). */
    private void submit() {
        String amount = amountInput.getText().toString().trim();
        String value = valueSwitch.isChecked() ? strategyValueInput.getText().toString().trim() : "0";
        String problem = optionInfo == null ? "请选择合约" : value.length() == 0 ? "请输入策略值"
                : amount.length() == 0 ? "请输入协议数量" : null;
        if (problem != null) {
            showDialog(this, "提示信息", problem, false);
            return;
        }
        if (!valueSwitch.isChecked()) {
            strategyValueInput.setText(value);
        }
        optionInfo.strategy = strategyInput.getText().toString();
        optionInfo.strategyValue = value;
        optionInfo.optionCode = amount;
        String message = "合约：" + contractView.getText() + "\n行权策略：" + optionInfo.strategy + "\n策略值：" + value
                + unitView.getText() + "\n协议数量：" + amount;
        if (mode == MODE_MODIFY) {
            showConfirmDialog(this, "修改自动行权协议", message, new XQAutoRefreshClickListener(this));
        } else {
            showConfirmDialog(this, "签署自动行权协议", message, new XQAutoConfirmClickListener(this));
        }
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(requester);
        RequestRegistry.unregister(optionRequester);
        super.onRemove();
    }
}
