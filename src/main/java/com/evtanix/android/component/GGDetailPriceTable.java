/*
 * Shows one stock's detail quote as labelled values in a relative layout. parseRuntimeParam keeps
 * the StockInfo, and onForeground calls request, which sends the stock's code and market. receive
 * stores one string array and one int array per entry of columnIds, then sends HANDLER_UPDATE to a
 * PriceHandler built around this view. fillCells takes the first value and colour code of each
 * column and writes them through setCellValue into the TextView mapped to that column id. When the
 * wenjiaosuo setting is 0, onFinishInflate renames the share labels and hides the ratio and float
 * value rows.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PriceHandler;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 股票详细信息控件。
 */
public class GGDetailPriceTable extends RelativeLayout implements View.OnClickListener, ComponentLifecycle, DataReceiver {

	/**
	 * One entry per column, in columnIds order, each being the response array for that column;
	 * only element 0 is shown.
	 */
	protected String[][] cellTexts;

	/**
	 * Colour codes parallel to cellTexts, converted by ColorUtil when the cells are filled.
	 */
	protected int[][] cellColors;

	/**
	 * The order sets each column's index in cellTexts and cellColors; every id listed has a case
	 * in setCellValue.
	 */
	protected int[] columnIds;

	private PriceHandler handler;

	/**
	 * Message code that receive sends to the PriceHandler.
	 */
	public static final int HANDLER_UPDATE = 1;

	/**
	 * Read in onFinishInflate: 0 selects the relabelled layout, and any other value, including the
	 * default 10000, keeps the layout as inflated.
	 */
	private int layoutMode;

	private StockInfo stockInfo;

	private TextView totalShareLabel;

	private TextView floatShareLabel;

	private TextView peLabel;

	private TextView pbLabel;

	private TextView floatValueLabel;

	private TextView peValue;

	private TextView pbValue;

	private TextView floatValue;

	/**
	 * 表格需要请求的列编号
	 */
	protected void initColumnIds() {

		// 23 ids. Reordering them changes the array indexes but not where values land, since
		// setCellValue maps by id.
		columnIds = new int[] { 69, 70, 34311, 54, 34312, 7, 50, 8, 53, 9, 13, 14, 19, 15, 407, 34306, 402, 34307,
				34304, 34305, 127, 89, 195 };

	}

	public GGDetailPriceTable(Context context) {
		super(context);
		// Every constructor runs initHandler, so the handler and columnIds exist before any
		// response arrives.
		initHandler();
	}

	public GGDetailPriceTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandler();
	}

	public GGDetailPriceTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHandler();
	}

	protected void initHandler() {
		handler = new PriceHandler(this);
		initColumnIds();
	}

	public void onFinishInflate() {
		int defaultLayoutMode = 10000;
		layoutMode = RequestDispatcher.getSettings().getInt("wenjiaosuo", defaultLayoutMode);

		if (layoutMode == 0) {
			// 以下标签需要更换名称或是隐藏
			totalShareLabel = (TextView) findViewById(R.id.zongguben);
			totalShareLabel.setText("总份额数");
			floatShareLabel = (TextView) findViewById(R.id.liutonggu);
			floatShareLabel.setText("流通份额");

			peLabel = (TextView) findViewById(R.id.shiyinglv);
			peLabel.setVisibility(View.GONE);
			peValue = (TextView) findViewById(R.id.shiyinglv_value);
			peValue.setVisibility(View.GONE);
			pbLabel = (TextView) findViewById(R.id.shijinglv);
			pbLabel.setVisibility(View.GONE);
			pbValue = (TextView) findViewById(R.id.shijinglv_value);
			pbValue.setVisibility(View.GONE);
			floatValueLabel = (TextView) findViewById(R.id.liutongzhi);
			floatValueLabel.setVisibility(View.GONE);
			floatValue = (TextView) findViewById(R.id.liutongzhi_value);
			floatValue.setVisibility(View.GONE);

		}
	}

	public int OnNotifyProcess(String text) {
		return 0;
	}

	public void lock() {
	}

	public void unlock() {
	}

	public void onForeground() {
		// Shown as the price dialog (PageService gives the stock, then calls onForeground).
		request();
	}

	public void onBackground() {
	}

	public void onRemove() {
		RequestRegistry.unregister(this);
	}

	public void onActivity() {
	}

	public void onPageFinishInflate() {
	}

	public void parseRuntimeParam(RuntimeParam argument) {
		// Values that are not a StockInfo are ignored, so the previous stock stays selected.
		if (argument != null) {
			Object obj = argument.getValue();
			if (obj instanceof StockInfo) {
				stockInfo = (StockInfo) obj;
			}
		}
	}

	public void receive(Response msg) {
		if (msg == null || !(msg instanceof FundResponse) || columnIds == null) {
			return;
		}
		int len = columnIds.length;
		// These placeholder rows are replaced by the response arrays below, so their inner length
		// follows the response and a row may become null.
		cellTexts = new String[len][1];
		cellColors = new int[len][1];
		FundResponse newsBundle = (FundResponse) msg;
		for (int i = 0; i < len; i++) {
			cellTexts[i] = newsBundle.getStringArray(columnIds[i]);
			cellColors[i] = newsBundle.getIntArray(columnIds[i]);
		}
		// The views are not touched on this call; the message leaves the update to the handler.
		Message msg2 = new Message();
		msg2.what = HANDLER_UPDATE;
		handler.sendMessage(msg2);
	}

	/**
	 * 更新表格
	 */
	public void fillCells() {
		int len = columnIds.length;
		// Nothing is drawn unless both arrays match columnIds in length; columns whose text array
		// is null are skipped and keep their old value.
		if (cellTexts != null && cellColors != null && cellTexts.length == len && cellColors.length == len) {
			for (int i = 0; i < len; i++) {
				if (cellTexts[i] != null) {
					int color = ColorUtil.getTextColor(cellColors[i][0], getContext());
					setCellValue(columnIds[i], cellTexts[i][0], color);
				}
			}
		}
	}

	/**
	 * 更新表格中具体元素
	 */
	protected void setCellValue(int colId, String value, int color) {
		TextView text;
		// -1 means no colour was supplied, so the dark text colour resource is used.
		if (color == -1) {
			color = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		}
		switch (colId) {
		case 54:
			text = (TextView) findViewById(R.id.junjia_value);
			text.setText(value);
			text.setTextColor(color);
			break;

		case 7:
			text = (TextView) findViewById(R.id.kaipan_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 8:
			text = (TextView) findViewById(R.id.zuigao_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 9:
			text = (TextView) findViewById(R.id.zuidi_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 13:
			text = (TextView) findViewById(R.id.zongshou_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 14:
			text = (TextView) findViewById(R.id.waipan_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 15:
			text = (TextView) findViewById(R.id.neipan_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 19:
			text = (TextView) findViewById(R.id.jine_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 69:
			text = (TextView) findViewById(R.id.zhangting_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 70:
			text = (TextView) findViewById(R.id.dieting_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 34311:
			text = (TextView) findViewById(R.id.liangbi_value);
			text.setText(value);
			text.setTextColor(color);
			break;

		case 34312:
			text = (TextView) findViewById(R.id.huanshou_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 50:
			text = (TextView) findViewById(R.id.zhenfu_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 53:
			text = (TextView) findViewById(R.id.weibi_value);
			text.setText(value);
			text.setTextColor(color);
			break;

		case 407:
			text = (TextView) findViewById(R.id.liutonggu_value);
			text.setText(value);
			text.setTextColor(color);
			break;

		case 402:
			text = (TextView) findViewById(R.id.zongguben_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 34304:
			text = (TextView) findViewById(R.id.shiyinglv_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 34305:
			text = (TextView) findViewById(R.id.shijinglv_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 34306:
			text = (TextView) findViewById(R.id.liutongzhi_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 34307:
			text = (TextView) findViewById(R.id.zongshizhi_value);
			text.setText(value);
			text.setTextColor(color);
			break;
		case 89:
			// Fields 89, 127 and 195 also make their label and value visible when a value arrives,
			// and 127 additionally shows separator5.
			TextView trans_status = (TextView) findViewById(R.id.trans_status);
			text = (TextView) findViewById(R.id.trans_status_value);

			text.setText(value);
			text.setTextColor(color);
			trans_status.setVisibility(View.VISIBLE);
			text.setVisibility(View.VISIBLE);
			break;
		case 127:
			findViewById(R.id.separator5).setVisibility(View.VISIBLE);
			TextView trans_method = (TextView) findViewById(R.id.trans_method);
			text = (TextView) findViewById(R.id.trans_method_value);

			text.setText(value);
			text.setTextColor(color);
			trans_method.setVisibility(View.VISIBLE);
			text.setVisibility(View.VISIBLE);
			break;
		case 195:
			TextView trade_num = (TextView) findViewById(R.id.trade_num);
			text = (TextView) findViewById(R.id.trade_num_value);

			text.setText(value);
			text.setTextColor(color);
			trade_num.setVisibility(View.VISIBLE);
			text.setVisibility(View.VISIBLE);
			break;
		// Ids with no case leave the view unchanged.
		default:
			break;
		}
	}

	private int getInstanceid() {
		// Stays 0 when the registry throws.
		int instanceId = 0;
		try {
			instanceId = RequestRegistry.getInstanceId(this);

		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceId;
	}

	public void request() {
		if (stockInfo == null) {
			return;
		}
		final String stockCode = stockInfo.stockCode;
		// No request is sent without a stock or with an empty code, so nothing is shown until
		// parseRuntimeParam has supplied one.
		if (stockCode == null || "".equals(stockCode)) {
			return;
		}
		// The body starts with CRLF, then stockcode=<code>, CRLF, and marketcode=<market id>.
		StringBuffer innerBuffer = new StringBuffer();
		innerBuffer.append("\r\n").append("stockcode=").append(stockCode).append("\r\n").append("marketcode=")
				.append(stockInfo.marketId);
		RequestDispatcher.sendRequestDefault(2219, 1236, getInstanceid(), innerBuffer.toString());
	}

	public void onClick(View view) {

	}

}
