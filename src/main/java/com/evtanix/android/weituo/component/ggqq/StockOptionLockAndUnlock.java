package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.LockAndUnlockConfirmClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogActionClickListener;
import com.evtanix.optimize.LockAndUnlockDialogCloseClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.LockAndUnlockCancelClickListener;
import com.evtanix.optimize.FundRecord;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LockAndUnlockHideKeyboardTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OptionViewHolder;
import com.evtanix.optimize.PasswordInputWatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.UnlockMessageHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 备兑锁定 (frame 3608) and 备兑解锁 (3609), the layout's tag telling which: underlying shares
 * locked for covered calls, or unlocked. The stocks that can be locked (held) or are locked are
 * listed (22024, 34319 ksd|ysd); a 6-digit code typed (or tapped) gives the stock's name and
 * quantity (22024 with the code, or 22010 when the list is empty). The lock or unlock (22011: 2102,
 * 3029 zqsd|zqjs, 3016 shares) is confirmed by the user; the answer (3121 done) resets the page.
 */
public class StockOptionLockAndUnlock extends StockOptionPage implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static final int FRAME_LOCK = 3608;
    public static final int FRAME_UNLOCK = 3609;
    public static final int PAGE_LIST = 22024;
    public static final int OPERATION_LOCK = 1;
    public static final int OPERATION_UNLOCK = 2;

    private final Handler handler = new UnlockMessageHandler(this, null);
    private int frameId;
    private boolean canSend = true;
    /** The code the last list request was for, null for the whole list. */
    private String listCode;
    private EditText inputEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView resultView;
    private final List<FundRecord> records = new ArrayList<FundRecord>();
    private RecordAdapter adapter;

    public StockOptionLockAndUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        frameId = Integer.parseInt(String.valueOf(getTag()));
        FRAME_ID = frameId;
        inputEdit = (EditText) findViewById(R.id.lock_code);
        inputEdit.addTextChangedListener(new PasswordInputWatcher(this));
        amountEdit = (EditText) findViewById(R.id.lock_amount);
        nameView = (TextView) findViewById(R.id.lock_name);
        resultView = (TextView) findViewById(R.id.lock_result);
        findViewById(R.id.lock_submit).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.lock_list);
        adapter = new RecordAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    // ---- the helpers' accessors ----

    public static int getFrameId(StockOptionLockAndUnlock u) {
        return u.frameId;
    }

    public static Handler getHandler(StockOptionLockAndUnlock u) {
        return u.handler;
    }

    public static EditText getInputEdit(StockOptionLockAndUnlock u) {
        return u.inputEdit;
    }

    public static TextView getNameView(StockOptionLockAndUnlock u) {
        return u.nameView;
    }

    public static TextView getResultView(StockOptionLockAndUnlock u) {
        return u.resultView;
    }

    public static boolean canSend(StockOptionLockAndUnlock u) {
        return u.canSend;
    }

    public static void setCanSend(StockOptionLockAndUnlock u, boolean canSend) {
        u.canSend = canSend;
    }

    /** 1 lock, 2 unlock. */
    public static int getOperationType(StockOptionLockAndUnlock u) {
        return u.frameId == FRAME_LOCK ? OPERATION_LOCK : OPERATION_UNLOCK;
    }

    public static String getLockValue(StockOptionLockAndUnlock u) {
        return "zqsd";
    }

    public static String getUnlockValue(StockOptionLockAndUnlock u) {
        return "zqjs";
    }

    /** A code typed is asked for on its own (22010) when there is no list to find it in. */
    public static boolean isQueryMode(StockOptionLockAndUnlock u) {
        return u.records.isEmpty();
    }

    public static void showProgress(StockOptionLockAndUnlock u) {
        u.resultView.setText("查询中…");
        u.listCode = getInputEdit(u).getText().toString();
    }

    /** The stocks that can be locked (or are locked). */
    public static void requestRefresh(StockOptionLockAndUnlock u) {
        u.listCode = null;
        u.request0(u.frameId, PAGE_LIST, "ctrlcount=1\nctrlid_0=34319\nctrlvalue_0="
                + (u.frameId == FRAME_LOCK ? "ksd" : "ysd"));
    }

    @Override
    public void request() {
        requestRefresh(this);
    }

    /** Back to an empty form. */
    public static void resetState(StockOptionLockAndUnlock u) {
        u.inputEdit.setText("");
        u.amountEdit.setText("");
        u.nameView.setText("股票名称");
        u.resultView.setText("--");
        u.canSend = true;
    }

    @Override
    public void receive(Response response) {
        int what = response instanceof MessageResponse ? 1 : response instanceof FundResponse ? 2
                : response instanceof CtrlDataReply ? 4 : 0;
        if (what != 0) {
            handler.sendMessage(Message.obtain(handler, what, response));
        }
    }

    /** The list, or the stock of the code typed. */
    public static void handleFundResponse(StockOptionLockAndUnlock u, FundResponse table) {
        List<FundRecord> rows = new ArrayList<FundRecord>();
        for (int r = 0; r < table.getCount(); r++) {
            FundRecord record = new FundRecord();
            record.ids = table.getIds();
            record.values = new String[record.ids.length];
            record.colors = new int[record.ids.length];
            for (int c = 0; c < record.ids.length; c++) {
                String[] values = table.getStringArray(record.ids[c]);
                record.values[c] = values != null && r < values.length ? values[r] : null;
                record.colors[c] = -1;
            }
            rows.add(record);
        }
        if (u.listCode == null) {
            u.records.clear();
            u.records.addAll(rows);
            u.adapter.notifyDataSetChanged();
        } else if (!rows.isEmpty()) {
            u.nameView.setText(rows.get(0).getValue(2103));
            u.resultView.setText(rows.get(0).getValue(4086));
        }
    }

    /** The stock of the code typed (22010). */
    public static void handlePriceResponse(StockOptionLockAndUnlock u, CtrlDataReply reply) {
        u.nameView.setText(reply.getValue(2103));
        u.resultView.setText(reply.getValue(4086));
    }

    /** The server's answer: done (3121, OK resets the page) or why not. */
    public static void handleMessageResponse(StockOptionLockAndUnlock u, MessageResponse text) {
        if (text.getId() != TEXT_OK) {
            u.resultView.setText("--");
        }
        Dialog dialog = DialogFactory.createDialog(u.getContext(), text.getTitle(), text.getMessage(),
                u.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(text.getId() == TEXT_OK
                ? new DialogActionClickListener(u, TEXT_OK, dialog) : new LockAndUnlockDialogCloseClickListener(u, dialog));
        dialog.show();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            inputEdit.setText(((StockInfo) param.getValue()).stockCode);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        canSend = true;
        inputEdit.setText(records.get(position).getValue(2102));
    }

    @Override
    public void onClick(View v) {
        post(new LockAndUnlockHideKeyboardTask(this, amountEdit));
        String code = inputEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        String action = getOperationType(this) == OPERATION_LOCK ? "锁定" : "解锁";
        String problem = code.length() != 6 ? "请输入6位证券代码" : !resultView.getText().toString().matches("\\d+")
                ? "请等待查询到可" + action + "数量" : amount.length() == 0 || Long.parseLong(amount) <= 0
                ? "请输入" + action + "数量" : null;
        if (problem != null) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.revise_notice),
                    problem, getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new LockAndUnlockDialogCloseClickListener(this, dialog));
            dialog.show();
            return;
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), "备兑" + action + "确认", "证券：" + nameView.getText() + "("
                + code + ")\n" + action + "数量：" + amount + "份\n是否确认" + action + "？",
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new LockAndUnlockConfirmClickListener(this, code, amount, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new LockAndUnlockCancelClickListener(this, dialog));
        dialog.show();
    }

    /** The stocks listed: code, name and quantity. */
    private final class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;
            if (convertView == null) {
                holder = new OptionViewHolder(StockOptionLockAndUnlock.this, null);
                holder.view = LayoutInflater.from(getContext()).inflate(R.layout.view_stock_option_bd_stock_list_item,
                        parent, false);
                holder.view.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }
            holder.item = records.get(position);
            holder.position = position;
            ((TextView) holder.view.findViewById(R.id.bd_stock_name)).setText(holder.item.getValue(2103));
            ((TextView) holder.view.findViewById(R.id.bd_stock_code)).setText(holder.item.getValue(2102));
            ((TextView) holder.view.findViewById(R.id.bd_stock_amount)).setText(holder.item.getValue(4086));
            return holder.view;
        }
    }
}
