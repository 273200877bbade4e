/*
 * Piece holder bound to a data source and an index window. applyPieces pushes every piece's data
 * into the source over that window, and the dirty and visible flags are only stored.
 */
package com.evtanix.optimize;

public class PageGroup extends PieceHolder {
	private int startIndex;
	private int endIndex;
	private TechCurveData dataSource;
	private boolean dirty;
	private boolean visible=true;
	/**
	 * Applies pieces in list order across the inclusive-or-exclusive window the source defines,
	 * always with the flag true; a missing source does nothing.
	 */
	public void applyPieces(){
		if(dataSource!=null){
			int size = getPieceCount();
			PieceData p;
			for(int i =0;i<size;++i){
				p=getPieceData(i);
				dataSource.applyPiece(startIndex,endIndex,p,true);
			}
		}
	}
	public int getStartIndex() {
		return startIndex;
	}
	public int getEndIndex() {
		return endIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
	public TechCurveData getDataSource() {
		return dataSource;
	}
	public void setDataSource(TechCurveData dataSource) {
		this.dataSource = dataSource;
	}
	public boolean isDirty() {
		return dirty;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public void setVisible(boolean visible) {
		this.visible=visible;		
	}

}
