/*
 * Keeps the user's favorite stocks as an in-memory list of FavoriteItem, newest first, mirrored to
 * the private file selfstock_list as code,name# records. The constructor loads the file. addStock,
 * removeStock and replaceStocks change the list, rewrite the whole file and then notify registered
 * FavoriteListener objects. Registering and notifying listeners is synchronized on the listener
 * list, but the stock list itself is not synchronized.
 */
package com.evtanix.optimize;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class FavoriteStore{
	
	private Context context;
	private ArrayList<FavoriteListener> listeners;
	private ArrayList<FavoriteItem> stocks;
	
	public FavoriteStore(Context c){
		context = c;
		listeners = new ArrayList<FavoriteListener>();
		stocks = new ArrayList<FavoriteItem>();
		loadFromFile();
	}
	
	public void addListener(FavoriteListener listener){
		synchronized (listeners) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(FavoriteListener listener){
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
	
	/**
	 * Runs each callback while holding the listeners lock. A listener that adds or removes
	 * listeners inside its callback would make the for-each iterator throw
	 * ConcurrentModificationException.
	 */
	public void notifySelfStockChange(boolean isAdd, String stock_code) {
		synchronized (listeners) {
			int size = listeners.size();
			if (size > 0) {
				for (FavoriteListener listener : listeners) {
					if (listener != null) {
						listener.selfStockChange(isAdd, stock_code);
					}
				}
			}
		}
	}
	
	public void notifySyncSuccess() {
		synchronized (listeners) {
			int size = listeners.size();
			if (size > 0) {
				for (FavoriteListener listener : listeners) {
					if (listener != null) {
						listener.syncSelfStockSuccess();
					}
				}
			}
		}
	}
	
	/**
	 * Returns false for a null code; otherwise it scans the list by code.
	 */
	public boolean isInSelfStock(String stockCode) {
		int iSize = stocks.size();
		
		for (int i = 0; i < iSize; i++) {
			if (stockCode != null && stockCode.equals(stocks.get(i).getCode())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Blank codes are ignored, and a missing name is looked up from the code. The new item goes to
	 * index 0 and the full list is rewritten; listeners are told of the add even if the save
	 * fails.
	 */
	public void addStock(String stock_code, String stock_name){
		if(stock_code == null || stock_code.length() == 0) return;
		if(stock_name == null || stock_name.length() == 0){
			stock_name = RequestDispatcher.resolveSymbol(stock_code);
		}
		stocks.add(0,new FavoriteItem(stock_code,stock_name));
		StringBuffer buf = new StringBuffer();
		int size = stocks.size();
		for(int i = 0; i < size; i++){
			buf.append(stocks.get(i).getCode()).append(",")
			.append(stocks.get(i).getName()).append("#");
		}
		if (buf.length() > 0) {
			saveToFile(buf.toString());
		}
		this.notifySelfStockChange(true, stock_code);
	}
	
	/**
	 * Drops every entry with that code and rewrites the file from the rest, which may leave the
	 * file empty. Listeners are notified even when nothing matched.
	 */
	public void removeStock(String stock_code){
		StringBuffer buf = new StringBuffer();
		for(Iterator<FavoriteItem> it = stocks.iterator(); it.hasNext();){
			FavoriteItem item = it.next();
			if(item.getCode() != null && item.getCode().equals(stock_code)){
				it.remove();
			}else{
				buf.append(item.getCode()).append(",")
				.append(item.getName()).append("#");
			}
		}
		saveToFile(buf.toString());
		this.notifySelfStockChange(false, stock_code);
	}
	
	/**
	 * Replaces the whole list. names is used only when it has the same length as codes; otherwise
	 * each name is looked up from its code. An unresolved name falls back to the code, and
	 * resolved names are trimmed. For example, codes {600000} with null names store
	 * 600000,<resolved name>#. The in-memory list changes and sync listeners are called only if
	 * the file write succeeds.
	 */
	public void replaceStocks(String[] codes,String[] names){
		File file = null;
		
		if (RequestDispatcher.getActivityHost() != null) {
			file = getStockFile(RequestDispatcher.getActivityHost().getContext());
		}
		
		// The existing file is deleted first, and saveToFile then creates it again.
		if (file != null && file.exists()) {
			file.delete();
		}
		ArrayList<FavoriteItem> temp = new ArrayList<FavoriteItem>();
		StringBuffer buf = new StringBuffer();
		if(codes != null){
			int len = codes.length;
			int nameLen = names == null ? 0 : names.length;
			boolean sameLen = nameLen == len;
			for(int i = 0; i < len; i++){
				String name = null;
				if(sameLen){
					if(names[i] == null){
						name = RequestDispatcher.resolveSymbol(codes[i]);
					}else{
						name = names[i];
					}
				}else{
					name = RequestDispatcher.resolveSymbol(codes[i]);
				}
				if(name == null)
					name = codes[i];
				else{
					name = name.trim();
				}
				temp.add(new FavoriteItem(codes[i],name));
				buf.append(codes[i]).append(",")
				.append(name).append("#");
			}
		}
		if (saveToFile(buf.toString())) {
			stocks.clear();
			stocks.addAll(temp);
			this.notifySyncSuccess();
		}
	}
	
	/**
	 * Uses the activity host's context when none was given. It creates the file if needed, then
	 * writes through openFileOutput with MODE_PRIVATE, which replaces the old contents; the bytes
	 * use the platform default charset. Returns true only when the write completed.
	 */
	private boolean saveToFile(String content){
		boolean success = false;
		Context temp = context;
		if(temp == null){
			FrameController temp1 = RequestDispatcher.getActivityHost();
			if(temp1 != null){
				temp = temp1.getContext();
			}
		}
		if(temp != null){
			File file = getStockFile(temp);
			if(file != null){
				boolean fileExist = false;
				if(file.exists()){
					fileExist = true;
				}else{
					try {
						fileExist = file.createNewFile();
					} catch (IOException e) {
					}
				}
				if(fileExist){
					FileOutputStream out = null;
					try{
						out = temp.openFileOutput(file.getName(), Context.MODE_PRIVATE);
						out.write(content.getBytes());
						success = true;
					}catch(IOException e){
						e.printStackTrace();
					}finally{
						if(out != null){
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return success;
	}
	
	private File getStockFile(Context temp){
		return temp == null? null : new File(temp.getFilesDir() + File.separator + 
				"selfstock_list");
	}
	
	/**
	 * Reads the whole file, splits records on # and splits each record at its first comma, so a
	 * name that contains commas stays whole. For example, 600000,A,B gives code 600000 and name
	 * A,B. Records with no comma are skipped.
	 */
	private void loadFromFile(){
		byte[] body = null;
		FileInputStream in = null;
		File file = getStockFile(context);
		if(file != null && file.exists()){
			try {
				in = new FileInputStream(file);
				body = new byte[in.available()];
				in.read(body);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if(in != null){
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if(body != null){
			String[] items = (new String(body)).split("#");
			int len = items.length;
			if(len > 0){
				String[] temp1;
				for(int i = 0; i < len; i++){
					temp1 = items[i].split(",");
					if(temp1 != null){
						if(temp1.length == 2)
							stocks.add(new FavoriteItem(temp1[0],temp1[1]));
						else{
							int temp2 = items[i].indexOf(',');
							if(temp2 >= 0 && temp2 < items[i].length()){
								stocks.add(new FavoriteItem(items[i].substring(0,temp2),items[i].substring(temp2 + 1)));
							}
						}
					}
				}
				this.notifySyncSuccess();
			}
		}
	}

	/**
	 * Returns null, not an empty array, when there are no favorites.
	 */
	public String[] getStockCodes(){
		int len = stocks.size();
		String[] codes = null;
		if(len > 0){
			codes = new String[len];
			for(int i = 0; i < len; i++){
				codes[i] = stocks.get(i).getCode();
			}
		}
		return codes;
	}

	/**
	 * Returns the internal list itself, so a caller's changes alter the store without saving or
	 * notifying.
	 */
	public ArrayList<FavoriteItem> getStockList(){
		return stocks;
	}
	
}
