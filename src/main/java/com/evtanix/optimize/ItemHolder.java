package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

/**
 * Holds a row's view, record and index in public fields that start as null or 0.
 */
public class ItemHolder
{
  public View view;
  public FundRecord item;
  public int index;
  final KFSJJjjdtDJ panel;

  private ItemHolder(KFSJJjjdtDJ panel)
  {
    this.panel = panel;
  }

  // The second parameter only tells this constructor apart from the private one.
  public ItemHolder(KFSJJjjdtDJ panel, CodeTruncateWatcher tag)
  {
    this(panel);
  }
}
