/*
 * Fills a spinner with the given strings, using the app's spinner item layout and the platform's
 * standard drop-down layout, then selects the given position.
 */
package com.evtanix.optimize;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SetSpinnerItemsRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final String[] items;
  final Spinner spinner;
  final int position;

  public SetSpinnerItemsRunnable(KFSJJjjdtDJ panel, String[] items, Spinner spinner, int position)
  {
    this.panel = panel;
    this.items = items;
    this.spinner = spinner;
    this.position = position;
  }

  public void run() {
    ArrayAdapter adapter = new ArrayAdapter(this.panel.getContext(), R.layout.jhlc_spinner_item, this.items);

    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.spinner.setAdapter(adapter);
    // The selection is applied after setAdapter, because the spinner has no entries before that.
    // position must be a valid index into items.
    this.spinner.setSelection(this.position);
  }
}
