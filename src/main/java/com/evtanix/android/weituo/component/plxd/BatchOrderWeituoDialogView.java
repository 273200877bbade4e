package com.evtanix.android.weituo.component.plxd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.BatchOrderDialogAdapter;
import com.evtanix.optimize.UnusedParamMarker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The body of the batch-order confirm dialog (view_batch_order_weituo_dialog): the order's terms as
 * caption/value rows (BatchOrderDialogAdapter; rows 2 and 3, the price and the amount of one order,
 * in yellow).
 */
public class BatchOrderWeituoDialogView extends LinearLayout {

    private String[] itemNames = new String[0];
    private String[] itemValues;
    private ListView listView;

    public BatchOrderWeituoDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.batch_order_dialog_list);
    }

    /** Shows the rows: captions and values by position. */
    public void setData(String[] names, String[] values) {
        itemNames = names;
        itemValues = values;
        listView.setAdapter(new BatchOrderDialogAdapter(this, new UnusedParamMarker()));
    }

    public static String[] getItemNames(BatchOrderWeituoDialogView view) {
        return view.itemNames;
    }

    public static String[] getItemValues(BatchOrderWeituoDialogView view) {
        return view.itemValues;
    }

    public static Context getDialogContext(BatchOrderWeituoDialogView view) {
        return view.getContext();
    }
}
