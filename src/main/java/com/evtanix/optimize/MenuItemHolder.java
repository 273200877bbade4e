/*
 * Row cache that SecondaryMenuAdapter stores as each row view's tag, holding that row's name
 * TextView.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.PageQsSecondaryMenu;

public class MenuItemHolder {
	TextView nameView;
	final PageQsSecondaryMenu menu;
	
	MenuItemHolder(PageQsSecondaryMenu menu){
		this.menu = menu;
	}
}
