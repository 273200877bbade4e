package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows one page of the shared entry list: up to 8 items, starting at pageIndex * 8.
 */
public class HuaJinEntryGridAdapter extends BaseAdapter {
	
	final FirstPageForHuaJin page;
	int pageIndex = 0;
	private HuaJinEntryViewHolder holder;
	
	public HuaJinEntryGridAdapter(final FirstPageForHuaJin page) {
		this.page = page;
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public int getCount() {
		if (FirstPageForHuaJin.getEntryItems(page) == null) {
			return 0;
		}
		// 最后一页只显示剩余的条目
		if (FirstPageForHuaJin.getEntryItems(page).size() / 8 == pageIndex) {
			// With 19 items, pages 0 and 1 show 8 each and page 2 shows 19 - 16 = 3. With 16
			// items, pages 0 and 1 show 8 each.
			return FirstPageForHuaJin.getEntryItems(page).size() - pageIndex * 8;
        } else {
        	return 8;
        }
	}

	@Override
	public Object getItem(int position) {
		// Positions map to pageIndex * 8 + position, so page 1, position 2 is item 10.
		return FirstPageForHuaJin.getEntryItems(page) == null ? null : FirstPageForHuaJin.getEntryItems(page).get(pageIndex * 8 + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled cells carry their holder in the tag, so inflation and view lookup happen only
		// for new cells.
		if (convertView == null) {
			holder = new HuaJinEntryViewHolder();
			convertView = FirstPageForHuaJin.getInflater(page).inflate(R.layout.firstpage_node_entrylist_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
			holder.label = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (HuaJinEntryViewHolder) convertView.getTag();
		}
		
		holder.icon.setImageDrawable(page.getResources().getDrawable(FirstPageForHuaJin.getEntryItems(page).get(pageIndex * 8 + position).icon));
		holder.label.setText(FirstPageForHuaJin.getEntryItems(page).get(pageIndex * 8 + position).name);
		// A new listener per bind captures position. pageIndex is read only when the click
		// happens.
		holder.icon.setOnClickListener(new EntryClickListener(this, position));
		return convertView;
	}
	
}
