package com.evtanix.android.view.inputmethod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.optimize.ColumnGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line strip of candidate words above the in-app keyboard. Wider than the screen, it is
 * scrolled sideways by dragging (ColumnGestureListener); a tap without scrolling picks the word
 * under the finger.
 */
public class CandidateView extends View {

    /** Told which candidate was picked. */
    public interface OnPickListener {
        void onPick(int index, String word);
    }

    private static final int WORD_PADDING_DP = 12;

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> words = new ArrayList<String>();
    private int[] wordLeft = new int[0];
    private int totalWidth;
    private int targetScrollX;
    private boolean scrolled;
    private OnPickListener pickListener;

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF333333);
        gestureDetector = new GestureDetector(context, new ColumnGestureListener(this));
    }

    public void setOnPickListener(OnPickListener listener) {
        pickListener = listener;
    }

    /** Shows words, scrolled back to the start. */
    public void setSuggestions(List<String> suggestions) {
        words.clear();
        if (suggestions != null) {
            words.addAll(suggestions);
        }
        int pad = (int) (WORD_PADDING_DP * getResources().getDisplayMetrics().density);
        wordLeft = new int[words.size() + 1];
        int x = 0;
        for (int i = 0; i < words.size(); i++) {
            wordLeft[i] = x;
            x += (int) paint.measureText(words.get(i)) + 2 * pad;
        }
        wordLeft[words.size()] = x;
        totalWidth = x;
        targetScrollX = 0;
        scrollTo(0, 0);
        invalidate();
    }

    public static void setScrolled(CandidateView view, boolean scrolled) {
        view.scrolled = scrolled;
    }

    public static int getTotalWidth(CandidateView view) {
        return view.totalWidth;
    }

    public static void setTargetScrollX(CandidateView view, int x) {
        view.targetScrollX = x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pad = (int) (WORD_PADDING_DP * getResources().getDisplayMetrics().density);
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < words.size(); i++) {
            canvas.drawText(words.get(i), wordLeft[i] + pad, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!scrolled) {
                    pick((int) event.getX() + targetScrollX);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void pick(int x) {
        for (int i = 0; i < words.size(); i++) {
            if (x >= wordLeft[i] && x < wordLeft[i + 1]) {
                if (pickListener != null) {
                    pickListener.onPick(i, words.get(i));
                }
                return;
            }
        }
    }
}
