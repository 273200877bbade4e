/*
 * Lists order queries over a date range and lets the user cancel an order from two of its pages.
 * parseRuntimeParam maps the incoming page value to PAGE_ID and hides the date picker on the
 * cancel pages; request sends the picker dates to that page. A row tap on a cancel page shows a
 * confirmation built from that row. handleTextDataReply turns reply code 3008 into a notice
 * dialog. Only FRAME_ID is fixed; PAGE_ID comes entirely from the runtime parameter.
 */
package com.evtanix.android.weituo.component.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evtanix.android.view.Date2Select;
import com.evtanix.android.view.base.MTabLinearLayout;
import com.evtanix.optimize.EtfCxwtCancelClickListener;
import com.evtanix.optimize.EtfCxwtConfirmClickListener;
import com.evtanix.optimize.EtfCxwtDateQueryListener;
import com.evtanix.optimize.EtfCxwtDismissClickListener;
import com.evtanix.optimize.EtfCxwtDismissRefreshListener;
import com.evtanix.optimize.ETFResultAdapter;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SortableListAdapter;
import com.evtanix.optimize.TextParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 
 * ETF 委托查询、撤单查询
 *
 */
public class ETFCXWT extends MTabLinearLayout  {

    public static final int[] dataId = { 2103, 2139, 2127, 2129, 2126, 2128,
        2109, 2105 };
    /**
     * One header text for each header view named stock_list_header_title0 through
     * stock_list_header_title3.
     */
    public static final String[] title = { "委托时间", "委托/均价", "委托/成交", "操作/状态" };
    Date2Select dateSelect;

    public ETFCXWT(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        // Each header view is looked up by name, so the layout must hold one per title; a missing
        // one makes findViewById return null and setText throw.
        for (int i = 0; i < title.length; i++) {
            TextView titleView = (TextView) findViewById(getContext()
                    .getResources().getIdentifier(
                            "stock_list_header_title" + i, "id",
                            getContext().getPackageName()));
            titleView.setText(title[i]);
        }

    }

    @Override
    public void initRequest() {
        FRAME_ID = 3661;
    }

    @Override
    public SortableListAdapter createAdapter(Context context) {
        return new ETFResultAdapter(this, getContext(),
                R.layout.view_chicang_stock_list_item);
    }

    private void initViews() {
        dateSelect = (Date2Select) findViewById(R.id.date2_select);
        dateSelect.setDefaultDate(0);
        dateSelect.registerOnQueryListener(new EtfCxwtDateQueryListener(this));
    }


    @Override
    public void request() {
        // The dates are sent even on the cancel pages, where the picker is hidden.
        TextParam param = TextParamBuilder.createDefaultRequest();
        param.putParam(36633, dateSelect.getStartDate());
        param.putParam(36634, dateSelect.getEndDate());
        request0(param.build());
    }

    @Override
    public void parseRuntimeParam(RuntimeParam p) {

        // Values map as follows: 3666 to 22322, 3670 to 22324, 3665 to 22335 and 3669 to 22336,
        // and the last two hide the dates. Other values leave PAGE_ID unchanged. dateSelect must
        // already be inflated.
        if (p != null && p.getValueType() == 5) {
            Object value = p.getValue();
            int p_value = (Integer) value;
            if (p_value == 3666) {
                PAGE_ID = 22322;
            } else if (p_value == 3670) {
                PAGE_ID = 22324;
            } else if (p_value == 3665) {
                PAGE_ID = 22335;
                dateSelect.setVisibility(View.GONE);
            } else if (p_value == 3669) {
                PAGE_ID = 22336;
                dateSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Only the two cancel pages react; 22335 uses control id 22332 and 22336 uses 22333.
        if (PAGE_ID == 22335 || PAGE_ID == 22336) {
            int ctrlId = 0;
            if (PAGE_ID == 22335) {
                ctrlId = 22332;
            } else if (PAGE_ID == 22336) {
                ctrlId = 22333;
            } else {
                return;
            }
            // 有合同编号 才具有可撤单性
            if (tableAdapter.tableData.hasColumn(2135)) {
                // The message lists the action, stock name, code, price, quantity and contract
                // number from the tapped row, then asks for confirmation.
                StringBuilder temp = new StringBuilder();
                temp.append("操作：")
                        .append(tableAdapter.tableData.getValue(position, 2109)).append("\r\n")
                        .append("股票名称：")
                        .append(tableAdapter.tableData.getValue(position, 2103)).append("\r\n")
                        .append("股票代码：")
                        .append(tableAdapter.tableData.getValue(position, 2102)).append("\r\n")
                        .append("委托价格：")
                        .append(tableAdapter.tableData.getValue(position, 2127)).append("\r\n")
                        .append("委托数量：")
                        .append(tableAdapter.tableData.getValue(position, 2126)).append("\r\n")
                        .append("合同编号：")
                        .append(tableAdapter.tableData.getValue(position, 2135)).append("\r\n").append("\r\n")
                        .append("您是否确认以上撤单信息").append("\r\n");
                // The confirm listener receives the row position and the control id; the cancel
                // listener receives only this component.
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle("撤单确认").setMessage(temp)
                        .setPositiveButton("确认", new EtfCxwtConfirmClickListener(this,position,ctrlId))
                        .setNegativeButton("取消", new EtfCxwtDismissClickListener(this)).create();
                dialog.show();
            }
        }

    }

	@Override
	public boolean handleTextDataReply(MessageResponse entry) {
		// Returns true when the reply is handled here, and false for any code other than 3008.
		boolean b = true;
		int entryCount = entry.getCount();
		switch (entryCount) {

		case 3008:
			// Code 3008 shows the reply's url text as a notice with a single OK button.
			AlertDialog dialogMessage = new AlertDialog.Builder(getContext())
					.setTitle(getResources().getString(R.string.revise_notice))
					.setMessage(entry.getUrl())
					.setPositiveButton(
							getResources().getString(R.string.ok_str),
							new EtfCxwtCancelClickListener(this))
					.create();
			// The dismiss listener runs however the dialog closes, whether by the button or the
			// back key.
			dialogMessage
					.setOnDismissListener(new EtfCxwtDismissRefreshListener(this));
			dialogMessage.show();
			break;

		default:
			b = false;
		}
		return b;
	}

}
