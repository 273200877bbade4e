/*
 * Builds the three levels of market group lists for a market table from string and int array
 * resources and saved preferences. initGroups runs once from the constructor. It pairs each name
 * array with its id array into MarketItem lists and picks the third-level list from the saved
 * market number. It then wraps each level in a MarketGroup whose selected index is restored from
 * preferences. getGroups returns those wrapped levels in order. Each third-level getter returns
 * its list whether or not that list was chosen.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class MarketGroupData {

    private Context context = null;
    
    private String [] groupNames;
    
    private String [] firstGroupNames;
    private String [] secondGroupNames;
    private String [] third3080GroupNames;
    private String [] third3081GroupNames;
    private String [] third3012GroupNames;
    
    
    private int[] firstGroupIds;
    private int[] secondGroupIds;
    private int[] third3080GroupIds;
    private int[] third3081GroupIds;
    private int[] third3012GroupIds;
    
    /**
     * Item lists by level: first, then second, then at most one third-level list.
     */
    private ArrayList<ArrayList<MarketItem>> allGroups;//所有分组
    
    private ArrayList<MarketItem> firstGroups;
    private ArrayList<MarketItem> secondGroups;
    private ArrayList<MarketItem> third3080Groups;
    private ArrayList<MarketItem> third3081Groups;
    private ArrayList<MarketItem> third3012Groups;
    private ArrayList<MarketGroup> groups;
    /**
     * Selected indices restored into the groups; each stays 0 when no saved id matches.
     */
    private int firstSelectedIndex = 0;
    private int secondSelectedIndex = 0;
    private int thirdSelectedIndex = 0;
    
    /**
     * Overwritten in initGroups by mapMarketId, so it can end as -1.
     */
    private int marketId = 3012;
    public MarketGroupData(Context context) {
        this.context = context;
        initGroups();
    }
    
    // 将市场编号映射为第三级分组ID，未知编号返回-1
    private int mapMarketId(int input){
        // Example: a saved market number of 4 gives 3012, 5 gives 3080, 7 gives 3081, and 16 gives
        // -1.
        int outPut = -1;
        switch (input) {
            case 1:
            case 2:
            case 0:
            case 3:
            case 4:
            case 13:
            case 15:
            case 23:
            case 22:
                outPut = 3012;
                break;
            case 9:
            case 5:
            case 10:
            case 14:
                outPut = 3080;
                break;
            case 6:
            case 12:
            case 7:
            case 11:
            case 8:
                outPut = 3081;
                break;
            default:
                break;
        }
        return outPut;
    }
    
    private void initGroups() {
        // Defaults to 0 when nothing is saved, and 0 maps to 3012.
        int marketNum = PreferenceStore.getInt(context,
                "_sp_hexin_table", "gg_market_id", 0);
        marketId = mapMarketId(marketNum);
        
        allGroups = new ArrayList<ArrayList<MarketItem>>();
        
        //第一级分组
        firstGroups = new ArrayList<MarketItem>();
        firstGroupNames = context.getResources().getStringArray(R.array.first_group_name);
        firstGroupIds = context.getResources().getIntArray(R.array.first_group_id);
        // Names and ids are paired by index, so each id array must be at least as long as its name
        // array, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < firstGroupNames.length; i++) {
            MarketItem group = new MarketItem(firstGroupIds[i], firstGroupNames[i]);
            firstGroups.add(group);
        }
        
        //第二级行情表分组
        secondGroups = new ArrayList<MarketItem>();
        secondGroupNames = context.getResources().getStringArray(R.array.second_group_name);
        secondGroupIds = context.getResources().getIntArray(R.array.second_group_id);
        for (int i = 0; i < secondGroupNames.length; i++) {
            MarketItem group = new MarketItem(secondGroupIds[i], secondGroupNames[i]);
            secondGroups.add(group);
            // The second level is matched against the raw saved market number, not the mapped one,
            // and the matching index is written back to preferences; with duplicate ids the last
            // match wins because the loop does not break.
            if (secondGroupIds[i] == marketNum) {
                secondSelectedIndex = i;
                PreferenceStore.putInt(context,
                        "_sp_hexin_table",
                        "market_group2_select_index", i);
            }
        }
        
        //第三级行情表分组
        third3012Groups = new ArrayList<MarketItem>();
        third3012GroupNames = context.getResources().getStringArray(R.array.third_group_name3012);
        third3012GroupIds = context.getResources().getIntArray(R.array.third_group_id3012);
        for (int i = 0; i < third3012GroupNames.length; i++) {
            MarketItem group = new MarketItem(third3012GroupIds[i], third3012GroupNames[i]);
            third3012Groups.add(group);
        }
        
        third3080Groups = new ArrayList<MarketItem>();
        third3080GroupNames = context.getResources().getStringArray(R.array.third_group_name3080);
        third3080GroupIds = context.getResources().getIntArray(R.array.third_group_id3080);
        for (int i = 0; i < third3080GroupNames.length; i++) {
            MarketItem group = new MarketItem(third3080GroupIds[i], third3080GroupNames[i]);
            third3080Groups.add(group);
        }
        
        third3081Groups = new ArrayList<MarketItem>();
        third3081GroupNames = context.getResources().getStringArray(R.array.third_group_name3081);
        third3081GroupIds = context.getResources().getIntArray(R.array.third_group_id3081);
        for (int i = 0; i < third3081GroupNames.length; i++) {
            MarketItem group = new MarketItem(third3081GroupIds[i], third3081GroupNames[i]);
            third3081Groups.add(group);
        }
        
        allGroups.add(firstGroups);
        allGroups.add(secondGroups);
        // For -1 or any id other than the three listed, no third list is added and allGroups holds
        // only two levels.
        switch (marketId) {
            case 3012:
                allGroups.add(third3012Groups);
                break;
            case 3080:
                allGroups.add(third3080Groups);
                break;
            case 3081:
                allGroups.add(third3081Groups);
                break;
        }
        
        
        groupNames = context.getResources().getStringArray(R.array.group_name);
        groups = new ArrayList<MarketGroup>();
        // Each group name takes the item list at the same index, so group_name must have no more
        // entries than allGroups holds, or get(i) throws.
        for (int i = 0; i < groupNames.length; i++) {
            
            MarketGroup group = new MarketGroup(groupNames[i], allGroups.get(i));
            if (i == 0) {
                // Level 0 is selected by the saved sort order id (default 0); the first item with
                // that id wins, else the index stays 0.
                int orderById = PreferenceStore.getInt(context,
                        "_sp_hexin_table",
                        "market_sort_order_id", 0);
               ArrayList<MarketItem> currGroup = allGroups.get(i);
               for (int j = 0; j < currGroup.size(); j++) {
                   if (currGroup.get(j).getId() == orderById) {
                       firstSelectedIndex = j;
                       break;
                   }
               }
                group.setSelectedIndex(firstSelectedIndex);
            }else if(i == 1){
                group.setSelectedIndex(secondSelectedIndex);
            } else if (i == 2) {
                // Level 2 is selected by the saved order-by id, 34818 when unset; the first item
                // with that id wins, else the index stays 0.
                int key = PreferenceStore.getInt(context,
                        "_sp_hexin_table",
                        "market_order_by_id",
                        34818);
               ArrayList<MarketItem> group1 = allGroups.get(i);
               for (int j = 0; j < group1.size(); j++) {
                   if (group1.get(j).getId() == key) {
                       thirdSelectedIndex = j;
                       break;
                   }
               }
                group.setSelectedIndex(thirdSelectedIndex);
            }
            groups.add(group);
        }
    }
    
    /**
     * Returns the list that initGroups built, not a copy, so changes made by callers show here.
     */
    public ArrayList<MarketGroup> getGroups() {
        return groups;
    }

    public ArrayList<MarketItem> getThird3080Groups() {
        return third3080Groups;
    }

    public ArrayList<MarketItem> getThird3081Groups() {
        return third3081Groups;
    }

    public ArrayList<MarketItem> getThird3012Groups() {
        return third3012Groups;
    }
}
