package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.CreditAccount;

/** The applications of the credit account: the credit limit, a contract's extension, the password. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqServiceTest {

    @Test
    public void creditLimitChange() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        CreditAccount c = RzrqTestSupport.credit();
        RzrqTestSupport.open(app, 2678);
        app.type("rzrq_limit_input", "5");
        app.tap("rzrq_limit_submit");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("10万元至200万元"));
        RzrqTestSupport.ok(app);

        app.type("rzrq_limit_input", "100");
        app.tap("rzrq_limit_submit");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("额度调整成功"));
        assertEquals(1000000, c.financingLimit + c.securityLimit, 0.01);
    }

    @Test
    public void contractExtension() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2684);
        RzrqTestSupport.tapRow(app, (ColumnDragableListView) app.activity().findViewById(R.id.dragable_listview), 0);
        CreditAccount.Contract first = null;
        for (CreditAccount.Contract k : RzrqTestSupport.credit().contracts) {
            if (k.financing && k.open() && first == null) {
                first = k;
            }
        }
        int days = first.days;
        app.type("rzrq_hyzq_days", "30");
        app.tap("rzrq_hyzq_submit");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("展期成功"));
        assertEquals(days + 30, first.days);
    }

    @Test
    public void passwordChangeChecksTheInput() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2709);
        app.type("rzrq_old_password", RzrqTestSupport.CREDIT_PASSWORD);
        app.type("rzrq_new_password", "abc123");
        app.type("rzrq_confirm_password", "abc124");
        app.tap("rzrq_password_submit");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("新密码输入不一致"));
        RzrqTestSupport.ok(app);

        app.type("rzrq_confirm_password", "abc123");
        app.tap("rzrq_password_submit");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("资金密码修改成功"));
    }

    /** A key that makes the new password break a rule is taken back; the next one is kept. */
    @Test
    public void aKeyAfterARefusedOneIsKept() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2709);
        android.widget.EditText input = (android.widget.EditText) app.activity().findViewById(R.id.rzrq_new_password);
        for (char c : "1111112".toCharArray()) {
            input.append(String.valueOf(c));
        }
        assertEquals("111112", input.getText().toString());
    }

    /** A key typed in the middle that makes a run (123456) is taken back, leaving the text as it was. */
    @Test
    public void aRefusedKeyInTheMiddleLeavesTheTextAsItWas() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2709);
        android.widget.EditText input = (android.widget.EditText) app.activity().findViewById(R.id.rzrq_new_password);
        input.setText("12456");
        input.getText().insert(2, "3");
        assertEquals("12456", input.getText().toString());
    }

    @Test
    public void contractConfirm() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2688);
        assertTrue(app.texts().toString(), app.texts().toString().contains("融资融券合同"));
        app.tap("rzrq_contract_confirm");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("合同已确认"));
        assertTrue(RzrqTestSupport.credit().agreementConfirmed);
        RzrqTestSupport.ok(app);
    }

    @Test
    public void amountAdjustment() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        CreditAccount c = RzrqTestSupport.credit();
        RzrqTestSupport.open(app, 2679);
        app.tap("rzrq_limit_submit");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("请输入申请的融资额度或融券额度"));
        RzrqTestSupport.ok(app);

        app.type("rzrq_limit_input", "60");
        app.type("rzrq_limit_input2", "40");
        app.tap("rzrq_limit_submit");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("申请融资额度: 60万元"));
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("额度调整成功"));
        assertEquals(600000, c.financingLimit, 0.01);
        assertEquals(400000, c.securityLimit, 0.01);
        RzrqTestSupport.ok(app);
    }
}
