/*
 * Shows a query list filtered by a type that the user picks from a dropdown popup. initViews loads
 * two parallel string arrays, display names and codes, and selectedIndex indexes both, so
 * getRequestText sends the code that matches the shown name under key 2102. Tapping the type row
 * opens a PopupWindow holding a freshly inflated spinner list. Picking a different row stores the
 * index and sends HANDLE_SET_TEXT_AND_REQUEST to the handler, while dismissing the popup clears
 * the spinner. Static getters expose the names, index, text view and arrow to outside code.
 */
package com.evtanix.android.weituo.component.dzjy;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.WeituoDrwtQueryComponentBase;
import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.QueryPopupDismissListener;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.TextParam;
import com.evtanix.optimize.ZhHqQueryHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BlockTradingZhHqQuery extends WeituoDrwtQueryComponentBase
		implements PopupWindow.OnDismissListener,
		ComponentContainerListener {

	public static final int FRAME_ID = 3886;
	public static final int PAGE_ID = 22398;
	public static final int HANDLE_SET_TEXT_AND_REQUEST = 0;
	/**
	 * Both arrays stay null until initViews loads them; entry i of the codes is the code for entry
	 * i of the names.
	 */
	private String[] typeNames = null;
	private String[] typeCodes = null;
	private RelativeLayout typeLayout;
	private TextView typeTextView;
	private ImageView arrowImage;
	private PopupWindow typePopup;
	private HexinSpinnerExpandView spinnerView;
	/**
	 * Starts at 0, so the first code in the array is queried until the user picks another.
	 */
	private int selectedIndex = 0;
	private Handler handler = new ZhHqQueryHandler(this);

	public BlockTradingZhHqQuery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The ids are set in both constructors so they are in place before any request is sent.
		initFrameIds();
	}

	public BlockTradingZhHqQuery(Context context) {
		super(context);
		initFrameIds();
	}

	@Override
	protected void initViews() {
		super.initViews();
		typeLayout = (RelativeLayout) findViewById(R.id.weituo_block_trading_type_layout);
		typeLayout.setOnClickListener(this);
		typeTextView = (TextView) findViewById(R.id.weituo_block_trading_type_tv);
		arrowImage = (ImageView) findViewById(R.id.weituo_block_trading_arrow_image);
		typeNames = getContext().getResources().getStringArray(
				R.array.dzjy_hq_type_strs);
		typeCodes = getContext().getResources().getStringArray(
				R.array.dzjy_hq_type_bz_strs);
	}

	public void requestC() {
		// Resends the list query for the current selection.
		RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID, DRWT_PAGE_ID, instanceId,
				getRequestText());
	}

	@Override
	protected String getRequestText() {
		TextParam defaultParam = TextParamBuilder.createDefaultRequest();
		// Needs initViews to have run, and selectedIndex must fall within the codes array.
		defaultParam.putParam(2102, typeCodes[selectedIndex]);
		return defaultParam.build();
	}

	private void initFrameIds() {
		DRWT_FRAME_ID = FRAME_ID;
		DRWT_PAGE_ID = PAGE_ID;
	}

	@Override
	public void onClick(View v) {
		// Only the type row opens the popup, and only once names are loaded; other clicks are not
		// passed on to the base onClick.
		if (v == typeLayout && typeNames != null && typeNames.length > 0) {
			showTypePopup();
		}
	}

	private void showTypePopup() {
		if (typeNames != null && typeNames.length > 0) {
			arrowImage.setImageResource(ResourceUtil.getDrawableRes(getContext(),
					R.drawable.jiaoyi_login_arrow_down));
			spinnerView = (HexinSpinnerExpandView) LayoutInflater.from(
					getContext()).inflate(R.layout.component_weituo_login_yyb_list, null);
			spinnerView.setAdapter(getContext(), typeNames, 0,
					this);
			typePopup = new PopupWindow(typeLayout);
			float popupWindowMarginLeft = getResources().getDimension(
					R.dimen.weituo_login_popwindow_margin_left);
			float popupWindowMarginTop = getResources().getDimension(
					R.dimen.weituo_login_popwindow_margin_top);
			// The popup is wider than the type row by the left margin on each side and is shifted
			// left by that margin, so it overhangs both edges equally. For example, a 300 px row
			// with a 12 px margin gives a width of 324 at x offset -12.
			float popupWindowRightAndLeftWidth = popupWindowMarginLeft * 2;
			int popupWidth = (int) popupWindowRightAndLeftWidth
					+ typeLayout.getWidth();
			typePopup.setWidth(popupWidth);
			typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background together with outside-touchable and focusable lets a touch outside the
			// popup or the back key close it.
			typePopup.setBackgroundDrawable(new BitmapDrawable());
			typePopup.setOutsideTouchable(true);
			typePopup.setFocusable(true);
			typePopup.setContentView(spinnerView);
			typePopup.showAsDropDown(typeLayout, -(int) popupWindowMarginLeft,
					-(int) popupWindowMarginTop);
			typePopup.setOnDismissListener(new QueryPopupDismissListener(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id, int level) {
		// The popup closes on every pick; choosing the row that is already selected sends nothing.
		typePopup.dismiss();
		if (position != selectedIndex) {
			selectedIndex = position;
			handler.sendEmptyMessage(HANDLE_SET_TEXT_AND_REQUEST);
		}
	}

	@Override
	public void onDismiss() {
		// The spinner is released here, and a new one is inflated the next time the popup opens.
		if (spinnerView != null) {
			spinnerView.clearData();
			spinnerView = null;
		}
	}

	public static String[] getTypeNames(BlockTradingZhHqQuery tradingZhHqQuery) {
		return tradingZhHqQuery.typeNames;
	}

	public static int getSelectedIndex(BlockTradingZhHqQuery tradingZhHqQuery) {
		return tradingZhHqQuery.selectedIndex;
	}

	public static TextView getTypeTextView(BlockTradingZhHqQuery tradingZhHqQuery) {
		return tradingZhHqQuery.typeTextView;
	}

	public static ImageView getArrowImage(BlockTradingZhHqQuery tradingZhHqQuery) {
		return tradingZhHqQuery.arrowImage;
	}
}
