/*
 * Custom price-entry keypad that replaces the system soft keyboard for one bound EditText. It
 * switches between a limit-price digit pad and a market-price pad whose order types come from
 * per-market lists in the user's page values. setBindView must be called before any key is
 * pressed, since onClick and handleKeyCode read editText. Digit keys insert at the cursor, while
 * function keys carry a numeric tag that handleKeyCode acts on; it can lock the field by removing
 * its KeyListener and reports type changes to the KeyboardListener. setPriceType unlocks the field
 * again, and hideSoftKeyboard always returns the pad to limit mode.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.DialogUtils;
import com.evtanix.optimize.KeyboardListener;
import com.evtanix.optimize.PriceKeyboardClickListener;
import com.evtanix.optimize.PriceKeyboardFocusListener;
import com.evtanix.optimize.PriceKeyboardTextWatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PriceKeyboard extends LinearLayout implements OnClickListener {

	/**
	 * Market type values. PRICE_TYPE_DEFAULT (0) means no market has been set and blocks the
	 * market-price pad. It is also the value reported to the listener when the field holds a limit
	 * or current price.
	 */
	public static final int PRICE_TYPE_DEFAULT = 0;
	public static final int MARKET_PRICE_TYPE_SZ = 1;
	public static final int MARKET_PRICE_TYPE_SH = 2;
	

	/* 最大输入字符个数 */
	private int maxLength = 100;
	/**
	 * Function-key codes compared with the integer parsed from a key view's String tag. Codes 5 to
	 * 12 select market or current price types.
	 */
	public static final int KEYCODE_HIDE = 1;
	public static final int KEYCODE_DEL = 2;
	public static final int KEYCODE_CLEAR = 3;
	public static final int KEYCODE_SURE = 4;
	public static final int KEYCODE_TYPE1 = 5;
	public static final int KEYCODE_TYPE2 = 6;
	public static final int KEYCODE_TYPE3 = 7;
	public static final int KEYCODE_TYPE4 = 8;
	public static final int KEYCODE_TYPE5 = 9;
	public static final int KEYCODE_TYPE6 = 10;
	public static final int KEYCODE_TYPE7 = 11;
	public static final int KEYCODE_TYPE8 = 12;

	private EditText editText;
	private ArrayList<TextView> keyButtons;
	/**
	 * Order matters because onClick derives each key's character from its index here: 0 and 1 are
	 * the mode tabs, 2 to 10 give digits 1 to 9, 11 gives the decimal point and 12 gives zero.
	 */
	private int[] keyButtonIds = { R.id.tv_limit_price, R.id.tv_market_price, R.id.tv_number1, R.id.tv_number2, R.id.tv_number3,
								   R.id.tv_number4, R.id.tv_number5, R.id.tv_number6, R.id.tv_number7, R.id.tv_number8,
								   R.id.tv_number9, R.id.tv_number10, R.id.tv_number11, R.id.tv_number12, R.id.tv_number13,
								   R.id.tv_number14, R.id.tv_number15, };

	private TextView marketPrice1View;
	private TextView marketPrice2View;
	private TextView marketPrice3View;
	private TextView marketPrice4View;
	
	private TextView marketPrice5View;
	
	/** 市价委托类型，1:深圳；2:上海 **/
	private int marketPriceType;


	private LinearLayout limitPriceLayout;
	private LinearLayout marketPriceLayout;
	private LinearLayout currentPriceLayout;
	/**
	 * Starts at 1 in onFinishInflate; setPriceMode ignores a request for the mode already in
	 * effect.
	 */
	private int priceMode; // 1:限价委托；2:市价委托
	/**
	 * Cleared while the field shows a market or current price label, so digit and delete keys do
	 * nothing until setPriceType re-enables input.
	 */
	private boolean inputEnabled; // 是否可以输入
	/**
	 * KeyListener the EditText had when bound, restored by setPriceType after handleKeyCode sets
	 * it to null.
	 */
	private KeyListener originalKeyListener;
	/**
	 * Taken from szMarketTypes or shMarketTypes when a market key is pressed, and kept until
	 * another market key is pressed.
	 */
	private String decisionCode; // 市价委托报价类型
	private KeyboardListener keyboardListener;
	
	/**是否支持当前报价**/
	private boolean supportCurrentPrice;
	/**"0":默认；"1":当前价；"2":买入价；"3":卖出价**/
	private String currentPriceCode;


	
	/** 深市、沪市市价委托报价类型 */
	private Vector<String> szMarketTypes = new Vector<String>();
	/**
	 * Filled once by loadMarketTypes and read by fixed position in handleKeyCode. SZ needs at
	 * least five entries and SH at least two for every market key to resolve, otherwise elementAt
	 * throws.
	 */
	private Vector<String> shMarketTypes = new Vector<String>();


	public PriceKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PriceKeyboard(Context context) {
		super(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Looks up every key view by id and makes this view its click handler; an id missing from
		// the inflated layout makes setOnClickListener throw NullPointerException.
		keyButtons = new ArrayList<TextView>(keyButtonIds.length);
		int size = keyButtonIds.length;
		for (int i = 0; i < size; i++) {
			TextView keyButton = (TextView) findViewById(keyButtonIds[i]);
			keyButton.setOnClickListener(this);
			// keyButtons keeps the order of keyButtonIds, which onClick relies on when it maps
			// indexOf to a character.
			keyButtons.add(keyButton);
		}

		marketPrice1View = (TextView) findViewById(R.id.tv_market_price1);
		marketPrice1View.setOnClickListener(this);
		marketPrice2View = (TextView) findViewById(R.id.tv_market_price2);
		marketPrice2View.setOnClickListener(this);
		marketPrice3View = (TextView) findViewById(R.id.tv_market_price3);
		marketPrice3View.setOnClickListener(this);
		marketPrice4View = (TextView) findViewById(R.id.tv_market_price4);
		marketPrice4View.setOnClickListener(this);
		marketPrice5View = (TextView) findViewById(R.id.tv_market_price5);
		marketPrice5View.setOnClickListener(this);
		/**当前报价初始化 */
		currentPriceLayout =(LinearLayout) findViewById(R.id.ll_xj_lay);
		TextView currentPriceTV =(TextView) findViewById(R.id.tv_current_price);
		currentPriceTV.setOnClickListener(this);
		TextView currentBuyPrice =(TextView) findViewById(R.id.tv_current_buy_price);
		currentBuyPrice.setOnClickListener(this);
		TextView currentSellPrice =(TextView) findViewById(R.id.tv_current_sell_price);
		currentSellPrice.setOnClickListener(this);
		
		

		limitPriceLayout = (LinearLayout) findViewById(R.id.ll_limit_price);
		marketPriceLayout = (LinearLayout) findViewById(R.id.ll_market_price);

		// Initial state is limit mode with typing enabled and no current-price selection.
		// setPriceType later restores the same input and currentPriceCode values.
		priceMode = 1;
		inputEnabled = true;
		supportCurrentPrice = false;
		currentPriceCode = "0";

		// 加载市价委托现行类型
		loadMarketTypes();
	}

	// 加载市价委托现行，并根据不同的市场解析出默认报价类型
	private void loadMarketTypes() {
		// Each value is a "|"-separated list in which only even positions are kept, so "a|b|c|d"
		// yields a and c. Key marketdeicde0 fills the SZ list and marketdeicde1 the SH list; if
		// page values are null or a key is absent, that list stays empty.
		String szDefaultMarketTypes = null;
		String shDefaultMarketTypes = null;

		HashMap<String, String> hashMap = AppContext.getInstance().getUserInfo()
				.getPageValues();
		if (hashMap != null) {

			shDefaultMarketTypes = hashMap.get("marketdeicde1");
			szDefaultMarketTypes = hashMap.get("marketdeicde0");

			if (szDefaultMarketTypes != null) {
				// split takes a regular expression, so the pipe is escaped to split on a literal
				// "|".
				String[] typelist = szDefaultMarketTypes.split("\\|");
				int size = typelist.length;

				for (int i = 0; i < size; i++) {
					if (i % 2 == 0) {
						szMarketTypes.add(typelist[i]);
					}
				}
			}
			if (shDefaultMarketTypes != null) {
				String[] typelist = shDefaultMarketTypes.split("\\|");
				int size = typelist.length;

				for (int i = 0; i < size; i++) {
					if (i % 2 == 0) {
						shMarketTypes.add(typelist[i]);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Mode tabs are matched by id first. Every other TextView, including the market and
		// current-price keys that are not in keyButtons, goes through the index mapping below.
		int id = v.getId();
		if (id == R.id.tv_limit_price) {
			setPriceMode(1);
		} else if (id == R.id.tv_market_price) {
			// Market mode is refused with a dialog until setPriceType has chosen a market.
			if (marketPriceType == PRICE_TYPE_DEFAULT) {
				DialogUtils.showDialog(getContext(), getResources().getString(R.string.price_type_not_market) );
			} else {
				setPriceMode(2);
			}
		} else if (v instanceof TextView) {
			// indexOf gives -1 for views outside keyButtons, which falls into the index <= 1
			// branch with no character, so those keys reach handleKeyCode through their tag.
			// Example: tv_number4 sits at index 5 and inserts "4"; index 11 inserts "." only when
			// the text has no dot yet, and index 12 inserts "0".
			int index = keyButtons.indexOf(v);
			String input = editText.getText().toString();
			String key = "";

			if (index == 11) {
				if (!input.contains(".")) key = ".";
			} else if (index <= 1 || index >= 11) {
				if (index == 12) key = "0";
			} else {
				key = (index - 1) + "";
			}

			// A character is inserted only while typing is enabled and the text is shorter than
			// maxLength. Otherwise, and for keys with no character, the view's tag (which must be
			// a numeric String) decides the action.
			if (inputEnabled && key.length() > 0 && input.length() < maxLength) {
				// 把按钮的值插入到输入栏的指定位置
				int cursorPosition = editText.getSelectionStart();
				editText.getText().insert(cursorPosition, key);
				// Each key adds exactly one character, so the cursor moves one place past the
				// insertion point.
				editText.setSelection(cursorPosition + 1);
			} else {
				if (v.getTag() != null) {
					// A non-numeric tag makes parseInt throw NumberFormatException.
					handleKeyCode(Integer.parseInt((String) v.getTag()));
				}
			}
		}
	}

	// 功能键的事件处理
	private void handleKeyCode(int keyCode) {
		// Hide and confirm both hide the pad, which also resets it to limit mode.
		if (keyCode == KEYCODE_HIDE) {
			hideSoftKeyboard();
		} else if (keyCode == KEYCODE_DEL) {
			// Removes the single character before the cursor. Nothing happens at position 0 or
			// while input is locked.
			if (inputEnabled && editText.getText().toString().length() > 0) {
				int currentSelected = editText.getSelectionStart();
				if (currentSelected > 0) {
					editText.getText().replace(currentSelected - 1, currentSelected, "");
				}
			}
		} else if (keyCode == KEYCODE_CLEAR) {
			// Clear empties the field even while input is locked, and leaves inputEnabled and the
			// key listener unchanged.
			editText.setText("");
		} else if (keyCode == KEYCODE_SURE) {
			hideSoftKeyboard();
		} else {
			// Current-price keys show a label, lock the field and report PRICE_TYPE_DEFAULT. They
			// return early, so while current prices are supported the market branch below never
			// sees codes 10 to 12.
			if(supportCurrentPrice){
				if(keyCode == KEYCODE_TYPE6){
					editText.setText(getResources().getString(R.string.current_price_text));
					currentPriceCode = "1";
					inputEnabled = false;
					editText.setKeyListener(null);
					keyboardListener.onPriceTypeChanged(PRICE_TYPE_DEFAULT);
					return;
				}else if(keyCode == KEYCODE_TYPE7){
					editText.setText(getResources().getString(R.string.current_buy_price_text));
					currentPriceCode = "2";
					inputEnabled = false;
					editText.setKeyListener(null);
					keyboardListener.onPriceTypeChanged(PRICE_TYPE_DEFAULT);
					return;
				}else if(keyCode == KEYCODE_TYPE8){
					editText.setText(getResources().getString(R.string.current_sell_price_text));
					currentPriceCode = "3";
					inputEnabled = false;
					editText.setKeyListener(null);
					keyboardListener.onPriceTypeChanged(PRICE_TYPE_DEFAULT);
					return;
				}
			}
			// Any other code, when a market is set, locks the field, drops the current-price
			// choice and reports the market type before the label and decisionCode are set.
			// keyboardListener is called without a null check, so it must already be set.
			if (marketPriceType != PRICE_TYPE_DEFAULT) {
				inputEnabled = false;
				currentPriceCode = "0";
				keyboardListener.onPriceTypeChanged(marketPriceType);
				editText.setKeyListener(null);

				// 市价委托一共有5种类型
				if (keyCode == KEYCODE_TYPE1) { // type1
					editText.setText(getResources().getString(R.string.market_price_wt_sz_type_1));
					decisionCode = szMarketTypes.elementAt(0);
				} else if (keyCode == KEYCODE_TYPE2) { // type2
					if (marketPriceType == MARKET_PRICE_TYPE_SH) {
						editText.setText(getResources().getString(R.string.market_price_wt_sh_type_1));
						decisionCode = shMarketTypes.elementAt(0);
					} else if (marketPriceType == MARKET_PRICE_TYPE_SZ) {
						editText.setText(getResources().getString(R.string.market_price_wt_sz_type_2));
						decisionCode = szMarketTypes.elementAt(1);
					}
				} else if (keyCode == KEYCODE_TYPE3) { // type3
					if (marketPriceType == MARKET_PRICE_TYPE_SH) {
						editText.setText(getResources().getString(R.string.market_price_wt_sh_type_2));
						decisionCode = shMarketTypes.elementAt(1);
					} else if (marketPriceType == MARKET_PRICE_TYPE_SZ) {
						editText.setText(getResources().getString(R.string.market_price_wt_sz_type_3));
						decisionCode = szMarketTypes.elementAt(2);
					}
				} else if (keyCode == KEYCODE_TYPE4) {	// type4
					editText.setText(getResources().getString(R.string.market_price_wt_sz_type_4));
					decisionCode = szMarketTypes.elementAt(3);
				} else if (keyCode == KEYCODE_TYPE5) {	// type5
					editText.setText(getResources().getString(R.string.market_price_wt_sz_type_5));
					decisionCode = szMarketTypes.elementAt(4);
				}
			}
		}
	}

	public void hideSoftKeyboard() {
		// Goes through super because the overridden setVisibility ignores every call. Hiding also
		// switches back to limit mode, so the next show starts on the digit pad.
		super.setVisibility(View.GONE);
		setPriceMode(1);
	}

	private void showKeyboard() {
		super.setVisibility(View.VISIBLE);
		// Notifies the listener only when one is set.
		if (keyboardListener != null) {
			keyboardListener.onKeyboardShow();
		}
	}

	/**
	 * Ignores every visibility change made from outside; only hideSoftKeyboard and showKeyboard
	 * change visibility, through super.
	 */
	@Override
	public void setVisibility(int visibility) {}

	/**
	 * Swaps the two pad layouts, highlights the active mode tab at keyButtons index 0 or 1, and
	 * shows the cursor only in limit mode. A value other than 1 or 2 is stored but changes no
	 * view.
	 */
	private void setPriceMode(int priceMode) {
		if (priceMode != this.priceMode) {
			this.priceMode = priceMode;
			if (this.priceMode == 1) {
				limitPriceLayout.setVisibility(View.VISIBLE);
				marketPriceLayout.setVisibility(View.GONE);
				keyButtons.get(0).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.lightgray)));
				keyButtons.get(1).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

				editText.setCursorVisible(true);
			} else if (this.priceMode == 2) {
				limitPriceLayout.setVisibility(View.GONE);
				marketPriceLayout.setVisibility(View.VISIBLE);

				// 根据市价委托类型判断显示的界面
				if (marketPriceType == MARKET_PRICE_TYPE_SH) {
					marketPrice1View.setVisibility(View.INVISIBLE);
					marketPrice2View.setText(getResources().getString(R.string.market_price_wt_sh_type_1));
					marketPrice3View.setText(getResources().getString(R.string.market_price_wt_sh_type_2));
					marketPrice4View.setVisibility(View.INVISIBLE);
					marketPrice5View.setVisibility(View.INVISIBLE);
				} else if (marketPriceType == MARKET_PRICE_TYPE_SZ) {
					marketPrice1View.setVisibility(View.VISIBLE);
					marketPrice2View.setText(getResources().getString(R.string.market_price_wt_sz_type_2));
					marketPrice3View.setText(getResources().getString(R.string.market_price_wt_sz_type_3));
					marketPrice4View.setVisibility(View.VISIBLE);
					marketPrice5View.setVisibility(View.VISIBLE);
				}

				keyButtons.get(0).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
				keyButtons.get(1).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.lightgray)));
				editText.setCursorVisible(false);
			}
		}
	}

	/**
	 * Must be set before any market key, current-price key or setPriceType call, because those use
	 * it without a null check.
	 */
	public void setkeyboardListener(KeyboardListener listener) {
		keyboardListener = listener;
	}

	/**
	 * 绑定view上
	 */
	public void setBindView(EditText e) {
		// Order matters: the original KeyListener is saved before anything can lock the field, so
		// setPriceType can restore it. getMaxLength runs before the new LengthFilter is added, so
		// it reads the field's own limit.
		this.editText = e;
		disableSoftInput(e); // 禁止系统输入法弹出页面
		originalKeyListener = editText.getKeyListener();
		editText.setOnClickListener(new PriceKeyboardClickListener(this));
		editText.setOnFocusChangeListener(new PriceKeyboardFocusListener(this));

		editText.addTextChangedListener(new PriceKeyboardTextWatcher(this));
		// 设置最大输入字符个数
		getMaxLength();
		// Copies the existing filters and appends one LengthFilter, keeping earlier filters in
		// force; each call to setBindView adds another one.
		InputFilter[] oldFilters = editText.getFilters();
		InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
		System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
		newFilters[oldFilters.length] = new InputFilter.LengthFilter(maxLength);
		editText.setFilters(newFilters);
	}


	/**
	 * Stops the system input method from opening for the field, chosen by API level. From 15 up a
	 * show-on-focus setter is called by reflection, under a different method name at exactly 15.
	 * Below 14 the raw input type is cleared, and at 14 any shown input method is hidden. Any
	 * exception is swallowed, leaving the field as it was.
	 */
	private void disableSoftInput(View editText) {
		if (editText instanceof EditText) {
			try {
				if (android.os.Build.VERSION.SDK_INT == 15) {
					Method setSoftInputShownOnFocus = editText.getClass().getMethod("setSoftInputShownOnFocus",
							Boolean.TYPE);
					setSoftInputShownOnFocus.setAccessible(true);
					setSoftInputShownOnFocus.invoke(editText, false);
				} else if (android.os.Build.VERSION.SDK_INT > 15) {
					Method setShowSoftInputOnFocus = editText.getClass().getMethod("setShowSoftInputOnFocus",
							Boolean.TYPE);
					setShowSoftInputOnFocus.setAccessible(true);
					setShowSoftInputOnFocus.invoke(editText, false);
				}

				if (android.os.Build.VERSION.SDK_INT < 14) {
					((EditText) editText).setRawInputType(InputType.TYPE_NULL);
				} else if (android.os.Build.VERSION.SDK_INT == 14) {
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Copies the private mMax field of the first LengthFilter into maxLength by reflection. If
	 * there is no LengthFilter, or the field is not found or cannot be read, maxLength keeps its
	 * value.
	 */
	private void getMaxLength() {
		InputFilter[] filters = editText.getFilters();
		for (InputFilter filter : filters) {
			Class<?> c = filter.getClass();
			if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
				Field[] f = c.getDeclaredFields();
				for (Field field : f) {
					if (field.getName().equals("mMax")) {
						field.setAccessible(true);
						try {
							maxLength = ((Integer) field.get(filter)).intValue();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						break;
					}
				}
				break;
			}
		}
	}

	public String getDecisionCode() {
		return decisionCode;
	}

	/**
	 * "0" selects SZ and "1" selects SH. Any other non-null code keeps the previous market but
	 * still unlocks the field, clears the current-price choice, reports PRICE_TYPE_DEFAULT and
	 * restores the saved KeyListener. null does nothing.
	 */
	public void setPriceType(String type) {
		if (type != null) {
			if (type.equals("0")) {
				marketPriceType = MARKET_PRICE_TYPE_SZ;
			} else if (type.equals("1")) {
				marketPriceType = MARKET_PRICE_TYPE_SH;
			}
			inputEnabled = true;
			currentPriceCode = "0";
			keyboardListener.onPriceTypeChanged(PRICE_TYPE_DEFAULT);
			editText.setKeyListener(originalKeyListener);
		}
	}

	/**
	 * 设置支持当前报价（买入，卖出等）
	 */
	public void setSupportCurrentPrice() {
		// Only after this call do the current-price keys (codes 10 to 12) take effect in
		// handleKeyCode; no method here turns support off again.
		supportCurrentPrice = true;
		currentPriceLayout.setVisibility(View.VISIBLE);
	}

	public String getCurrentPriceCode() {
		return currentPriceCode;
	}
	
	/**
	 * Static accessors give code outside the class access to private state and actions;
	 * setInputEnabled returns the value it stored.
	 */
	public static void showKeyboardFor(PriceKeyboard paramPriceKeyboard)
	{
		paramPriceKeyboard.showKeyboard();
	}

	public static boolean setInputEnabled(PriceKeyboard paramPriceKeyboard,
			boolean paramBoolean)
	{
		paramPriceKeyboard.inputEnabled = paramBoolean;
		return paramBoolean;
	}

	public static boolean isInputEnabled(PriceKeyboard paramPriceKeyboard)
	{
		return paramPriceKeyboard.inputEnabled;
	}

	public static KeyListener getKeyListener(PriceKeyboard paramPriceKeyboard)
	{
		return paramPriceKeyboard.originalKeyListener;
	}

	public static EditText getEditText(PriceKeyboard paramPriceKeyboard)
	{
		return paramPriceKeyboard.editText;
	}

	public static KeyboardListener getKeyboardListener(
			PriceKeyboard paramPriceKeyboard)
	{
		return paramPriceKeyboard.keyboardListener;
	}
}
