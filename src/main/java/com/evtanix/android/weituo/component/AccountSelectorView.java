package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.LoginManager;

/**
 * The account line of the special trading home (WeituoFirstPageForSpecial): the trading account
 * logged in now, masked as the trading home shows it ("**7890"), with the customer's name.
 */
public class AccountSelectorView extends TextView {

    public AccountSelectorView(Context context) {
        super(context);
    }

    public AccountSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the account logged in now again and shows it. */
    public void refreshAccount() {
        LoginManager manager = LoginManager.getInstance(getContext());
        String name = manager.getAccountName();
        String account = WeituoFirstPage.formatWeituoAccountStr(manager.getAccountId());
        setText(name == null || "".equals(name) ? account : account + "  " + name);
    }
}
