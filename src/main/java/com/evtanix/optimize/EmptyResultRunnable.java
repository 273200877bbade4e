package com.evtanix.optimize;

class EmptyResultRunnable
  implements Runnable
{
  final FinancingMarkConfig config;
  final MarkDataRunnable owner;

  EmptyResultRunnable(MarkDataRunnable owner, FinancingMarkConfig config)
  {
    this.owner = owner;
    this.config = config;
  }

  public void run()
  {
    // Reports no data when totalSize is -1 or 0, or when the row count is zero or less.
    if ((this.config.totalSize == -1) || (this.config.totalSize == 0) || (this.config.rowCount <= 0))
      this.owner.mark.showMsgDialog(0, "没有查询到符合条件的数据");
  }
}
