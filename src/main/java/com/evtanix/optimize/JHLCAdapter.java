package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The products of the collective-plan account page: one row per product (code, name, state); in
 * the selection mode each row has a check box that marks it for opening.
 */
public class JHLCAdapter extends BaseAdapter {
    final JHLCkh owner;

    private JHLCAdapter(JHLCkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public JHLCAdapter(JHLCkh owner, JHLCAdapter marker) {
        this(owner);
    }

    /** Shows the page's rows again (new data or a changed selection). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        String[][] rows = JHLCkh.getTableData(owner);
        return rows == null ? 0 : rows.length;
    }

    @Override
    public Object getItem(int position) {
        return JHLCkh.getTableData(owner)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = JHLCkh.getInflater(owner).inflate(R.layout.view_kfsjj_kaihu_list_item, parent, false);
        }
        String[] row = JHLCkh.getTableData(owner)[position];
        int[] cells = {R.id.kh_item_code, R.id.kh_item_name, R.id.kh_item_state};
        for (int i = 0; i < cells.length; i++) {
            ((TextView) view.findViewById(cells[i])).setText(i < row.length && row[i] != null ? row[i] : "--");
        }
        CheckBox select = (CheckBox) view.findViewById(R.id.select);
        final int[] state = JHLCkh.getSelectState(owner);
        if (JHLCkh.getViewMode(owner) == 1 && state != null) {
            select.setVisibility(View.VISIBLE);
            select.setOnCheckedChangeListener(null);
            select.setChecked(state[position] == 1);
            select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    state[position] = isChecked ? 1 : 0;
                    JHLCkh.updateSelectEnable(owner);
                    JHLCkh.updateSelectButton(owner);
                }
            });
        } else {
            select.setVisibility(View.GONE);
        }
        return view;
    }
}
