/*
 * Dialog dismiss listener that sends empty message 5 to the rule's handler; in RuleMessageHandler,
 * message 5 resets the page through resetPage().
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 规则对话框关闭监听器
 */
public class RuleDismissListener implements DialogInterface.OnDismissListener {
    final XgsgPLNewRule rule;

    public RuleDismissListener(XgsgPLNewRule r) {
        this.rule = r;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        XgsgPLNewRule.getHandler(rule).sendEmptyMessage(5);
    }
}
