/*
 * List adapter for the password-type choices. Its count and items come from the login's name
 * array, and notifyDataSetChanged reloads that array from the change_pass_type resource before
 * notifying. Each row gets a touch listener that applies the choice.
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

public class LoginOptionAdapter extends BaseAdapter {
	final WeituoLogin login;
	private LayoutInflater inflater = LayoutInflater.from(WeituoLogin.getAppContext());

	public LoginOptionAdapter(WeituoLogin login) {
		this.login = login;
	}

	@Override
	public int getCount() {
		// A null name array yields an empty list, so the list never asks getView for a row.
		return WeituoLogin.accessChangePassTypeNames(this.login) == null ? 0
				: WeituoLogin.accessChangePassTypeNames(this.login).length;
	}

	@Override
	public Object getItem(int i) {
		return WeituoLogin.accessChangePassTypeNames(this.login) == null ? null
				: WeituoLogin.accessChangePassTypeNames(this.login)[i];
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public void notifyDataSetChanged() {
		// Names are reloaded first, so observers are notified with the fresh array.
		WeituoLogin.accessSetChangePassTypeNames(this.login,
				this.login.getContext().getResources().getStringArray(R.array.change_pass_type));
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String name = WeituoLogin.accessChangePassTypeNames(this.login)[position];
		LoginOptionViewHolder holder;
		// A new row inflates the layout once and keeps its views in a holder stored as the tag; a
		// recycled row reuses that holder.
		if (convertView == null) {
			holder = new LoginOptionViewHolder(this);
			convertView = inflater.inflate(R.layout.component_weituo_login_yyb_list_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.yyb_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
			holder.icon.setVisibility(8);
			convertView.setTag(holder);
		} else {
			holder = (LoginOptionViewHolder) convertView.getTag();
		}
		holder.text.setText(name);
		// Each bind attaches a new listener that replaces the one from the row's earlier position,
		// so touches use the current position and name.
		holder.text.setOnTouchListener(new LoginOptionTouchListener(this, position, name));
		return convertView;
	}
}
