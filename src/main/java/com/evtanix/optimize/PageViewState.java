/*
 * Plain mutable holder of a title, three optional views (left, center, right) and four visibility
 * flags (title bar, back, menu, right). The title and views start as null and every flag starts as
 * true, so a new instance means everything visible with no custom content. Setters store values
 * without checks, and nothing here applies them to a view.
 */
package com.evtanix.optimize;

import android.view.View;

public class PageViewState {
	private View leftView = null;
	private View centerView = null;
	private View rightView = null;
	private boolean titleBarVisible = true;
	private boolean backVisible = true;
	private boolean menuVisible = true;
	private boolean rightVisible = true;
	private String title = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getBackVisible() {
		return backVisible;
	}

	public boolean getMenuVisible() {
		return menuVisible;
	}

	public boolean getRightVisible() {
		return rightVisible;
	}


	public void setBackVisible(boolean visible) {
		backVisible = visible;
	}

	public void setMenuVisible(boolean visible) {
		menuVisible = visible;
	}

	public void setRightVisible(boolean visible) {
		rightVisible = visible;
	}


	public boolean getTitleBarVisible() {
		return this.titleBarVisible;
	}

	public void setTitleBarVisible(boolean flag) {
		this.titleBarVisible = flag;
	}

	public View getLeftView() {
		return leftView;
	}

	public View getCenterView() {
		return centerView;
	}

	public View getRightView() {
		return rightView;
	}

	public void setLeftView(View view) {
		leftView = view;
	}

	public void setCenterView(View view) {
		centerView = view;
	}

	public void setRightView(View view) {
		rightView = view;
	}

}
