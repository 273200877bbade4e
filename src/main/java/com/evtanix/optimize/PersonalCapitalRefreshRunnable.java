/*
 * Defers a capital display: when run, it passes the stored view and the two tables to
 * WeiTuoChichangPersonalCapitalHG.showCapital for its host.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChichangPersonalCapitalHG;

public class PersonalCapitalRefreshRunnable implements Runnable
{

	final WeiTuoChichangPersonalCapitalHG host;

	final View view;

	final String[][] strings;

	final int[][] ints;


	public PersonalCapitalRefreshRunnable(WeiTuoChichangPersonalCapitalHG host, View view,
			String[][] strings, int[][] ints)
	{
		// The arrays are kept by reference, so changes made to them before run are what gets
		// shown.
		this.host = host;
		this.view = view;
		this.strings = strings;
		this.ints = ints;
	}


	@Override
	public void run()
	{
		WeiTuoChichangPersonalCapitalHG.showCapital(host, view, strings, ints);
	}

}
