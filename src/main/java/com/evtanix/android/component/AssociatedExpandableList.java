package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The sort choice of a market list (MarketOrderSortLayout): the sort fields as groups, each with
 * descending / ascending; one child is selected across the groups. {@link #saveSelect()} stores
 * it as the list's sort text ("sortorder=..\nsortid=..") under "marketOrder" in the table
 * preferences (read back with {@link #loadSelect}).
 */
public class AssociatedExpandableList extends ExpandableListView implements ExpandableListView.OnChildClickListener {

    public static final String PREF_FILE = "_sp_hexin_table";
    public static final String PREF_KEY = "marketOrder";
    static final int[] FIELDS = {34818, 10, 19, 34312};
    static final int[] FIELD_NAMES = {R.string.market_sort_rise, R.string.market_sort_price, R.string.market_sort_amount,
        R.string.market_sort_turnover};

    private int selectedGroup = 0;
    private int selectedOrder = 1;
    private final OrderAdapter adapter = new OrderAdapter();

    public AssociatedExpandableList(Context context) {
        super(context);
        init();
    }

    public AssociatedExpandableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(adapter);
        setOnChildClickListener(this);
        loadSelect();
    }

    /** Reads the stored choice (rise descending when none). */
    public void loadSelect() {
        String text = PreferenceStore.getString(getContext(), PREF_FILE, PREF_KEY);
        if (text == null) {
            return;
        }
        for (String line : text.split("\n")) {
            String[] kv = line.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            try {
                if ("sortorder".equals(kv[0])) {
                    selectedOrder = Integer.parseInt(kv[1].trim()) == 0 ? 0 : 1;
                } else if ("sortid".equals(kv[0])) {
                    int id = Integer.parseInt(kv[1].trim());
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (FIELDS[i] == id) {
                            selectedGroup = i;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // keep the default
            }
        }
    }

    /** Stores the chosen sort. */
    public void saveSelect() {
        PreferenceStore.putString(getContext(), PREF_FILE, PREF_KEY, getSortText());
    }

    /** The request text of the chosen sort. */
    public String getSortText() {
        return "sortorder=" + selectedOrder + "\nsortid=" + FIELDS[selectedGroup];
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        selectedGroup = groupPosition;
        selectedOrder = childPosition == 0 ? 1 : 0;
        adapter.notifyDataSetChanged();
        return true;
    }

    private final class OrderAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return FIELDS.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 2;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return FIELDS[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        private TextView text(View convertView, int padding) {
            TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            t.setPadding(padding, 16, 16, 16);
            t.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            return t;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView t = text(convertView, 64);
            t.setText(FIELD_NAMES[groupPosition]);
            return t;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            TextView t = text(convertView, 96);
            boolean selected = groupPosition == selectedGroup && (childPosition == 0) == (selectedOrder == 1);
            t.setText(getResources().getString(childPosition == 0 ? R.string.market_sort_desc : R.string.market_sort_asc)
                    + (selected ? " ✓" : ""));
            return t;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
