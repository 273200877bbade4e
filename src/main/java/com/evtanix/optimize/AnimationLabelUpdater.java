/*
 * Runnable that, when run, sets the QiQuanAnimationLabel's current index through its static
 * setCurrentIndex, then writes two strings into two TextViews unless both views already show them.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.hangqing.qiquan.QiQuanAnimationLabel;

public class AnimationLabelUpdater implements Runnable {
    final QiQuanAnimationLabel label;
    final int index;
    final String text1;
    final TextView view1;
    final String text2;
    final TextView view2;
    public AnimationLabelUpdater(QiQuanAnimationLabel label, int index, String text1, TextView view1, String text2, TextView view2) {
        this.label = label;
        this.index = index;
        this.text1 = text1;
        this.view1 = view1;
        this.text2 = text2;
        this.view2 = view2;
    }
    @Override
    public void run() {
        QiQuanAnimationLabel.setCurrentIndex(label, index);
        // 文本未变化时不重新设置
        if (text1 != null && text1.equals(view1.getText().toString()) && text2 != null && !text2.equals("--") && text2.equals(view2.getText().toString())) {
        }else {
            // Reached when text1 or text2 is null, when text2 is "--", or when either view shows
            // different text, so "--" is rewritten even if already shown. Both views then get
            // colour -1, which as an ARGB int is opaque white.
            this.view2.setText(text2);
            this.view1.setText(text1);
            this.view2.setTextColor(-1);
            this.view1.setTextColor(-1);
        }
    }

}
