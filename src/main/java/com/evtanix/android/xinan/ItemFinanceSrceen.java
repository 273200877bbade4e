/*
 * Filter row built from inflated children: a screen button, an edit field and a delete button,
 * whose events are forwarded to a FinanceScreenListener. The children are looked up by id in
 * onFinishInflate, so the inflated layout must contain btnScreen, imagebutton_right and editview.
 * Typing is throttled so that afterEditTextChanged fires at most once per 500 ms. Emptying the
 * field resets the throttle and calls afterEditTextClear. The delete button is shown while the
 * field has focus or holds text.
 */
package com.evtanix.android.xinan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.FinanceScreenListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ItemFinanceSrceen extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private FinanceScreenListener listener;
    private Button screenButton;
    private ImageButton deleteButton;
    private EditText editText;
    /**
     * Time in milliseconds of the last change passed to the listener; 0 means the next non-empty
     * change is passed on at once.
     */
    private long lastEditTime;

    public ItemFinanceSrceen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemFinanceSrceen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFinanceSrceen(Context context) {
        super(context);
    }

    private void bindViews() {
        screenButton = (Button) findViewById(R.id.btnScreen);
        deleteButton = (ImageButton) findViewById(R.id.imagebutton_right);
        editText = (EditText) findViewById(R.id.editview);
        editText.setOnEditorActionListener(this);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        deleteButton.setOnClickListener(this);
        screenButton.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so the constructors cannot bind them.
        bindViews();
    }

    public FinanceScreenListener getOnFinanceSrceenClickListener() {
        return listener;
    }

    public void setOnFinanceSrceenClickListener(FinanceScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing at all, and the delete button does not clear the
        // text.
        if (listener != null) {
            if (v == screenButton) {
                listener.onScreenButtonClick();
            } else if (v == deleteButton) {// 清空文字
                // setText("") runs afterTextChanged right away, so afterEditTextClear reaches the
                // listener before onDeleteButtonClick.
                editText.setText("");
                listener.onDeleteButtonClick();
                setDeleteButtonVisibility(false);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key on a hardware keyboard; returning false lets the editor's
        // default handling go on.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            CurrentPage currentPage = RequestDispatcher.getActivityHost();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentPage.getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setDeleteButtonVisibility(hasFocus);
    }

    private void setDeleteButtonVisibility(boolean isEnabled) {
        if (isEnabled) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the row's layout does not shift.
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long now = System.currentTimeMillis();
        if (s.toString().length() == 0) {
            this.lastEditTime = 0;
            clearInput();
            setDeleteButtonVisibility(false);
        } else {
            // For example, changes at 1000, 1300 and 1600 ms forward the first and the third; a
            // skipped last change is never sent later.
            if (now - this.lastEditTime > 500) {
                this.lastEditTime = now;
                if (listener != null) {
                    listener.afterEditTextChanged(s);
                }
            }
            setDeleteButtonVisibility(true);
        }
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    private void clearInput() {
        // While the delete button is visible, focus is dropped and requested again on the field.
        if (deleteButton.getVisibility() == View.VISIBLE) {
            editText.clearFocus();
            editText.requestFocus();
        }
        if (listener != null) {
            listener.afterEditTextClear();
        }
    }
}
