package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.LoanMenuAdapter;
import com.evtanix.optimize.LoanOpenClickListener;
import com.evtanix.optimize.LoanServiceClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Zheshang loan menu: the pledge-loan functions (each opens its frame), the button that opens
 * the loan permission and the button to the customer's loans.
 */
public class LoanFirstPage extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener {

    private int[] frames;

    public LoanFirstPage(Context context) {
        super(context);
    }

    public LoanFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frames = getResources().getIntArray(R.array.zs_loan_menu_frames);
        LoanMenuAdapter adapter = new LoanMenuAdapter(this);
        adapter.setItems(getResources().getStringArray(R.array.zs_loan_menu_names), frames);
        ListView menu = (ListView) findViewById(R.id.loan_menu);
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(this);
        findViewById(R.id.loan_open).setOnClickListener(new LoanOpenClickListener(this));
        findViewById(R.id.loan_service).setOnClickListener(new LoanServiceClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RequestDispatcher.submitTask(new RequestPacket(0, frames[position]));
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
