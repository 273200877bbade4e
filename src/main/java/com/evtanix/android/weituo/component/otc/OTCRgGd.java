/*
 * Runs a subscription form with three dropdown selectors (product number, pz, cz), an amount
 * field, an agreement checkbox and a submit button. Data arrives in one of two ways.
 * parseRuntimeParam with type 6 fixes one product row, while type 5 switches on selection mode; in
 * selection mode each xy table reply passes through notifyReceiveDataXy, loadProductNames,
 * filterContracts and matchProtocol to fill the selectors and the amount. productIndex, pzIndex
 * and czIndex are shared indexes into the parallel lists. The static accessors expose private
 * state to the listener classes that do the scrolling, submitting and dialog handling.
 */
package com.evtanix.android.weituo.component.otc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.base.MRelativeLayout;
import com.evtanix.optimize.OtcRgGdCancelClickListener;
import com.evtanix.optimize.OtcRgGdResultCloseClickListener;
import com.evtanix.optimize.OtcRgGdResultConfirmClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DialogUtils;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcKhAdapter;
import com.evtanix.optimize.OtcKhItem;
import com.evtanix.optimize.OtcRgGdCloseListener;
import com.evtanix.optimize.OtcRgGdDismissListener;
import com.evtanix.optimize.OtcRgGdPageListener;
import com.evtanix.optimize.OtcXyCallback;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.OtcRgGdSubmitClickListener;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TextLinkSpan;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.Arrays;

public class OTCRgGd extends MRelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, OtcXyCallback {
    /**
     * Field ids copied from each reply row in notifyReceiveDataXy; the switch there maps each id
     * to one OtcKhItem setter, so the order of this array does not matter.
     */
    private static final int[] fieldIds = {2004, 2003, 2196, 2631, 2649, 2011};
    /**
     * Rebuilt from scratch on every non-empty xy reply in selection mode; stays null until the
     * first such reply.
     */
    private OtcKhItem[] contracts;
    /**
     * Parallel to czNames and indexed by czIndex; in fixed-product mode it holds a single "kt"
     * entry, so isQxType is false there.
     */
    private String[] typeFlags;
    /**
     * Used to widen the dropdown beyond its anchor and to shift it left and up.
     */
    private float popupMarginLeft;
    private float popupMarginTop;
    private InputFieldManager keyboardHelper;
    private TableData xyData;
    /**
     * Contracts whose value1 equals the selected product number; kept parallel to pzNames, so
     * pzIndex addresses both.
     */
    private ArrayList<OtcKhItem> contractItems = new ArrayList();
    /**
     * Distinct product numbers in order of first appearance in contracts.
     */
    private ArrayList<String> productNames = new ArrayList();
    private ArrayList<String> pzNames = new ArrayList();
    private ArrayList<String> czNames = new ArrayList();
    private int productIndex = 0;
    private int pzIndex = 0;
    private int czIndex = 0;
    private String protocolAmount;
    private String protocolNo;
    private RelativeLayout productNoLayout;
    private TextView productNoText;
    private ImageView productNoIcon;
    private RelativeLayout productPzLayout;
    private TextView productPzText;
    private ImageView productPzIcon;
    private RelativeLayout productCzLayout;
    private TextView productCzText;
    private ImageView productCzIcon;
    private LinearLayout moneyContent;
    private EditText moneyEdit;
    private TextView tipsText;
    private TextView dealText;
    private CheckBox agreeCheck;
    private Button rgButton;
    private OTCYqsxyTable xyTable;
    private PopupWindow dropdownWindow;
    private ListView productListView;
    private ListView pzListView;
    private ListView czListView;
    /**
     * One adapter shared by all three selectors; setItems swaps in the list and a flag (0, 1 or 2)
     * each time a dropdown opens.
     */
    private OtcKhAdapter dropdownAdapter;
    private TableData productData;
    /**
     * Set only by a type 5 runtime param. It decides whether xy replies rebuild the lists and
     * where the minimum and unit amounts come from.
     */
    private boolean isRgSelectable = false;

    // 供外部监听器类访问本页面的内部状态
    public static int scrollForInput(OTCRgGd gd, View view) {
        // Scrolls only when the view is the amount field, and returns the offset so the caller can
        // undo it later through restoreScroll.
        return gd.computeScrollOffset(view);
    }

    public static void dismissDropdown(OTCRgGd gd) {
        gd.hideDropdown();
    }

    public static void restoreScroll(OTCRgGd gd, int offset) {
        gd.scrollContent(offset);
    }

    public static void requestXy(OTCRgGd gd) {
        gd.requestXyData();
    }

    public static void reset(OTCRgGd gd) {
        gd.resetInputs();
    }

    public static TextView getProductNoText(OTCRgGd gd) {
        return gd.productNoText;
    }

    public static String getProtocolNo(OTCRgGd gd) {
        return gd.protocolNo;
    }

    /**
     * Returns the live list that the page itself clears and refills, so a holder sees later
     * changes.
     */
    public static ArrayList getContractItems(OTCRgGd gd) {
        return gd.contractItems;
    }

    public static int getPzIndex(OTCRgGd gd) {
        return gd.pzIndex;
    }

    public static TableData getProductData(OTCRgGd gd) {
        return gd.productData;
    }

    public static String getProtocolAmount(OTCRgGd gd) {
        return gd.protocolAmount;
    }

    public static String[] getTypeFlags(OTCRgGd gd) {
        return gd.typeFlags;
    }

    public static int getCzIndex(OTCRgGd gd) {
        return gd.czIndex;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views can only be looked up once the children are inflated, so binding happens here
        // rather than in the constructor.
        this.initViews();
    }

    private void initViews() {
        rgButton = (Button) findViewById(R.id.btn_rg);
        rgButton.setOnClickListener(this);
        productNoLayout = (RelativeLayout) this.findViewById(R.id.otc_product_no_rl);
        productNoLayout.setOnClickListener(this);
        productNoText = (TextView) this.findViewById(R.id.otc_product_no_tv);
        productNoIcon = (ImageView) this.findViewById(R.id.otc_product_no_iv);
        productPzLayout = (RelativeLayout) this.findViewById(R.id.otc_product_pz_rl);
        productPzLayout.setOnClickListener(this);
        productPzText = (TextView) this.findViewById(R.id.otc_product_pz_tv);
        productPzIcon = (ImageView) this.findViewById(R.id.otc_product_pz_iv);
        productCzLayout = (RelativeLayout) this.findViewById(R.id.otc_product_cz_rl);
        productCzLayout.setOnClickListener(this);
        productCzText = (TextView) this.findViewById(R.id.otc_product_cz_tv);
        productCzIcon = (ImageView) this.findViewById(R.id.otc_product_cz_iv);
        moneyContent = (LinearLayout) this.findViewById(R.id.otc_content_money);
        moneyEdit = (EditText) this.findViewById(R.id.otc_money_et);
        tipsText = (TextView) this.findViewById(R.id.otc_tips_tv);
        agreeCheck = (CheckBox) this.findViewById(R.id.check_cb);
        dealText = (TextView) this.findViewById(R.id.deal_tv);
        popupMarginLeft = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_left);
        popupMarginTop = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_top);
        xyTable = (OTCYqsxyTable) findViewById(R.id.yqsxy_list);
        // Registers this page as the callback before init so replies reach notifyReceiveDataXy.
        xyTable.addXyTableListner(this);
        xyTable.init();
        keyboardHelper = new InputFieldManager(this.getContext());
        InputEntry inputEntry = new InputEntry(this.moneyEdit, 2);
        keyboardHelper.setKeyboardListener(new OtcRgGdPageListener(this));
        keyboardHelper.addEntry(inputEntry);
        // Starts with no items; each selector click fills it before a dropdown shows.
        dropdownAdapter = new OtcKhAdapter(this, null);
        // Starts with grey, inactive links because no product is known yet; refreshPzSelection and
        // parseRuntimeParam later enable them.
        updateDealText(true);
    }

    /**
     * Works out how far to scroll so a four-row keypad below the amount field does not hide the
     * submit button, capped by the room above the field. Example: key height 50 gives a keypad of
     * 220; a gap of 100 under the button gives a need of 120. With 300 free pixels the offset is
     * 120; with 80 free it is 80. A field whose visible top is negative gives 0.
     */
    private int computeOffset(int target) {
        int offset = 0;
        View historyView = this.findViewById(target);
        Rect r = new Rect();
        historyView.getGlobalVisibleRect(r);
        if (r.top >= 0) {
            // The extra 5 pixels are added to the title bar height before the free space is
            // measured.
            int titleHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height) + 5;
            int naviHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.frame_navibar_height);
            Rect screenRec = new Rect();
            if (RequestDispatcher.getActivityHost() != null) {
                Activity activity = RequestDispatcher.getActivityHost().getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Window window = activity.getWindow();
                    View rootView = window.getDecorView();
                    rootView.getWindowVisibleDisplayFrame(screenRec);
                }
            }
            int freeHeight = r.top - titleHeight - naviHeight;
            Rect bottomRecRect = new Rect();
            this.rgButton.getGlobalVisibleRect(bottomRecRect);
            // Distance from the bottom of the button to the bottom of the visible window frame;
            // the keypad only needs to push past what this gap cannot absorb.
            int diff = screenRec.bottom - bottomRecRect.bottom;
            int keypadHeight = this.getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 20;
            if (keypadHeight - diff < freeHeight) {
                if (keypadHeight - diff > 0) {
                    offset = keypadHeight - diff;
                }
            } else {
                offset = freeHeight;
            }
        }
        return offset;
    }

    private void scrollContent(int offset) {
        // Scrolls in the opposite direction to computeScrollOffset, using the offset it returned.
        this.scrollBy(this.getLeft(), -offset);
    }

    private int computeScrollOffset(View targetView) {
        int offset = 0;
        if (targetView == this.moneyEdit) {
            offset = this.computeOffset(targetView.getId());
            this.scrollBy(this.getLeft(), offset);
        }
        return offset;
    }

    /**
     * Builds the agreement sentence from five string resources. The second and fourth pieces
     * become link spans; when linksDisabled is true they get id -1, which gives grey text and no
     * request.
     */
    private void updateDealText(boolean linksDisabled) {
        this.dealText.setText(this.getContext().getString(R.string.otc_deal_str1));
        SpannableString text1 = this.buildLinkText(this.getContext().getString(R.string.otc_deal_str2), linksDisabled ? -1 : 3659);
        this.dealText.append(text1);
        this.dealText.append(this.getContext().getString(R.string.otc_deal_str3));
        SpannableString text2 = this.buildLinkText(this.getContext().getString(R.string.otc_deal_str4), linksDisabled ? -1 : 3660);
        this.dealText.append(text2);
        this.dealText.append(this.getContext().getString(R.string.otc_deal_str5));
        // Without a link movement method the clickable spans in the TextView would not receive
        // taps.
        this.dealText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildLinkText(String text, int linkId) {
        SpannableString spanText = new SpannableString(text);
        TextLinkSpan clickSpan = new TextLinkSpan(linkId == -1 ? getResources().getColor(R.color.text_light_color) : getResources().getColor(R.color.new_blue), this.createClickSpan(linkId));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole piece of text.
        spanText.setSpan(clickSpan, 0, spanText.length(), 33);
        return spanText;
    }

    /**
     * For a real id, builds a request that carries one type 5 parameter. Its value is value2 of
     * the selected contract when pzIndex is within contractItems; otherwise it is field 2003 of
     * row 0 of productData, which must then be set.
     */
    private RequestPacket createClickSpan(int variable) {
        RequestPacket span = null;
        if (variable == -1) {
            span = null;
        } else {
            span = new RequestPacket(0, variable);
            String value = this.contractItems.size() > this.pzIndex ? this.contractItems.get(this.pzIndex).getValue2() : this.productData.getValue(0, 2003);
            span.setParam(new RuntimeParam(5, value));
        }
        return span;
    }

    /**
     * Clears the amount and the agreement tick. Only in qx mode does it also return all three
     * selections to the first entry and refresh the cz label and visibility.
     */
    private void resetInputs() {
        this.moneyEdit.setText("");
        agreeCheck.setChecked(false);
        if (this.isQxType()) {
            this.productIndex = 0;
            this.pzIndex = 0;
            this.czIndex = 0;
            this.refreshCzView();
        }

    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onForeground() {
        requestXyData();
    }

    private void requestXyData() {
        xyTable.request(FRAME_ID, 22298);
    }

    /**
     * A separate list is created lazily for each selector, and each list reports item clicks back
     * to this page.
     */
    private ListView createListView(BaseAdapter adapter) {
        ListView list = new ListView(this.getContext());
        list.setBackgroundResource(ResourceUtil.getDrawableRes(this.getContext(), R.drawable.jiaoyi_login_pulldown_listview_bg));
        list.setDivider(new ColorDrawable(ResourceUtil.getColor(this.getContext(), R.color.list_divide_color)));
        list.setDividerHeight(1);
        list.setSelector(ResourceUtil.getDrawableRes(this.getContext(), R.drawable.list_item_pressed_bg));
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    private PopupWindow createPopupWindow(View anchor, ListView listView) {
        PopupWindow pw = new PopupWindow(this.getContext());
        // Width is the anchor width plus twice the left margin. showDropdown shifts it left by one
        // margin, so it overhangs both sides equally; an anchor of 600 with a margin of 10 gives
        // 620 pixels starting at x -10.
        pw.setWidth(anchor.getWidth() + (int) (this.popupMarginLeft * 2));
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches, allowed just below, can dismiss
        // the popup.
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setContentView(listView);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        return pw;
    }

    /**
     * Shows nothing for an empty adapter, and closes any open popup first so that at most one
     * dropdown is visible.
     */
    private void showDropdown(BaseAdapter adapter, ListView listView, View anchor) {
        if (adapter != null && adapter.getCount() > 0) {
            hideDropdown();
            dropdownWindow = createPopupWindow(anchor, listView);
            dropdownWindow.showAsDropDown(anchor, -((int) this.popupMarginLeft), -((int) this.popupMarginTop));
            dropdownWindow.setOnDismissListener(new OtcRgGdDismissListener(this));
        }
    }

    private void hideDropdown() {
        if (dropdownWindow != null && dropdownWindow.isShowing()) {
            dropdownWindow.dismiss();
        }
    }

    /**
     * Needs czNames to hold an entry at czIndex. In qx mode the amount area is hidden, which also
     * makes onClick skip the empty and positive amount checks.
     */
    private void refreshCzView() {
        productCzText.setText(czNames.get(czIndex));
        if (this.isQxType()) {
            moneyContent.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
        } else {
            moneyContent.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        }
    }

    private boolean isQxType() {
        // Needs typeFlags to be set by parseRuntimeParam and to be at least as long as czIndex +
        // 1.
        return "qx".equals(typeFlags[czIndex]);
    }

    /**
     * Rebuilds the distinct product numbers; contracts with value1 A, B, A give [A, B]. The labels
     * and pz list are only refreshed while productIndex still fits the new list, so a shorter list
     * leaves the old labels in place.
     */
    private void loadProductNames() {
        if (this.contracts != null && this.contracts.length > 0) {
            this.productNames.clear();
            OtcKhItem[] contractArray = this.contracts;
            int count = contractArray.length;

            for (int index = 0; index < count; ++index) {
                OtcKhItem contract = contractArray[index];
                if (!this.productNames.contains(contract.getValue1())) {
                    this.productNames.add(contract.getValue1());
                }
            }

            if (this.productNames.size() > this.productIndex) {
                this.productNoText.setText(this.productNames.get(this.productIndex));
                this.filterContracts(this.productNames.get(this.productIndex));
                this.refreshPzSelection();
            }
        }
    }

    /**
     * Clears the amount and protocolNo before matching, so a contract without a matching xy row
     * leaves no stale number from an earlier choice; then it enables the links.
     */
    private void refreshPzSelection() {
        if (this.pzNames.size() > this.pzIndex) {
            this.productPzText.setText(this.pzNames.get(this.pzIndex));
            this.moneyEdit.setText("");
            this.protocolNo = "";
            this.matchProtocol();
            this.updateDealText(false);
        }
    }

    /**
     * Finds the first xy row whose field 2003 equals the selected contract's value2 and whose
     * field 2631 equals the selected product number. That row supplies protocolAmount, protocolNo
     * and the prefilled amount. If no row matches, nothing changes.
     */
    private void matchProtocol() {
        if (this.xyData != null) {
            String productNo = this.productNames.get(this.productIndex);
            // Safe to index because callers reach here only after checking pzNames, which grows in
            // step with contractItems.
            String productName = this.contractItems.get(this.pzIndex).getValue2();
            if (this.xyData.rows != null) {
                for (int i = 0; i < this.xyData.rows.size(); ++i) {
                    String name = this.xyData.getValue(i, 2003);
                    String code = this.xyData.getValue(i, 2631);
                    if (productName.equals(name) && productNo.equals(code)) {
                        this.protocolAmount = this.xyData.getValue(i, 2624);
                        this.protocolNo = this.xyData.getValue(i, 2606);
                        moneyEdit.setText(protocolAmount);

                        return;
                    }
                }

            }
        }
    }

    /**
     * Adds to contractItems and pzNames together, so the same index addresses the same contract.
     * An empty product number leaves both lists empty.
     */
    private void filterContracts(String productNo) {
        this.contractItems.clear();
        this.pzNames.clear();
        if (!TextUtils.isEmpty(productNo)) {
            OtcKhItem[] contractArray = this.contracts;
            int count = contractArray.length;

            for (int index = 0; index < count; ++index) {
                OtcKhItem contract = contractArray[index];
                if (productNo.equals(contract.getValue1())) {
                    this.contractItems.add(contract);
                    this.pzNames.add(contract.getValue4());
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_rg) {
            // Focus is dropped and the keyboard hidden before any dialog appears.
            clearFocus();
            keyboardHelper.hideKeyboard();
            String amount = moneyEdit.getText().toString();
            // 金额输入区可见时：协议金额不能为空且必须大于0
            if (moneyContent.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(amount)) {
                    DialogUtils.showDialog(this.getContext(), "请输入协议金额!");
                    this.moneyEdit.requestFocus();
                    return;
                }

                // A non-numeric amount is only logged here and falls through; in non-qx mode the
                // same parse then fails below and shows the general error dialog.
                try {
                    if (Double.parseDouble(amount) <= 0.0D) {
                        DialogUtils.showDialog(this.getContext(), "协议金额需大于0!");
                        this.moneyEdit.requestFocus();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 非qx操作：协议金额必须大于等于最小认购金额，且为指定单位金额的整数倍
            if (!this.isQxType()) {
                try {
                    String minBuyAmount;
                    String minBuyTampAmount;

                    // The minimum and the unit come from the selected contract's value5 and
                    // value6, which are filled from fields 2649 and 2011, or from the same fields
                    // in row 0 of the fixed product data.
                    if (this.isRgSelectable) {
                        OtcKhItem selectedItem = this.contractItems.get(this.pzIndex);
                        minBuyAmount = selectedItem.getValue5();
                        minBuyTampAmount = selectedItem.getValue6();
                    } else {
                        minBuyAmount = this.productData.getValue(0, 2649);
                        minBuyTampAmount = this.productData.getValue(0, 2011);
                    }

                    // Example: a minimum of 10000 and a unit of 1000 accept 15000, but reject
                    // 15500 at the next check because the remainder is 500.
                    if (Double.parseDouble(amount) < Double.parseDouble(minBuyAmount)) {
                        DialogUtils.showDialog(this.getContext(), "协议金额需大于等于" + minBuyAmount);
                        this.moneyEdit.requestFocus();
                        return;
                    }

                    if (Double.parseDouble(amount) % Double.parseDouble(minBuyTampAmount) != 0.0D) {
                        DialogUtils.showDialog(this.getContext(), "协议金额需为" + minBuyTampAmount + "的整数倍");
                        this.moneyEdit.requestFocus();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.showDialog(this.getContext(), "协议金额不符合认购要求!");
                    this.moneyEdit.requestFocus();
                    return;
                }
            }

            // The agreement tick is checked only after every amount rule has passed, and the
            // confirm dialog receives the raw entered text.
            if (!agreeCheck.isChecked()) {
                DialogUtils.showDialog(this.getContext(), "认购产品前，请先阅读《风险揭示书》和《认购协议》");
            } else {
                this.showConfirmDialog(amount);
            }
        } else if (id == R.id.otc_product_no_rl) {
            // Each selector loads its own names and flag into the shared adapter, creates its list
            // view once, and anchors the dropdown under its own row.
            if (this.productNames != null && this.productNames.size() > 0) {
                this.dropdownAdapter.setItems(this.productNames, 0);
                if (this.productListView == null) {
                    this.productListView = this.createListView(this.dropdownAdapter);
                }
                this.showDropdown(this.dropdownAdapter, this.productListView, this.productNoLayout);
            }
        } else if (id == R.id.otc_product_pz_rl) {
            if (this.pzNames != null && this.pzNames.size() > 0) {
                this.dropdownAdapter.setItems(this.pzNames, 1);
                if (this.pzListView == null) {
                    this.pzListView = this.createListView(this.dropdownAdapter);
                }
                this.showDropdown(this.dropdownAdapter, this.pzListView, this.productPzLayout);
            }
        } else if (id == R.id.otc_product_cz_rl) {
            if (this.czNames != null && this.czNames.size() > 0) {
                this.dropdownAdapter.setItems(this.czNames, 2);
                if (this.czListView == null) {
                    this.czListView = this.createListView(this.dropdownAdapter);
                }
                this.showDropdown(this.dropdownAdapter, this.czListView, this.productCzLayout);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideDropdown();
        // The clicked row's tag is compared against the same 0, 1 and 2 flags passed to setItems,
        // which tells which selector is open.
        Integer flag = (Integer) view.getTag();
        if (flag.intValue() == 0) {
            // Picking the current entry again does nothing. A new product resets pzIndex to 0
            // because the new product's pz list may be shorter.
            if (this.productIndex != position) {
                this.productIndex = position;
                this.pzIndex = 0;
                this.loadProductNames();
            }
        } else if (flag.intValue() == 1) {
            if (this.pzIndex != position) {
                this.pzIndex = position;
                this.refreshPzSelection();
            }
        } else if (flag.intValue() == 2 && this.czIndex != position) {
            this.czIndex = position;
            this.refreshCzView();
        }

    }

    /**
     * The background changes with the enabled state, so a disabled button also looks disabled.
     */
    public void setRgButtonEnable(boolean isRgBtnEnable) {
        if (this.rgButton != null) {
            this.rgButton.setEnabled(isRgBtnEnable);
            if (isRgBtnEnable) {
                this.rgButton.setBackgroundResource(R.drawable.yellow_btn_bg);
            } else {
                this.rgButton.setBackgroundResource(R.drawable.apply_disable);
            }
        }
    }

    //协议列表数据回调
    @Override
    public void notifyReceiveDataXy(TableData data) {
        // xyData is kept in both modes so matchProtocol can use it, but the lists are rebuilt only
        // in selection mode.
        this.xyData = data;
        if (this.isRgSelectable) {
            int size = data.rows.size();
            // With no rows, placeholder texts replace the labels, all lists are emptied, the cz
            // selector stops taking clicks, the links are disabled and submitting is blocked.
            if (size <= 0) {
                productNoText.setText("暂无TA编号");
                this.productPzText.setText("您还没有已签署的协议");
                this.contractItems.clear();
                this.productNames.clear();
                this.pzNames.clear();
                this.productCzLayout.setClickable(false);
                updateDealText(true);
                this.setRgButtonEnable(false);
            } else {
                setRgButtonEnable(true);
                contracts = new OtcKhItem[size];

                for (int i = 0; i < size; ++i) {
                    contracts[i] = new OtcKhItem(this);
                }

                // Copies six fields per row: 2631 to value1, 2003 to value2, 2196 to value3, 2004
                // to value4, 2649 to value5 and 2011 to value6.
                for (int row = 0; row < size; ++row) {
                    int[] ids = this.fieldIds;
                    int idCount = ids.length;

                    for (int index = 0; index < idCount; ++index) {
                        int id = ids[index];
                        switch (id) {
                            case 2003:
                                this.contracts[row].setValue2(data.getValue(row, 2003));
                                break;
                            case 2004:
                                this.contracts[row].setValue4(data.getValue(row, 2004));
                                break;
                            case 2011:
                                this.contracts[row].setValue6(data.getValue(row, 2011));
                                break;
                            case 2196:
                                this.contracts[row].setValue3(data.getValue(row, 2196));
                                break;
                            case 2631:
                                this.contracts[row].setValue1(data.getValue(row, 2631));
                                break;
                            case 2649:
                                this.contracts[row].setValue5(data.getValue(row, 2649));
                        }
                    }
                }

                // productIndex is kept, so the previous choice survives a refresh as long as it
                // still fits the new product list.
                this.loadProductNames();
            }
        }

    }

    @Override
    public void notifyItemSelectXy(String flag, String tcode, String tname) {
    }

    @Override
    public boolean handleTextDataReply(MessageResponse text) {
        // Reply code 3004 gives a one-button notice flagged as a subscription result, 3005 gives a
        // two-button result dialog, and anything else a plain notice. The reply is always reported
        // as handled.
        switch (text.getCount()) {
            case 3004:
                showMsgDialog(text.getUrl(), true);
                break;
            case 3005:
                showResultDialog(text);
                break;
            default:
                showMsgDialog(text.getUrl(), false);
        }

        return true;
    }

    public void showMsgDialog(String text, boolean isRgResult) {
        // A null message is shown as empty text, and the close listener receives the dialog and
        // the result flag.
        Dialog standardDialog = DialogFactory.createDialog(this.getContext(), this.getResources().getString(R.string.revise_notice), text == null ? "" : text, "确定");
        Button button = (Button) standardDialog.findViewById(R.id.ok_btn);
        button.setOnClickListener(new OtcRgGdCloseListener(this, standardDialog, isRgResult));
        standardDialog.show();
    }

    /**
     * Builds a numbered summary. The amount line is left out in qx mode, and the submit listener
     * receives the same amount that passed validation.
     */
    private void showConfirmDialog(String amount) {
        StringBuilder sb = new StringBuilder();
        sb.append("1.品种名称：").append(productPzText.getText());
        sb.append("\n2.操作类型：").append(this.productCzText.getText());
        if (!this.isQxType()) {
            sb.append("\n3.协议金额：").append(amount);
        }
        sb.append("\n是否确认以上认购委托？");
        String okBtnText = this.getResources().getString(R.string.button_ok);
        String cancelBtnText = this.getResources().getString(R.string.button_cancel);
        Dialog dialog = DialogFactory.createDialog(this.getContext(), "认购确认", sb.toString(), cancelBtnText, okBtnText);
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcRgGdSubmitClickListener(this, amount, dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcRgGdCancelClickListener(this, dialog));
        dialog.show();
    }

    private void showResultDialog(MessageResponse info) {
        String text = info.getUrl();
        String okBtnText = this.getResources().getString(R.string.button_ok);
        String cancelBtnText = this.getResources().getString(R.string.button_cancel);
        // The two buttons get separate confirm and close listeners, each given the dialog so it
        // can dismiss it.
        Dialog dialog = DialogFactory.createDialog(this.getContext(), "提示", text, cancelBtnText, okBtnText);
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcRgGdResultConfirmClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcRgGdResultCloseClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackground() {
        // Focus is cleared and the keyboard helper told of a back press, so no keypad stays open
        // while the page is hidden.
        this.clearFocus();
        keyboardHelper.onBackPressed();
    }

    @Override
    public void onRemove() {
        // The keyboard helper is released and dropped, and the page unregisters from the xy table
        // so later replies no longer reach it.
        super.onRemove();
        keyboardHelper.release();
        keyboardHelper = null;
        xyTable.removeXyTableListner();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Type 6 fixes one product: labels and protocolNo come from row 0 and the flag list is
        // just "kt". The arrow icons are hidden because the name lists stay empty, so the
        // selectors open nothing. Type 5 turns on selection mode and takes the cz names and flags
        // from two resource arrays of equal length, then shows the first one.
        if (param.getValueType() == 6) {
            productData = (TableData) param.getValue();
            this.productNoText.setText(this.productData.getValue(0, 2631));
            this.productPzText.setText(this.productData.getValue(0, 2004));
            this.typeFlags = new String[]{"kt"};
            this.productCzText.setText("开通");
            protocolNo = productData.getValue(0, 2606);
            this.productNoIcon.setVisibility(View.INVISIBLE);
            this.productPzIcon.setVisibility(View.INVISIBLE);
            this.productCzIcon.setVisibility(View.INVISIBLE);
            this.updateDealText(false);
        } else if (param.getValueType() == 5) {
            this.isRgSelectable = true;
            this.typeFlags = this.getResources().getStringArray(R.array.otc_gdcp_rg_type_flags);
            String[] strings = this.getResources().getStringArray(R.array.otc_gdcp_rg_type_strs);
            this.czNames.addAll(Arrays.asList(strings));
            this.refreshCzView();
        }

    }

    /**
     * Used for XML inflation; views are bound later in onFinishInflate.
     */
    public OTCRgGd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
