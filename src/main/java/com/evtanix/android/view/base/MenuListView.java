/*
 * A ListView filled from two array resources named in XML attributes: texts and int ids, paired by
 * index. The items are built in the constructor and wrapped in a MenuListAdapter after inflation.
 * A tap on an item with a nonzero id submits a RequestPacket for that id through
 * RequestDispatcher.
 */
package com.evtanix.android.view.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.evtanix.optimize.MenuListItem;
import com.evtanix.optimize.MenuListAdapter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public class MenuListView extends ListView implements OnItemClickListener{
	
	public static final int NO_ID = -1;
	
	List<MenuListItem> menuItems;
	
	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		readMenuItems(context,attrs);
	}
	
	private void readMenuItems(Context context, AttributeSet attrs){
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuList, NO_ID, 0);
		final Resources res = context.getResources();
		// Attribute index 1 names the text array and index 0 the id array; both must be set,
		// because the arrays are loaded without checking for NO_ID.
		final int textArrayID = ta.getResourceId(1, NO_ID);
		final int intArrayID = ta.getResourceId(0, NO_ID);

		String[] texts = res.getStringArray(textArrayID);
		int[] ids = res.getIntArray(intArrayID);
		
		// The size comes from the text array alone, so the id array needs at least as many
		// entries; e.g. 4 texts need 4 ids.
		final int arraySize = texts == null ? 0 : texts.length;
		menuItems = new ArrayList<MenuListItem>(arraySize);
		for(int i=0; i < arraySize; i++){
			menuItems.add(new MenuListItem(texts[i],ids[i]));
		}
		ta.recycle();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		setDivider(getContext().getResources().getDrawable(R.color.hq_list_divider));
		// Set after setDivider, because setDivider resets the height from the drawable.
		setDividerHeight(1);
		setAdapter(new MenuListAdapter(this, menuItems));
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final MenuListItem item = (MenuListItem) parent.getItemAtPosition(position);
		// An id of 0 makes the item do nothing on tap. Any other id is passed both as the packet's
		// second argument and as a RuntimeParam under key 5.
		if (item.type != 0) {
			RequestPacket p = new RequestPacket(0, item.type);
			p.setParam(new RuntimeParam(5, Integer.valueOf(item.type)));
			RequestDispatcher.submitTask(p);
		}
	}
}
