/*
 * A single alert-condition row that pairs a name, a numeric input field, a sign, a unit and an
 * on/off switch. After inflation it binds its child views. setConditionType then picks one of the
 * kinds 0 to 6, which decides the sign, the colours and which parts are hidden. The quote set
 * through setStockHQInfo and the digit count set through setDecilmalPointPlaces feed the
 * validators. Those validators are used in three places: on focus loss, which clears bad input and
 * switches off; in getConditionContent, which returns formatted text or null; and through the
 * static check methods used by the text watcher and the scroll runnable.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.optimize.PriceWarningTextWatcher;
import com.evtanix.optimize.ScrollToEditRunnable;
import com.evtanix.optimize.StockHQData;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 预警单个条件控件，包含"名称"，"内容"以及"开关"，条件的内容可有可无...
 *
 * 开关通过内容的动态改变该组件的状态，开关的状态同时也代表该条件是否已经启用。
 *
 * 响应内容变化：内容可以输入数据，内容可以动态改变。
 *
 */
public class PrewarningCondition extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * 精度为2，价格
	 */
	public DecimalFormat priceFormat = new DecimalFormat("#0.00");

	/**
	 * 精度为3，价格的精度
	 */
	public DecimalFormat preciseFormat = new DecimalFormat("#0.000");

	/**
	 * 条件名称
	 */
	private TextView nameView;

	/**
	 * 新标识
	 */
	private ImageView newMarkView;

	/**
	 * 内容
	 */
	private EditText contentEdit;

	/**
	 * 条件的各种符号
	 */
	private TextView symbolView;
	/**
	 * 当前条件的单位
	 */
	private TextView unitView;
	/**
	 * 开关
	 */
	private HXSwitchButton switchButton;
	/**
	 * 提示说明
	 */
	private TextView tipView;
	/**
	 * 当前条件的类型
	 */
	private int conditionType;

	/**
	 * 当前股票实时数据对象
	 */
	private StockHQData stockHQInfo;

	/**
	 * 父控件ScrollView
	 */
	private ScrollView parentScrollView;

	/**
	 * 分隔线
	 */
	private View dividerView;

	/**
	 * 当前股票的小数位
	 */
	private int decimalPlaces;

	// 供外部辅助类（输入监听、延时任务）访问内部状态
	public static ScrollView getParentScrollView(PrewarningCondition condition) {
		return condition.parentScrollView;
	}

	/**
	 * Each check method forwards to the private validator for the same rule, so the helper classes
	 * apply exactly the bounds that getConditionContent and the focus handler apply.
	 */
	public static boolean checkValidPrice(PrewarningCondition condition, double content) {
		return condition.isValidPrice(content);
	}

	public static int getDecimalPlaces(PrewarningCondition condition) {
		return condition.decimalPlaces;
	}

	public static boolean checkBelowLimit(PrewarningCondition condition, double content) {
		return condition.isBelowLimit(content);
	}

	public static StockHQData getStockHQInfo(PrewarningCondition condition) {
		return condition.stockHQInfo;
	}

	public static boolean checkValidRatio(PrewarningCondition condition, double content) {
		return condition.isValidRatio(content);
	}

	public static int getConditionType(PrewarningCondition condition) {
		return condition.conditionType;
	}

	public static boolean checkValidChange(PrewarningCondition condition, double content) {
		return condition.isValidChange(content);
	}

	public static TextView getTipView(PrewarningCondition condition) {
		return condition.tipView;
	}

	public static boolean checkValidPercentage(PrewarningCondition condition, double content) {
		return condition.isValidPercentage(content);
	}

	public static boolean checkValidTurnover(PrewarningCondition condition, double content) {
		return condition.isValidTurnover(content);
	}

	public PrewarningCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views only exist once inflation has finished, so the lookups in initViews must
		// run here and not in the constructor.
		initViews();

	}

	/**
	 * 初始化内部控件
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.condition_name);
		newMarkView = (ImageView) findViewById(R.id.condition_new);
		contentEdit = (EditText) findViewById(R.id.condition_content);
		symbolView = (TextView) findViewById(R.id.condition_symbol);
		unitView = (TextView) findViewById(R.id.condition_unit);
		switchButton = (HXSwitchButton) findViewById(R.id.condition_switch);
		tipView = (TextView) findViewById(R.id.condition_tip);
		dividerView = findViewById(R.id.line);

		// The watcher receives this view so it can reach the type, quote, tip view and validators
		// through the static accessors above.
		contentEdit.addTextChangedListener(new PriceWarningTextWatcher(this, contentEdit));

		// A click and a focus change are both routed back to this class, and focus changes drive
		// the switch.
		contentEdit.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(this);
	}

	/**
	 * 设置NEW标记的显示情况
	 * 
	 * @param visible
	 */
	public void setConditionNewSymbolVisible(boolean visible) {
		if (visible) {
			newMarkView.setVisibility(View.VISIBLE);
		} else {
			newMarkView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置当前条件的父控件
	 * 
	 * @param parent
	 */
	public void setConditionParent(ScrollView parent) {
		parentScrollView = parent;
	}

	/**
	 * 设置当前条件的类型
	 *
	 * @param type
	 */
	public void setConditionType(int type) {
		int colorRed = ResourceUtil.getColor(getContext(), R.color.new_red);
		int colorGreen = ResourceUtil.getColor(getContext(), R.color.new_green);
		int colorDark = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		int colorLigth = ResourceUtil.getColor(getContext(), R.color.text_light_color);
		int colorDivide = ResourceUtil.getColor(getContext(), R.color.list_divide_color);
		// -1 means no preset colour, so for type 6 or an unknown type the unit and sign keep their
		// current text colour.
		int expectedColor = -1;
		conditionType = type;
		switch (conditionType) {
		// Types 0 and 1 are price bounds with no sign. Types 2 and 4 show a red plus, and types 3
		// and 5 show a green minus. Type 6 hides unit, sign and input, leaving only the name and
		// switch.
		case 0:
		case 1:// 价格类条件不显示符号
			symbolView.setVisibility(View.INVISIBLE);
			expectedColor = colorDark;
			break;
		case 2:
		case 4:
			symbolView.setText(getResources().getString(R.string.price_warning_condition_symbol_plus));
			expectedColor = colorRed;
			break;
		case 3:
		case 5:
			symbolView.setText(getResources().getString(R.string.price_warning_condition_symbol_minus));
			expectedColor = colorGreen;
			break;
		case 6:
			unitView.setVisibility(View.INVISIBLE);
			symbolView.setVisibility(View.INVISIBLE);
			contentEdit.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		if (expectedColor != -1) {// 预设颜色
			unitView.setTextColor(expectedColor);
			symbolView.setTextColor(expectedColor);
		}

		// 内部颜色一致
		nameView.setTextColor(colorDark);
		contentEdit.setTextColor(colorDark);
		contentEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.stock_warning_edit_bg));

		tipView.setTextColor(colorLigth);

		dividerView.setBackgroundColor(colorDivide);
	}

	/**
	 * 设置当前条件的名称
	 *
	 * @param name
	 */
	public void setConditionName(String name) {
		nameView.setText(name);
	}

	/**
	 * 设置当前条件的单位
	 *
	 * @param unit
	 */
	public void setConditionUnit(String unit) {
		unitView.setText(unit);
	}

	/**
	 * 可供外部检测当前控件上的button的状态
	 * 
	 * @return
	 */
	public boolean isButtonChecked() {
		return switchButton.isChecked();
	}

	/**
	 * 设置当前股票的小数位
	 * 
	 * @param decilmalPointPlaces
	 */
	public void setDecilmalPointPlaces(int decilmalPointPlaces) {
		decimalPlaces = decilmalPointPlaces;
	}

	/**
	 * 返回用户输入的内容,如果输入为空或错误，则内容为null
	 * 
	 * @return
	 */
	public String getConditionContent() {
		// For example, with type 0, decimalPlaces 3, a current price of 12.30 and input "12.5",
		// the text passes isValidPrice and becomes "12.500". With type 2 and input "3", the result
		// is "3.00". Empty input, "." alone or a value outside the rule gives null.
		String result = null;
		String content = contentEdit.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			switch (conditionType) {
			case 0:
				// A lone "." is screened first because it is a legal partial entry while typing
				// but not a number Double.parseDouble accepts.
				if (".".equals(content) || !isValidPrice(Double.parseDouble(content))) {
					content = null;
				}
				break;
			case 1:
				if (".".equals(content) || !isBelowLimit(Double.parseDouble(content))) {
					content = null;
				}
				break;
			case 2:
				if (".".equals(content) || !isValidRatio(Double.parseDouble(content))) {
					content = null;
				}
				break;
			case 3:
				if (".".equals(content) || !isValidChange(Double.parseDouble(content))) {
					content = null;
				}
				break;
			case 4:
				if (".".equals(content) || !isValidPercentage(Double.parseDouble(content))) {
					content = null;
				}
				break;
			case 5:
				if (".".equals(content) || !isValidTurnover(Double.parseDouble(content))) {
					content = null;
				}
				break;
			// No check applies to type 6 or unknown types, so any text reaches the formatting step
			// unchanged.
			default:
				break;
			}
			if (content != null) {
				// Three decimals are used only for the price types 0 and 1 when the stock has 3
				// decimal places. Every other combination is formatted with two.
				result = (conditionType == 0 || conditionType == 1)
						&& decimalPlaces == 3 ? preciseFormat.format(Double.parseDouble(content)) : priceFormat
						.format(Double.parseDouble(content));
			}
		}
		return result;
	}

	/**
	 * 设置当前股票实时对象
	 * 
	 * @param stockHQInfo
	 */
	public void setStockHQInfo(StockHQData stockHQInfo) {
		this.stockHQInfo = stockHQInfo;
	}

	/**
	 * 检测是否输入的为有效价格：不低于现价且不超过99999
	 * 
	 * @param content
	 * @return
	 */
	private boolean isValidPrice(double content) {
		boolean isValid = false;
		// Without a quote this rule and the next three always fail, so setStockHQInfo must be
		// called before content is read or validated.
		if (stockHQInfo != null) {
			// With a current price of 10.00, inputs from 10.00 to 99999 pass and 9.99 fails.
			isValid = content >= stockHQInfo.getCurrentPrice() && content <= 99999D;
		}
		return isValid;
	}

	/**
	 * 检测是否输入的是小于或者等于现价
	 * 
	 * @param content
	 * @return
	 */
	private boolean isBelowLimit(double content) {
		boolean isValid = false;
		if (stockHQInfo != null) {
			// There is no lower bound here, so 0 or any value up to the current price passes.
			isValid = content <= stockHQInfo.getCurrentPrice();
		}
		return isValid;
	}

	/**
	 * 检测输入是否不小于当前涨跌幅且不超过999
	 * 
	 * @param content
	 * @return
	 */
	private boolean isValidRatio(double content) {
		boolean isValid = false;
		if (stockHQInfo != null) {
			// With a current change of +2.5, inputs from 2.5 to 999 pass. With a change of -1.2,
			// any input up to 999 passes.
			isValid = content >= stockHQInfo.getChangePercent() && content <= 999D;
		}
		return isValid;
	}

	/**
	 * 检测是否为有效的跌幅条件。当前涨跌幅小于0时，输入不能小于其绝对值；输入不超过100
	 * 
	 * @param content
	 * @return
	 */
	private boolean isValidChange(double content) {
		boolean isValid = false;
		if (stockHQInfo != null) {
			// When the stock is falling, the input is a drop size that must be at least the
			// current drop. For example, with a change of -3.2, inputs from 3.2 to 100 pass, while
			// with +1.0 any input up to 100 passes.
			if (stockHQInfo.getChangePercent() < 0) { // 跌幅
				isValid = content >= Math.abs(stockHQInfo.getChangePercent()) && content <= 100D;
			} else {
				isValid = content <= 100D;
			}
		}
		return isValid;
	}

	/**
	 * 检测输入是否不超过99
	 * 
	 * @param content
	 * @return
	 */
	private boolean isValidPercentage(double content) {
		boolean isValid = false;
		// This rule and isValidTurnover ignore the quote, so they give a result even before
		// setStockHQInfo.
		isValid = content <= 99D;
		return isValid;
	}

	/**
	 * 检测输入是否不超过99
	 * 
	 * @param content
	 * @return
	 */
	private boolean isValidTurnover(double content) {
		boolean isValid = false;
		isValid = content <= 99D;
		return isValid;
	}

	/**
	 * 更新当前条件的开关状态
	 * 
	 * @param wantOpen
	 *            ：需要设置成开启，则为true；为false时若内容不合法则清空内容并关闭开关
	 */
	private void updateSwitchState(boolean wantOpen, HXSwitchButton switchButton, EditText contentEdit) {
		// Starting as invalid means empty or "." text on focus loss is cleared and the switch is
		// turned off. The default case keeps the switch for type 6.
		boolean isInvalid = true;
		if (switchButton != null && contentEdit != null) {
			if (wantOpen) {
				// Gaining focus switches on unconditionally, before any input exists to validate.
				switchButton.setChecked(true);
				selectTextDelayed(contentEdit);
			} else {

				String contentStr = contentEdit.getText().toString();
				if (contentStr != null && !"".equals(contentStr) && !".".equals(contentStr)) {
					Double content = Double.parseDouble(contentStr);
					switch (conditionType) {
					case 0:
						isInvalid = !isValidPrice(content);
						break;
					case 1:
						isInvalid = !isBelowLimit(content);
						break;
					case 2:
						isInvalid = !isValidRatio(content);
						break;
					case 3:
						isInvalid = !isValidChange(content);
						break;
					case 4:
						isInvalid = !isValidPercentage(content);
						break;
					case 5:
						isInvalid = !isValidTurnover(content);
						break;
					default:
						isInvalid = false;
						break;
					}
				}
				if (isInvalid) {
					contentEdit.setText("");
					switchButton.setChecked(false);
				}

			}

		}

	}

	/**
	 * 在按钮点击状态变换之后将输入区域选中
	 * 
	 * @param contentEdit
	 */
	private void selectTextDelayed(EditText contentEdit) {
		if (contentEdit != null) {
			// postDelayed runs the runnable on this view's UI thread about 100 ms later, after the
			// current focus or click event has been handled.
			postDelayed(new ScrollToEditRunnable(this, contentEdit), 100);
		}
	}

	/**
	 * 设置当前条件的输入框是否可编辑
	 *
	 * @param editable
	 */
	public void setConditionContentEditable(boolean editable) {
		contentEdit.setEnabled(editable);
	}

	/**
	 * Called when the focus of the EditText changes. Gaining focus turns the
	 * switch on; losing it with invalid content clears the input and turns the
	 * switch off.
	 */
	@Override
	public void onFocusChange(View view, boolean focused) {
		// Only contentEdit registers this listener, so the check just guards against other views
		// being wired to it.
		if (view == contentEdit) {
			updateSwitchState(focused, switchButton, contentEdit);
		}

	}

	@Override
	public void onClick(View view) {
		// A tap on a field that already has focus fires no focus change, so the click path repeats
		// the delayed selection and scroll.
		switch (view.getId()) {
		case R.id.condition_content:
			selectTextDelayed(contentEdit);
			break;
		default:
			break;
		}
	}
}
