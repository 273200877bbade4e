/*
 * Adapter that lists the transfer records of a WeituoAppointmenStockToBank screen. It reads the
 * screen's record array on every call instead of keeping a copy, so a new array appears once the
 * adapter is notified.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.WeiTuoTransferResultItemView;
import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransferRecordAdapter extends BaseAdapter
{
	final WeituoAppointmenStockToBank bank;

	private TransferRecordAdapter(WeituoAppointmenStockToBank bank)
	{
		this.bank = bank;
	}
	
	public TransferRecordAdapter(WeituoAppointmenStockToBank bank2,
			AppointmentStockToBankRefreshTask appointmentStockToBankRefreshTask)
	{
		this(bank2);
	}

	@Override
	public int getCount()
	{
		// A null array counts as no rows.
		return WeituoAppointmenStockToBank.getTransferRecords(bank) != null
				? WeituoAppointmenStockToBank.getTransferRecords(bank).length : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Every position returns null here, so the records are reached only through the screen's
		// array.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View ret = convertView;
		if (ret == null)
		{
			// A recycled view is kept as it is; only a missing one is inflated.
			ret = LayoutInflater.from(bank.getContext()).inflate(
					R.layout.view_weituo_yyzh_transfer_record_item, null);
		}

		// A view of any other type is returned without being filled.
		if (ret instanceof WeiTuoTransferResultItemView)
		{
			((WeiTuoTransferResultItemView) ret)
					.setModel(WeituoAppointmenStockToBank.getTransferRecords(bank)[position]);
		}

		return ret;
	}

}
