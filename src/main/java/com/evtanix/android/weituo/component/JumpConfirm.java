/*
 * A two-button confirmation panel that must be hosted by LoginAndRegisterActivity. The confirm
 * button calls the activity's confirmJump, and the back button calls backToRegister.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.LoginAndRegisterActivity;

public class JumpConfirm extends LinearLayout implements View.OnClickListener {

	private LoginAndRegisterActivity activity; 
	
	private Button confirmButton;
	private Button backButton;
	
	public JumpConfirm(Context context) {
		super(context);
	}
	
	public JumpConfirm(Context context , AttributeSet attrs ) {
		super(context, attrs);
	}

	protected void onFinishInflate(){
		super.onFinishInflate();
		
		// Casts the hosting context to LoginAndRegisterActivity. Inflating this panel with any
		// other context throws a ClassCastException here.
		this.activity = (LoginAndRegisterActivity) this.getContext();

		this.confirmButton = (Button)this.findViewById(R.id.btn_ok);
		this.confirmButton.setOnClickListener(this);
		
		this.backButton = (Button)this.findViewById(R.id.btn_back_register);
		this.backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if( v == this.confirmButton ){
			this.activity.confirmJump();
			
		}else if( v == this.backButton ){
			this.activity.backToRegister();
		}
	}

	
}
