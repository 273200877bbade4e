package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The in-app keyboard of the trading inputs (account, passwords...), shown in a popup at the
 * bottom of the window instead of the system keyboard. It types into its input view
 * ({@link #setInputView}); page 0 holds the digits, page 1 the letters ({@link #getCurrentIndex}).
 * The done key tells the editor-action listener (key code 6) and the IME-action listener. The
 * drag listener takes the function keys of amount keyboards (the repo page's -60000 whole amount
 * and its fractions), which this keyboard doesn't have, so it is kept but not told.
 */
public class KeyboardPopup {

    /** Key code of the done key. */
    public static final int ACTION_DONE = 6;

    private static final String[][] DIGIT_ROWS = {
        {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"ABC", "0", "删除"}, {"隐藏", "完成"}};
    private static final String[][] LETTER_ROWS = {
        {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
        {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
        {"Z", "X", "C", "V", "B", "N", "M", "删除"},
        {"123", "隐藏", "完成"}};

    private final Context context;
    private PopupWindow popup;
    private LinearLayout keyArea;
    private View inputView;
    private int currentId;
    private int currentIndex;
    private OnImeActionListener imeActionListener;
    private OnDragListener dragListener;
    private OnEditorActionListener editorActionListener;
    private HkScrollCallback scrollCallback;

    /**
     * @param type the kind of keyboard of the input fields; the trading inputs all use 7, the
     *            digits and letters this keyboard has
     */
    public KeyboardPopup(Context context, int type) {
        this.context = context;
    }

    public void setInputView(View view) {
        this.inputView = view;
    }

    public View getInputView() {
        return inputView;
    }

    public void setCurrentId(int id) {
        this.currentId = id;
    }

    public int getCurrentId() {
        return currentId;
    }

    /** The key page shown: 0 digits, 1 letters. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnImeActionListener(OnImeActionListener listener) {
        this.imeActionListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void setOnEditorActionListener(OnEditorActionListener listener) {
        this.editorActionListener = listener;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Shows the keyboard for the input view, starting on the digits.
     *
     * @param digits true to start on the digit page
     * @param callback told that the input view got the keyboard
     */
    public void show(boolean digits, Context ctx, HkScrollCallback callback) {
        if (inputView == null || inputView.getWindowToken() == null) {
            return;
        }
        scrollCallback = callback;
        if (popup == null) {
            keyArea = new LinearLayout(ctx);
            keyArea.setOrientation(LinearLayout.VERTICAL);
            keyArea.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
            popup = new PopupWindow(keyArea, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        showPage(digits ? 0 : 1);
        popup.showAtLocation(inputView.getRootView(), Gravity.BOTTOM, 0, 0);
        if (scrollCallback != null) {
            scrollCallback.onViewEnter(currentId, inputView);
        }
    }

    private void showPage(int index) {
        currentIndex = index;
        keyArea.removeAllViews();
        for (String[] row : index == 0 ? DIGIT_ROWS : LETTER_ROWS) {
            LinearLayout rowView = new LinearLayout(context);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setAllCaps(false);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                rowView.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keyArea.addView(rowView);
        }
    }

    private void onKey(String key) {
        if ("ABC".equals(key)) {
            showPage(1);
        } else if ("123".equals(key)) {
            showPage(0);
        } else if ("隐藏".equals(key)) {
            hide();
        } else if ("完成".equals(key)) {
            if (editorActionListener != null) {
                editorActionListener.onEditorAction(currentId, ACTION_DONE, inputView);
            } else {
                hide();
            }
            if (imeActionListener != null) {
                imeActionListener.onImeAction(ACTION_DONE, inputView);
            }
        } else if (inputView instanceof EditText) {
            EditText edit = (EditText) inputView;
            int start = Math.max(edit.getSelectionStart(), 0);
            int end = Math.max(edit.getSelectionEnd(), 0);
            if ("删除".equals(key)) {
                if (start != end) {
                    edit.getText().delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    edit.getText().delete(start - 1, start);
                }
            } else {
                edit.getText().replace(Math.min(start, end), Math.max(start, end),
                        currentIndex == 1 ? key.toLowerCase() : key);
            }
        }
    }

    /**
     * The done key of a field: the keyboard stays for a field that goes on to the next input
     * (keepShowing), else it hides.
     */
    public void applyDoneAction(boolean keepShowing) {
        if (!keepShowing) {
            hide();
        }
    }

    public void hide() {
        if (isShowing()) {
            popup.dismiss();
            if (scrollCallback != null && inputView != null) {
                scrollCallback.onViewLeave(currentId, inputView);
            }
        }
    }

    /** Hides the keyboard and lets go of its views and listeners. */
    public void destroy() {
        hide();
        popup = null;
        keyArea = null;
        inputView = null;
        scrollCallback = null;
        imeActionListener = null;
        dragListener = null;
        editorActionListener = null;
    }
}
