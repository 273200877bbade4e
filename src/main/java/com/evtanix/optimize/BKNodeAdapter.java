/*
 * Shows one page of three BKNodeItem rows for a BKNode, and the node's page index, counted from
 * one, picks which slice of the items list those rows map to. Each row inflates or reuses a view
 * that keeps a BKNodeViewHolder in its tag. It loads the avatar and message icon through
 * BitmapLoader with the node as callback and falls back to bundled drawables when no bitmap comes
 * back. It then fills the text fields in one dark color. Building the last row calls the node's
 * setAnnmationIn.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.BKNode;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class BKNodeAdapter extends BaseAdapter
{
    /**
     * Null until setItems is called, and getCount then reports zero rows.
     */
    private ArrayList<BKNodeItem> items;
    final BKNode node;

    public BKNodeAdapter(BKNode node)
    {
        this.node = node;

        this.items = null;
    }

    public void setItems(ArrayList<BKNodeItem> items)
    {
        this.items = items;
    }

    /**
     * Maps a row to an item index: with page index 2, row 0 maps to item 3 and row 2 to item 5.
     */
    private int toDataIndex(int position)
    {
        return (BKNode.getPageIndex(this.node) - 1) * 3 + position;
    }

    public int getCount()
    {
        int count = 0;
        // Fewer than three items shows no rows at all rather than a partial page; three or more
        // always shows exactly three.
        if ((this.items != null) && (this.items.size() >= 3))
        {
            count = 3;
        }
        return count;
    }

    public Object getItem(int position)
    {
        return this.items.get(toDataIndex(position));
    }

    public long getItemId(int position)
    {
        return toDataIndex(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        BKNodeViewHolder holder = null;

        if (convertView == null)
        {

            convertView = BKNode.getInflater(this.node).inflate(R.layout.firstpage_node_lgt_item, null);
            holder = new BKNodeViewHolder();
            holder.icon = ((ImageView) convertView.findViewById(R.id.item_icon));
            holder.name = ((TextView) convertView.findViewById(R.id.item_name));
            holder.time = ((TextView) convertView.findViewById(R.id.item_time));
            holder.num = ((TextView) convertView.findViewById(R.id.item_num));
            holder.content = ((TextView) convertView.findViewById(R.id.item_content));
            holder.msgIcon = ((ImageView) convertView.findViewById(R.id.item_msg));
            convertView.setTag(holder);
        }
        else
        {
            holder = (BKNodeViewHolder) convertView.getTag();
        }
        
        BKNodeItem curItem = this.items.get(toDataIndex(position));
        
        Bitmap iconBitmap = null;	
        // A missing avatar URL and a null result from the loader both end in the default head
        // drawable below.
        if (curItem.avatarUrl != null) {
		iconBitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication
				.getInstance(), curItem.avatarUrl, this.node, false);
        }

	if (iconBitmap == null)
	{
		iconBitmap = BitmapFactory.decodeResource(HexinApplication.getInstance().getResources(), R.drawable.default_user_head);
	}
	holder.icon.setImageBitmap(ResourceUtil.getThemeBitmap(iconBitmap));
	
	Bitmap leftIconBitmap =null;
	// The message icon follows the same rule, falling back to its own bundled drawable.
	if(curItem.msgIconUrl != null){
		leftIconBitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication
				.getInstance(), curItem.msgIconUrl, this.node, false);
        }
        if (leftIconBitmap == null)
        {
        	leftIconBitmap = BitmapFactory.decodeResource(HexinApplication.getInstance().getResources(), R.drawable.first_page_lgt_msg_icon);
        }
        holder.msgIcon.setImageBitmap(ResourceUtil.getThemeBitmap(leftIconBitmap));
	
        holder.name.setText(curItem.name);
        // the item time is in seconds
        holder.time.setText(ColorUtil.formatTime(curItem.time * 1000L, "MM-dd HH:mm"));
        // The concatenation turns num into text; if num is an int, passing it to setText directly
        // would pick the string-resource-id overload.
        holder.num.setText(curItem.num + "");
        holder.content.setText(curItem.content);

        holder.name.setTextColor(ResourceUtil.getColor(this.node.getContext(), R.color.text_dark_color));
	holder.time.setTextColor(ResourceUtil.getColor(this.node.getContext(), R.color.text_dark_color));
	holder.num.setTextColor(ResourceUtil.getColor(this.node.getContext(), R.color.text_dark_color));
	holder.content.setTextColor(ResourceUtil.getColor(this.node.getContext(), R.color.text_dark_color));
			        
        // Only building the last row, position 2 when three rows show, starts the node's
        // animation.
        if (getCount() > 0)
        {
            if (position == getCount() - 1)
            {
                this.node.setAnnmationIn();
            }
        }
        return convertView;
    }
}
