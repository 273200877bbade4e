/*
 * Row-major string table whose columns are identified by integer keys; getCell turns a key into a
 * column position and returns that cell, or "--" when it finds none.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

/**
 * 港股行情表格
 */
public class HkQuoteTable {
    public String[][] cells;
    public int count;
    /**
     * Entry i is the key of column i in every row of cells; lookup is a linear scan that takes the
     * first match.
     */
    public int[] columnKeys;
    final TransactionHKStock transaction;
    
    public HkQuoteTable(TransactionHKStock transaction) {
        this.transaction = transaction;
    }
    
    /**
     * 获取指定单元格的值
     */
    public String getCell(int row, int column) {
        // With count 3 and keys {2102, 2127}, getCell(1, 2127) returns cells[1][1], while
        // getCell(3, 2127) and getCell(1, 99) return "--".
        int columnIndex = -1;
        if (count > 0 && row >= 0 && row < count) {
            // 查找对应的列索引
            for (int i = 0; i < columnKeys.length; i++) {
                if (columnKeys[i] == column) {
                    columnIndex = i;
                    break;
                }
            }
            if (columnIndex != -1) {
                return cells[row][columnIndex];
            }
        }
        return "--";
    }
}
