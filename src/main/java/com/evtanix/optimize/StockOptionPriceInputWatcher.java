package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Rejects price text with a leading dot or a second dot by restoring the text seen before the
 * edit, with a toast explaining why.
 */
public class StockOptionPriceInputWatcher implements TextWatcher {
    public StockOptionPriceInputWatcher(StockOptionTransaction component) {
        this.transaction = component;
        this.acceptedText = null;
        this.previousText = null;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captured before every edit so that a rejected edit can be rolled back to this text and
        // caret.
        this.selectionStart = StockOptionTransaction.getPriceEdit(this.transaction).getSelectionStart();
        this.previousText = s.toString();
    }
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int height = text.length();
        StringBuffer tip = new StringBuffer();
        // The setText below re-enters this method with the restored text. That text equals
        // acceptedText, so the re-entrant call returns here.
        if (text == null || text.equals(this.acceptedText)) {
            return;
        }
        // A leading dot or more than one dot is rejected and the previous text restored
        boolean illegal = false;
        int dot = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '.') {
                // A leading dot stops the scan at once, so notice1 wins when the text also has a
                // second dot.
                if (i == 0) {
                    tip.append(this.transaction.getResources().getString(R.string.weituo_price_notice1));
                    illegal = true;
                    break;
                }
                dot++;
            }
            if (dot > 1) {
                tip.append(this.transaction.getResources().getString(R.string.weituo_price_notice2));
                illegal = true;
                break;
            }
        }
        if (illegal) {
            this.acceptedText = this.previousText;
            int textLen = this.acceptedText.length();
            StockOptionTransaction.getPriceEdit(this.transaction).setText(this.acceptedText);
            this.acceptedText = null;
            Editable newText = StockOptionTransaction.getPriceEdit(this.transaction).getText();
            if (newText != null) {
                // The caret moves back by the length difference. Example: previous "1.5" with the
                // caret at 3, typing "." gives "1.5." (length 4), so newPos = 3 - (4 - 3) = 2. The
                // result is capped at the restored length.
                int newPos = this.selectionStart - (height - textLen);
                Selection.setSelection(newText, Math.min(newPos, newText.toString().length()));
                StockOptionTransaction.getPriceEdit(this.transaction).invalidate();
                ToastMaker.makeText(this.transaction.getContext(), tip.toString(), 4000, ToastMaker.TYPE_PLAIN).show();
                return;
            }
            return;
        }
        // refreshAvailable(...) runs only for non-empty text that differs from the text before the edit.
        if (!"".equals(text) && !text.equals(this.previousText)) {
            StockOptionTransaction.refreshAvailable(this.transaction);
        }
    }
    private String acceptedText;
    private int selectionStart;
    final StockOptionTransaction transaction;

    private String previousText;
}
