/*
 * Popup for choosing an option contract. It inflates four date tabs, two type tabs (C and P) and a
 * contract list, then requests data at once. QqhyDataReceiver's replies come back through a
 * main-looper handler and fill data, dates and the adapter. Tab clicks move the selection and
 * refresh the list. A list click hands an OptionContractInfo to callback. dismissReason, read by
 * QqhyDismissListener, decides whether the dismiss listener is told and with which reason.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.ggqq.StockOptionColorfullTextView;
import com.evtanix.android.weituo.component.ggqq.StockOptionQqhyHorizontalScroll;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QqhyPopupWindow extends PopupWindow 
	implements View.OnClickListener,
	AdapterView.OnItemClickListener,
	TextViewClickCallback,
	SelectionCallback {

	public Context context;
	public KeyValuePair params;
	public StockOptionQqhyHorizontalScroll scrollView;
	public QqhyPopupWindowItemClickListener callback;
	public PopWindowDismissListener listener;
	public QqhyListAdapter adapter;
	public StockOptionDataReceiver dataRequester;
	public QqhyDataReceiver dataReceiver;
	public ListView listView;
	
	private View contentView;
	private ImageView closeButton;
	
	/**
	 * Highlighted date tab, set to the first tab at build time and then moved by onTexeViewClick.
	 */
	StockOptionColorfullTextView selectedDateView;
	StockOptionColorfullTextView selectedTypeView;
	QqhyData data;
	ArrayList<String> dates;
	/**
	 * Source of the column read by onSelected; while it is null, onSelected only clears data.
	 */
	DataTable dateProvider;
	/**
	 * Index into dateViews of the selected date tab, set in onTexeViewClick.
	 */
	int selectedDateIndex;
	/**
	 * Fields read for each row. Their order sets the column order of the parsed tables. Rows are
	 * later read by id, for example 4 for the code and 55 for the name.
	 */
	int[] fieldIds = {143, 10, 34818, 34821, 24, 25, 30, 31, 8, 9, 4, 34338, 36008, 284, 36012, 280, 148, 55};
	
	StockOptionColorfullTextView[] dateViews = new StockOptionColorfullTextView[4];
	StockOptionColorfullTextView[] typeViews = new StockOptionColorfullTextView[2];
	
	/**
	 * Bound to the main looper so QqhyDataReceiver can post view updates from any thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Type filter: C for the first type tab and P for the second. It also decides which type tab
	 * QqhyDataUpdateTask clicks.
	 */
	String optionType = "C";
	/**
	 * PopupWindow消失的原因:
	 * 0 是由listView的onItemClick引起的, 不回调消失监听.
	 * 1 是默认的消失原因.
	 * 2 是点关闭按钮引起的消失.
	 */
	int dismissReason = 1;
	
	public QqhyPopupWindow(Context context, KeyValuePair params, QqhyPopupWindowItemClickListener callback) {
		super(context);
		this.context = context;
		this.params = params;
		this.callback = callback;
		
		// Order matters here, because initView ends with dataRequester.request() and the
		// requesters must already exist.
		initRequesters();
		initView();
	}
	
	private void initRequesters() {
		dataRequester = new StockOptionDataReceiver(this);
		dataReceiver = new QqhyDataReceiver(this);
	}
	
	public void initView() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.page_weituo_stock_option_select_qqhy, null);
		scrollView = (StockOptionQqhyHorizontalScroll)contentView.findViewById(R.id.bdq_select_sv);
		scrollView.init(contentView.findViewById(R.id.bdq_select_layout), 1, this);
		closeButton = (ImageView)contentView.findViewById(R.id.img_close);
		
		closeButton.setOnClickListener(this);
		StockOptionColorfullTextView date = (StockOptionColorfullTextView)contentView.findViewById(R.id.date1);
		date.setFullColorTextClickListener(this);
		dateViews[0] = date;
		selectedDateView = date;
		date = (StockOptionColorfullTextView)contentView.findViewById(R.id.date2);
		date.setFullColorTextClickListener(this);
		dateViews[1] = date;
		date = (StockOptionColorfullTextView)contentView.findViewById(R.id.date3);
		date.setFullColorTextClickListener(this);
		dateViews[2] = date;
		date = (StockOptionColorfullTextView)contentView.findViewById(R.id.date4);
		date.setFullColorTextClickListener(this);
		dateViews[3] = date;
		
		StockOptionColorfullTextView type = (StockOptionColorfullTextView)contentView.findViewById(R.id.bdq_rg);
		type.setFullColorTextClickListener(this);
		typeViews[0] = type;
		selectedTypeView = type;
		type = (StockOptionColorfullTextView)contentView.findViewById(R.id.bdq_rgu);
		type.setFullColorTextClickListener(this);
		typeViews[1] = type;
		
		listView = (ListView)contentView.findViewById(R.id.qqhylist);
		if (adapter == null) {
			adapter = new QqhyListAdapter(this);
		}
		if (listView != null) {
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
		
		setOnDismissListener(new QqhyDismissListener(this));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height is weituo_wudang_height plus six times weituo_buysale_component_height, both read
		// from dimension resources.
		setHeight((int) (context.getResources().getDimension(R.dimen.weituo_wudang_height) + 
				context.getResources().getDimension(R.dimen.weituo_buysale_component_height) * 6));
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupAnimationSlide);
		setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(context, R.color.global_bg)));
	
		applyTheme();
		dataRequester.request();
	}
	
	private void applyTheme() {
		// The title and column headers get lingzhanggu_unselect_textcolor and the tabs get
		// text_dark_color. The seven dividers and the list divider get list_divide_color.
		int textSelectedColor = ResourceUtil.getColor(context, R.color.lingzhanggu_unselect_textcolor);
		int textColor = ResourceUtil.getColor(context, R.color.text_dark_color);
		
		TextView title = (TextView)contentView.findViewById(R.id.qqhy_select_title);
		title.setTextColor(textSelectedColor);
		
		for (StockOptionColorfullTextView view : dateViews) {
			view.setTextColor(textColor);
		}
		
		for (StockOptionColorfullTextView view : typeViews) {
			view.setTextColor(textColor);
		}
		
		((TextView)contentView.findViewById(R.id.qqmc)).setTextColor(textSelectedColor);
		((TextView)contentView.findViewById(R.id.newest)).setTextColor(textSelectedColor);
		((TextView)contentView.findViewById(R.id.zhangdiefu)).setTextColor(textSelectedColor);
		((TextView)contentView.findViewById(R.id.yijialv)).setTextColor(textSelectedColor);
		
		contentView.findViewById(R.id.divider1).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		contentView.findViewById(R.id.divider2).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		contentView.findViewById(R.id.divider3).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		contentView.findViewById(R.id.divider4).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		contentView.findViewById(R.id.divider5).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		contentView.findViewById(R.id.divider6).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		contentView.findViewById(R.id.divider7).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
		listView.setDivider(new ColorDrawable(ResourceUtil.getColor(context, R.color.list_divide_color)));
		listView.setDividerHeight(1);
		listView.setSelector(ResourceUtil.getDrawableRes(context, R.drawable.list_item_pressed_bg));
		
		closeButton.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.select_heyue_close));
	}

	@Override
	public void onClick(View v) {
		// Reason 2 is set before dismiss() so QqhyDismissListener reports a close-button dismiss
		// to the listener.
		if(v.getId()==R.id.img_close){
			dismissReason=2;
			dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reason 0 is set before dismiss() so the dismiss listener is not told, and the choice
		// goes to callback instead. The row map is keyed by field id: 4 gives the code, 55 the
		// name, 148 the market id and 34338 the option code.
		dismissReason = 0;
		dismiss();
		HashMap<Integer, String> item = (HashMap<Integer, String>)adapter.getItem(position);
		if (item != null) {
			String code = item.get(Integer.valueOf(4));
			String name = item.get(Integer.valueOf(55));
			
			OptionContractInfo stockInfo2=new OptionContractInfo(code, name);
			stockInfo2.setSecondaryCode(item.get(283));
			stockInfo2.setMarketId(item.get(148));
			stockInfo2.optionCode=item.get(34338);
			if (callback != null) {
				callback.onQqhyPopupWindowItemClick(stockInfo2);
			}
		}
	}

	@Override
	public void onSelected(int textViewId, int selectionType, int index) {
		resetData();
		if (dateProvider != null) {
			String[] columns = dateProvider.getColumn(4);
			dataReceiver.requestStockQuote(columns[textViewId]);
		}
	}

	/**
	 * Returns the position of the first entry equal to params.key. It returns 0 when nothing
	 * matches or when params or columns is null, so 0 also covers a match at the first position.
	 */
	public int indexOfStock(String[] columns) {
		int index = 0;
		if (params != null && columns != null) {
			for (int i = 0; i < columns.length; i++) {
				if (params.key.equals(columns[i])) {
					return i;
				}
			}
		} else {
			return index;
		}
		return index;
	}
	
	/**
	 * Drops data and dates, then notifies the adapter so the list redraws from the cleared state.
	 */
	private void resetData() {
		data = null;
		dates = null;
		adapter.notifyDataSetChanged();
	}

	final void updateDateViews() {
		// Date i labels tab i and makes it visible, and tabs past the end of the list are hidden.
		// With two dates, tabs 0 and 1 show and tabs 2 and 3 are hidden. A null list leaves the
		// tabs unchanged.
		if (dates != null) {
			int length = dates.size();
			for (int i = 0; i < length; i++) {
				dateViews[i].setText(formatDate(dates.get(i)));
				dateViews[i].setVisibility(View.VISIBLE);
			}
			if (length < dateViews.length) {
				for (int j = length; j < dateViews.length; j++) {
					dateViews[j].setVisibility(View.GONE);
				}
			}
		}
	}
	
	private String formatDate(String string) {
		// An 8-character value keeps its first six characters split 4/2, so 12345678 becomes
		// 1234/56. Any other length is shown unchanged.
		if (string.length() == 8) {
			return string.substring(0, 4).concat("/").concat(string.substring(4, 6));
		} else {
			return string;
		}
	}

	final void refreshAdapter() {
		// Skips the redraw while data is null, for example after resetData and before the next
		// reply.
		if (data != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void OnTextViewClick(int id) {}

	
	@Override
	public void onTexeViewClick(View v) {
		// A click on the tab that is already selected does nothing. Otherwise the old tab gets
		// click(1), the clicked tab becomes selected and the list is refreshed. Date tabs also
		// record selectedDateIndex, and type tabs set optionType to C or P. With no current
		// selection, nothing changes.
		for (int i = 0; i < dateViews.length; i++) {
			if (v == dateViews[i]) {
				if (selectedDateView == v) {
					return;
				}
				if (selectedDateView != null) {
					selectedDateView.click(1);
					selectedDateView = (StockOptionColorfullTextView)v;
					selectedDateIndex = i;
					refreshAdapter();
				}
				return;
			}
		}
		for (int j = 0; j < typeViews.length; j++) {
			if (v == typeViews[j]) {
				if (selectedTypeView == v) {
					return;
				}
				if (selectedTypeView != null) {
					selectedTypeView.click(1);
					selectedTypeView = (StockOptionColorfullTextView)v;
					if (j == 0) {
						optionType = "C";
					} else {
						optionType = "P";
					}
					
					refreshAdapter();
				}
				return;
			}
		}
	}

	/**
	 * Called by QqhyDismissListener with a non-zero dismissReason. It does nothing until
	 * setListener has supplied a listener.
	 */
	public void notifyDismiss(int reason) {
		if (listener != null) {
			listener.onPopWindowDismiss(reason);
		}
	}
	
	public void setListener(PopWindowDismissListener listener) {
		this.listener = listener;
	}
	
}
