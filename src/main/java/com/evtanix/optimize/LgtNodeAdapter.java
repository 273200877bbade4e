/*
 * Shows a window of three items from FirstpageNodeData, picked by the node's current page, as rows
 * with avatar, user name, time, number and content. Avatars come from BitmapLoader with the node
 * as the callback, falling back to a bundled default head. Binding the last of the three rows
 * triggers the node's entry animation.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.LGTNode;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LgtNodeAdapter extends BaseAdapter {
    final LGTNode node;

    private FirstpageNodeData data = null;

    public LgtNodeAdapter(LGTNode node) {
        this.node = node;
    }

    public void setData(FirstpageNodeData data) {
        this.data = data;
    }

    // Three items are shown per page
    private int realIndex(int position) {
        // Pages count from 1, so on page 2, position 0 maps to item 3 and position 2 maps to item
        // 5. The data must hold that index for getItem and getView to succeed.
        return (LGTNode.getCurrentPage(node) - 1) * 3 + position;
    }

    @Override
    public int getCount() {
        // Fewer than three items shows no rows rather than a partial page. Otherwise it always
        // shows three rows, however long the list is.
        if (data == null || data.getItems() == null || data.getItems().size() < 3) {
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public Object getItem(int position) {
        return data.getItems().get(realIndex(position));
    }

    @Override
    public long getItemId(int position) {
        return realIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LgtNodeItemHolder holder = null;
        if(convertView == null) {
            convertView = LGTNode.getInflater(node).inflate(R.layout.firstpage_node_lgt_item, null);

            holder = new LgtNodeItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.time = (TextView) convertView.findViewById(R.id.item_time);
            holder.num = (TextView) convertView.findViewById(R.id.item_num);
            holder.content = (TextView) convertView.findViewById(R.id.item_content);

            convertView.setTag(holder);
        } else {
            holder = (LgtNodeItemHolder) convertView.getTag();
        }

        // The item's user id keys both the image-info lookup and the user-name lookup below.
        NodeDataItem item = data.getItems().get(realIndex(position));
        Bitmap bitmap = null;
        ImageInfo imageInfo = data.getImageInfo(item.getUserId());
        if (imageInfo != null) {
            if (imageInfo.getUrl() != null) {
                // The node receives the loader's callback; until a bitmap is returned here, the
                // default head is shown.
                bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(),
                        imageInfo.getUrl(), node, false);
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(HexinApplication.getInstance().getResources(), R.drawable.default_user_head);
        }

        holder.icon.setImageBitmap(bitmap);
        holder.name.setText(data.getUserName(item.getUserId()));
        // The item time is in seconds, and multiplying by 1000L does the math in long. For
        // example, 90 becomes 90000 ms before it is formatted.
        holder.time.setText(ColorUtil.formatTime(item.getTime() * 1000L, "MM-dd HH:mm"));
        // Appending an empty string makes the number text, since an int passed to setText is read
        // as a resource id.
        holder.num.setText(item.getNum() + "");
        holder.content.setText(item.getContent());

        // Fires when row 2 of the three is bound, and again each time the list rebinds that row.
        if (getCount() > 0 && position == getCount() - 1) {
            node.setAnnmationIn();
        }
        return convertView;
    }
}
