package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

public class HideKeyboardTask implements Runnable {
    final RePurChaseBuyPage page;
    final View view;

    public HideKeyboardTask(RePurChaseBuyPage page, View view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
