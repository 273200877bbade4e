package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PrepayCancelListener;
import com.evtanix.optimize.PrepayConfirmListener;
import com.evtanix.optimize.PrepayDismissListener;
import com.evtanix.optimize.PrepayItemClickListener;
import com.evtanix.optimize.PrepayListAdapter;
import com.evtanix.optimize.PrepaySaveTask;
import com.evtanix.optimize.PrepayStock;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 预埋单: the prepaid credit orders kept on the device (a file of the app: one serialized
 * PrepayStock after the other). A tap checks an order; the menu adds one (frame 2706), sends the
 * checked ones (each: the order on the server's form of its type, then the order, see
 * RzrqPrepayAdd) or deletes them after a confirmation. Sent orders leave the list.
 */
public class RzrqPrepay extends MLinearLayout {

    public static final String FILE_NAME = "rzrq_prepay.dat";
    public static final int FRAME_ADD = 2706;

    private static final String[] MENU = {"添加预埋单", "发送选中", "删除选中"};

    private ArrayList<PrepayStock> stockList = new ArrayList<PrepayStock>();
    private final ArrayList<Integer> shownIndexes = new ArrayList<Integer>();
    private PrepayListAdapter adapter;
    private HexinSpinnerExpandView popupListView;
    private PopupWindow popupWindow;
    private TextView menuView;
    private final StringBuilder results = new StringBuilder();
    private int waiting;

    public RzrqPrepay(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = RzrqTablePage.FRAME_CREDIT;
    }

    @Override
    public void initRequest() {
        adapter = new PrepayListAdapter(this, null);
        ListView list = (ListView) findViewById(R.id.rzrq_prepay_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                PrepayStock stock = stockList.get(shownIndexes.get(position));
                stock.checked = !stock.checked;
                adapter.notifyDataSetChanged();
            }
        });
        menuView = (TextView) findViewById(R.id.rzrq_prepay_menu);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /** The saved orders again (one may have been added). */
    @Override
    public void onForeground() {
        stockList = load(getContext());
        shownIndexes.clear();
        for (int i = 0; i < stockList.size(); i++) {
            shownIndexes.add(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void request() {
        onForeground();
    }

    private void showMenu() {
        popupListView = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.component_weituo_login_yyb_list, null);
        popupListView.setAdapter(getContext(), MENU, -1, new PrepayItemClickListener(this));
        popupWindow = new PopupWindow(popupListView, menuView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PrepayDismissListener(this));
        popupWindow.showAsDropDown(menuView);
    }

    /** A menu item: add, send the checked orders, or delete them. */
    public static void onMenuItemSelected(RzrqPrepay page, int position) {
        if (position == 0) {
            RequestDispatcher.submitTask(new RequestPacket(0, FRAME_ADD));
        } else if (position == 1) {
            page.sendChecked();
        } else {
            page.confirmDelete();
        }
    }

    private void confirmDelete() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_rzrq_notice, null);
        ((TextView) content.findViewById(R.id.rzrq_notice_text)).setText("确定删除选中的预埋单吗?");
        ((TextView) content.findViewById(R.id.rzrq_notice_ok)).setText(R.string.button_ok);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(content).create();
        content.findViewById(R.id.rzrq_notice_ok).setOnClickListener(new PrepayConfirmListener(this, dialog));
        content.findViewById(R.id.rzrq_notice_cancel).setOnClickListener(new PrepayCancelListener(this, dialog));
        dialog.show();
    }

    /** Each checked order: on its type's form, then sent; it then leaves the list. */
    private void sendChecked() {
        if (!RzrqTablePage.isCreditLoggedIn()) {
            com.evtanix.optimize.ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
            return;
        }
        results.setLength(0);
        waiting = 0;
        for (PrepayStock stock : stockList) {
            if (!stock.checked) {
                continue;
            }
            boolean market = "市价".equals(stock.price);
            request0(RzrqPrepayAdd.TYPE_FORM_PAGES[stock.typeIndex], "reqtype=262144\nctrlcount=" + (market ? 4 : 3)
                    + "\nctrlid_0=2102\nctrlvalue_0=" + stock.stockCode + "\nctrlid_1=2127\nctrlvalue_1="
                    + (market ? "" : stock.price) + "\nctrlid_2=2126\nctrlvalue_2=" + stock.count * stock.unit
                    + (market ? "\nctrlid_3=36845\nctrlvalue_3=Y" : ""));
            request0(RzrqPrepayAdd.TYPE_SUBMIT_PAGES[stock.typeIndex], "");
            waiting++;
        }
        if (waiting > 0) {
            deleteChecked(this);
        }
    }

    /** The answers of the orders sent, shown together once all came. */
    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        results.append(reply.getUrl()).append('\n');
        if (--waiting <= 0) {
            new AlertDialog.Builder(getContext()).setTitle("预埋单发送结果").setMessage(results.toString())
                    .setPositiveButton(getResources().getString(R.string.button_ok), null).create().show();
        }
        return true;
    }

    /** The checked orders go (PrepaySaveTask writes the rest). */
    public static void deleteChecked(final RzrqPrepay page) {
        page.post(new PrepaySaveTask(page));
        page.post(new Runnable() {
            @Override
            public void run() {
                page.adapter.notifyDataSetChanged();
            }
        });
    }

    public static ArrayList<PrepayStock> getStockList(RzrqPrepay page) {
        return page.stockList;
    }

    public static ArrayList<Integer> getShownIndexes(RzrqPrepay page) {
        return page.shownIndexes;
    }

    public static String getSavePath(RzrqPrepay page) {
        return new File(page.getContext().getFilesDir(), FILE_NAME).getPath();
    }

    public static HexinSpinnerExpandView getPopupListView(RzrqPrepay page) {
        return page.popupListView;
    }

    public static PopupWindow getPopupWindow(RzrqPrepay page) {
        return page.popupWindow;
    }

    public static void setPopupWindow(RzrqPrepay page, PopupWindow window) {
        page.popupWindow = window;
    }

    /** The saved orders (none when the file is missing or unreadable). */
    static ArrayList<PrepayStock> load(Context context) {
        ArrayList<PrepayStock> out = new ArrayList<PrepayStock>();
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return out;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            while (true) {
                out.add((PrepayStock) in.readObject());
            }
        } catch (EOFException end) {
            return out;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return out;
        }
    }

    /** Writes the orders as PrepaySaveTask does (one object after the other). */
    static void store(Context context, ArrayList<PrepayStock> stocks) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)))) {
            for (PrepayStock stock : stocks) {
                out.writeObject(stock);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
