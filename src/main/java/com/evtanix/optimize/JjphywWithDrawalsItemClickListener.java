package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.jjphywWithDrawals;

public class JjphywWithDrawalsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final jjphywWithDrawals page;

  public JjphywWithDrawalsItemClickListener(jjphywWithDrawals page)
  {
    this.page = page;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only the position is passed on. The clicked view and the row id are ignored.
    this.page.handleItemClick(position);
  }
}
