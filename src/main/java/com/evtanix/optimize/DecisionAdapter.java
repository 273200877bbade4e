package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.v14.PageDecision;
import com.evtanix.android.component.v14.PageDecisionRow;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

/** Rows of the decision code page: a group header where a group starts, picture, title, summary. */
public class DecisionAdapter extends BaseAdapter implements BitmapLoadCallback {

    private final PageDecision page;

    public DecisionAdapter(PageDecision page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return PageDecision.getDataList(page) == null ? 0 : PageDecision.getDataList(page).size();
    }

    @Override
    public Object getItem(int position) {
        return PageDecision.getDataList(page).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageDecisionRow row;
        if (convertView == null) {
            convertView = PageDecision.getInflater(page).inflate(R.layout.view_decision_item, null);
            row = new PageDecisionRow();
            row.group = (TextView) convertView.findViewById(R.id.decision_group);
            row.image = (ImageView) convertView.findViewById(R.id.decision_image);
            row.title = (TextView) convertView.findViewById(R.id.decision_title);
            row.summary = (TextView) convertView.findViewById(R.id.decision_summary);
            convertView.setTag(row);
        } else {
            row = (PageDecisionRow) convertView.getTag();
        }
        DecisionItem item = (DecisionItem) getItem(position);
        PageDecision.getRowMap(page).put(item.title, row);
        String group = PageDecision.getGroupName(page, position);
        row.group.setVisibility(group == null ? View.GONE : View.VISIBLE);
        row.group.setText(group);
        row.title.setText(item.title);
        row.summary.setText(item.summary);
        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), item.imageUrl, this, true);
        if (bitmap != null) {
            row.image.setImageBitmap(bitmap);
        } else {
            row.image.setImageResource(R.drawable.default_image);
        }
        return convertView;
    }

    @Override
    public void onBitmapDownloadComplete() {
        page.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
