/*
 * Click handler for one-key subscription. When the account has quota it opens the one-key dialog;
 * otherwise it shows a long toast saying the account has no subscription quota.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.Toast;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 一键申购监听器
 */
public class OneKeyClickListener implements View.OnClickListener {
    final XgsgPLNewRule rule;

    public OneKeyClickListener(XgsgPLNewRule r) {
        rule = r;
    }

    @Override
    public void onClick(View v) {
        if (XgsgPLNewRule.hasQuota(rule)) {
            rule.showOneKeySGDialog();
        } else {
            Toast.makeText(rule.getContext(), "该账户无申购额度", Toast.LENGTH_LONG).show();
        }
    }
}
