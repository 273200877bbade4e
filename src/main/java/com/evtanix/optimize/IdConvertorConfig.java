/*
 * Loads id and permission configuration from the idconvertor.xml asset into per-type hash tables
 * and answers lookups from them. The constructor allocates the table arrays and parses the file
 * once. Inside tech elements, stock, market, vip and defaultStock children fill tables keyed by
 * their integer tech attribute; inside cover elements, stock and market children fill tables keyed
 * by their code attribute. getIntArray reads the cover tables, while checkAllowed and
 * checkCondition combine the vip table with the logged-in user's info from RequestDispatcher.
 * Tables stay null until a matching element is parsed, and each reader checks for that.
 */
package com.evtanix.optimize;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能ID转换类 从idconvertor.xml文件中读取ID配置数据
 *
 *
 */
public class IdConvertorConfig {
    /** 按tech id缓存的配置数据 **/
    private Hashtable<Integer, Object>[] integerTables;
    /**
     * Cover data keyed by code string: index 0 holds stock codes and index 1 holds market ids as
     * decimal strings, each mapping to an int[].
     */
    private Hashtable<String, Object>[] stringTables;

    /** 特殊处理的id **/
    public static final int[] specialIds = {7033};

    public IdConvertorConfig() {
        initTables();
    }

    /**
     * 初始化各缓存数量
     */
    private void initTables() {
        // 保存数量 stock,market,vip,default
        integerTables = new Hashtable[4];
        // 保存数量 stock,market
        stringTables = new Hashtable[2];
        // load must run after both arrays exist, because parseXml stores into them through
        // getIntTable and getStringTable.
        load();
    }

    /**
     * 加载idconvertor配置文件
     */
    public void load() {
        // Without an activity host, or when the asset cannot be opened, nothing is loaded and
        // lookups give null or false; calling load again adds to and overwrites entries in the
        // existing tables rather than clearing them.
        if (RequestDispatcher.getActivityHost() != null) {
            InputStream in = AssetStreams.openInput(RequestDispatcher
                    .getActivityHost().getContext(),
                    "idconvertor.xml");
            if (in != null) {
                parseXml(in);
            }
        }
    }

    private void parseXml(InputStream in) {
        XmlPullParser parser = null;
        String name = null;
        try {
            parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventCode = parser.getEventType();
            // isTech and isCover record whether the parser is between a tech or cover start tag
            // and its end tag, so the same stock and market tag names go to different tables
            // depending on the enclosing element.
            boolean isTech = false;
            boolean isCover = false;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                name = parser.getName();
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        // A tech or cover tag only sets its flag and breaks, so it is never stored
                        // itself.
                        if ("tech".equals(name)) {
                            isTech = true;
                            break;
                        } else if ("cover".equals(name)) {
                            isCover = true;
                            break;
                        }

                        if (isTech
                                && ("stock".equals(name)
                                || "market".equals(name)
                                || "vip".equals(name) || "defaultStock"
                                .equals(name))) {
                            int tech = 0;
                            Object array = null;
                            if (isTech) {
                                Hashtable<Integer, Object> table = getIntTable(name);
                                if (table != null) {
                                    try {
                                        // A missing or non-numeric tech attribute breaks out of
                                        // the switch and the element is skipped.
                                        tech = Integer.parseInt(parser.getAttributeValue(null, "tech"));
                                    } catch (NumberFormatException e) {
                                        break;
                                    }
                                    // defaultStock stores the raw stock attribute string, stock
                                    // stores the split list as String[], and market and vip store
                                    // it as int[], so readers must cast according to the table.
                                    if ("defaultStock".equals(name)) {
                                        array = parser.getAttributeValue(null, "stock");

                                    } else {
                                        array = ColorUtil
                                                .split(parser
                                                                .getAttributeValue(null, "list"),
                                                        ",");
                                        if (!"stock".equals(name)) {
                                            array = toIntArray((String[]) array);
                                        }
                                    }
                                    // A null array, such as a list that toIntArray rejected,
                                    // leaves the table unchanged.
                                    if (array != null) {
                                        table.put(tech, array);
                                    }
                                }
                            }
                            break;
                        } else if (isCover
                                && ("stock".equals(name) || "market"
                                .equals(name))) {
                            if (isCover) {
                                Hashtable<String, Object> table = getStringTable(name);
                                if (table != null) {
                                    // Cover entries are keyed by the code attribute and kept only
                                    // when the list converts to int[].
                                    String code = parser.getAttributeValue(null, "code");
                                    String[] strArray = ColorUtil.split(
                                            parser.getAttributeValue(null, "list"), ",");
                                    int[] dataArray = toIntArray(strArray);
                                    if (dataArray != null) {
                                        table.put(code, dataArray);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("tech".equals(name)) {
                            isTech = false;
                        } else if ("cover".equals(name)) {
                            isCover = false;
                        }

                        break;
                }
                eventCode = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按类型获取缓存表
     *
     * @param stype
     * @return
     */
    private Hashtable<Integer, Object> getIntTable(String stype) {
        // Creates each table on first use; an unknown type name returns null, which parseXml
        // treats as nothing to store.
        Hashtable<Integer, Object> table = null;
        if ("stock".equals(stype)) {
            if (integerTables[0] == null) {
                integerTables[0] = new Hashtable<Integer, Object>();
            }
            table = integerTables[0];
        } else if ("market".equals(stype)) {
            if (integerTables[1] == null) {
                integerTables[1] = new Hashtable<Integer, Object>();
            }
            table = integerTables[1];
        } else if ("vip".equals(stype)) {
            if (integerTables[2] == null) {
                integerTables[2] = new Hashtable<Integer, Object>();
            }
            table = integerTables[2];
        } else if ("defaultStock".equals(stype)) {
            if (integerTables[3] == null) {
                integerTables[3] = new Hashtable<Integer, Object>();
            }
            table = integerTables[3];
        }
        return table;
    }

    private Hashtable<String, Object> getStringTable(String stype) {
        Hashtable<String, Object> table = null;
        if ("stock".equals(stype)) {
            if (stringTables[0] == null) {
                stringTables[0] = new Hashtable<String, Object>();
            }
            table = stringTables[0];
        } else if ("market".equals(stype)) {
            if (stringTables[1] == null) {
                stringTables[1] = new Hashtable<String, Object>();
            }
            table = stringTables[1];
        }
        return table;
    }

    /**
     * 获取变换后 id
     *
     * @param stockCode String
     * @param marketId  int
     */
    public int[] getIntArray(String stockCode, int marketId) {
        // A stock code entry wins over a market entry; otherwise marketId is looked up as its
        // decimal string, so 1 becomes "1". A null stockCode or no match gives null.
        int[] returnArray = null;
        if (stockCode != null) {
            Hashtable<String, Object> stable = stringTables[0];
            Hashtable<String, Object> mtable = stringTables[1];
            if (stable != null && stable.containsKey(stockCode)) {
                returnArray = (int[]) stable.get(stockCode);
            } else if (mtable != null) {
                String marketid = marketId + "";
                if (mtable.containsKey(marketid)) {
                    returnArray = (int[]) mtable.get(marketid);
                }
            } else {
                returnArray = null;
            }
        }
        return returnArray;
    }

    public boolean checkCondition(int techId) {
        boolean rtrnValue = false;
        // For 7133, an online time of 4 or more returns true at once; a lower or missing time
        // falls through to the vip table lookup in the final else branch.
        if (techId == 7133) {
            UserInfo4 info = RequestDispatcher.getLoginInfo();
            if (info != null) {
                String onlineTime = info.getOnlineTime();
                if (onlineTime != null && !"".equals(onlineTime)) {
                    int time = Integer.parseInt(onlineTime);
                    if (time >= 4) {
                        rtrnValue = true;
                        return rtrnValue;
                    }
                }
            }
        }
        // 7136 to 7139 map straight to the fund, stock, futures and option permissions of the
        // logged-in user, and they are false without login info.
        if (techId == 7136) {
            UserInfo4 info = RequestDispatcher.getLoginInfo();
            if (info != null) {
                rtrnValue = info.hasFundPermission();
            }
        } else if (techId == 7137) {
            UserInfo4 info = RequestDispatcher.getLoginInfo();
            if (info != null) {
                rtrnValue = info.hasStockPermission();
            }
        } else if (techId == 7138) {
            UserInfo4 info = RequestDispatcher.getLoginInfo();
            if (info != null) {
                rtrnValue = info.hasFuturesPermission();
            }
        } else if (techId == 7139) {
            UserInfo4 info = RequestDispatcher.getLoginInfo();
            if (info != null) {
                rtrnValue = info.hasOptionPermission();
            }
        } else {
            // Any other id is allowed only when it has a vip entry whose status checks all pass.
            Hashtable<Integer, Object> vipTable = integerTables[2];
            if (vipTable != null && vipTable.containsKey(techId)) {
                int[] dataArray = (int[]) vipTable.get(techId);
                rtrnValue = matchesStatus(dataArray);
            }
        }
        return rtrnValue;
    }

    /**
     * 校验用户权限
     *
     * @param statusArray
     * @return
     */
    private boolean matchesStatus(int[] statusArray) {
        // Treats each array value as an index into the user's sid string: a positive index needs
        // '1' at that position and a negative one needs '0' at its absolute value, and every check
        // must pass. For sid "0110" and [1, -3], position 1 is '1' and position 3 is '0', so the
        // result is true. An index past the end, an empty sid, no login or an empty array gives
        // false. Because -0 equals 0, position 0 can only be required to be '1'.
        boolean returnValue = false;
        if (statusArray != null && statusArray.length != 0) {
            UserInfo4 info = RequestDispatcher.getLoginInfo();
            String sid = null;
            if (info != null) {
                sid = info.getSid();
            }
            int length = 0;
            if (sid != null) {
                length = sid.length();
            }
            if (length == 0) {
                returnValue = false;
            } else {
                boolean isSuccess = true;
                for (int i = 0; i < statusArray.length; i++) {
                    int index = statusArray[i];
                    char c = '1';
                    if (index < 0) {
                        index = -index;
                        c = '0';
                    }
                    if (index >= length || sid.charAt(index) != c) {
                        isSuccess = false;
                        break;
                    }
                }
                returnValue = isSuccess;
            }
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * 判断数组中是否包含该id
     */
    public boolean containsId(int[] data, int techId) {
        // Linear search; null data gives false.
        boolean returnValue = false;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                if (techId == data[i]) {
                    returnValue = true;
                    break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Empty or null strings leave 0 at their position, but any non-numeric entry makes the whole
     * result null: ["3", "", "5"] gives [3, 0, 5], while ["3", "x"] gives null. A null or empty
     * input also gives null.
     */
    private int[] toIntArray(String[] strs) {
        int[] intArray = null;
        if (strs != null && strs.length != 0) {
            intArray = new int[strs.length];
            LabelFor:
            for (int i = 0; i < strs.length; i++) {
                try {
                    if (strs[i] != null && !"".equals(strs[i])) {
                        intArray[i] = Integer.parseInt(strs[i]);
                    }

                } catch (NumberFormatException e) {
                    intArray = null;
                    e.printStackTrace();
                    break LabelFor;
                }
            }
        }
        return intArray;
    }

    /**
     * 增加判断id是否显示或者可用的方法
     *
     * @param techId
     * @return
     */
    public boolean checkAllowed(int techId) {
        // Ids that ColorUtil.needsPermissionCheck does not flag are allowed by default; flagged
        // ones go through checkCondition.
        boolean returnValue = true;
        //需要校验id
        if (ColorUtil.needsPermissionCheck(techId)) {
            returnValue = checkCondition(techId);
        }
        return returnValue;
    }

    /**
     * 判断id是否为特殊id
     *
     * @param techId
     * @return
     */
    public boolean isSpecialId(int techId) {
        // True only when techId appears in specialIds.
        boolean result = false;
        for (int i = 0; i < specialIds.length; i++) {
            if (specialIds[i] == techId) {
                result = true;
                break;
            }
        }
        return result;
    }
}
