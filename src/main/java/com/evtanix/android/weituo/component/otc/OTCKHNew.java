package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcKhListAdapter;
import com.evtanix.optimize.OtcPopupDismissListener;
import com.evtanix.optimize.OtcSelectOkListener;
import com.evtanix.optimize.OtcSpinnerClickListener;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opening an OTC TA account by choosing the TA (frame 3658): the TAs the broker sells (page 22295:
 * 2631 code, 2623 name, 36690 state) in a drop-down list, and the opening of the chosen one (page
 * 22282, 36685). After a successful opening the page goes back; after a refusal the TAs are asked
 * for again.
 */
public class OTCKHNew extends OtcPage implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int PAGE_TAS = 22295;

    private final List<String> items = new ArrayList<String>();
    private String[] optionValues;
    private int selectedIndex;
    private int status;
    private TextView choice;
    private PopupWindow popup;

    public OTCKHNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_TAS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        choice = (TextView) findViewById(R.id.otc_kh_ta);
        choice.setOnClickListener(this);
        findViewById(R.id.otc_kh_confirm).setOnClickListener(new OtcSpinnerClickListener(this));
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData data = toTableData(reply);
        items.clear();
        optionValues = new String[data.rows.size()];
        for (int i = 0; i < data.rows.size(); i++) {
            optionValues[i] = data.getValue(i, 2631);
            items.add(data.getValue(i, 2623) + "（" + data.getValue(i, 36690) + "）");
        }
        selectedIndex = 0;
        choice.setText(items.isEmpty() ? "" : items.get(0));
    }

    @Override
    public void onClick(View v) {
        if (items.isEmpty()) {
            return;
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new OtcKhListAdapter(this, null));
        list.setOnItemClickListener(this);
        popup = new PopupWindow(list, choice.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(new OtcPopupDismissListener(this));
        popup.showAsDropDown(choice);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        choice.setText(items.get(position));
        popup.dismiss();
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        status = reply.getCount() == 3004 ? 0 : -1;
        new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton("确定", new OtcSelectOkListener(this)).setCancelable(false).show();
        return true;
    }

    public static List<String> getItems(OTCKHNew page) {
        return page.items;
    }

    public static String[] getOptionValues(OTCKHNew page) {
        return page.optionValues;
    }

    public static int getSelectedIndex(OTCKHNew page) {
        return page.selectedIndex;
    }

    /** 0 after a successful opening, -1 after a refusal. */
    public static int getStatus(OTCKHNew page) {
        return page.status;
    }

    public static void onPopupDismiss(OTCKHNew page) {
        page.popup = null;
    }
}
