package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Adapter for the product dialog list. Rows come from MicroLoanForKY.getRowDataList(owner).
 */
public class ForKyProductDialogAdapter extends BaseAdapter {
final MicroLoanForKY owner;

	public ForKyProductDialogAdapter(MicroLoanForKY owner) {
	super();
	this.owner = owner;
	}

	/**
	 * A null or empty list gives zero rows.
	 */
	public int getCount() {
		if (MicroLoanForKY.getRowDataList(owner) != null && MicroLoanForKY.getRowDataList(owner).size() > 0) {
			return MicroLoanForKY.getRowDataList(owner).size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		Object item = null;

		if (MicroLoanForKY.getRowDataList(owner) != null && MicroLoanForKY.getRowDataList(owner).size() > 0 && MicroLoanForKY.getRowDataList(owner).size() > position) {
			item = MicroLoanForKY.getRowDataList(owner).get(position);
		}

		return item;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * For a position past the end of the list, this returns null instead of a view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		if (MicroLoanForKY.getRowDataList(owner) != null && MicroLoanForKY.getRowDataList(owner).size() > 0 && MicroLoanForKY.getRowDataList(owner).size() > position) {
			DialogItemHolder holder = null;
			// Children are looked up once per inflated view and cached in a DialogItemHolder tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.microloan_product_list_dialog_item, null);
				holder = new DialogItemHolder(owner);
				holder.zygs2View = (TextView) convertView.findViewById(R.id.loan_title_zygs2);
				holder.zyzqView = (TextView) convertView.findViewById(R.id.loan_title_zyzq);
				holder.yhjeView = (TextView) convertView.findViewById(R.id.loan_title_yhje);
				holder.zygsView = (TextView) convertView.findViewById(R.id.loan_title_zygs);
				convertView.setTag(holder);
			} else {
				holder = (DialogItemHolder) convertView.getTag();
			}
			// Every item must be a ForKyRowData, or this cast throws ClassCastException.
			ForKyRowData store = MicroLoanForKY.getRowDataList(owner).get(position);
			MicroLoanForKY.bindDialogRow(owner, convertView, store);
		} else {
			convertView = null;
		}
		return convertView;
	}
}
