package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A paged list of a trading table (id page_list_base in the Guangzhou pages): the page asks with
 * {@link #requestRefresh}; the list shows the first eight columns of the reply in rows of
 * view_result_table_item and a text reply in a dialog.
 */
public class ListBase extends LinearLayout implements DataReceiver {

    /** Rows asked for at once. */
    public static final int PAGE_SIZE = 100;

    private static final int[] CELL_IDS = {R.id.result0, R.id.result1, R.id.result2, R.id.result3,
        R.id.result4, R.id.result5, R.id.result6, R.id.result7};

    private ListView listView;
    private TextView emptyView;
    private String[][] rows = new String[0][0];
    private int[][] colors = new int[0][0];
    private int frameId;
    private int pageId;
    private int extraCount;
    private String extraText;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public Object getItem(int position) {
            return rows[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_result_table_item, null);
            }
            for (int i = 0; i < CELL_IDS.length; i++) {
                TextView cell = (TextView) convertView.findViewById(CELL_IDS[i]);
                cell.setText(i < rows[position].length ? rows[position][i] : null);
                cell.setTextColor(ColorUtil.getTextColor(i < colors[position].length ? colors[position][i] : -1,
                        getContext()));
            }
            return convertView;
        }
    };

    public ListBase(Context context) {
        super(context);
    }

    public ListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.list_base_list);
        emptyView = (TextView) findViewById(R.id.list_base_empty);
        listView.setAdapter(adapter);
    }

    /**
     * Asks for the first page of the table (frame, page): the paging controls 36694 (first row)
     * and 36695 (row count) come first, then extraText with its extraCount more controls
     * (numbered from 2) and other lines.
     */
    public void requestRefresh(int frameId, int pageId, int extraCount, String extraText) {
        this.frameId = frameId;
        this.pageId = pageId;
        this.extraCount = extraCount;
        this.extraText = extraText;
        request();
    }

    @Override
    public void request() {
        String text = "ctrlcount=" + (2 + extraCount) + "\r\nctrlid_0=36694\r\nctrlvalue_0=0"
                + "\r\nctrlid_1=36695\r\nctrlvalue_1=" + PAGE_SIZE + (extraText == null ? "" : extraText);
        int instance = -1;
        try {
            instance = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        RequestDispatcher.sendRequestDefault(frameId, pageId, instance, text);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] ids = table.getIds();
            int count = table.getCount();
            int columns = ids == null ? 0 : Math.min(ids.length, CELL_IDS.length);
            final String[][] newRows = new String[count][columns];
            final int[][] newColors = new int[count][columns];
            for (int c = 0; c < columns; c++) {
                String[] values = table.getStringArray(ids[c]);
                int[] flags = table.getIntArray(ids[c]);
                for (int r = 0; r < count; r++) {
                    newRows[r][c] = values != null && r < values.length ? values[r] : null;
                    newColors[r][c] = flags != null && r < flags.length ? flags[r] : -1;
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    rows = newRows;
                    colors = newColors;
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(newRows.length == 0 ? VISIBLE : GONE);
                }
            });
        } else if (response instanceof MessageResponse) {
            final MessageResponse text = (MessageResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(getContext()).setTitle(text.getName()).setMessage(text.getUrl())
                            .setPositiveButton(R.string.button_ok, null).show();
                }
            });
        }
    }
}
