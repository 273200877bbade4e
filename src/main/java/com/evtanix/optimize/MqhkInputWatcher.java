/*
 * Text watcher for an RzrqZxMqhk input that only records, on the owner, the text as it was just
 * before each edit. The other two callbacks do nothing.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class MqhkInputWatcher implements TextWatcher
{

	final RzrqZxMqhk owner;

	public MqhkInputWatcher(RzrqZxMqhk owner)
	{
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		RzrqZxMqhk.setLastInput(owner, s.toString());//记录修改前的文本
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
