/*
 * Plain data for one data-center row; every field is public and starts null.
 */
package com.evtanix.optimize;

public class DataCenterItem
{
    public String title;
    public String subtitle;
    public String summary;
    public String iconUrl;
    public String backgroundUrl;
    public String extra;
}
