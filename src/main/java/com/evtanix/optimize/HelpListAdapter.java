/*
 * Serves the component's help items to a list, reading the component's current list on every call.
 * Each row shows the title and the content. When the item's expanded flag is set, the content is
 * cut to 35 characters followed by a detail marker; otherwise it is shown trimmed and in full,
 * followed by a brief marker.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeiTuoHelpList;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 帮助列表适配器
 *
 * 提供列表数据获取、布局填充、视图绑定功能
 */
public class HelpListAdapter extends BaseAdapter {

    final WeiTuoHelpList list;

    public HelpListAdapter(WeiTuoHelpList list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return WeiTuoHelpList.getHelpItems(list) == null ? 0 : WeiTuoHelpList.getHelpItems(list).size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return the boxed Integer 0 rather than a HelpItem, so callers
        // must check the type.
        return (WeiTuoHelpList.getHelpItems(list) == null || WeiTuoHelpList.getHelpItems(list).size() <= position) ? 0 : WeiTuoHelpList.getHelpItems(list).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (WeiTuoHelpList.getHelpItems(list) != null && WeiTuoHelpList.getHelpItems(list).size() > position) {
            if (convertView == null) {
                // Rows are recycled: a layout is inflated only when no convertView is supplied.
                convertView = View.inflate(list.getContext(), R.layout.view_wt_help_item, null);
            }
            TextView helpNameView = (TextView) convertView.findViewById(R.id.help_name);
            helpNameView.setTextColor(ResourceUtil.getColor(list.getContext(), R.color.text_dark_color));
            TextView helpContentView = (TextView) convertView.findViewById(R.id.help_content);
            helpContentView.setTextColor(ResourceUtil.getColor(list.getContext(), R.color.text_light_color));
            HelpItem helpItem = WeiTuoHelpList.getHelpItems(list).get(position);
            String content = helpItem.content;
            String displayContent;
            // Example: 50-character content with expanded set shows characters 0 to 34 followed by
            // the wt_detail string. Content of 35 characters or fewer always takes the else
            // branch.
            if (helpItem.expanded && helpItem.content.length() > 35) {
                displayContent = content.substring(0, 35) + list.getContext().getResources().getString(R.string.wt_detail);
            } else {
                String trimmedContent = content.trim();
                displayContent = trimmedContent + list.getContext().getResources().getString(R.string.wt_breviary);
            }
            helpNameView.setText(helpItem.title);
            helpContentView.setText(displayContent + "\n");
        }
        convertView.setTag(String.valueOf(position));
        return convertView;
    }
}
