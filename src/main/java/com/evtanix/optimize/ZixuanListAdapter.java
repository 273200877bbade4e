/*
 * Binds ZixuanNewsItem entries to NewsZixuan rows, using a view holder cached in each row's tag.
 * Each row shows the trimmed title, a date, and the stock name and code. Its stock area carries
 * one ZixuanItemClickListener that is created once and then pointed at the row's current item and
 * position. ZixuanListHandler feeds items through setItems, which replaces the list, and addItems,
 * which appends; neither notifies, so the handler calls notifyDataSetChanged after each.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.NewsZixuan;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class ZixuanListAdapter extends BaseAdapter {

	final NewsZixuan zixuan;

	private List<ZixuanNewsItem> items;

	public ZixuanListAdapter(NewsZixuan zixuan) {
		this.zixuan = zixuan;
	}

	public void setItems(List<ZixuanNewsItem> items) {
		this.items = items;
	}

	public void addItems(List<ZixuanNewsItem> items) {
		if (this.items == null) {
			// When no list exists yet, the passed list is adopted by reference, so later addAll
			// calls grow that same list object.
			this.items = items;
		} else {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ZixuanViewHolder holder = null;
		if (convertView == null) {
			view = View.inflate(zixuan.getContext(), zixuan.itemLayoutId, null);
			// 设置holder
			holder = new ZixuanViewHolder(this);
			holder.divider = (ImageView) view.findViewById(R.id.divider);
			holder.stockNameView = (TextView) view.findViewById(R.id.stock_name);
			holder.stockCodeView = (TextView) view.findViewById(R.id.stock_code);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.dateView = (TextView) view.findViewById(R.id.date);
			holder.stockView = view.findViewById(R.id.stock);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ZixuanViewHolder) view.getTag();
		}
		ZixuanNewsItem item = items.get(position);
		if (holder.divider != null) {
			holder.divider.setBackgroundResource(ResourceUtil.getDrawableRes(zixuan.getContext(), R.drawable.navi_divider));
		}

		// The title must be non-null; trim strips surrounding whitespace before display.
		holder.titleView.setText(item.getTitle().trim());
		// Highlighted items get the light text color and the rest the dark one, set on every bind
		// so a recycled row never keeps a stale color.
		if (item.isHighlighted()) {
			int color = ResourceUtil.getColor(zixuan.getContext(), R.color.text_light_color);
			holder.titleView.setTextColor(color);
		} else {
			int color = ResourceUtil.getColor(zixuan.getContext(), R.color.text_dark_color);
			holder.titleView.setTextColor(color);
		}
		// The publish date is shown when NewsZixuan accepts it as valid; otherwise the refresh
		// date is formatted instead.
		if (NewsZixuan.isDateValid(zixuan, item.getPublishDate())) {
			holder.dateView.setText(zixuan.getRefreshShowTime(item.getPublishDate()));
		} else {
			holder.dateView.setText(zixuan.getRefreshShowTime(item.getRefreshDate()));
		}
		holder.dateView.setTextColor(ResourceUtil.getColor(zixuan.getContext(), R.color.text_dark_color));// 日期
		holder.stockNameView.setText(item.getStockName());
		// On page id 14 the stock name and code keep the color from the layout or from the row's
		// earlier bind.
		if (14 != NewsZixuan.getPageId(zixuan)) {
			holder.stockNameView.setTextColor(ResourceUtil.getColor(zixuan.getContext(), R.color.text_dark_color));
		}
		holder.stockCodeView.setText(item.getStockCode());
		if (14 != NewsZixuan.getPageId(zixuan)) {
			holder.stockCodeView.setTextColor(ResourceUtil.getColor(zixuan.getContext(), R.color.text_dark_color));
		}
		ZixuanItemClickListener listener = null;
		// The listener lives in the stock view's tag, so a recycled row reuses it and only its
		// item and position change.
		if (holder.stockView.getTag() != null) {
			listener = (ZixuanItemClickListener) holder.stockView.getTag();
		} else {
			listener = new ZixuanItemClickListener(zixuan);
			holder.stockView.setOnClickListener(listener);
			holder.stockView.setTag(listener);
		}
		listener.setItem(item);
		listener.setPosition(position);
		return view;
	}

}
