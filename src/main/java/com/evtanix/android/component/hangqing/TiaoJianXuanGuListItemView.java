/*
 * Shows a list row with a name, a description and a divider, colored from the theme once it is
 * inflated and filled later through setText.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
* 列表的item
*/
public class TiaoJianXuanGuListItemView extends RelativeLayout {

	private TextView nameView;//名称
	private TextView tipsView;//描述
	
	public TiaoJianXuanGuListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TiaoJianXuanGuListItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameView = (TextView) findViewById(R.id.name);
		// Colors are read through ResourceUtil rather than set in the layout, so the row follows
		// the current theme.
		nameView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		tipsView = (TextView) findViewById(R.id.tips);
		tipsView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		TextView tv = (TextView) findViewById(R.id.split);
		tv.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
	}
	
	/**
	 * Valid only after onFinishInflate, because the two text views are looked up there and stay
	 * null before it.
	 */
	public void setText(String name, String tips) {
		nameView.setText(name);
		tipsView.setText(tips);
	}
}
