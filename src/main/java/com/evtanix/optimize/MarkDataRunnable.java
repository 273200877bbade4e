/*
 * Turns a column-oriented FundResponse into a FinancingMarkConfig and installs it on an
 * RzrqFinancingMark. Each response id becomes a column, and the string and color arrays of each
 * column are transposed into row-by-column tables. The config then goes to the list adapter, the
 * mark's model and its header. Along the way it posts an empty-result check and sets the
 * query-pending flag from whether the input field has text. Nothing happens when the response has
 * no ids.
 */
package com.evtanix.optimize;

import android.graphics.Color;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

import java.lang.reflect.Array;

public class MarkDataRunnable
  implements Runnable
{
  final RzrqFinancingMark mark;
  final FundResponse data;

  public MarkDataRunnable(RzrqFinancingMark mark, FundResponse data)
  {
    this.mark = mark;
    this.data = data;
  }

  public void run()
  {
    int rows = this.data.getCount();
    int limit = this.data.getLimit();
    String[] names = this.data.getNames();
    int[] ids = this.data.getIds();
    if (ids != null)
    {
      // One color per column, all reset to black; these colors are later passed with the names to
      // the header.
      RzrqFinancingMark.setColors(this.mark, new int[ids.length]);
      for (int k = 0; k < ids.length; k++)
        RzrqFinancingMark.getColors(this.mark)[k] = Color.BLACK;
      int columns = ids.length;
      // The cells of any column whose string or int array is missing stay null and 0. For example,
      // 3 rows and two ids give 3-by-2 tables, and the second id's values fill [0][1], [1][1] and
      // [2][1].
      String[][] stringTable = (String[][])Array.newInstance(String.class, new int[] { rows, columns });
      int[][] intTable = (int[][])Array.newInstance(Integer.TYPE, new int[] { rows, columns });
      // copy each column into the row-major tables
      for (int column = 0; column < columns; column++)
      {
        int id = ids[column];
        String[] columnValues = this.data.getStringArray(id);
        int[] columnColors = this.data.getIntArray(id);
        if ((columnValues != null) && (columnColors != null))
        {
          // Each column array must hold at least getCount() entries, or this copy throws
          // ArrayIndexOutOfBoundsException.
          for (int row = 0; row < rows; row++)
          {
            stringTable[row][column] = columnValues[row];
            intTable[row][column] = columnColors[row];
          }
        }
      }
      FinancingMarkConfig config = new FinancingMarkConfig(this.mark);
      config.ids = ids;
      config.rowCount = rows;
      config.limit = limit;
      config.data = stringTable;
      config.dataColor = intTable;
      config.names = names;
      // the value is only read when its type bits equal 8192
      if ((this.data.getInt(34056) & 0x7000) == 8192)
      {
        Object value = this.data.getObject(34056);
        config.totalSize = value != null ? ((Integer)value).intValue() : 0;
      }
      // The empty-result check is posted before startRow is set. It reads only totalSize
      // and rowCount, which are already assigned at this point.
      this.mark.post(new EmptyResultRunnable(this, config));

      if ((this.data.getInt(34055) & 0x7000) == 8192)
      {
        Object value = this.data.getObject(34055);
        config.startRow = value != null ? ((Integer)value).intValue() : 0;
      }
      this.mark.simpleListAdapter.setModel(config);
      // Pending is set true only when the input holds text. MarkTextWatcher checks this flag to
      // reload the full list once the input is cleared.
      if ((RzrqFinancingMark.getInputView(this.mark).getText().toString() != null) && (!"".equals(RzrqFinancingMark.getInputView(this.mark).getText().toString())))
        RzrqFinancingMark.setQueryPending(this.mark, true);
      else
        RzrqFinancingMark.setQueryPending(this.mark, false);
      this.mark.model = config;
      this.mark.header.setModel(config);
      this.mark.header.setValues(names, RzrqFinancingMark.getColors(this.mark));
      this.mark.listview.setListHeader(this.mark.header);
      if (this.mark.simpleListAdapter != null)
        this.mark.simpleListAdapter.notifyDataSetChanged();
    }
  }
}
