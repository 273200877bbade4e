package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.WithDrawalsRefreshListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A page around a cancel list (WithDrawals) with a title and a refresh button (id
 * withdrawals_refresh) that loads the list it shows again.
 */
public class WithDrawalsContainer extends LinearLayout implements ComponentContainer {

    public WithDrawalsContainer(Context context) {
        super(context);
    }

    public WithDrawalsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithDrawalsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Button refresh = (Button) findViewById(R.id.withdrawals_refresh);
        if (refresh != null) {
            refresh.setOnClickListener(new WithDrawalsRefreshListener(this));
        }
    }

    /** The cancel list shown in the container (the first one in its views), or null. */
    public static WithDrawals getCurrentPage(WithDrawalsContainer container) {
        return find(container);
    }

    private static WithDrawals find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WithDrawals && child.getVisibility() == VISIBLE) {
                return (WithDrawals) child;
            }
            if (child instanceof ViewGroup) {
                WithDrawals found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.weituo_withdrawals_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }
}
