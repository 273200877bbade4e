/*
 * Holds a list of CurveParam pieces that is created on the first addPiece, so until then getPieces
 * returns null, the count is 0 and every lookup returns null.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

public class PieceHolder {
	protected List<CurveParam> pieces;
	public List<CurveParam> getPieces(){
		return pieces;
	}
	public void addPiece(CurveParam param){
		if(pieces==null){
			pieces=new ArrayList<CurveParam>();
		}
		pieces.add(param);
	}
	public PieceData getPieceData(int i){
		// Returns null for a negative or too-large index instead of throwing.
		return (pieces!=null&&pieces.size()>i&&i>=0&&i>=0&&i<pieces.size())?pieces.get(i).getPieceData():null;
	}
	public int getPieceCount(){
		return (pieces!=null)?pieces.size():0;
	}
}
