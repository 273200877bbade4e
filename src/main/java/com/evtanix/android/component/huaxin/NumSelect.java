/*
 * Counter between minNum (1) and maxNum (20 by default) that starts at 1. The add and subtract
 * buttons change it by one, and the label is refreshed on every click.
 */
package com.evtanix.android.component.huaxin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

public class NumSelect extends RelativeLayout implements View.OnClickListener {

	Button addButton, subButton;
	TextView valueText;
	
	int num=1;
	int maxNum=20;
	int minNum=1;
	
	public NumSelect(Context context) {
		super(context);
	}

	public NumSelect(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		addButton = (Button) findViewById(R.id.content_num_add);
		subButton = (Button) findViewById(R.id.content_num_sub);
		valueText = (TextView) findViewById(R.id.content_num_value);
		valueText.setText(num+"");
		addButton.setOnClickListener(this);
		subButton.setOnClickListener(this);
	}

	public int getNum() {
		return num;
	}

	/**
	 * Values below 1 are ignored. A lower maximum also lowers the current value, so num 15 with
	 * setNumMax(10) becomes 10; the null check covers calls made before inflation.
	 */
	public void setNumMax(int maxNum) {
		if(maxNum>=1){
			this.maxNum = maxNum;
			if(num>maxNum){
				num=maxNum;
				if(valueText!=null){
					valueText.setText(num+"");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v==addButton){
			if(num<maxNum){
				num+=1;
			}
		}else if(v==subButton){
			if(num>minNum){
				num-=1;
			}
		}
		// The label is rewritten even when a limit blocked the change.
		valueText.setText(num+"");
	}
}
