/*
 * Shows a row of five image buttons, a toggle followed by zoom and move buttons, with its own
 * layout and drawing through CurveButton.drawAt in place of the group's usual pass. All buttons
 * share one group 1 layout params object and report to the toolbar. The toolbar flips an open flag
 * on the toggle and passes every event on to its own listener. When open, drawChildren splits the
 * width into five equal slots and draws every button; when closed, it draws only the toggle.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class CurveZoomToolBar extends CurveGroup implements CurveItemListener{
	private CurveButton btnToggle = null;
	private CurveButton btnLeftMove = null;
	private CurveButton btnRightMove = null;
	private CurveButton btnZoomIn = null;
	private CurveButton btnZoomOut = null;
	private boolean open = true;
	/**
	 * Button side length; starts from the config value and can be replaced during layout or shrunk
	 * while drawing.
	 */
	private int mBtnWidth = 0;
	public CurveZoomToolBar(Context context) {
		// 按钮尺寸
		mBtnWidth = CurveConfig.values[11];
		createChilds();
	}

	private void createChilds() {
		HexinApplication app = HexinApplication.getInstance();
		// One params object is shared by every button, so a change to it applies to all five.
		CurveLayoutParams param = new CurveLayoutParams();
		param.height = mBtnWidth;
		param.width = mBtnWidth;
		param.group = 1;

		btnToggle = new CurveButton();
		btnToggle.height = mBtnWidth;
		btnToggle.width = mBtnWidth;
		btnToggle.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_zoom_down_default));
		btnToggle.setLayoutParams(param);
		btnToggle.setListener(this);
		// onItemEvent and the outer listener tell the buttons apart by these ids; 12 is the
		// toggle.
		btnToggle.itemId = 12;
		addChild(btnToggle);

		btnZoomIn = new CurveButton();
		btnZoomIn.height = mBtnWidth;
		btnZoomIn.width = mBtnWidth;
		btnZoomIn.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_zoom_up_default));
		btnZoomIn.setLayoutParams(param);
		btnZoomIn.setListener(this);
		btnZoomIn.itemId = 7;
		addChild(btnZoomIn);

		btnZoomOut = new CurveButton();
		btnZoomOut.height = mBtnWidth;
		btnZoomOut.width = mBtnWidth;
		btnZoomOut.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_zoom_down_default));
		btnZoomOut.setLayoutParams(param);
		btnZoomOut.setListener(this);
		btnZoomOut.itemId = 8;
		addChild(btnZoomOut);

		btnLeftMove = new CurveButton();
		btnLeftMove.height = mBtnWidth;
		btnLeftMove.width = mBtnWidth;
		btnLeftMove.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_left_move_default));
		btnLeftMove.setLayoutParams(param);
		// The move buttons also report ACTION_DOWN; the others report only ACTION_UP, because
		// moveEnabled stays false.
		btnLeftMove.setDownEnabled(true);
		btnLeftMove.setListener(this);
		btnLeftMove.itemId = 9;
		addChild(btnLeftMove);

		btnRightMove = new CurveButton();
		btnRightMove.height = mBtnWidth;
		btnRightMove.width = mBtnWidth;
		btnRightMove.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_right_move_default));
		btnRightMove.setLayoutParams(param);
		btnRightMove.setListener(this);
		btnRightMove.setDownEnabled(true);
		btnRightMove.itemId = 10;
		addChild(btnRightMove);

	}

	private void freshBgDrawable() {
		HexinApplication app = HexinApplication.getInstance();
		btnZoomIn.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_zoom_up_default));
		btnZoomOut.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_zoom_down_default));
		btnLeftMove.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_left_move_default));
		btnRightMove.setImage(ResourceUtil.getDrawableRes(app, R.drawable.btn_right_move_default));
	}

	@Override
	public void layoutChildren(int t, int l) {
		Logger.logDebug("curveview", "curveview_CurveZoomToolBar_dispatchMeasure:1");
		// Replaces the group layout: the children are not laid out here, only the toolbar's own
		// origin and width, and top ignores marginTop.
		left = layoutParams.marginLeft + l;
		top = t;
		// Width is the fixed layout width, or else the container width, minus the toolbar's left:
		// containerWidth 720 and left 20 give 700.
		width = layoutParams.width > 0 ? layoutParams.width : containerWidth;
		width = width - left;
		//开始 确定尺寸
		if (mBtnWidth > layoutParams.height) {
			mBtnWidth = height;
			setButtonSize(mBtnWidth, mBtnWidth);
			Logger.logDebug("curveview", "curveview_CurveZoomToolBar_dispatchMeasure:2");
		}
	}

	@Override
	public void drawChildren(int t, int l, Canvas canvas) {
		List<CurveItem> lstChilds;
		Logger.logDebug("curveview", "curveview_CurveZoomToolBar_dispatchDraw:mTop=" + top + ",mLeft=" + left);
		//重新设置 SourceBtnBg
		freshBgDrawable();
		lstChilds = getChildren();
		for (CurveItem itemChild : lstChilds) {
			// Every button's geometry is cleared each frame before the visible ones are drawn.
			itemChild.left = 0;
			itemChild.top = 0;
			itemChild.height = 0;
			itemChild.width = 0;
		}
		//BtnToggle...
		if (open) {
			//展开
			Logger.logDebug("curveview", "curveview_CurveZoomToolBar_dispatchDraw:open:mTop=" + top + ",mLeft=" + left);
			btnToggle.setImage(ResourceUtil.getDrawableRes(HexinApplication.getInstance(), R.drawable.btn_pack_up_default));
			// Five slots, one per button: width 500 gives an interval of 100, and a 60 px button
			// gets padding 20, so each button starts 100 to the right of the last. A slot narrower
			// than the button shrinks the buttons to the slot, and they are drawn back to back.
			int intervel = width / 5;
			int start = left;//从左边开始布局
			if (intervel < mBtnWidth) {
				mBtnWidth = intervel;
				setButtonSize(mBtnWidth, mBtnWidth);
				for (CurveItem itemChild : lstChilds) {
					((CurveButton)itemChild).drawAt(top, start, canvas);
					start = start + intervel;
				}
			} else {
				int mPadding = (intervel - mBtnWidth) / 2;
				setButtonSize(mBtnWidth, mBtnWidth);
				for (CurveItem itemChild : lstChilds) {
					((CurveButton)itemChild).drawAt(top, start, canvas);
					start = start + mBtnWidth + mPadding * 2;
				}
			}
		} else {
			//收起
			int start = left;
			btnToggle.setImage(ResourceUtil.getDrawableRes(HexinApplication.getInstance(), R.drawable.btn_deploy_default));
			btnToggle.width = mBtnWidth;
			btnToggle.height = mBtnWidth;
			btnToggle.drawAt(top, start, canvas);
		}

	}

	@Override
	public void onItemEvent(CurveItem source, int itemId, MotionEvent event) {
	// Each event, the toggle's included, is forwarded after handling; the toggle reports only
	// ACTION_UP, so one tap flips open once.
	switch (itemId) {
		case 12: {
			// 展开/收起按钮
			if (open) {
				open = false;
			} else {
				open = true;
			}
		}
		break;
		default: {
			//无处理
		}
		break;
	}
		if (listener != null)  {
			listener.onItemEvent(source, itemId, event);
		}

	}

	public void setButtonSize(int width, int height) {
		// Applies to every child, the toggle included, and ignores non-positive sizes.
		if (width <= 0 || height <= 0) {
			return;
		}
		List<CurveItem> lstChilds = getChildren();
		if (lstChilds == null) {
			return;
		}
		for (CurveItem itemChild : lstChilds) {
			itemChild.width = width;
			itemChild.height = height;
		}
	}
}
