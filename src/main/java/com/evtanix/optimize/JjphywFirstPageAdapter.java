package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.jjphywFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * Adapter for the first page list. Rows with type 0 are title labels; every other type is a menu
 * row.
 */
public class JjphywFirstPageAdapter extends BaseAdapter
{
  final jjphywFirstPage page;
  private ArrayList<JjphywFirstPageItem> items = new ArrayList();

  private JjphywFirstPageAdapter(jjphywFirstPage page)
  {
    this.page = page;
  }

  // The second parameter only tells this constructor apart from the private one.
  public JjphywFirstPageAdapter(jjphywFirstPage page, FirstPageAccessTag tag)
  {
    this(page);
  }

  public void setItems(JjphywFirstPageItem[] newItems)
  {
    // A null array keeps the current rows and skips the refresh.
    if (newItems == null)
      return;
    // A new list is filled and then swapped in whole, so the adapter never reads a half-filled
    // list.
    ArrayList items = new ArrayList();
    for (int i = 0; i < newItems.length; i++)
      items.add(newItems[i]);
    this.items = items;
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    // The id is the position, so ids shift whenever setItems replaces the list.
    return position;
  }

  public boolean isEnabled(int position)
  {
    // Title rows (type 0) cannot be clicked.
    return this.items.get(position).type != 0;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // convertView is never reused, so every call inflates a new row.
    LinearLayout routing;
    JjphywFirstPageItem item = this.items.get(position);
    if (item.type == 0)
    {
      routing = (LinearLayout)LayoutInflater.from(this.page.getContext()).inflate(R.layout.view_teji_title_label, null);
      TextView label = (TextView)routing.findViewById(R.id.teji_title_label);
      label.setText(item.label);
      // Title rows are tagged with their position as a string, e.g. "3" for the fourth row.
      routing.setTag("" + position);
    } else {
      routing = (LinearLayout)LayoutInflater.from(this.page.getContext()).inflate(R.layout.view_kfsjj_firstpage_list_item, null);
      TextView labelTxt = (TextView)routing.findViewById(R.id.kfsjj_menu_name);
      labelTxt.setText(item.label);
    }
    return routing;
  }
}
