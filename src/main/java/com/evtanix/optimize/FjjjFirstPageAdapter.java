/*
 * List adapter for the first page menu that mixes two row types. Entries of kind 0 render as
 * section titles from their own inflated layout, and the other kinds use the base adapter's item
 * layout, filled in convert. Title views are tagged "none" so getView can spot them among recycled
 * views. convert fills an image and label for one of two item layouts and attaches a click
 * listener carrying the entry's kind.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class FjjjFirstPageAdapter extends BaseListAdapter<QuoteInfo> {

	final FjjjFirstPage page;

	public FjjjFirstPageAdapter(FjjjFirstPage arg1, Context context, int layoutId,
			List<QuoteInfo> items) {
		super(context, layoutId, items);
		this.page = arg1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items.get(position).kind == 0) {// 标题
			LinearLayout titleLayout = null;
			// Only a recycled view tagged "none" is reused as a title. This relies on every
			// recycled view having a non-null tag.
			if (convertView != null && "none".equals(convertView.getTag().toString())) {
				titleLayout = (LinearLayout) convertView;
			} else {
				titleLayout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(
						R.layout.view_teji_title_label, null);
				titleLayout.setTag("none");
			}
			((TextView) titleLayout.findViewById(R.id.teji_title_label)).setText(items.get(position).label);
			return titleLayout;
		} else {
			// A title view can't serve as an item row, so it is discarded and the base adapter
			// builds a fresh one.
			if (convertView != null && "none".equals(convertView.getTag().toString())) {
				convertView = null;
			}
			convertView = super.getView(position, convertView, parent);
			return convertView;
		}

	}

	@Override
	protected void convert(ViewHolder helper, QuoteInfo item, int position) {
		// Other layout ids bind no image or label but still get the click listener.
		if (layoutId == R.layout.view_fjjj_firstpage_list_item_wl) {
			((ImageView) helper.findView(R.id.image)).setBackgroundResource(item.size);
			((TextView) helper.findView(R.id.menu_name)).setText(item.label);
		} else if (layoutId == R.layout.view_fjjj_row_item) {
			((ImageView) helper.findView(R.id.bname)).setBackgroundResource(item.size);
			((TextView) helper.findView(R.id.name)).setText(item.label);
		}
		int kind = item.kind;
		FjjjFirstPageItemClickListener listener = new FjjjFirstPageItemClickListener(this, kind);
		helper.getRootView().setOnClickListener(listener);

	}
}
