/*
 * List adapter that shows the owner screen's permission list, one row per item with a check box, a
 * name and a status. Row views are inflated once and reused through a holder kept in the view's
 * tag. Each bind re-reads the item, sets the box's clickability from the owner's open check, and
 * attaches a new PermissionCheckedListener for that position. A null list counts as empty.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpen;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PermissionOpenAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row bound most recently. It is overwritten on every getView call, so
     * it only refers to the current row within one call.
     */
    private PermissionViewHolder holder;
    final MicroLoanPermissionOpen permissionOpen;

    private PermissionOpenAdapter(MicroLoanPermissionOpen microLoanPermissionOpen) {
        this.permissionOpen = microLoanPermissionOpen;
    }

    public PermissionOpenAdapter(MicroLoanPermissionOpen microLoanPermissionOpen, PermissionOpenClickListener permissionOpenClickListener) {
        this(microLoanPermissionOpen);
    }

    public int getCount() {
        if (MicroLoanPermissionOpen.getPermissionList(this.permissionOpen) != null) {
            return MicroLoanPermissionOpen.getPermissionList(this.permissionOpen).size();
        }
        return 0;
    }

    public Object getItem(int i) {
        if (MicroLoanPermissionOpen.getPermissionList(this.permissionOpen) != null) {
            return MicroLoanPermissionOpen.getPermissionList(this.permissionOpen).get(i);
        }
        return null;
    }

    /**
     * Ids are the row positions themselves.
     */
    public long getItemId(int i) {
        if (MicroLoanPermissionOpen.getPermissionList(this.permissionOpen) != null) {
            return (long) i;
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            this.holder = new PermissionViewHolder(this.permissionOpen);
            // Inflating with a null parent skips the parent's layout parameters. The holder then
            // caches the three child views so reused rows skip findViewById.
            view = LayoutInflater.from(this.permissionOpen.getContext()).inflate(R.layout.view_micro_loan_permission_listitem, (ViewGroup) null);
            this.holder.checkBox = (CheckBox) view.findViewById(R.id.permission_cb);
            this.holder.checkBox.setOnCheckedChangeListener(null);
            this.holder.nameView = (TextView) view.findViewById(R.id.permission_name);
            this.holder.statusView = (TextView) view.findViewById(R.id.permission_status);
            view.setTag(this.holder);
        } else {
            this.holder = (PermissionViewHolder) view.getTag();
        }
        // Visibility 4 is View.INVISIBLE, so the hidden box still takes up its space in the row.
        if (MicroLoanPermissionOpen.getMode(this.permissionOpen) == 10000) {
            this.holder.checkBox.setVisibility(4);
        }
        if (MicroLoanPermissionOpen.getPermissionList(this.permissionOpen) != null) {
            this.holder.nameView.setText(MicroLoanPermissionOpen.getPermissionList(this.permissionOpen).get(i).getName());
            this.holder.statusView.setText(MicroLoanPermissionOpen.getPermissionList(this.permissionOpen).get(i).getStatus());
            // A row whose permission is already open gets a non-clickable box, so touching it does
            // not toggle it. Other rows get clickable set back to true, because the view may be a
            // reused one.
            if (this.permissionOpen.isPermissionOpen(i)) {
                this.holder.checkBox.setClickable(false);
            } else {
                this.holder.checkBox.setClickable(true);
            }
            // The listener for position i is attached before setChecked. If a reused box's state
            // differs from the item, it fires. Restoring a checked item this way runs resetList
            // and setSelectedPosition(i) again.
            this.holder.checkBox.setOnCheckedChangeListener(new PermissionCheckedListener(this, i));
            this.holder.checkBox.setChecked(MicroLoanPermissionOpen.getPermissionList(this.permissionOpen).get(i).isChecked());
            // The box's tag holds the row position, while the row view's tag holds the holder.
            this.holder.checkBox.setTag(Integer.valueOf(i));
        }
        return view;
    }
}
