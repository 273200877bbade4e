/*
 * Shows today's orders as a list with a refresh button, loads them through RequestDispatcher and
 * handles the replies. receive copies each FundResponse into two matching tables, one of strings
 * and one of ints, with one column per entry of functionIds, and then posts a task to the UI
 * thread. Message replies are routed by their type to a dialog task or a reply task. The static
 * accessors let the helper task and listener classes reach private fields and methods.
 * onFinishInflate must run before onForeground or applyTheme, because those use the views it looks
 * up; the ziyunyingStyle it reads selects which ids request and refreshRequest send.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.view.CheDanDialogView;
import com.evtanix.optimize.ProtocolIdUtil;
import com.evtanix.optimize.FrameIdUtil;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.DialogFactory;
import android.app.Dialog;
import com.evtanix.optimize.TodayWeituoEmptyTask;
import com.evtanix.optimize.TodayWeituoDialogKeyListener;
import com.evtanix.optimize.TodayWeituoMessageTask;
import com.evtanix.optimize.TodayWeituoDataTask;
import com.evtanix.optimize.TodayWeituoCheDanDialogTask;
import com.evtanix.optimize.TodayWeituoNormalReplyTask;
import com.evtanix.optimize.TodayWeituoExceptionReplyTask;
import com.evtanix.optimize.TodayWeituoReplyTask;
import com.evtanix.optimize.TodayWeituoRowComparator;
import com.evtanix.optimize.TodayWeituoCheDanClickListener;
import com.evtanix.optimize.TodayWeituoDialogDismissListener;
import com.evtanix.optimize.TodayWeituoRow;
import com.evtanix.optimize.TodayWeituoAdapter;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ActionInfo;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Arrays;

/**
 * 交易-撤单
 */
public class TodayWeituo extends WeiTuoActionbarFrame implements View.OnClickListener, AdapterView.OnItemClickListener, ComponentLifecycle, DataReceiver {
    public static final String TAG = "TodayWeituo";
    /**
     * Column order of both tables: index i of each row holds the value returned for
     * functionIds[i], and sortTables sorts on index 1.
     */
    private int[] functionIds = {2103, 2140, 2127, 2129,
            2126, 2128, 2109, 2105, 2102};
    private static final int[] resultIds = {R.id.result0, R.id.result1,
            R.id.result2, R.id.result3, R.id.result4, R.id.result5,
            R.id.result6, R.id.result7};
    /**
     * Row j of intTable belongs with row j of stringTable; receive and sortTables always replace
     * both together.
     */
    private int[][] intTable;
    /**
     * Starts as an empty array, so sortTables called before any data arrives loops over zero rows
     * and never touches the still-null intTable.
     */
    private String[][] stringTable = new String[0][0];

    private TextView emptyNote;
    public ListView codeList;
    private TodayWeituoAdapter adapter;

    private Button refreshButton;

    /**
     * Read from settings in onFinishInflate with default 0; only the value 0 lets isSpecialMode
     * affect which request is sent.
     */
    private int ziyunyingStyle;
    private boolean isSpecialMode = false;

    private CheDanDialogView chedanDialog = null;
    private Dialog dialog;

    private Context context;

    // Accessors used by the helper classes of this page
    public static TextView getEmptyNote(TodayWeituo weituo) {
        return weituo.emptyNote;
    }

    /**
     * Returns the view it stores so that the caller can use it in the same expression.
     */
    public static CheDanDialogView setCheDanDialog(TodayWeituo weituo, CheDanDialogView view) {
        weituo.chedanDialog = view;
        return view;
    }

    public static void doSendDataRequest(TodayWeituo weituo, int cancelActionType, String code, String name) {
        weituo.sendDataRequest(cancelActionType, code, name);
    }

    public static void doShowCheDanDialog(TodayWeituo weituo, MessageResponse entry) {
        weituo.showCheDanDialog(entry);
    }

    public static void doRequestStockInfo(TodayWeituo weituo, String name) {
        weituo.requestStockInfo(name);
    }

    public static TodayWeituoAdapter getAdapter(TodayWeituo weituo) {
        return weituo.adapter;
    }

    public static int[] getResultIds() {
        return resultIds;
    }

    public static void doSortTables(TodayWeituo weituo) {
        weituo.sortTables();
    }

    public static String[][] getStringTable(TodayWeituo weituo) {
        return weituo.stringTable;
    }

    public static int[][] getIntTable(TodayWeituo weituo) {
        return weituo.intTable;
    }

    public static int getZiyunyingStyle(TodayWeituo weituo) {
        return weituo.ziyunyingStyle;
    }

    public static CheDanDialogView getCheDanDialog(TodayWeituo weituo) {
        return weituo.chedanDialog;
    }

    public TodayWeituo(Context context) {
        super(context);
        this.context = context;
    }

    public TodayWeituo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TodayWeituo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState pvs = new PageViewState();
        pvs.setTitle(getContext().getString(R.string.drwt_title));
        return pvs;
    }

    public void onPageFinishInflate() {
    }

    /**
     * Builds the tables on the calling thread and hands all view work to post(), which runs the
     * task on this view's UI thread.
     */
    public void receive(Response msg) {
        if (msg instanceof FundResponse) {
            FundResponse info = (FundResponse) msg;
            int dataSize = info.getCount();
            // Each reply replaces both tables; a count of 3 gives two 3-by-9 tables, and a column
            // whose arrays are missing keeps null strings and zero ints.
            intTable = new int[dataSize][functionIds.length];
            stringTable = new String[dataSize][functionIds.length];
            for (int i = 0; i < functionIds.length; i++) {
                int functionId = functionIds[i];
                String[] titles = info.getStringArray(functionId);
                int[] colors = info.getIntArray(functionId);
                // A column is copied only when both arrays are present, and each of them must then
                // hold at least dataSize entries.
                if (titles != null && colors != null) {
                    for (int j = 0; j < dataSize; j++) {
                        stringTable[j][i] = titles[j];
                        intTable[j][i] = colors[j];
                    }
                }
            }
            // Zero rows posts the empty-state task; any other count posts the task that shows the
            // data.
            if (dataSize < 1) {
                post(new TodayWeituoEmptyTask(this));
            } else {
                post(new TodayWeituoDataTask(this));
            }
        }
        // This check is separate from the one above, so a response that matched both types would
        // be handled twice.
        if (msg instanceof MessageResponse) {
            MessageResponse entry = (MessageResponse) msg;
            // For a MessageResponse, getCount carries the reply type that picks the handler below.
            int type = entry.getCount();
            switch (type) {
                case 3008:
                case 3009:
                    postMessageDialog(entry.getName(), entry.getUrl(), type);
                    break;

                case 3010:
                    // The regex escape makes the split use a literal '*', so "a*b*c" becomes three
                    // fields for the reply task.
                    String[] str = entry.getUrl().split("\\*");
                    post(new TodayWeituoNormalReplyTask(this, str));
                    break;

                case 3011:
                    String[] strException = entry.getUrl().split("\\*");
                    post(new TodayWeituoExceptionReplyTask(this, strException));
                    break;

                case 3024:
                    post(new TodayWeituoCheDanDialogTask(this, entry));
                    break;

                default:
                    post(new TodayWeituoReplyTask(this, entry));
                    break;
            }
        }
    }

    /**
     * Differs from refreshRequest only in the default branch, where it sends a null payload
     * instead of "".
     */
    public void request() {
        // Style 0 with special mode sends 2609/20506 with a one-control payload; style 0 otherwise
        // sends 2610/1811; any other style sends 2610/20506.
        if (0 == ziyunyingStyle) {
            if (isSpecialMode) {
                RequestDispatcher.sendRequestDefault(2609, 20506, getInstanceId(), "ctrlcount=1\r\n"
                        + "ctrlid_0=2109\r\n"
                        + "ctrlvalue_0=gznhg");
            } else {
                RequestDispatcher.sendRequestDefault(2610, 1811, getInstanceId(), null);
            }
        } else {
            RequestDispatcher.sendRequestDefault(2610, 20506, getInstanceId(), "");
        }
    }

    public void refreshRequest() {
        if (0 == ziyunyingStyle) {
            if (isSpecialMode) {
                RequestDispatcher.sendRequestDefault(2609, 20506, getInstanceId(), "ctrlcount=1\r\n"
                        + "ctrlid_0=2109\r\n"
                        + "ctrlvalue_0=gznhg");
            } else {
                RequestDispatcher.sendRequestDefault(2610, 1811, getInstanceId(), "");
            }
        } else {
            RequestDispatcher.sendRequestDefault(2610, 20506, getInstanceId(), "");
        }
    }

    public void onForeground() {
        // emptyNote is set in initViews, so this needs onFinishInflate to have run first.
        emptyNote.setVisibility(View.GONE);
        this.applyTheme();
    }

    public void onBackground() {

    }

    public void onRemove() {
        // Drops this page from the registry that getInstanceId asks for the page's id.
        RequestRegistry.unregister(this);
    }

    public void onActivity() {
    }

    public int OnNotifyProcess(String json) {
        return 0;
    }

    public void lock() {
    }

    public void unlock() {
    }

    private void initViews() {
        codeList = (ListView) findViewById(R.id.codelist);
        codeList.setOnItemClickListener(this);
        emptyNote = (TextView) findViewById(R.id.empty_note);
        refreshButton = (Button) findViewById(R.id.refresh_buttom);
        refreshButton.setOnClickListener(this);
    }

    /**
     * Every view looked up here is used without a null check, so the inflated layout must contain
     * the title, the four header text ids, the list and the refresh button.
     */
    public void applyTheme() {
        Context context = getContext();
        int drawable = R.drawable.list_item_pressed_bg;
        int listDivide = ResourceUtil.getColor(getContext(),
                R.color.list_divide_color);
        int refreshButtonBg = R.drawable.refresh_button_img;
        int globalBg = R.color.global_bg;
        int textDarkcolor = ResourceUtil.getColor(context, R.color.text_dark_color);
        setBackgroundColor(ResourceUtil.getColor(context, globalBg));
        codeList.setDivider(new ColorDrawable(listDivide));
        codeList.setDividerHeight(1);
        codeList.setSelector(ResourceUtil.getDrawableRes(context, drawable));
        emptyNote.setTextColor(textDarkcolor);
        LinearLayout titile = (LinearLayout) findViewById(R.id.title);
        titile.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.dragable_list_title_bg));
        TextView txt01 = (TextView) findViewById(R.id.shizhi);
        txt01.setTextColor(textDarkcolor);
        TextView txt02 = (TextView) findViewById(R.id.yingkui);
        txt02.setTextColor(textDarkcolor);
        TextView txt03 = (TextView) findViewById(R.id.chicangandcanuse);
        txt03.setTextColor(textDarkcolor);
        TextView txt04 = (TextView) findViewById(R.id.chengbenandnewprice);
        txt04.setTextColor(textDarkcolor);
        refreshButton.setBackgroundResource(ResourceUtil.getDrawableRes(context, refreshButtonBg));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        adapter = new TodayWeituoAdapter(TodayWeituo.this);
        codeList.setAdapter(adapter);
        // Read once per inflation, so a changed setting takes effect only on the next inflation.
        ziyunyingStyle = RequestDispatcher.getSettings().getInt("chedan_is_ziyunying_style", 0);
    }

    /**
     * Returns -1 when the registry throws RequestException, and that -1 is then passed as the
     * instance id to sendRequestDefault.
     */
    public int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
        }
        return -1;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        int type = param.getValueType();
        // Type 30 must carry an ActionInfo and type 5 an Integer, or the casts throw.
        // isSpecialMode is only ever set to true here, never reset.
        if (type == 30) {
            int id = ((ActionInfo) param.getValue()).getActionId();
            switch (id) {
                case 6812:
                    RequestDispatcher.submitTask(new RequestPacket(1, 1722));
                    break;
                case 6813:
                    refreshRequest();
                    break;
                default:
            }
        } else if (type == 5) {
            int alendId = (Integer) param.getValue();
            if (4643 == alendId) {
                isSpecialMode = true;
            }
        }
    }

    public void onClick(View v) {
        if (v == refreshButton) {
            refreshRequest();
        }
    }

    /**
     * Wraps each pair of rows in a TodayWeituoRow so the string and int rows move together, sorts
     * them, and then rebuilds both tables in the new order from the same row arrays.
     */
    private void sortTables() {
        TodayWeituoRow[] rows = new TodayWeituoRow[stringTable.length];
        for (int i = 0; i < stringTable.length; i++) {
            rows[i] = new TodayWeituoRow(this);
            rows[i].values = stringTable[i];
            rows[i].colors = intTable[i];
        }
        // Sorts on index 1, the column filled from functionIds[1].
        sortByColumn(rows, 1);

        intTable = new int[rows.length][];
        stringTable = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            stringTable[i] = rows[i].values;
            intTable[i] = rows[i].colors;
        }
    }

    private void sortByColumn(TodayWeituoRow[] values, final int column) {
        // Sorts only when there are more rows than the column index, so with column 1 a table of
        // zero or one rows is left as it is; Arrays.sort on objects is stable, so equal keys keep
        // their order.
        if (column < values.length) {
            Arrays.sort(values, new TodayWeituoRowComparator(this, column));
        }
    }

    /**
     * A null entry or null url does nothing; otherwise the url must split into exactly six fields
     * or a "try again" message of type 3009 is posted instead.
     */
    private void showCheDanDialog(MessageResponse entry) {
        if (entry != null) {
            String url = entry.getUrl();
            if (url != null) {
                String[] str = url.split("\\*");
                // String.split drops trailing empty strings, so "a*b*c*d*e*" gives five fields and
                // takes the incomplete-message branch.
                if (str.length != 6) {
                    postMessageDialog("系统消息", "撤单信息不完整,请稍后重试!",
                            3009);
                } else {
                    // The last flag passed to setData is true when field 0 contains 买.
                    boolean backquanxian = (str[0].contains("买")) ? true : false;
                    // The new view replaces the field read by getCheDanDialog, and the dialog is
                    // kept so that hideDialog can dismiss it.
                    chedanDialog = (CheDanDialogView) LayoutInflater.from(context).inflate(R.layout.chedan_dialog_view,
                            null);
                    chedanDialog.addClickListener(new TodayWeituoCheDanClickListener(this, str));
                    chedanDialog.setData(str[0], str[1], str[2], str[3],
                            str[4], str[5], backquanxian);
                    dialog = DialogFactory.createDialog(context, chedanDialog);
                    dialog.setOnDismissListener(new TodayWeituoDialogDismissListener(this));
                    dialog.setOnKeyListener(new TodayWeituoDialogKeyListener(this));
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // adapter is set in onFinishInflate; the clicked row position is passed on unchanged.
        if (adapter != null) {
            sendItemSelect(arg2);
        }
    }

    /**
     * Safe to call before any dialog has been created or after it is dismissed; it only dismisses
     * a dialog that is showing.
     */
    public void hideDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void sendItemSelect(int position) {
        // CRLF-separated key=value lines; clicking position 2 sends "index=2" as the last line.
        String st = "reqtype=196608\r\nkeydown=ok\r\n" + "ctrlcount=1\r\n" + "index=" + position + "\r\n";

        RequestDispatcher.sendRequestDefault(2610, 20525, getInstanceId(), st);
    }

    private void requestStockInfo(String name) {
        // The stock name goes in as ctrlvalue_0 for control 20010, followed by a final CRLF.
        String newStr = "reqctrl=4630\r\n" + "ctrlcount=1\r\n" + "ctrlid_0="
                + "20010" + "\r\n" + "ctrlvalue_0=" + name + "\r\n";
        RequestDispatcher.sendRequestDefault(2610, 20512, getInstanceId(), newStr);
    }

    private void postMessageDialog(String title, String content, int type) {
        // Posted rather than shown directly, so receive can call it off the UI thread.
        post(new TodayWeituoMessageTask(this, title, content, type));
    }

    /**
     * Sends the chosen action for the given stock to the current frame.
     */
    private void sendDataRequest(int cancelActionType, String code, String name) {
        // Both branches attach the same StockPageInfo as param 21; only the packet type differs.
        if (ProtocolIdUtil.isNewVersion()) {
            RequestPacket pack = new RequestPacket(0, FrameIdUtil.getFrameId());
            StockPageInfo stuff = new StockPageInfo(name, code);
            stuff.setPageIds(FrameIdUtil.getFrameId(), cancelActionType);
            pack.setParam(new RuntimeParam(21, stuff));
            RequestDispatcher.submitTask(pack);
        } else {
            RequestPacket info = new RequestPacket(1, FrameIdUtil.getFrameId());
            StockPageInfo stuff = new StockPageInfo(name, code);
            stuff.setPageIds(FrameIdUtil.getFrameId(), cancelActionType);
            info.setParam(new RuntimeParam(21, stuff));
            RequestDispatcher.submitTask(info);
        }
    }
}
