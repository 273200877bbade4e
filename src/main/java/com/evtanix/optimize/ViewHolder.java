/*
 * Inflates a row layout once, tags the root view with its holder and caches child views by id, so
 * list adapters can reuse rows without repeating findViewById. obtain creates a holder when the
 * adapter has no recycled view, and otherwise takes it back from that view's tag. Each setter
 * casts a cached child to the widget type it needs, applies one change and returns the holder for
 * chaining.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private View itemView;
	private SparseArray<View> views;
	private int position;

	private ViewHolder(Context paramContext, ViewGroup paramViewGroup,
			int paramInt) {
		this.views = new SparseArray<>();
		// attachToRoot false uses the parent only for layout params; the list view attaches the
		// row itself.
		this.itemView = LayoutInflater.from(paramContext).inflate(paramInt,
				paramViewGroup, false);
		// obtain reads this tag back, so it must be set before the view is handed out.
		this.itemView.setTag(this);
	}

	private ViewHolder(Context paramContext, ViewGroup paramViewGroup,
			int paramInt1, int paramInt2) {
		this.position = paramInt2;
		this.views = new SparseArray<>();
		this.itemView = LayoutInflater.from(paramContext).inflate(paramInt1,
				paramViewGroup, false);
		this.itemView.setTag(this);
	}

	/**
	 * A non-null convertView must come from obtain, or the tag cast throws ClassCastException. A
	 * reused holder keeps the layout it was first inflated with, whatever paramInt is now.
	 */
	public static ViewHolder obtain(Context paramContext,
			View paramView, ViewGroup paramViewGroup, int paramInt) {
		ViewHolder localViewHolder;
		if (paramView == null)
			localViewHolder = new ViewHolder(paramContext, paramViewGroup,
					paramInt);
		else
			localViewHolder = (ViewHolder) paramView.getTag();
		return localViewHolder;
	}

	/**
	 * Like the overload above, but paramInt2 is stored as the position, and only when a new holder
	 * is created.
	 */
	public static ViewHolder obtain(Context paramContext,
			View paramView, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
		ViewHolder localViewHolder;
		if (paramView == null)
			localViewHolder = new ViewHolder(paramContext, paramViewGroup,
					paramInt1, paramInt2);
		else
			localViewHolder = (ViewHolder) paramView.getTag();
		return localViewHolder;
	}

	public View getItemView() {
		return this.itemView;
	}

	public View getRootView() {
		return this.itemView;
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findViewCached(int paramInt) {
		View view;
		view = views.get(paramInt);
		// A missing id stores null, which SparseArray.get cannot tell apart from no entry, so that
		// id is searched again on each call.
		if (view == null)
		{
			view = itemView.findViewById(paramInt);
			views.put(paramInt, view);
		}
		// Unchecked cast: a wrong target type fails with ClassCastException where the result is
		// used.
		return (T) view;
	}

	public <T extends View> T findView(int paramInt) {
		return findViewCached(paramInt);
	}

	public ViewHolder setText2(int paramInt, CharSequence paramCharSequence) {
		((TextView) findViewCached(paramInt)).setText(paramCharSequence);
		return this;
	}

	public ViewHolder setTextAndVisibility(int paramInt1,
			CharSequence paramCharSequence, int paramInt2) {
		TextView localTextView = (TextView) findViewCached(paramInt1);
		localTextView.setVisibility(paramInt2);
		localTextView.setText(paramCharSequence);
		return this;
	}

	public ViewHolder setTextColor2(int paramInt1, int paramInt2) {
		((TextView) findViewCached(paramInt1)).setTextColor(paramInt2);
		return this;
	}

	/**
	 * Paint.setFlags replaces every flag, so include any already set, such as anti-aliasing, to
	 * keep them.
	 */
	public ViewHolder setTextFlags(int paramInt1, int paramInt2) {
		((TextView) findViewCached(paramInt1)).getPaint().setFlags(paramInt2);
		return this;
	}

	public ViewHolder setTextAntiAlias(int paramInt, boolean paramBoolean) {
		((TextView) findViewCached(paramInt)).getPaint().setAntiAlias(
				paramBoolean);
		return this;
	}

	public ViewHolder setImageResource2(int paramInt1, int paramInt2) {
		((ImageView) findViewCached(paramInt1)).setImageResource(paramInt2);
		return this;
	}

	public ViewHolder setImageBitmap2(int paramInt, Bitmap paramBitmap) {
		((ImageView) findViewCached(paramInt)).setImageBitmap(paramBitmap);
		return this;
	}

	/**
	 * Works with any Checkable child, not only CompoundButton.
	 */
	public ViewHolder setChecked2(int paramInt, boolean paramBoolean) {
		((Checkable) findViewCached(paramInt)).setChecked(paramBoolean);
		return this;
	}

	public ViewHolder setOnCheckedChangeListener2(int paramInt,
			CompoundButton.OnCheckedChangeListener paramOnCheckedChangeListener) {
		((CompoundButton) findViewCached(paramInt))
				.setOnCheckedChangeListener(paramOnCheckedChangeListener);
		return this;
	}

	public ViewHolder setVisibility2(int paramInt1, int paramInt2) {
		findViewCached(paramInt1).setVisibility(paramInt2);
		return this;
	}

	/**
	 * Applies one visibility, such as View.GONE, to each listed id; passing no ids does nothing.
	 */
	public ViewHolder setVisibilityForAll(int paramInt,
			int... paramArrayOfInt) {
		int i = paramArrayOfInt.length;
		for (int j = 0; j < i; j++)
			findViewCached(paramArrayOfInt[j]).setVisibility(paramInt);
		return this;
	}

	public ViewHolder setTag2(int paramInt, Object paramObject) {
		findViewCached(paramInt).setTag(paramObject);
		return this;
	}

	public ViewHolder setOnClickListener2(int paramInt,
			View.OnClickListener paramOnClickListener) {
		// Chains like the other setters, so several listeners and tags can be set in one
		// expression inside convert.
		findViewCached(paramInt).setOnClickListener(paramOnClickListener);
		return this;
	}
}
