/*
 * Adapter over a caller-supplied list, which may be null, that produces row views through
 * ViewHolder and leaves binding to convert. Unlike BaseListAdapter it keeps the passed list
 * itself, so the caller and the adapter share changes.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class HolderAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items;
	protected final int layoutId;

	public HolderAdapter(Context paramContext, List<T> paramList,
			int paramInt) {
		this.context = paramContext;
		this.inflater = LayoutInflater.from(this.context);
		this.items = paramList;
		this.layoutId = paramInt;
	}

	/**
	 * Stores the reference, not a copy. Null is allowed and shows an empty list.
	 */
	public void setItems(List<T> paramList) {
		this.items = paramList;
		notifyDataSetChanged();
	}

	/**
	 * items must be non-null here. Elements are appended in order, and one redraw is requested at
	 * the end.
	 */
	public synchronized void addItems(List<T> paramList) {
		for (T localObject : paramList) {
			this.items.add(localObject);
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public T getItem(int paramInt) {
		return this.items == null ? null : this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * The position passed to ViewHolder.obtain is stored only when a new holder is made; a
	 * recycled holder keeps its first one.
	 */
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder localViewHolder = createHolder(paramInt, paramView,
				paramViewGroup);
		convert(localViewHolder, getItem(paramInt), paramInt);
		return localViewHolder.getRootView();
	}

	private ViewHolder createHolder(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		return ViewHolder.obtain(this.context, paramView, paramViewGroup,
				this.layoutId, paramInt);
	}

	public abstract void convert(ViewHolder paramViewHolder, T paramT, int paramInt);
}
