package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The in-app number keyboard of a trading form's field, shown at the bottom of the screen instead
 * of the system keyboard. TYPE_CODE fields (stock and fund codes) get digits only; the other types
 * (prices, amounts) also get a decimal point.
 */
public class ItemData {

    public static final int TYPE_CODE = 0;
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_AMOUNT = 2;

    private static final String KEY_DELETE = "删除";
    private static final String KEY_CLEAR = "清空";
    private static final String KEY_DONE = "完成";

    private final Context context;
    private final int type;
    private EditText field;
    private PopupWindow popup;

    public ItemData(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /** The field that this keyboard types into. */
    public void attach(EditText field) {
        this.field = field;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Shows the keyboard at the bottom of the field's window. moveToEnd puts the cursor after the
     * field's text first.
     */
    public void show(boolean moveToEnd, Context context) {
        if (field == null || field.getWindowToken() == null || isShowing()) {
            return;
        }
        if (popup == null) {
            popup = new PopupWindow(buildKeys(context != null ? context : this.context), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (moveToEnd) {
            field.requestFocus();
            field.setSelection(field.getText().length());
        }
        popup.showAtLocation(field.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Empties the field. */
    public void reset() {
        if (field != null) {
            field.setText("");
        }
    }

    /** Lets go of the field and the keyboard's views. */
    public void release() {
        hide();
        popup = null;
        field = null;
    }

    private View buildKeys(Context context) {
        String last = type == TYPE_CODE ? KEY_CLEAR : ".";
        String[][] rows = {
                {"1", "2", "3", KEY_DELETE},
                {"4", "5", "6", KEY_CLEAR.equals(last) ? "00" : KEY_CLEAR},
                {"7", "8", "9", KEY_DONE},
                {last, "0", "000", ""},
        };
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.rgb(0xd8, 0xdb, 0xe0));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(key.length() > 0);
                button.setOnClickListener(new KeyClick(key));
                line.addView(button, new LinearLayout.LayoutParams(0, height, 1f));
            }
            board.addView(line);
        }
        return board;
    }

    private void press(String key) {
        if (field == null) {
            return;
        }
        if (KEY_DONE.equals(key)) {
            hide();
            return;
        }
        Editable text = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        if (KEY_CLEAR.equals(key)) {
            text.clear();
        } else if (KEY_DELETE.equals(key)) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (!(".".equals(key) && text.toString().contains("."))) {
            text.replace(start, end, key);
        }
    }

    private final class KeyClick implements View.OnClickListener {
        private final String key;

        KeyClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View v) {
            press(key);
        }
    }
}
