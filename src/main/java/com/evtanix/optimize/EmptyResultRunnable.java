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
    // Reports no data when primarySort is -1 or 0, or when the row count is zero or less.
    if ((this.config.primarySort == -1) || (this.config.primarySort == 0) || (this.config.count <= 0))
      this.owner.mark.showMsgDialog(0, "没有查询到符合条件的数据");
  }
}
