/*
 * Shows a grouped list of decision items loaded from a JSON feed, and opens a frame or a web page
 * for the item tapped. initView sets up the adapter and list, then starts a DecisionRequestTask on
 * the thread pool with the request URL. getTodaysCache returns stored JSON and onDataArrived takes
 * new JSON: it parses it, caches fresh data with its request time, and swaps the list in on the UI
 * thread through the handler. Static accessors give other classes that hold the page its list,
 * group names, inflater and row map.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.CacheHandler;
import com.evtanix.optimize.DecisionAdapter;
import com.evtanix.optimize.DecisionItem;
import com.evtanix.optimize.DecisionRequestTask;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.SymbolTable;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.RequestBase;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SymbolInfo;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面显示listView，点击某项跳转个股页面或者网页
 *
 */
public class PageDecision extends LinearLayout implements
        AdapterView.OnItemClickListener, ComponentLifecycle {
    /**
     * Subfolder of the app cache dir. Together with FILE_NAME it names the single JSON file that
     * writeCache replaces and getTodaysCache reads.
     */
    public static  String CACHEDIR = "decision";
    public static  String FILE_NAME = "decision_json";
    /**
     * Preference file and key under which onDataArrived stores the time of the last fresh
     * download; it reads back as 0 when absent.
     */
    private static String PREF_KEY_LAST_REQUEST_TIME_PAGE = "pagedecision_lastrequesttime";
    private static String PREF_KEY_LAST_REQUEST_TIME = "lastrequesttime";
    public static  String ASSETS_DECISION_DIR = "decision_default";
    public static final int REQUEST_TIME_OUT = 10 * 1000;//超时时间

    /**
     * JSON keys. The root holds an array under data, each group has a name and an items array, and
     * each item has title, summary, imageurl, url, goto and techid, all read as required strings.
     */
    public static final String MODEL_KEY_DATA = "data";
    public static final String MODEL_KEY_FATHERNAME = "name";
    public static final String MODEL_KEY_ITEMS = "items";
    public static final String MODEL_KEY_TITLE = "title";
    public static final String MODEL_KEY_SUMMARY = "summary";
    public static final String MODEL_KEY_IMAGEURL = "imageurl";
    public static final String MODEL_KEY_URL = "url";
    public static final String MODEL_KEY_GOTO = "goto";
    public static final String MODEL_KEY_TECHID = "techid";
    public static final String MODEL_KEY_CODE = "code";

    /**
     * Starts empty in initView and is replaced as a whole on the UI thread by onDataArrived;
     * onItemClick indexes it by list position.
     */
    private ArrayList<DecisionItem> dataList = null;

    private String cacheDirPath = null;
    private Context context = null;

    private LayoutInflater inflater = null;

    private String requestUrl = null;
    private ListView listView = null;
    private DecisionAdapter adapter = null;

    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");




    /**有组名的项目存放,key不能用重复的 */
    private HashMap<String,String> groupNames = new HashMap<String,String>();


    /**
     * Created with the view, so it posts to the looper of the thread that builds the page.
     * onDataArrived uses it to change the list and the adapter off the worker thread.
     */
    private Handler handler = new Handler();


    private HashMap<String , PageDecisionRow> rowMap = new HashMap<String, PageDecisionRow>();

    /** The URL of an item as it came, with its placeholders, kept by the item. */
    private IdentityHashMap<DecisionItem, String> urlTemplates = new IdentityHashMap<DecisionItem, String>();


    /**
     * 偏好设置中页面上次请求时间的key
     */
    public static String getLastRequestTimePageKey() {
        return PREF_KEY_LAST_REQUEST_TIME_PAGE;
    }
    /**
     * 偏好设置中上次请求时间的key
     */
    public static String getLastRequestTimeKey() {
        return PREF_KEY_LAST_REQUEST_TIME;
    }

    /**
     * The decision list came (worker thread; fresh: from the server, so it is cached and the
     * request time kept): it is shown on the UI thread.
     */
    public static void onDataArrived(final PageDecision page, final String json, boolean fresh) {
        // A null or empty result leaves the shown list, the cache and the stored time unchanged.
        final ArrayList<DecisionItem> items = page.parseJson(json);
        if (items == null || items.isEmpty()) {
            return;
        }
        // Only fresh server data is written, so a copy read back from the cache does not move the
        // stored time.
        if (fresh) {
            page.writeCache(json);
            PreferenceStore.putLong(page.getContext(), PREF_KEY_LAST_REQUEST_TIME_PAGE,
                    PREF_KEY_LAST_REQUEST_TIME, System.currentTimeMillis());
        }
        // The list is assigned inside the posted runnable, so the adapter is notified on the same
        // thread that changes its data.
        page.handler.post(new Runnable() {
            @Override
            public void run() {
                page.dataList = items;
                page.adapter.notifyDataSetChanged();
            }
        });
    }

    /** The cached list, when it was asked for today (or on any day: anyDay); else null. */
    public static String getTodaysCache(PageDecision page, boolean anyDay) {
        // The time of the last fresh download, or 0 if none was stored. With 0, isSameDay is
        // false, so only anyDay can reach the file.
        long last = PreferenceStore.getLong(page.getContext(), PREF_KEY_LAST_REQUEST_TIME_PAGE,
                PREF_KEY_LAST_REQUEST_TIME, 0L);
        File file = new File(page.cacheDirPath + File.separator + FILE_NAME);
        // Reads as (not anyDay and not today) or no file. A missing file always gives null, and
        // anyDay skips only the date check.
        if (!anyDay && !page.isSameDay(last) || !file.exists()) {
            return null;
        }
        java.io.FileInputStream in = null;
        try {
            in = new java.io.FileInputStream(file);
            // The buffer is sized from the file length. read may return fewer bytes than asked, so
            // the loop keeps going; it stops early at end of stream, and only the n bytes read are
            // decoded as UTF-8. Any IOException gives null.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            in.close();
            return new String(data, 0, n, "utf-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static ArrayList<DecisionItem> getDataList(PageDecision page) {
        return page.dataList;
    }

    /** The group name starting at the item position, or null. */
    public static String getGroupName(PageDecision page, int position) {
        return page.groupNames.get("" + position);
    }

    public static LayoutInflater getInflater(PageDecision page) {
        return page.inflater;
    }

    /** The row holder of an item, kept by the item's title. */
    public static HashMap<String, PageDecisionRow> getRowMap(PageDecision page) {
        return page.rowMap;
    }

    public PageDecision(Context context) {
        super(context);
    }

    public PageDecision(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Setup happens here because the ListView child exists only after inflation.
     */
    @Override
    protected void onFinishInflate() {
        initView();
    }



    /**
     * The adapter and the empty list are in place before the task starts, so a result posted later
     * finds them set.
     */
    private void initView() {
        context = this.getContext();

        inflater = LayoutInflater.from(context);
        // 获取缓存的路径
        cacheDirPath = context.getCacheDir() + File.separator
                + CACHEDIR + File.separator;

        dataList = new ArrayList<DecisionItem>();

        adapter = new DecisionAdapter(this);

        // 初始化布局组件
        listView = (ListView) findViewById(R.id.content);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


        requestUrl = context.getResources().getString(R.string.jc_request_url);

        ThreadPool.getInstance().execute(new DecisionRequestTask(this, requestUrl));
    }


    /**
     * 将json资料缓存下来
     */
    private void writeCache(String stringJson) {
        // The folder is created on first use. Write errors are printed, not thrown, so a failed
        // write does not stop onDataArrived from showing the list.
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = new File(cacheDirPath + File.separator + FILE_NAME);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(stringJson.getBytes("utf-8"));
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Builds one DecisionItem per entry in every group's items, in order, and records in
     * groupNames the flat position where each new group name starts. For example, group A with two
     * items then B with one gives items 0 to 2, with 0 mapped to A and 2 to B. Returns null when
     * data is an empty array. On a JSON error it logs and returns the items built so far.
     */
    private ArrayList<DecisionItem> parseJson(String stringJson){
        ArrayList<DecisionItem> listData = new ArrayList<DecisionItem>();

        try {

            // A null text becomes empty, which JSONObject rejects, so the result is an empty list
            // rather than a thrown exception.
            if(stringJson == null){
                stringJson = "";
            }

            Logger.logError("PageDecision",
                    "parseString##" + stringJson);
            JSONObject jObject = new JSONObject(stringJson);

            JSONArray names = jObject.getJSONArray(MODEL_KEY_DATA);
            if (names.length() > 0) {
                int shadeIndex = 0;
                // Starting value compared with the first group's name, so unless that name is abc#
                // its start at 0 is recorded. A group whose name equals the previous one records
                // no new start.
                String tempFatherPre = "abc#";
                for (int i = 0; i < names.length(); i++) {
                    JSONObject data = names.getJSONObject(i);
                    String fatherName = data.getString(MODEL_KEY_FATHERNAME);
                    JSONArray items = data.getJSONArray(MODEL_KEY_ITEMS);
                    for (int j = 0; j < items.length(); j++) {
                        DecisionItem item = new DecisionItem(this);
                        item.groupName = fatherName;

                        if(!tempFatherPre.equals(fatherName)){

                            groupNames.put(""+shadeIndex, fatherName);
                            tempFatherPre = fatherName ==  null ? "abc#" : fatherName;
                        }

                        // Counts every item across all groups, so the keys of groupNames match
                        // list positions.
                        shadeIndex++;


                        JSONObject json = items.getJSONObject(j);
                        item.title = json.getString(MODEL_KEY_TITLE);
                        item.summary = json.getString(MODEL_KEY_SUMMARY);

                        item.imageUrl = json.getString(MODEL_KEY_IMAGEURL);

                        item.url = json.getString(MODEL_KEY_URL);
                        item.gotoId = json.getString(MODEL_KEY_GOTO);
                        item.techId = json.getString(MODEL_KEY_TECHID);



                        listData.add(item);
                    }
                }
            } else {
                Logger.logError("PageDecision", "wrong json string ##");
                listData = null;
            }

        } catch (JSONException e) {
            Logger.logErrorWithException("PageDecision", "parse error##", e);

        }
        return listData;

    }



    /**
     * True only when time lies strictly between today's 00:00:00 and 23:59:59 in the default time
     * zone; a parse failure is printed and gives false.
     */
    private boolean isSameDay(long time) {
        boolean isSameDay = false;
        Date date = new Date();
        try {
            String dataStr = this.dateFormat.format(date);
            long startTime = dateTimeFormat.parse(dataStr + " 00:00:00").getTime();
            long endTime = dateTimeFormat.parse(dataStr + " 23:59:59").getTime();
            if (time > startTime && time < endTime) {
                isSameDay = true;
            } else {
                isSameDay = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSameDay;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

        RequestBase rq = null;

        DecisionItem item = dataList.get(postion);

        // A non-empty goto id takes precedence over a url. It must be a decimal number, which is
        // parsed into the frame to open; Integer.parseInt throws otherwise.
        if(item.gotoId != null && !"".equals(item.gotoId)){
            int code = Integer.parseInt(item.gotoId);
            RuntimeParam param = null;

            rq = new RequestPacket(1, code);
            // The tech id is looked up as a number, and an unknown id falls back to a fixed sample
            // stock. The stock page parameter goes as type 21; without a tech id the frame opens
            // with no parameter.
            if(item.techId != null && !"".equals(item.techId)){
                int techId = Integer.parseInt(item.techId);
                SymbolInfo symbolInfo = SymbolTable.lookup(techId);
                // 判断是否存在该股
                if(symbolInfo == null){
                    //如果没有指定股票
                    symbolInfo = new SymbolInfo("300033", "示例股票", "17", 1);
                }
                if(symbolInfo != null){
                    StockPageInfo si = ColorUtil.createStockParam(symbolInfo, techId);
                    param = new RuntimeParam(21, si);
                }
                rq.setParam(param);
            }
        }else if(item.url != null && !"".equals(item.url)){
            // A link opens one fixed frame, with the item itself as a type-19 parameter.
            rq = new RequestPacket(1, 2797);
            UserInfo4 ui = RequestDispatcher.getLoginInfo();
            // The URL as first seen is kept per item object, so placeholders are filled from it on
            // every click even though item.url is overwritten below.
            String template = urlTemplates.get(item);
            if (template == null) {
                template = item.url;
                urlTemplates.put(item, template);
            }
            String urlTemp = template;
            // A placeholder is replaced only when its value exists. For example,
            // a?u=[account]&p=[platform] with user name u1 becomes a?u=u1&p=gphone, and a null
            // user name leaves [account] as it is.
            if(urlTemp.contains("[account]")){
                if(ui.getUserName() != null){
                    urlTemp = urlTemp.replace("[account]", ui.getUserName());
                }
            }

            if(urlTemp.contains("[userid]")){
                if(ui.getAccountKey() != null){
                    urlTemp = urlTemp.replace("[userid]", ui.getAccountKey());
                }
            }

            if(urlTemp.contains("[platform]")){
                urlTemp = urlTemp.replace("[platform]", "gphone");
            }

            // The substituted URL is stored back into the item; later clicks substitute again
            // from the URL as it came.
            item.url = urlTemp;

            RuntimeParam rnp = new RuntimeParam(19,item);
            rq.setParam(rnp);


        }
        // An item with neither a goto id nor a url does nothing.
        if(rq != null){
            RequestDispatcher.submitTask(rq);
        }

    }

    /**
     * 本控件无需数据初始化
     */
    @Override
    public void onPageFinishInflate() {

    }

    public int OnNotifyProcess(String message) {
        return 0;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onActivity() {

    }



    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * 本控件无需用到传入参数
     */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {

    }

}
