/*
 * Shows the login's saved accounts as list rows, each with a user id text and an icon. The adapter
 * reads the account list from the login's info manager when it is built, and reads it again on
 * every notifyDataSetChanged, so the rows follow what the manager holds at that moment. A touch on
 * a row's text passes that row's account to AccountTouchListener, and a click on its icon passes
 * it to HistoryItemClickListener.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter
{
    final WeituoLogin login;
    ArrayList<WeituoAccountInfo> accounts;
    private LayoutInflater inflater;
    
    public AccountListAdapter(WeituoLogin login) {
        super();
        this.login = login;
        // The two values read from the login choose which accounts the manager returns;
        // notifyDataSetChanged repeats the same query.
        this.accounts = WeituoLogin.accessWeituoInfoManager(login).getAccounts(login.isXYyyb, WeituoLogin.accessPtjyEqualsYyb(login));
        this.inflater = LayoutInflater.from(WeituoLogin.getAppContext());
    }
    
    @Override
    public int getCount() {
        int size;
        // A null list counts as zero rows, so the list view shows nothing instead of failing.
        if (this.accounts == null) {
            size = 0;
        }
        else {
            size = this.accounts.size();
        }
        return size;
    }
    
    @Override
    public Object getItem(int n) {
        Object value;
        if (this.accounts == null) {
            value = null;
        }
        else {
            value = this.accounts.get(n);
        }
        return value;
    }
    
    @Override
    public long getItemId(int n) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The list is fetched again before super is called, so the views redraw against fresh
        // data; calling super alone would redraw the old list.
        this.accounts = WeituoLogin.accessWeituoInfoManager(this.login).getAccounts(this.login.isXYyyb, WeituoLogin.accessPtjyEqualsYyb(this.login));
        super.notifyDataSetChanged();
    }
    
    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        final WeituoAccountInfo yybInfo = this.accounts.get(n);
        HistoryItemViewHolder tag;
        if (view == null) {
            tag = new HistoryItemViewHolder(this);
            // Rows are inflated without a parent, and the holder is kept in the view's tag so a
            // recycled row skips the findViewById lookups.
            view = this.inflater.inflate(R.layout.item_weituo_muti_accout, null);
            tag.text = (TextView)view.findViewById(R.id.accout);
            tag.icon = (ImageView)view.findViewById(R.id.img);
            view.setTag((Object)tag);
        }
        else {
            tag = (HistoryItemViewHolder)view.getTag();
        }
        tag.text.setText((CharSequence)yybInfo.userId);
        // New listeners are attached on every bind, so a recycled row acts on the account it shows
        // now, not on the one it showed before.
        tag.text.setOnTouchListener((View.OnTouchListener)new AccountTouchListener(this, yybInfo));
        tag.icon.setOnClickListener((View.OnClickListener)new HistoryItemClickListener(this, yybInfo));
        return view;
    }
}
