/*
 * Contract for a checkable control whose theme, text color, checked and enabled state can be set,
 * with changes reported to an OnChangedListener.
 */
package com.evtanix.optimize;

public abstract interface ThemeableCheckView {
	public abstract void clear();

	public abstract void clearFocus();

	public abstract void initTheme();

	public abstract boolean isChecked();

	public abstract void setChecked(boolean paramBoolean);

	public abstract void setEnabled(boolean paramBoolean);

	public abstract void setOnChangedListener(
			OnChangedListener paramOnChangedListener);

	public abstract void setTextColor(int paramInt);
}
