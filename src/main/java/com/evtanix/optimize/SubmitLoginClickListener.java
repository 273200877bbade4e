/*
 * Click listener for the login dialog. It reads account and password, and when both are non-empty
 * it stores the account on the page, sends a two-field request and closes the login dialog.
 * Otherwise it shows a toast and leaves the dialog open.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 本次登录的监听器
 * 
 * 
 */
public class SubmitLoginClickListener implements View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 账号编辑框
     */
    final EditText accountText;
    
    /**
     * 密码编辑框
     */
    final EditText passwordText;
    
    /**
     * 构造器
     */
    public SubmitLoginClickListener(RzrqFirstPage tmp, EditText actText,
            EditText pwText) {
        this.firstPage = tmp;
        this.accountText = actText;
        this.passwordText = pwText;
    }

    @Override
    public void onClick(View v) {
        StringBuffer buffer = new StringBuffer("");
        String account = accountText.getText().toString();
        String password = passwordText.getText().toString();

        // Both fields must be non-empty, and an empty string in either one goes to the toast
        // branch.
        if (account != null && !"".equals(account) && password != null
                && !"".equals(password)) {
            
            // The account is stored on the page before the request is sent, whatever the reply
            // turns out to be.
            RzrqFirstPage.setAccount(firstPage, account);

            // With account "a" and password "p" the text reads ctrlcount=2, ctrlid_0=36611,
            // ctrlvalue_0=a, ctrlid_1=36612, ctrlvalue_1=p. Each pair is on its own line with no
            // trailing newline.
            buffer.append("ctrlcount=2\n");
            
            buffer.append("ctrlid_0=").append(
                    36611).append("\n");
            buffer.append("ctrlvalue_0=").append(account).append("\n");
            buffer.append("ctrlid_1=").append(
                    36612).append("\n");
            buffer.append("ctrlvalue_1=").append(password);

            RequestDispatcher.sendRequestDefault(
                    2647, 21430, RzrqFirstPage.getInstanceIdOf(firstPage), buffer.toString());

            // The page must hold a login dialog here, and it is closed only after the request is
            // sent.
            RzrqFirstPage.getLoginDialog(firstPage).dismiss();
            
        } else {
            // The dialog stays open so the fields can be filled in and submitted again.
            Toast.makeText(firstPage.getContext(), "账号或密码为空！", 2000).show();
        }

    }
}
