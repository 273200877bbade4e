/*
 * Base adapter that keeps a list of items, inflates one layout per row through ViewHolder and
 * leaves binding each item to subclasses via convert. Each mutator changes the list and then calls
 * notifyDataSetChanged so the list view redraws.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected List<T> items = null;
	protected final int layoutId;

	public BaseListAdapter(Context paramContext, int paramInt,
			List<T> paramList) {
		this.context = paramContext;
		this.layoutId = paramInt;
		// A null list becomes an empty ArrayList, so items is never null afterwards.
		if (paramList == null)
			paramList = new ArrayList<>();
		this.items = paramList;
	}

	public BaseListAdapter(Context paramContext, int paramInt) {
		this(paramContext, paramInt, null);
	}

	public int getCount() {
		return this.items.size();
	}

	public T getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder localViewHolder = ViewHolder.obtain(this.context,
				paramView, paramViewGroup, this.layoutId);
		// A recycled row brings back its cached holder, so convert may receive views still showing
		// a previous item.
		convert(localViewHolder, getItem(paramInt), paramInt);
		return localViewHolder.getItemView();
	}

	protected abstract void convert(ViewHolder paramViewHolder, T paramT,
			int paramInt);

	public void addItems(List<T> paramList) {
		this.items.addAll(paramList);
		notifyDataSetChanged();
	}

	/**
	 * Copies into the existing list rather than keeping paramList, so later changes to the
	 * caller's list are not seen.
	 */
	public void setItems(List<T> paramList) {
		this.items.clear();
		this.items.addAll(paramList);
		notifyDataSetChanged();
	}

	public void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Keeps items from paramInt1 inclusive to paramInt2 exclusive as a new list; subList throws
	 * for reversed or out-of-range bounds. E.g. with 10 items, keepRange(2, 5) leaves three.
	 */
	public void keepRange(int paramInt1, int paramInt2) {
		this.items = new ArrayList<>(this.items.subList(paramInt1, paramInt2));
		notifyDataSetChanged();
	}
}
