/*
 * List adapter that shows the owner screen's permission list as read-only rows of name and status,
 * with the check box always hidden. While binding, it clears the owner's all-unopened flag for any
 * row whose permission is open, and it colours the status of unopened rows red. After binding the
 * last position, it posts the flag to the owner's handler with code 3, which
 * PermissionOpenCHandler passes to updateOpenState. Row views are reused through a holder kept in
 * the view tag.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenC;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PermissionOpenCAdapter extends BaseAdapter {
    private PermissionOpenCViewHolder holder;
    final MicroLoanPermissionOpenC owner;

    private PermissionOpenCAdapter(MicroLoanPermissionOpenC microLoanPermissionOpenC) {
        this.owner = microLoanPermissionOpenC;
    }

    public PermissionOpenCAdapter(MicroLoanPermissionOpenC microLoanPermissionOpenC, PermissionOpenCClickListener permissionOpenCClickListener) {
        this(microLoanPermissionOpenC);
    }

    public int getCount() {
        if (MicroLoanPermissionOpenC.getPermissionList(this.owner) != null) {
            return MicroLoanPermissionOpenC.getPermissionList(this.owner).size();
        }
        return 0;
    }

    public Object getItem(int i) {
        if (MicroLoanPermissionOpenC.getPermissionList(this.owner) != null) {
            return MicroLoanPermissionOpenC.getPermissionList(this.owner).get(i);
        }
        return null;
    }

    public long getItemId(int i) {
        if (MicroLoanPermissionOpenC.getPermissionList(this.owner) != null) {
            return (long) i;
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            this.holder = new PermissionOpenCViewHolder(this.owner);
            view = LayoutInflater.from(this.owner.getContext()).inflate(R.layout.view_micro_loan_permission_listitem, (ViewGroup) null);
            this.holder.checkBox = (CheckBox) view.findViewById(R.id.permission_cb);
            this.holder.checkBox.setOnCheckedChangeListener(null);
            this.holder.nameView = (TextView) view.findViewById(R.id.permission_name);
            this.holder.statusView = (TextView) view.findViewById(R.id.permission_status);
            view.setTag(this.holder);
        } else {
            this.holder = (PermissionOpenCViewHolder) view.getTag();
        }
        // Both colours are reset on every bind, because a reused row may still carry the red set
        // earlier for an unopened row.
        this.holder.nameView.setTextColor(this.owner.getResources().getColor(R.color.text_dark_color));
        this.holder.statusView.setTextColor(this.owner.getResources().getColor(R.color.text_light_color));
        this.holder.checkBox.setVisibility(4);
        if (MicroLoanPermissionOpenC.getPermissionList(this.owner) != null) {
            this.holder.nameView.setText(MicroLoanPermissionOpenC.getPermissionList(this.owner).get(i).getName());
            String status = MicroLoanPermissionOpenC.getPermissionList(this.owner).get(i).getStatus();
            // A status of exactly four characters loses its first character, so "ABCD" is shown as
            // "BCD". A null status or one of any other length is shown unchanged.
            if (MicroLoanPermissionOpenC.getPermissionList(this.owner).get(i).getStatus() != null && MicroLoanPermissionOpenC.getPermissionList(this.owner).get(i).getStatus().length() == 4) {
                status = MicroLoanPermissionOpenC.getPermissionList(this.owner).get(i).getStatus().substring(1);
            }
            this.holder.statusView.setText(status);
            if (this.owner.isPermissionOpen(i)) {
                // Nothing here sets the flag back to true, so once any open row is bound it stays
                // false for the later binds.
                MicroLoanPermissionOpenC.setAllUnopened(this.owner, false);
            } else {
                this.holder.statusView.setTextColor(this.owner.getResources().getColor(R.color.red));
            }
        }
        // after the last row is bound, report the collected open state
        if (i == MicroLoanPermissionOpenC.getPermissionList(this.owner).size() - 1) {
            Message obtain = Message.obtain();
            // The flag is boxed into the message as a Boolean, which the handler unboxes for
            // updateOpenState.
            obtain.what = 3;
            obtain.obj = MicroLoanPermissionOpenC.isAllUnopened(this.owner);
            // sendMessage queues the report, so updateOpenState runs after this getView returns
            // rather than during binding.
            MicroLoanPermissionOpenC.getHandler(this.owner).sendMessage(obtain);
        }
        return view;
    }
}
