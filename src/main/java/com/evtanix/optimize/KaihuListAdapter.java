package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The fund companies of the open-ended fund account page: one row per company (code, name,
 * state). With the checkable list (view type 1) each row has a check box that marks the company
 * for opening and updates the page's submit and select-all buttons.
 */
public class KaihuListAdapter extends BaseAdapter {
    final KFSJJkh owner;

    private KaihuListAdapter(KFSJJkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public KaihuListAdapter(KFSJJkh owner, KaihuListAdapter marker) {
        this(owner);
    }

    /** Shows the page's rows again (new data or a changed selection). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        String[][] rows = KFSJJkh.getItemValues(owner);
        return rows == null ? 0 : rows.length;
    }

    @Override
    public Object getItem(int position) {
        return KFSJJkh.getItemValues(owner)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = KFSJJkh.getInflater(owner).inflate(R.layout.view_kfsjj_kaihu_list_item, parent, false);
        }
        String[] row = KFSJJkh.getItemValues(owner)[position];
        int[] cells = {R.id.kh_item_code, R.id.kh_item_name, R.id.kh_item_state};
        for (int i = 0; i < cells.length; i++) {
            TextView cell = (TextView) view.findViewById(cells[i]);
            cell.setText(i < row.length && row[i] != null ? row[i] : "--");
        }
        CheckBox select = (CheckBox) view.findViewById(R.id.select);
        final int[] checked = KFSJJkh.getCheckedStates(owner);
        if (KFSJJkh.getViewType(owner) == 1 && checked != null) {
            select.setVisibility(View.VISIBLE);
            select.setOnCheckedChangeListener(null);
            select.setChecked(checked[position] == 1);
            select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    checked[position] = isChecked ? 1 : 0;
                    KFSJJkh.invokeUpdateEnableState(owner);
                    if (KFSJJkh.getSelectAllFlag(owner) == 0) {
                        KFSJJkh.invokeUpdateSelectAllText(owner);
                    }
                }
            });
        } else {
            select.setVisibility(View.GONE);
        }
        return view;
    }
}
