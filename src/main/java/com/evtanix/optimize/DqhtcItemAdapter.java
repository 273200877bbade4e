/*
 * Adapter that shows the DqhtcItem array held by a WeituoMicroloanDqhtC view, reading it through
 * getItems on every call rather than keeping its own copy. Each row shows the contract number,
 * stock name, repay date and amount. The contract number cell gets a click listener that forwards
 * the row's item to the view's handler.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DqhtcItemAdapter extends BaseAdapter {
    final WeituoMicroloanDqhtC view;

    /**
     * Private; callers use the public constructor, whose task argument only picks that overload
     * and is not read.
     */
    private DqhtcItemAdapter(WeituoMicroloanDqhtC c) {
        super();
        view = c;
    }

    public DqhtcItemAdapter(WeituoMicroloanDqhtC c, DqhtcResultTask task) {
        this(c);
    }

    public int getCount() {
        // A null array counts as zero rows, so the list shows nothing until data has arrived.
        return WeituoMicroloanDqhtC.getItems(view) != null ? WeituoMicroloanDqhtC.getItems(view).length : 0;
    }

    public Object getItem(int position) {
        return WeituoMicroloanDqhtC.getItems(view)[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        DqhtcItemViewHolder holder;
        // Rows are recycled. A new row is inflated, and its holder stored as the tag, only when
        // convertView is null; a recycled row reuses the holder from its tag.
        if (null == convertView) {
            holder = new DqhtcItemViewHolder(view);
            convertView = View.inflate(view.getContext(),
                    R.layout.page_weituo_microloan_dqht_item, null);
            convertView.setBackgroundColor(view.getResources().getColor(R.color.global_bg));
            holder.codeView = (TextView) convertView.findViewById(R.id.microloan_dqht_item_hybh);
            holder.nameView = (TextView) convertView.findViewById(R.id.microloan_dqht_item_gpmc);
            holder.dateView = (TextView) convertView.findViewById(R.id.microloan_dqht_item_hkrq);
            holder.amountView = (TextView) convertView.findViewById(R.id.microloan_dqht_item_hkje);
            holder.applyStyle();
            convertView.setTag(holder);
        } else {
            holder = (DqhtcItemViewHolder) convertView.getTag();
        }

        DqhtcItem item = WeituoMicroloanDqhtC.getItems(view)[position];
        holder.codeView.setText(item.contractNo);
        // A new listener is set on every bind, so a recycled row always forwards the item that is
        // now at this position.
        holder.codeView.setOnClickListener(new DqhtcItemClickListener(this, item));

        holder.nameView.setText(item.stockName);
        holder.dateView.setText(item.repayDate);
        holder.amountView.setText(item.repayAmount);

        return convertView;
    }
}
