package com.evtanix.optimize;

/** Told when the user asks to query the date range begin..end (yyyyMMdd) picked in Date2Select. */
public interface OnQueryDateClickListener {
    void onQueryDateClick(String begin, String end);
}
