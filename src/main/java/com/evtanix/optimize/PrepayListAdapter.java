/*
 * List adapter that shows RzrqPrepay's stock entries, limited to those whose indexes appear in the
 * shown-index list. Each row position is mapped through getShownIndexes to an index into
 * getStockList, so the two lists must stay in step; PrepaySaveTask rebuilds them together. Rows
 * use a view holder to fill in the name, code, type, newest price, price with a red tip, amount
 * and check state.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepay;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PrepayListAdapter extends BaseAdapter {

	final RzrqPrepay prepay;

	private PrepayListAdapter(RzrqPrepay prepay) {
		super();
		this.prepay = prepay;
	}
		
	public PrepayListAdapter(RzrqPrepay prepay,
			PrepayConfirmListener prepayConfirmListener) {
		this(prepay);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The row count is the number of shown indexes, not the size of the stock list; for
		// example, 5 stocks with 2 shown indexes give 2 rows.
		return RzrqPrepay.getShownIndexes(this.prepay).size();
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Rows carry no item object or id. To reach the stock behind a row, callers go through
		// getShownIndexes and getStockList, as getView does.
		return null;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrepayListViewHolder holder;
		// A row is inflated and its name width measured once, then reused through the PrepayListViewHolder
		// tag.
		if (convertView == null) {
			// The row is inflated with a null parent, so layout parameters from the XML root are
			// not resolved against the list.
			convertView = LayoutInflater.from(prepay.getContext()).inflate(R.layout.page_weituo_prepay_list_item, null);
			holder = new PrepayListViewHolder(this);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
			holder.stockName = (TextView) convertView.findViewById(R.id.tv_stock_name);
			holder.stockCode = (TextView) convertView.findViewById(R.id.tv_stock_code);
			holder.wtTypeName = (TextView) convertView.findViewById(R.id.tv_wt_type_name);
			holder.priceNewest = (TextView) convertView.findViewById(R.id.tv_price_newst);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			
			// Every row's name column gets the same fixed width from measureWidth, so the columns
			// line up across rows.
			holder.stockName.setWidth(measureWidth(holder.stockName.getPaint()));
			
			convertView.setTag(holder);
		} else {
			holder = (PrepayListViewHolder) convertView.getTag();
		}
		
		// The position is translated twice; for example, shown indexes [0, 2] make row 1 show
		// stock list item 2.
		PrepayStock stock = RzrqPrepay.getStockList(this.prepay)
				.get(RzrqPrepay.getShownIndexes(this.prepay).get(position));
		holder.stockName.setText(stock.stockName);
		holder.stockCode.setText(stock.stockCode);
		holder.wtTypeName.setText(stock.typeName);
		holder.priceNewest.setText(stock.newestPrice);
		// A null tip is replaced in the stock object itself, so the concatenation below never
		// prints the text null.
		if (stock.priceTip == null) {
			stock.priceTip = "";
		}
		// A price that parses as a number, such as 12.30, is shown alone in red. Any other price
		// text is shown plain, followed by the tip in red.
		try {
			Double.parseDouble(stock.price);
			holder.price.setText(Html.fromHtml("<font color=\"#e93030\">" + stock.price + "</font>"));
		} catch (NumberFormatException e) {
			holder.price.setText(Html.fromHtml(stock.price + "<font color=\"#e93030\">" + stock.priceTip + "</font>"));
		}
		// The amount shown is count times unit; for example, count 3 with unit 100 shows 300.
		holder.amount.setText(String.valueOf(stock.count * stock.unit));
		// The checkbox is set on every bind, so a reused row never keeps the previous row's
		// checked state.
		holder.checkBox.setChecked(stock.checked);
		
		return convertView;
	}
	
	/**
	 * Measures a fixed sample name with the given paint and adds one pixel to the truncated width,
	 * so text of that length is not clipped.
	 */
	private int measureWidth(Paint pain) {
		String maxString = "浦发银行";
		return (int) pain.measureText(maxString) + 1;
	}
}
