/*
 * Keeps a list of stock items side by side with the inherited piece list, where item i belongs to
 * piece i. Adding, removing and copying keep the item count in step with the lists, and
 * applyToItems pushes each piece's data into its item before telling the listener.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup extends PieceHolder {
	/**
	 * Kept equal to items.size() by addItem and removeItem; getItem checks bounds against it.
	 */
	private int count;
	private List<StockItem> items;
	private ItemsListener listener = null;
	private StringBuffer buffer;
	public ItemGroup(){
		listener = null;
		items = new ArrayList<StockItem>();
		buffer = new StringBuffer();
	}
	public void setListener(ItemsListener listener){
		this.listener = listener;
	}
	
	/**
	 * Looks up items by piece index, so a group with more pieces than items throws on items.get; a
	 * period of -1 skips every item, yet the listener is still notified.
	 */
	public void applyToItems(int period, TechCurveData data){
		if(data==null||items==null){
			return;
		}
		int size = getPieceCount();
		for(int i =0;i<size;++i){
			PieceData piece = getPieceData(i);
			if(piece!=null&&period!=-1){
				CurveUtil.applyItem(items.get(i), period, piece, data);
			}
		}
		if(listener!=null)
		listener.onItemsChanged(items);
	}
	public void removeItem(int index){
		// Removes from both lists only when the index is valid in each, so item i and piece i stay
		// paired.
		if(items!=null&&pieces!=null&&index>=0&&index<items.size()&&index<pieces.size()){
			items.remove(index);
			pieces.remove(index);
			count--;
		}
	}
	public void addItem(String stockCode, String period,String marketCode, String quan){
		// The period and quan strings are converted through ColorUtil.parseInt before the item is
		// built.
		int p = ColorUtil.parseInt(period);
		int q = ColorUtil.parseInt(quan);
		StockItem item = new StockItem(stockCode, p, marketCode, q);
		items.add(item);
		count++;
	}
	public StockItem getItem(int i){
		return (i>=0&&i<count)?items.get(i):null;		
	}
	public List<StockItem> getItems(){
		return items;
	}
	/**
	 * The copy gets new lists holding the same StockItem and CurveParam objects, and neither the
	 * listener nor the buffer is carried over.
	 */
	public ItemGroup copy(){
		ItemGroup g = new ItemGroup();
		g.count = count;
		g.items.addAll(items);
		g.pieces=new ArrayList<CurveParam>();
		g.pieces.addAll(this.getPieces());
		return g;
	}


	public int getItemCount(){
		return count;
	}
}
