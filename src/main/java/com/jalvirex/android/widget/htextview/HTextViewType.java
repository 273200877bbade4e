package com.jalvirex.android.widget.htextview;

/** How HTextView animates a new text. */
public enum HTextViewType {
    /** Two lines grow out from the middle above and below the text. */
    LINE
}
