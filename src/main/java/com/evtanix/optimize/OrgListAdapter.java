/*
 * Shows the owner's two-dimensional table as a list. Each row shows column 0 as the code, column 1
 * as the name, and a buy button. Row views come from view_list_xtlc_wkh and are reused through a
 * view holder kept in the view's tag. A null table counts as zero rows, and each buy button gets a
 * BuyClickListener for its position.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.xinan.XNLcKh;
import com.evtanix.plat.android.HongtaSecurity.R;

public class OrgListAdapter extends BaseAdapter {
  final XNLcKh owner;

  private OrgListAdapter(XNLcKh owner) {
    this.owner = owner;
  }

  /**
   * The second parameter only selects this constructor and is not stored.
   */
  public OrgListAdapter(XNLcKh owner, NoDataToastRunnable dummyRunnable) {
    this(owner);
  }

  @Override
  public int getCount() {
    return XNLcKh.getTable(owner) == null ? 0 : XNLcKh.getTable(owner).length;
  }

  @Override
  public Object getItem(int position) {
    // position must be below the table length, or an ArrayIndexOutOfBoundsException is thrown.
    return XNLcKh.getTable(owner) == null ? null : XNLcKh.getTable(owner)[position];
  }

  @Override
  public long getItemId(int position) {
    // The row id is the position, so ids change when rows are added or removed.
    return (long)position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    OrgListViewHolder itemViewHolder;

    // Child views are looked up only when a row is inflated; a reused view takes its holder from
    // the tag.
    if (convertView == null) {
      itemViewHolder = new OrgListViewHolder();
      convertView =
          XNLcKh.getInflater(owner).inflate(R.layout.view_list_xtlc_wkh, parent, false);
      itemViewHolder.buyButton = (Button)convertView.findViewById(R.id.btn_buy);
      itemViewHolder.orgCode = (TextView)convertView.findViewById(R.id.tv_jgdm);
      itemViewHolder.orgName = (TextView)convertView.findViewById(R.id.tv_jgmc);
      convertView.setTag(itemViewHolder);
    } else {
      itemViewHolder = (OrgListViewHolder)convertView.getTag();
    }

    if (XNLcKh.getTable(owner) != null) {
      // The listener is set again on each bind, because a reused row may now stand for another
      // position.
      itemViewHolder.buyButton.setOnClickListener(new BuyClickListener(this, position));
      // Each table row needs at least two entries.
      itemViewHolder.orgCode.setText(XNLcKh.getTable(owner)[position][0]);
      itemViewHolder.orgName.setText(XNLcKh.getTable(owner)[position][1]);
    }
    return convertView;
  }

  /**
   * Public way for other classes to redraw the rows.
   */
  public void refresh() {
    notifyDataSetChanged();
  }
}
