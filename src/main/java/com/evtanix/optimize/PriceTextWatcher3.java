/*
 * Validates the price field as the user types and keeps the order total in step. beforeTextChanged
 * saves the old text and cursor. afterTextChanged rejects a leading dot or a second dot by
 * restoring that saved text and showing a toast; otherwise it updates the total and buyable views
 * and passes a non-empty price to TransactionHG.onPriceChanged.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceTextWatcher3 implements TextWatcher
{

	private int selectionStart;

	final TransactionHG host;

	// 回退期间设置的文本，避免重复处理；回退后清空
	private String lastValidText;
	// 修改前的文本
	private String currentText;


	public PriceTextWatcher3(TransactionHG host)
	{
		this.host = host;
		lastValidText = null;
		currentText = null;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		selectionStart = TransactionHG.getPriceEdit(host).getSelectionStart();
		// 保存修改前的文本
		currentText = s.toString();
	}


	@Override
	public void afterTextChanged(Editable s)
	{
		String currentInput = s.toString();
		int curLength = currentInput.length();
		boolean alert = false;
		StringBuffer message = new StringBuffer();

		// 只允许有一个小数点，第一位不能是小数点
		if (currentInput != null && !currentInput.equals(lastValidText))
		{
			// 小数点的个数
			int pointCount = 0;
			for (int i = 0; i < currentInput.length(); i++)
			{

				char ch = currentInput.charAt(i);

				if (ch == '.')
				{
					if (i == 0)
					{
						alert = true;
						message.append(host.getResources().getString(R.string.weituo_price_notice1));
						break;
					}
					++pointCount;
				}
				// The count is checked right after each increment, so the loop stops at the second
				// dot: "1.2.3" alerts at index 3, while "12." passes.
				if (pointCount > 1)
				{
					alert = true;
					message.append(host.getResources().getString(R.string.weituo_price_notice2));
					break;
				}
			}

			if (alert)
			{
				// Setting lastValidText before setText makes the nested afterTextChanged call that
				// setText triggers see its own text and skip all checks; it is cleared right
				// after.
				lastValidText = currentText;
				// 回退后的文本长度，用于修正光标位置
				int newLength = lastValidText.length();
				TransactionHG.getPriceEdit(host).setText(lastValidText);
				lastValidText = null;
				Editable newEditable = TransactionHG.getPriceEdit(host).getText();
				if (newEditable != null)
				{
					// The cursor moves back by the number of characters removed and is clamped to
					// the text: old "1.5" with the cursor at 3 and new "1.5." of length 4 give 3 -
					// (4 - 3) = 2.
					Selection.setSelection(newEditable, Math.max(0, Math.min(selectionStart
							- (curLength - newLength), newEditable.toString().length())));
					TransactionHG.getPriceEdit(host).invalidate();

					ToastMaker
							.makeText(host.getContext(), message.toString(), 4000, 0)
							.show();
				}
			}
			else
			{
				String currentAmount = TransactionHG.getNumberEdit(host).getText().toString();

				if ("".equals(currentInput) || "".equals(currentAmount))
				{
					TransactionHG.getTotalView(host).setVisibility(View.INVISIBLE);
					// An empty price hides this second view as well. Otherwise the view is shown
					// unless TransactionHG.isBuy(host) is true.
					if ("".equals(currentInput))
						TransactionHG.getBuyableView(host).setVisibility(View.INVISIBLE);
					else if (TransactionHG.isBuy(host))
					{
					}
					else
					{
						TransactionHG.getBuyableView(host).setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// Same product as in the amount watcher: price as double, amount as int. A
					// parse failure is logged and the total view is hidden.
					try
					{
						double p = Double.parseDouble(currentInput);
						// An amount such as "1.5" fails integer parsing and lands in the catch.
						int a = Integer.parseInt(currentAmount);

						// 计算金额
						double z = p * a;
						TransactionHG.getTotalView(host).setText("\uffe5" + TransactionHG.getAmountFormat(host, currentInput).format(z));

						if (TransactionHG.getTotalView(host).getVisibility() == View.INVISIBLE)
						{
							TransactionHG.getTotalView(host).setVisibility(View.VISIBLE);
						}
					}
					catch (NumberFormatException ex)
					{
						ex.printStackTrace();
						TransactionHG.getTotalView(host).setVisibility(View.INVISIBLE);
					}
				}

				// onPriceChanged still runs when the total could not be computed, since only an
				// empty price skips it.
				if (!"".equals(currentInput))
					TransactionHG.onPriceChanged(host, currentInput);
			}
		}
	}

}
