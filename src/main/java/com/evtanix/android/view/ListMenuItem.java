/*
 * Shows one menu row with a name and an icon, filled either from XML attributes or through
 * setValue. The constructor builds a model only when all three attributes are present and
 * non-zero. onFinishInflate then applies that model once the child views exist.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ListMenuItemModel;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ListMenuItem extends LinearLayout{
	
	private ListMenuItemModel itemModel = null;
	
	
	public ListMenuItem(Context context) {
		// With null attrs, every read falls back to its default, so no model is built.
		this(context,null);
	}

	public ListMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListMenuItem);
        // Attributes are read by their raw position in the styleable array: 1 is the name, 2 the
        // image and 0 the action.
        String mItemName = a.getString(1);
        int mImageId = a.getInt(2, 0);
        int mActionId = a.getInteger(0, 0);
        // A zero image or action id counts as missing, and so does a null name; in either case no
        // model is built.
        if(mItemName != null && mImageId != 0 && mActionId != 0){
        	itemModel = new ListMenuItemModel(mItemName, mImageId, mActionId, true);
        }
		a.recycle();
	}

	/**
	 * The XML model is applied here because menu_name and image cannot be found until inflation
	 * ends.
	 */
	@Override
	public void onFinishInflate()
	{
		if(itemModel != null){
			setValue(itemModel);
		}
	}
	
	/**
	 * A null item is ignored, and the earlier model stays in place.
	 */
	public void setValue(ListMenuItemModel item){
		if(item != null){
			this.itemModel = item;
			TextView tv = (TextView) findViewById(R.id.menu_name);
			tv.setText(item.itemName);
			ImageView imageView = (ImageView) findViewById(R.id.image);
			imageView.setImageResource(item.imageId);
		}
	}
	
	public ListMenuItemModel getItemModel(){
		return itemModel;
	}
}
