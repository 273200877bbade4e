/*
 * Backs one GridView page of an EntryList. pageIndex, counted from zero, times the list's page
 * size gives where this page's slice starts in the items list. Each cell shows that entry's icon,
 * an optional hot badge and its title. Cells are inflated once with an EntryViewHolder in their
 * tag and then reused. Each bind sets the EntryList itself as the cell's click listener and
 * records the bound EntryItem in the holder.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.EntryList;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class EntryGridAdapter extends BaseAdapter
{
    private ArrayList<EntryItem> items;
    final EntryList list;
    private int pageIndex;

    public EntryGridAdapter(EntryList list, ArrayList items, int pageIndex)
    {
        this.items = null;
        this.pageIndex = 0;

        this.list = list;
        this.items = items;
        this.pageIndex = pageIndex;
    }

    public int getCount()
    {
        int count = 0;
        // Gives a full page when enough items remain, else the remainder, else zero. With page
        // size 8 and 19 items, pages 0 and 1 give 8, page 2 gives 3 and page 3 gives 0.
        if ((this.items != null) && (this.pageIndex >= 0) && (this.pageIndex * EntryList.getPageSize(this.list) <= this.items.size()))
        {
            if (this.items.size() - this.pageIndex * EntryList.getPageSize(this.list) >= EntryList.getPageSize(this.list))
            {
                count = EntryList.getPageSize(this.list);
            }
            else if (this.items.size() - this.pageIndex * EntryList.getPageSize(this.list) < EntryList.getPageSize(this.list) && this.items.size() - this.pageIndex * EntryList.getPageSize(this.list) > 0)
            {
                count = this.items.size() - this.pageIndex * EntryList.getPageSize(this.list);
            }
        }
        return count;
    }

    public Object getItem(int position)
    {
        // Uses the same offset as getView; position counts within this page.
        return this.items.get(pageIndex * EntryList.getPageSize(this.list) + position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        EntryViewHolder holder = null;
        if (convertView == null)
        {
            convertView = EntryList.getInflater(this.list).inflate(R.layout.firstpage_node_entrylist_item, null);
            holder = new EntryViewHolder();
            holder.icon = ((ImageView) convertView.findViewById(R.id.imageView));
            holder.text = ((TextView) convertView.findViewById(R.id.textView));
            holder.hotIcon = ((ImageView) convertView.findViewById(R.id.hotImageView));
            convertView.setLayoutParams(EntryList.getItemLayoutParams(this.list));
            convertView.setTag(holder);
        }
        else
        {
            holder = (EntryViewHolder) convertView.getTag();
        }
        EntryItem curItem = this.items.get(this.pageIndex * EntryList.getPageSize(this.list) + position);
        Bitmap iconBitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), curItem.iconUrl, null, false);

        // Without a loaded icon, the bundled icon drawable is used.
        if (iconBitmap == null)
        {
            iconBitmap = BitmapFactory.decodeResource(HexinApplication.getInstance().getResources(), R.drawable.icon);
        }
		// The frame drawable goes in the image slot and the themed icon becomes the background, so
		// the frame is drawn over the icon.
		if (iconBitmap != null) {
			holder.icon.setImageResource(R.drawable.firstpage_grideviewitem_bg);
			holder.icon.setBackgroundDrawable(new BitmapDrawable(ResourceUtil
					.getThemeBitmap(iconBitmap)));
		}
        
        Bitmap hotBitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), curItem.hotIconUrl, null, false);

        // The badge shows only when its bitmap loads; 8 is View.GONE, so without it the badge
        // takes no space.
        if (hotBitmap != null)
        {
            holder.hotIcon.setImageBitmap(ResourceUtil.getThemeBitmap(hotBitmap));
            holder.hotIcon.setVisibility(0);
        }
        else
        {
            holder.hotIcon.setVisibility(8);
        }

        holder.text.setText(curItem.title);
        holder.text.setTextColor(ResourceUtil.getColor(this.list.getContext(), R.color.text_dark_color));
        // Set on every bind, so a reused cell's holder always names the entry it currently shows.
        holder.item = curItem;

        convertView.setOnClickListener(this.list);
        return convertView;
    }
}
