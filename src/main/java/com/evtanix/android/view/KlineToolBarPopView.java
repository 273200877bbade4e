package com.evtanix.android.view;

// SKELETON
public class KlineToolBarPopView extends android.widget.LinearLayout {
 public KlineToolBarPopView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
