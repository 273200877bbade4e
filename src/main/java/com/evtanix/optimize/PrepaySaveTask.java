/*
 * Runnable that removes every checked entry from RzrqPrepay's stock list and rebuilds the
 * shown-index list from the entries that remain. It then saves those entries: when none remain the
 * save file is deleted, otherwise each entry is written in list order with Java object
 * serialization. I/O errors are printed and not rethrown.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class PrepaySaveTask implements Runnable {

	final RzrqPrepay prepay;
	
	public PrepaySaveTask(RzrqPrepay prepay) {
		super();
		this.prepay = prepay;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Shown indexes are cleared first and re-added inside the loop, so they end up as 0..n-1
		// over the remaining stocks.
		RzrqPrepay.getShownIndexes(this.prepay).clear();
		// 删除选中项，其余项记录下标
		for (int i = 0; i < RzrqPrepay.getStockList(this.prepay).size(); i++) {
			if (RzrqPrepay.getStockList(this.prepay).get(i).checked) {
				RzrqPrepay.getStockList(this.prepay).remove(i);
				// Stepping i back rechecks the element that shifted into slot i. For example, with
				// A and B checked and C unchecked, A and B are both removed at slot 0, and C is
				// then recorded at index 0.
				i--;
			} else {
				RzrqPrepay.getShownIndexes(this.prepay).add(i);
			}
		}
		
		try {
			if (RzrqPrepay.getStockList(this.prepay).size() < 1) {
				File f = new File(RzrqPrepay.getSavePath(this.prepay));
				if (f.exists()) {
					f.delete();
				}
			} else {
				// The file is overwritten on each save; entries are written one writeObject call
				// each, with no count written before them.
				FileOutputStream out = new FileOutputStream(RzrqPrepay.getSavePath(this.prepay));
				try {
				ObjectOutputStream outStream = new ObjectOutputStream(out);
				for (PrepayStock stock : RzrqPrepay.getStockList(this.prepay)) {
					outStream.writeObject(stock);
				}
				outStream.flush();
				outStream.close();
				} finally {
				// The finally block closes the file stream even when serializing a stock fails
				// partway through.
				out.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
