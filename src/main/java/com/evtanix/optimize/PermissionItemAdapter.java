/*
 * Feeds permission input rows to an Android list view, drawing each row from an XxqrPermissionItem
 * and taking its text from the input-values array that the owning MicroLoanPermissionOpenXXQR
 * exposes. setItems copies the given array and asks the view to redraw. getView then uses the item
 * type to choose between a read-only text and an editable field. It also attaches a
 * PermissionItemTextWatcher, so text typed into the field is written back into the owner's array
 * at the same position.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenXXQR;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class PermissionItemAdapter extends BaseAdapter {
    final MicroLoanPermissionOpenXXQR owner;
    private ArrayList<XxqrPermissionItem> items = new ArrayList<XxqrPermissionItem>();
    private Context context;

    public PermissionItemAdapter(MicroLoanPermissionOpenXXQR owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * A null array is ignored and the previous rows stay in place; otherwise the list is replaced
     * as a whole, not merged, before the view is told to redraw.
     */
    public void setItems(XxqrPermissionItem[] permissionListArray) {
        if (permissionListArray != null) {
            ArrayList<XxqrPermissionItem> list = new ArrayList<XxqrPermissionItem>();
            for (int i = 0; i < permissionListArray.length; i++) {
                list.add(permissionListArray[i]);
            }

            items = list;

            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        XxqrPermissionItem item = items.get(position);
        StringBuffer titlesBuffer = new StringBuffer(item.title);
        convertView = LayoutInflater.from(context).inflate(R.layout.page_weituo_microloan_permission_open_item, parent, false);
        TextView title = (TextView) convertView.findViewById(R.id.microlaon_verifiction_item_tv);
        TextView right = (TextView) convertView.findViewById(R.id.microlaon_verifiction_item_tv1);
        EditText left = (EditText) convertView.findViewById(R.id.microlaon_verifiction_item_et);
        // The type branches only run for positions that the owner's permission array also covers.
        // Type 0 shows the value as plain text. Types 1 and 2 show an editable field with the
        // item's hint, and type 2 also appends a red (*) marker to the HTML title.
        if (position >= 0 && position < MicroLoanPermissionOpenXXQR.getPermissionItems(owner).length) {
            if (item.type == 0) {
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.GONE);
            } else if (item.type == 1) {
                right.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                left.setHint(item.hint);
            } else if (item.type == 2) {
                right.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                left.setHint(item.hint);
                titlesBuffer.append("<font color='#FF0000'>(*)</font>");
            }
            title.setText(Html.fromHtml(titlesBuffer.toString()));
        }

        right.setText(MicroLoanPermissionOpenXXQR.getInputValues(owner)[position]);
        left.setText(MicroLoanPermissionOpenXXQR.getInputValues(owner)[position]);

        left.addTextChangedListener(new PermissionItemTextWatcher(this,
                position));

        return convertView;
    }
}
