/*
 * Shows a checklist of rows fetched from the server and turns the checked rows plus a filled-in
 * account form into an account-opening submission. After inflation, initViews wires up the list
 * and reads feature flags from the RequestDispatcher settings. request() then sends request 2651
 * with a one-control query, and receive() routes each reply by type: FundResponse fills the row
 * table, sMode and the static sAccountInfo defaults, MessageResponse posts a notice, and
 * CtrlDataReply passes a decoded submission result to messageHandler. A query-button click either
 * opens the info dialog or calls submitRequest, which sends at once or first opens page 3048 and
 * resumes in parseRuntimeParam on "agree".
 */
package com.evtanix.android.weituo.component.kfsjj;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandViewWeiTuo;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.WeiTuoSpinnerItemListener;
import com.evtanix.optimize.RiskLevelQuery;
import com.evtanix.optimize.AgentIdTypeSelectedListener;
import com.evtanix.optimize.RefreshListRunnable;
import com.evtanix.optimize.LoginRequiredRunnable;
import com.evtanix.optimize.JgInfoConfirmListener;
import com.evtanix.optimize.JgInfoCancelListener;
import com.evtanix.optimize.AccountFormConfirmListener;
import com.evtanix.optimize.AccountFormCancelListener;
import com.evtanix.optimize.SpinnerPopupDismissListener;
import com.evtanix.optimize.EmptyDataRunnable;
import com.evtanix.optimize.ReplyNoticeRunnable;
import com.evtanix.optimize.SubmitFailedRunnable;
import com.evtanix.optimize.BillSortOptions;
import com.evtanix.optimize.AccountInfo;
import com.evtanix.optimize.CtrlReplyData;
import com.evtanix.optimize.KaihuListAdapter;
import com.evtanix.optimize.IdTypeOptions;
import com.evtanix.optimize.ReplyHandler;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ParamParser;
import android.util.Base64;
import com.evtanix.optimize.LoginManager;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;

/**
 * Acts as its own click, scroll, list-item and spinner-item listener, so onClick must tell sources
 * apart by view identity and onHexinSpinnerItemClick by the type number passed in.
 */
public class KFSJJkh extends LinearLayout implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ComponentLifecycle , DataReceiver, WeiTuoSpinnerItemListener{
    
    /**
     * Account mode taken from field 3096 of a FundResponse; together with the kaihuInfoFlag or
     * kaihuWebMode settings, 1 selects the legal-person and agent path, and any other value
     * selects the personal form. It is static, so every instance sees the value from the last
     * reply, and receive() resets it to 0 when parsing the reply's fields throws.
     */
    private static int sMode = 0;
    /**
     * Code and name pairs decoded by idTypeDecode from field 3097. They feed the agent ID-type
     * spinner and getSelectedPosition, which read them without a null check. They are reset to
     * null together with sMode on a parse failure.
     */
    private static IdTypeOptions sIdTypes = null;      //证件类型的信息


   //用户信息
    private static AccountInfo sAccountInfo = new AccountInfo();

    private ListView listView = null;
    private Button queryButton = null;      //查询按钮
    /**
     * Set once the first query is sent, so request() does not send it again; onForeground uses it
     * to decide whether to send its own query.
     */
    private boolean requestSent = false;

    /**
     * Frame ids passed to sendRequestDefault, which keep the list query (2044), the submission
     * (2045) and the query sent from onForeground (2046) apart.
     */
    private final int queryFrameId = 2044;
    private final int submitFrameId = 2045;
    private final int cancelFrameId = 2046;
 
    /**
     * Table from the last FundResponse, indexed itemValues[row][column]: there are as many rows as
     * the bundle count and one column per reply id. Empty cells stay null, and column 0 of each
     * checked row is the value a submission sends.
     */
    private String[][] itemValues;//保存显示项的值
    private KaihuListAdapter listAdapter;
    private LayoutInflater inflater;
    /**
     * Read from the layout attribute, default 1. Mode 1 is the selectable list with a query button
     * and is the only mode that sends a submission; mode 2 only shows the list and sends 2 in the
     * query control. The one-argument constructor skips the attribute and leaves 0, and then
     * initViews creates no adapter.
     */
    private int viewType;
    /**
     * One entry per row of itemValues: 1 if checked, 0 if not. In mode 1 it is recreated, all
     * zero, on every FundResponse, and it is null before the first one, so code that reads its
     * length needs the data to have arrived.
     */
    private int[] checkedStates;//保存显示项的check 状态
    private int[] itemIds; 
    /**
     * Settings value: only 0 makes the select-all button visible, and the default 10000 leaves the
     * button as the layout declares it.
     */
    private int selectAllFlag;  //是否显示全选按钮
    private Button selectAllButton = null;
    /**
     * True while the button offers select-all, false while it offers cancel; onClick and
     * updateSelectAllText keep this in step with the button text.
     */
    private boolean selectAllPending = true;
    /**
     * Settings value, default 0. Any non-zero value picks the legal-person dialog layout when
     * sMode is 1, but onClick opens that dialog before submitting only when the value is exactly
     * 10000.
     */
    private int kaihuInfoFlag;  //是否弹出开户信息对话框
    /**
     * Account id appended to every preference key in getJGInfo and saveJgInfo, so each logged-in
     * account keeps its own saved agent details.
     */
    private String userKey;     //当前账号，用于保存经办人信息
    private EditText nameEdit;
    private EditText zjAccountEdit;
    private RelativeLayout certTypeLayout;
    private EditText certNumberEdit;//证件号码
    
    /**
     * Spinner-like rows of the personal form. onClick recognises them by identity, and
     * showKaihuDialog reassigns them each time it builds the form.
     */
    private RelativeLayout billSortLayout;//帐单寄送方式
    private RelativeLayout sexLayout;//性别
    private RelativeLayout openFlagLayout;
    private EditText fundAccountEdit;
    private EditText emailEdit;//电子邮箱
    private EditText addressEdit;//通信地址
    private EditText postCodeEdit;//通讯地址邮编
    private EditText mobilePhoneEdit;//移动电话
    private EditText telephoneEdit;//电话
    private EditText workPhoneEdit;//单位电话
    private EditText homePhoneEdit;//家庭电话
    /**
     * True when the setting risk_management_need_query_risklevel is exactly 10000. In that case
     * riskQueryRequest is created, and onClick holds back submission until it reports a risk
     * level.
     */
    private boolean needRiskQuery;//是否需要查询风险等级
    private RiskLevelQuery riskQueryRequest;//查询风险等级
    private EditText legalNameEdit = null;           // form表单中法人代表的姓名
    private EditText agentNameEdit = null;           // form表单中经办人的姓名
    private EditText agentPhoneEdit = null;          // form表单中经办人的电话
    private EditText agentIdEdit = null;             // form表单中经办人的证件号码
    private Spinner agentIdTypeSpinner = null;       // from表单中的经办人的证件类型

    /**
     * Overwritten by each MessageResponse; null until the first one arrives.
     */
    private String responseTitle = null;
    private String responseContent = null;
    private ReplyHandler messageHandler;      //接收返回信息的Handler
    /**
     * Last runtime-parameter value seen by parseRuntimeParam. A value of "agree" stops request()
     * from querying; request() and onForeground clear it.
     */
    private String pendingAction = null;//运行参数中的操作
    /**
     * Set by submitRequest after it opens page 3048, so that only an "agree" that arrives later
     * triggers the submission in parseRuntimeParam; cleared once that submission has been built.
     */
    private boolean awaitingAgree = false;
    /**
     * Instance-side indices set by the spinner popups or the static setters. The submission bodies
     * read the sAccountInfo indices instead, except openFlagIndex, which they read from this
     * instance.
     */
    private int certTypeIndex=0;//证件类型选择的index
    private int billSortIndex=0;//帐单寄送方式
    private int sexIndex=0;//性别
    private int openFlagIndex = 0;
    /**
     * Settings value, default 10000. With 0, submitRequest first goes through agreement page 3048;
     * any other value submits at once, and 10000 together with sMode 1 selects the seven-control
     * body there.
     */
    private int kaihuWebMode;//是否为web开基金账户模式
    /**
     * Body of the last direct submission. receive() attaches it to a CtrlDataReply result and
     * treats null as failure; only the direct-send branch of submitRequest sets it, and
     * onForeground clears it.
     */
    private String pendingRequestBody = null;//请求体

    /**
     * Popup list and window from the most recent spinner click. onHexinSpinnerItemClick dismisses
     * spinnerPopup, so a popup must have been shown first.
     */
    public HexinSpinnerExpandViewWeiTuo spinnerExpandView = null;
    PopupWindow spinnerPopup = null;
        
    /**
     * Instance created from code: readAttributes is not called, so viewType stays 0.
     */
    public KFSJJkh(Context context) {
        super(context);
    }
    
    /**
     * Instance created from a layout: viewType is read from the attributes before onFinishInflate
     * runs initViews.
     */
    public KFSJJkh(Context context,AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    
    /**
     * Reads index 0 of the KFSJJTransaction styleable as an integer, or 1 when it is absent, and
     * recycles the TypedArray after reading, as the platform requires.
     */
    private void readAttributes(Context context,AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KFSJJTransaction);
        viewType = ta.getInt(0, 1);
        ta.recycle();
    }
    
    /**
     * Runs once after inflation and must come before request() and receive(), which depend on
     * listView, listAdapter, messageHandler and the flags read here.
     */
    private void initViews() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        
        listView = (ListView) findViewById(R.id.lv_wkhlist);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        kaihuWebMode = RequestDispatcher.getSettings().getInt("is_kfsjj_kaihu_web", 10000);
        if (viewType == 1) {
            queryButton = (Button) findViewById(R.id.cxBtn);
            queryButton.setOnClickListener(this);
            // Stays disabled until updateEnableState finds a checked row.
            queryButton.setEnabled(false);

            
            // 全选按钮的功能实现
            selectAllButton = (Button) findViewById(R.id.btn_select);
            selectAllButton.setOnClickListener(this);
            selectAllFlag = RequestDispatcher.getSettings().getInt("is_kfsjj_wkh_select_all", 10000);
            if (selectAllFlag == 0) {
                selectAllButton.setVisibility(View.VISIBLE);
            }
            

            // Created without data; rows appear only after receive() fills itemValues and
            // refreshList posts a refresh.
            listAdapter = new KaihuListAdapter(this, null);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(this);
        }else if (viewType == 2) {
        	
            listAdapter = new KaihuListAdapter(this, null);
            listView.setAdapter(listAdapter);
        }
        // 获取当前是否需要弹出开基金公司账号的对话框
        kaihuInfoFlag = RequestDispatcher.getSettings().getInt("is_kfsjj_kaihu_info", 0);
        userKey = LoginManager.getInstance(this.getContext()).getAccountId();
        // Receives decoded submission results that receive() sends with what = 1.
        messageHandler = new ReplyHandler(this, null);

        // The check is enabled only when the value is exactly 10000; the default 0 disables it.
        // When enabled, the risk level is requested at once, before any click.
        int needNull = RequestDispatcher.getSettings().getInt("risk_management_need_query_risklevel", 0);
        if (needNull == 10000) {
            needRiskQuery = true;
            riskQueryRequest = new RiskLevelQuery(getContext());
            riskQueryRequest.request();
        } else {
            needRiskQuery = false;
        }

    }
    
    /**
     * initViews needs the child views, so it runs here after inflation rather than in the
     * constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    
    /**
     * 读取运行参数中的操作：同意开户协议后提交开户请求，或弹出开户信息对话框
     */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // A null value leaves pendingAction and all other state unchanged.
        if (param.getValue() != null) {
            pendingAction = param.getValue().toString();
            // Acts only when submitRequest went through page 3048 earlier; an "agree" without that
            // flag is just recorded in pendingAction. Precondition: at least one row is still
            // checked, because the trailing '|' removal below assumes something was appended.
            if (awaitingAgree && "agree".equals(pendingAction)) {
                // 有两种提交格式 当sMode = 1 && kaihuWebMode != 10000 时使用这套格式的开户提交
                StringBuilder valueBuilder = new StringBuilder();
                // awaitingAgree is only set while kaihuWebMode is 0, so kaihuWebMode != 10000
                // holds here and the choice depends on sMode. Example: with sMode 1 and rows 0 and
                // 2 checked, whose column-0 values are A and C, the body has ctrlvalue_0=A|C
                // followed by the five legal-person and agent fields.
                if (sMode == 1 && kaihuWebMode != 10000) {
                    StringBuilder xdBuilder = new StringBuilder();
                    for (int s = 0; s < checkedStates.length; s++) {
                        if (checkedStates[s] == 1) {
                            xdBuilder.append(itemValues[s][0]).append("|");
                        }
                    }
                    // Removes the separator after the last value, so A|C| becomes A|C.
                    xdBuilder.deleteCharAt(xdBuilder.length() - 1);
                    valueBuilder.append("ctrlcount=7\nctrlid_0=36734\nctrlvalue_0=");
                    valueBuilder.append(xdBuilder);
                    valueBuilder.append("\nctrlid_1=36774\nctrlvalue_1=").append(sAccountInfo.legalName);
                    valueBuilder.append("\nctrlid_2=36775\nctrlvalue_2=").append(sAccountInfo.agentName);
                    valueBuilder.append("\nctrlid_3=36776\nctrlvalue_3=").append(sAccountInfo.agentPhone);
                    valueBuilder.append("\nctrlid_4=36777\nctrlvalue_4=").append(sAccountInfo.agentIdType);
                    valueBuilder.append("\nctrlid_5=36778\nctrlvalue_5=").append(sAccountInfo.agentIdNumber);
                    // Control 36721 goes last with an empty value in both formats.
                    valueBuilder.append("\nctrlid_6=36721\nctrlvalue_6=");
                } else {
                    // Fifteen-control personal format. ctrlvalue_0 is built directly in this
                    // builder, and the other values come from sAccountInfo.
                    valueBuilder.append("ctrlcount=15\nctrlid_0=36734\nctrlvalue_0=");
                    for (int s = 0; s < checkedStates.length; ++s) {
                        if (checkedStates[s] == 1) {
                            valueBuilder.append(itemValues[s][0]).append("|");
                        }
                    }
                    // Strips the '|' that follows the last selected value.
                    valueBuilder.deleteCharAt(valueBuilder.length() - 1);
                    valueBuilder.append("\nctrlid_1=36833\nctrlvalue_1=").append(sAccountInfo.zjAccount);
                    valueBuilder.append("\nctrlid_2=36834\nctrlvalue_2=").append(sAccountInfo.mobilePhone);
                    valueBuilder.append("\nctrlid_3=36835\nctrlvalue_3=").append(sAccountInfo.address);
                    // Certificate type and bill sort are sent as positions in their lists, not as
                    // the decoded codes.
                    valueBuilder.append("\nctrlid_4=36836\nctrlvalue_4=").append(sAccountInfo.certTypeIndex);
                    valueBuilder.append("\nctrlid_5=36837\nctrlvalue_5=").append(sAccountInfo.billSortIndex);
                    valueBuilder.append("\nctrlid_6=36838\nctrlvalue_6=").append(sAccountInfo.name);
                    valueBuilder.append("\nctrlid_7=36839\nctrlvalue_7=").append(sAccountInfo.certNumber);
                    valueBuilder.append("\nctrlid_8=36840\nctrlvalue_8=").append(sAccountInfo.email);
                    valueBuilder.append("\nctrlid_9=36841\nctrlvalue_9=").append(sAccountInfo.telephone);
                    valueBuilder.append("\nctrlid_10=36842\nctrlvalue_10=").append(sAccountInfo.postCode);
                    // Sex is sent one-based: index 0 becomes 1 and index 1 becomes 2.
                    valueBuilder.append("\nctrlid_11=36843\nctrlvalue_11=").append(sAccountInfo.sexIndex + 1);
                    // Controls 13 and 14 are appended before 12, so the ids in the body are not in
                    // numeric order. The open-flag value comes from the instance field
                    // openFlagIndex set by the spinner, not from sAccountInfo.
                    valueBuilder.append("\nctrlid_13=36849\nctrlvalue_13=").append(openFlagIndex);
                    valueBuilder.append("\nctrlid_14=36850\nctrlvalue_14=").append(sAccountInfo.fundAccount);
                    valueBuilder.append("\nctrlid_12=36721\nctrlvalue_12=");
                }
                
                // Only mode 1 sends. In other modes the body is built and discarded, and
                // awaitingAgree is still cleared.
                if (viewType == 1) {
                	RequestDispatcher.sendRequestDefault(2651, submitFrameId, getInstanceId(), valueBuilder.toString());
                } 
                awaitingAgree = false;
            } else if ("userclass".equals(pendingAction)) {
                showKaihuDialog();
                param.setValue(null);
            }
        }
    }

    /**
     * Builds and shows the info dialog: the legal-person and agent variant when sMode is 1 and
     * kaihuInfoFlag is non-zero, otherwise the personal form. Either way, the form is prefilled
     * from sAccountInfo and the OK and Cancel buttons get listener objects that receive this view
     * and the dialog.
     */
    private void showKaihuDialog() {
        Resources res = getResources();
        String title = res.getString(R.string.kfsjj_text_kh_kfxx);
        String cancel = res.getString(R.string.button_cancel);
        String ok = res.getString(R.string.button_ok);
        View dialogView = null;

        if(sMode == 1 && kaihuInfoFlag != 0){
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_kfsjj_khxx_dialog, null);
        }else{
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_kfsjj_khxx_dialog_new, null);
        }

        Dialog dialog = DialogFactory.createDialog(getContext(), title, dialogView, cancel, ok);
        
        if (sMode == 1 && kaihuInfoFlag != 0) {     //填写法人及经办人信息
            // Saved values that are null do not overwrite what sAccountInfo already holds.
            getJGInfo(); //先从flag中取出 上一次用户填写的内容
            legalNameEdit = (EditText) dialogView.findViewById(R.id.found_kh_frxm); 
            legalNameEdit.setText(sAccountInfo.legalName);
            agentNameEdit = (EditText) dialogView.findViewById(R.id.found_kh_jbrxm);
            agentNameEdit.setText(sAccountInfo.agentName);
            agentPhoneEdit = (EditText) dialogView.findViewById(R.id.found_kh_jbrsj);
            agentPhoneEdit.setText(sAccountInfo.agentPhone);
            agentIdEdit = (EditText) dialogView.findViewById(R.id.found_kh_jbrzjhm);
            agentIdEdit.setText(sAccountInfo.agentIdNumber);
            agentIdTypeSpinner = (Spinner) dialogView.findViewById(R.id.found_kh_jbrzjlx);

            // Needs sIdTypes to be non-null, which holds only after a FundResponse carried field
            // 3097 and parsed without an exception.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sIdTypes.names);
            agentIdTypeSpinner.setAdapter(adapter);
            // Preselects the saved agent ID type by matching its code, falling back to the first
            // entry.
            agentIdTypeSpinner.setSelection(getSelectedPosition());
            agentIdTypeSpinner.setOnItemSelectedListener(new AgentIdTypeSelectedListener(this));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new JgInfoConfirmListener(this, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new JgInfoCancelListener(this, dialog));
        } else {
            nameEdit = (EditText) dialogView.findViewById(R.id.form_name_et);//姓名
            zjAccountEdit = (EditText) dialogView.findViewById(R.id.form_zj_account_et);//证件账号
            certNumberEdit = (EditText) dialogView.findViewById(R.id.form_cert_number_et);//证件号码
            TextView billSortTv = (TextView) dialogView.findViewById(R.id.from_bill_sort_tv);//账单寄送方式
            billSortLayout = (RelativeLayout) dialogView.findViewById(R.id.form_bill_sort_sp);//账单下拉框
            certTypeLayout = (RelativeLayout) dialogView.findViewById(R.id.form_cert_type_sp);//证件类型
            sexLayout = (RelativeLayout) dialogView.findViewById(R.id.form_sex_sp);//性别选择
            TextView openFlagTv = (TextView) dialogView.findViewById(R.id.form_open_flag_tv);//开基金分标志
            openFlagLayout = (RelativeLayout) dialogView.findViewById(R.id.form_open_flag_sp);
            TextView fundAccountTv = (TextView) dialogView.findViewById(R.id.form_jj_account_tv);//基金账号
            fundAccountEdit = (EditText) dialogView.findViewById(R.id.form_jj_account_et);
            emailEdit = (EditText) dialogView.findViewById(R.id.form_emal_et);//电子邮箱
            addressEdit = (EditText) dialogView.findViewById(R.id.form_address_et);//通信地址
            postCodeEdit = (EditText) dialogView.findViewById(R.id.form_post_code_et);//通讯地址邮编
            mobilePhoneEdit = (EditText) dialogView.findViewById(R.id.form_mobile_phone_et);//移动电话
            telephoneEdit = (EditText) dialogView.findViewById(R.id.form_telephone_et);//电话
            workPhoneEdit = (EditText) dialogView.findViewById(R.id.form_work_phone_et);//单位电话
            homePhoneEdit = (EditText) dialogView.findViewById(R.id.form_home_phone_et);//家庭电话
            String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
            //qsid 为 55 时不显示帐单寄送方式、开户标志和基金账号；qsid 为 331 时表单不可编辑
            if ("55".equals(qsid)) {
                billSortTv.setVisibility(View.GONE);
                billSortLayout.setVisibility(View.GONE);
                openFlagTv.setVisibility(View.GONE);
                openFlagLayout.setVisibility(View.GONE);
                fundAccountTv.setVisibility(View.GONE);
                fundAccountEdit.setVisibility(View.GONE);
            } else if ("331".equals(qsid)) {
                nameEdit.setEnabled(false);
                zjAccountEdit.setEnabled(false);
                certNumberEdit.setEnabled(false);
                billSortLayout.setEnabled(false);
                certTypeLayout.setEnabled(false);
                sexLayout.setEnabled(false);
                emailEdit.setEnabled(false);
                addressEdit.setEnabled(false);
                postCodeEdit.setEnabled(false);
                mobilePhoneEdit.setEnabled(false);
                telephoneEdit.setEnabled(false);
                workPhoneEdit.setEnabled(false);
                homePhoneEdit.setEnabled(false);
            }
                
            // Each option label is shown at the index stored in sAccountInfo, so those indices
            // must lie within the decoded names arrays.
            if(sAccountInfo != null){
				nameEdit.setText(sAccountInfo.name);
				zjAccountEdit.setText(sAccountInfo.zjAccount);
				
				// The certificate-type row always gets the click listener, while the bill, sex and
				// open-flag rows get one only when their option lists exist; onClick still checks
				// certTypes before opening a popup.
				certTypeLayout.setOnClickListener(this);
				TextView certTypeTv = (TextView)certTypeLayout.findViewById(R.id.spinner_view);
				if(sAccountInfo.certTypes != null){
					certTypeTv.setText(sAccountInfo.certTypes.names[sAccountInfo.certTypeIndex]);
				}
				
				certNumberEdit.setText(sAccountInfo.certNumber);
				if(sAccountInfo.billSorts != null){
					billSortLayout.setOnClickListener(this);
					TextView billSortTextView = (TextView)billSortLayout.findViewById(R.id.spinner_view);
					billSortTextView.setText(sAccountInfo.billSorts.names[sAccountInfo.billSortIndex]);
				}
				if( sAccountInfo.sexes != null){
					sexLayout.setOnClickListener(this);
					TextView sexTextView = (TextView)sexLayout.findViewById(R.id.spinner_view);
					sexTextView.setText(sAccountInfo.sexes.names[sAccountInfo.sexIndex]);
				}
				if(sAccountInfo.openFlags != null){
					openFlagLayout.setOnClickListener(this);
					TextView openTextView = (TextView)openFlagLayout.findViewById(R.id.spinner_view);
					openTextView.setText(sAccountInfo.openFlags.names[sAccountInfo.openFlagIndex]);
				}
				fundAccountEdit.setText(sAccountInfo.fundAccount);
				emailEdit.setText(sAccountInfo.email);
				addressEdit.setText(sAccountInfo.address);
				postCodeEdit.setText(sAccountInfo.postCode);
				mobilePhoneEdit.setText(sAccountInfo.mobilePhone);
				telephoneEdit.setText(sAccountInfo.telephone);
				workPhoneEdit.setText(sAccountInfo.workPhone);
				homePhoneEdit.setText(sAccountInfo.homePhone);
			}
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new AccountFormConfirmListener(this, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new AccountFormCancelListener(this, dialog));
        }
        dialog.show();
    }

	/**
	 * Opens a dropdown of items under view. type is passed to the list (1 certificate, 2 bill
	 * sort, 3 sex, 4 open flag) so that onHexinSpinnerItemClick knows which row and index to
	 * update. A null or empty items array opens nothing.
	 */
	private void showSpinnerPopup(View view,String[] items,int type) {
		if (items != null && items.length > 0) {
	        spinnerExpandView = (HexinSpinnerExpandViewWeiTuo) LayoutInflater.from(getContext()).inflate(R.layout.component_weituo_spinner_expand_list, null);
	        spinnerExpandView.setAdapter(getContext(), items, type, this);
	        spinnerPopup = new PopupWindow(view);
	        
	        // 设置窗口大小，宽度为控件宽度加两侧边距， 高度为wrap
	        float marginWidth = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_left);
	        float marginHeight = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_top);
	        // Example: a 300px anchor with a 10px margin gives a 320px popup, and the -10 x offset
	        // used when showing it centres it over the anchor.
	        spinnerPopup.setWidth(view.getWidth() + (int)(2*marginWidth));
	        spinnerPopup.setHeight(LayoutParams.WRAP_CONTENT);
	        // 设置框背景框等
	        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
	        spinnerPopup.setOutsideTouchable(true);
	        spinnerPopup.setFocusable(true); //与点击窗口外关闭有关
	            
	        // 加组件
	        spinnerPopup.setContentView(spinnerExpandView);

	        // 显示
	        spinnerPopup.showAsDropDown(view,-(int)marginWidth,-(int)marginHeight);
	        // Set after the popup is shown; the listener receives this view, so any reset on
	        // dismissal happens there.
	        spinnerPopup.setOnDismissListener(new SpinnerPopupDismissListener(this));

	    }
	}
    
    @Override
    public void onClick(View view) {
        // Identity comparison with the button found in initViews, which exists only in mode 1.
        if (view == queryButton) {
        	// 检测是否存在风险等级，如果没有则进行查询
            if (needRiskQuery && !riskQueryRequest.hasRiskLevel()) {
                // No risk level yet: starts the query and returns, so the user has to click again
                // to submit.
                riskQueryRequest.queryRiskLevel();
                return;
            }
            
            // The dialog opens first only when kaihuInfoFlag is exactly 10000 and
            // sAccountInfo.needFillJgInfo() returns true; otherwise the click submits at once,
            // even in mode 1.
            if (sMode == 1 && kaihuInfoFlag == 10000 && sAccountInfo.needFillJgInfo()) {
                // 需要填写法人及经办人信息时先弹出开户信息对话框
                showKaihuDialog();
            } else {
                submitRequest();
            }
        } else if (view.getId() == R.id.btn_select) {
            // Sets every row to the new state; the list then redraws from checkedStates and the
            // query button follows the new selection.
            if (selectAllPending) {
                setAllSelected(1);
                selectAllButton.setText(R.string.kfsjj_button_cancle);
                selectAllPending = false;
            } else {
                setAllSelected(0);
                selectAllButton.setText(R.string.kfsjj_button_select);
                selectAllPending = true;
            }
            listAdapter.refresh();
            updateEnableState();
        }
        // Not chained with else, so these checks still run after the button branches; each matches
        // only one of the dialog's spinner rows.
        if(view == certTypeLayout){
            if (sAccountInfo.certTypes != null) {
            	String[] items = sAccountInfo.certTypes.names;
        		showSpinnerPopup(certTypeLayout,items,1);
        	}
        }
        if(view == billSortLayout){
            if (sAccountInfo.billSorts != null) {
            	String[] items = sAccountInfo.billSorts.names;
            	showSpinnerPopup(billSortLayout,items,2);
        	}
        }
        if(view == sexLayout){
            if (sAccountInfo.sexes != null) {
            	String[] items = sAccountInfo.sexes.names;
            	showSpinnerPopup(sexLayout,items,3);
        	}
        }
        if(view == openFlagLayout){
            if (sAccountInfo.openFlags != null) {
            	String[] items = sAccountInfo.openFlags.names;
        		showSpinnerPopup(openFlagLayout,items,4);
        	}
        }

    }

    /**
     * The lock, unlock, background, activity and page-inflate callbacks do nothing in this view.
     */
    @Override
    public void unlock() {
        
    }

    /**
     * Always returns 0; nothing in this class reads the result.
     */
    public int OnNotifyProcess(String text) {
        return 0;
    }

    @Override
    public void lock() {
        
    }

    @Override
    public void onBackground() {
        
    }

    /**
     * When the page comes back and the list was queried before, sends the same one-control query
     * under frame 2046. A pending submission body and a leftover "agree" or "userclass" action are
     * dropped, so a CtrlDataReply that arrives later is reported as a failure.
     */
    @Override
    public void onForeground() {
        if (requestSent) {
            if (viewType == 1) {
                RequestDispatcher.sendRequestDefault(2651, cancelFrameId, getInstanceId(), buildSingleQuery(1));
            } else {
                RequestDispatcher.sendRequestDefault(2651, cancelFrameId, getInstanceId(), buildSingleQuery(2));
            }
        }
        pendingRequestBody = null;//清空提交请求
        if("agree".equals(pendingAction) || "userclass".equals(pendingAction)){
            pendingAction = null;
        }
    }

    @Override
    public void onActivity() {
        
    }

    @Override
    public void onPageFinishInflate() {
        
    }

    /**
     * Drops the row data. checkedStates becomes null, which updateEnableState and setAllSelected
     * check for.
     */
    @Override
    public void onRemove() {
        itemIds = null;
        itemValues = null;
        checkedStates = null;
    }
    
    /**
     * Reads five saved legal-person and agent fields, each under a pair of names whose second part
     * ends with userKey.
     */
    private void getJGInfo() {
        String frxm = PreferenceStore.getString(this.getContext(), "sb_xd_jgkh_frxm", "sb_key_xd_jgkh_frxm" + userKey);
        String jbrxm = PreferenceStore.getString(this.getContext(), "sb_xd_jgkh_jbrxm", "sb_key_xd_jgkh_jbrxm" + userKey);
        String jbrsj = PreferenceStore.getString(this.getContext(), "sb_xd_jgkh_jbrsj", "sb_key_xd_jgkh_jbrsj" + userKey);
        String jbrzjhm = PreferenceStore.getString(this.getContext(), "sb_xd_jgkh_jbrzjhm", "sb_key_xd_jgkh_jbrzjhm" + userKey);
        String jbrzjlx = PreferenceStore.getString(this.getContext(), "sb_xd_jgkh_jbrzjlx", "sb_key_xd_jgkh_jbrzjlx" + userKey);
        
        if (frxm != null) {
            sAccountInfo.legalName = frxm;
        }
        if (jbrxm != null) {
            sAccountInfo.agentName = jbrxm;
        }
        if (jbrsj != null) {
            sAccountInfo.agentPhone = jbrsj;
        }
        if (jbrzjhm != null) {
            sAccountInfo.agentIdNumber = jbrzjhm;
        }
        if (jbrzjlx != null) {
            sAccountInfo.agentIdType = jbrzjlx;
        }
    }
    
    /**
     * Writes the same five fields under the names getJGInfo reads, so values saved for one account
     * are restored only for that account.
     */
    private void saveJgInfo() {
        PreferenceStore.putString(this.getContext(), "sb_xd_jgkh_frxm", "sb_key_xd_jgkh_frxm" + userKey, sAccountInfo.legalName);
        PreferenceStore.putString(this.getContext(), "sb_xd_jgkh_jbrxm", "sb_key_xd_jgkh_jbrxm" + userKey, sAccountInfo.agentName);
        PreferenceStore.putString(this.getContext(), "sb_xd_jgkh_jbrsj", "sb_key_xd_jgkh_jbrsj" + userKey, sAccountInfo.agentPhone);
        PreferenceStore.putString(this.getContext(), "sb_xd_jgkh_jbrzjhm", "sb_key_xd_jgkh_jbrzjhm" + userKey, sAccountInfo.agentIdNumber);
        PreferenceStore.putString(this.getContext(), "sb_xd_jgkh_jbrzjlx", "sb_key_xd_jgkh_jbrzjlx" + userKey, sAccountInfo.agentIdType);
    }

    /**
     * Sends nothing unless at least one row is checked. With kaihuWebMode 0 it only opens page
     * 3048 and sets awaitingAgree; otherwise it builds the body and sends it now.
     */
    private void submitRequest() {
        int itemSelectedCount = 0;
        // Needs checkedStates, which exists only after a FundResponse has arrived in mode 1.
        for (int i = 0; i < checkedStates.length; ++i) {
            if (checkedStates[i] == 1) {
                itemSelectedCount++;
            }
        }

        if (itemSelectedCount > 0) {
        	if (kaihuWebMode == 0) {
                // Submits a task for page 3048 with RuntimeParam(5, 3048); the body is built later
                // in parseRuntimeParam when "agree" comes back.
                RequestPacket model = new RequestPacket(0, 3048);
                model.setParam(new RuntimeParam(5, Integer.valueOf(3048)));
                model.setPageId(3048);
				RequestDispatcher.submitTask(model);
            	awaitingAgree = true;
        	} else {
                // 有两种提交格式 当sMode = 1 && kaihuWebMode == 10000 时使用该套开户协议格式
                StringBuilder message = new StringBuilder();
                // The test is the reverse of the one in parseRuntimeParam: here 10000 selects the
                // seven-control format. Example: kaihuWebMode 10000 with sMode 1 sends seven
                // controls, while kaihuWebMode 5 with sMode 1 sends fifteen.
                if (sMode == 1 && kaihuWebMode == 10000) {
                	
                	StringBuilder xdBuilder = new StringBuilder();
                    for (int s = 0; s < checkedStates.length; s++) {
                        if (checkedStates[s] == 1) {
                            xdBuilder.append(itemValues[s][0]).append("|");
                        }
                    }
                    xdBuilder.deleteCharAt(xdBuilder.length() - 1);
                    message.append("ctrlcount=7\nctrlid_0=36734\nctrlvalue_0=");
                    message.append(xdBuilder);
                    message.append("\nctrlid_1=36774\nctrlvalue_1=").append(sAccountInfo.legalName);
                    message.append("\nctrlid_2=36775\nctrlvalue_2=").append(sAccountInfo.agentName);
                    message.append("\nctrlid_3=36776\nctrlvalue_3=").append(sAccountInfo.agentPhone);
                    message.append("\nctrlid_4=36777\nctrlvalue_4=").append(sAccountInfo.agentIdType);
                    message.append("\nctrlid_5=36778\nctrlvalue_5=").append(sAccountInfo.agentIdNumber);
                    message.append("\nctrlid_6=36721\nctrlvalue_6=");
	               
                } else {
                	message.append("ctrlcount=15\nctrlid_0=36734\nctrlvalue_0=");
                    for (int s = 0; s < checkedStates.length; ++s) {
                        if (checkedStates[s] == 1) {
                            message.append(itemValues[s][0]).append("|");
                        }
                    }
                    message.deleteCharAt(message.length() - 1);
                    message.append("\nctrlid_1=36833\nctrlvalue_1=").append(sAccountInfo.zjAccount);
                    message.append("\nctrlid_2=36834\nctrlvalue_2=").append(sAccountInfo.mobilePhone);
                    message.append("\nctrlid_3=36835\nctrlvalue_3=").append(sAccountInfo.address);
                    message.append("\nctrlid_4=36836\nctrlvalue_4=").append(sAccountInfo.certTypeIndex);//证件类型
                    message.append("\nctrlid_5=36837\nctrlvalue_5=").append(sAccountInfo.billSortIndex);//帐单寄送方式
                    message.append("\nctrlid_6=36838\nctrlvalue_6=").append(sAccountInfo.name);
                    message.append("\nctrlid_7=36839\nctrlvalue_7=").append(sAccountInfo.certNumber);
                    message.append("\nctrlid_8=36840\nctrlvalue_8=").append(sAccountInfo.email);
                    message.append("\nctrlid_9=36841\nctrlvalue_9=").append(sAccountInfo.telephone);
                    message.append("\nctrlid_10=36842\nctrlvalue_10=").append(sAccountInfo.postCode);
                    message.append("\nctrlid_11=36843\nctrlvalue_11=").append(sAccountInfo.sexIndex+1);//性别
                    message.append("\nctrlid_13=36849\nctrlvalue_13=").append(openFlagIndex);//开基金分标志
                    message.append("\nctrlid_14=36850\nctrlvalue_14=").append(sAccountInfo.fundAccount);//基金账号
                    message.append("\nctrlid_12=36721\nctrlvalue_12=");
                }
            	// Only mode 1 stores and sends the body; the stored copy is what receive() pairs
            	// with the CtrlDataReply.
            	if (viewType == 1) {
            		 pendingRequestBody = message.toString();
            		 
            		RequestDispatcher.sendRequestDefault(2651, submitFrameId, getInstanceId(), pendingRequestBody);
            	}
        	}
        }
    }
    
    /**
     * Handles three reply types and ignores null and any other type. Display updates go through
     * post() or messageHandler.
     */
    @Override
    public void receive(Response message) {
        if (message != null) {
            if (message instanceof FundResponse) {
                FundResponse bundle = (FundResponse) message;
                // 得到了标记信息
                if(sAccountInfo == null){
                	sAccountInfo = new AccountInfo();
                }
                
                // Any exception in this block resets sMode and sIdTypes, for example a
                // NumberFormatException from a non-numeric mode or a null sexes list. Fields
                // assigned before the failure keep their new values.
                try{
                	Object mode = bundle.getObject(3096);
                    Object idTypes = bundle.getObject(3097);
                    Object legalIdNum = bundle.getObject(3098);//  证件号码
                    Object billingDelivery = bundle.getObject(3099);//   帐单寄送方式
                    Object email = bundle.getObject(3100);// 电子邮箱
                    Object address = bundle.getObject(3101);//  通信地址
                    Object postCode = bundle.getObject(3103);//  通信地址邮编
                    Object mobilePhone = bundle.getObject(3102);//  移动电话
                    Object telephone = bundle.getObject(3104);//电话
                    Object workTelephone = bundle.getObject(3105);//  单位电话
                    Object homeTelephone = bundle.getObject(3106);//  家庭电话
                    Object name = bundle.getObject(3107);//  姓名
                    Object zjAccount = bundle.getObject(3108);//  证件账号
                    Object sexObj = bundle.getObject(3109);//  性别
                    Object certType=bundle.getObject(3110);//  证件类型
                    
                    // Each field is applied only when it arrives as a String, and absent fields
                    // keep their earlier sAccountInfo values. The if statements are independent
                    // even though they share lines.
                    if (mode instanceof String) {   //状态值
                        sMode = Integer.valueOf((String) mode);
                    } if (idTypes instanceof String) {
                        // The decoded list is stored both statically and in sAccountInfo, so the
                        // agent spinner and the certificate popup use the same object.
                        sIdTypes = idTypeDecode((String) idTypes);
                        sAccountInfo.certTypes = sIdTypes;
                    } if(legalIdNum instanceof String) {
                    	sAccountInfo.certNumber = (String)legalIdNum;                    	
                    }if (billingDelivery instanceof String) {
                    	BillSortOptions replyWayInfo = replyWayDecode((String) billingDelivery);
                    	sAccountInfo.billSorts = replyWayInfo;
                    }if(email instanceof String){
                    	sAccountInfo.email = ((String)email).trim();
                    }if(address instanceof String){
                    	sAccountInfo.address = ((String)address).trim();
                    }if(postCode instanceof String){
                    	sAccountInfo.postCode = ((String)postCode).trim();
                    }if(mobilePhone instanceof String){
                    	sAccountInfo.mobilePhone = ((String)mobilePhone).trim();
                    }if(telephone instanceof String){
                    	sAccountInfo.telephone = ((String)telephone).trim();
                    }if(workTelephone instanceof String){
                    	sAccountInfo.workPhone = ((String)workTelephone).trim();
                    }if(homeTelephone instanceof String){
                    	sAccountInfo.homePhone = ((String)homeTelephone).trim();
                    }if(name instanceof String){
                    	sAccountInfo.name = ((String)name).trim();
                    }if(zjAccount instanceof String){
                    	sAccountInfo.zjAccount = ((String)zjAccount).trim();
                    }if(sexObj instanceof String){
                    	// Matches the received text against the names list. There is no break, so
                    	// when names repeat the last match wins, and no match keeps the previous
                    	// index.
                    	for(int i=0;i<sAccountInfo.sexes.codes.length;i++){
                    		try{
                    			if(sAccountInfo.sexes.names[i].equals((String)sexObj)){
		                    		// A string is matched against names, and what is stored is its
		                    		// position in the list.
		                    		sexIndex = i;
		                    		sAccountInfo.sexIndex = sexIndex;	
		                    	}
                    		}catch(NumberFormatException e){
                    			e.printStackTrace();
                    		}
                    	}                    	
                    }if(sexObj instanceof Integer){
                    	// The Integer form matches against codes instead, but what is stored is
                    	// still the position; for example, a code list {1, 2} with value 2 gives
                    	// index 1.
                    	for(int i=0;i<sAccountInfo.sexes.codes.length;i++){
                    		if(sAccountInfo.sexes.codes[i] == ((Integer)sexObj).intValue()){
                    			sexIndex = i;
	                    		sAccountInfo.sexIndex = i;
	                    	}
                    	}
                    }if(certType instanceof String && sAccountInfo.certTypes != null){
                    	// The first name equal to the received text wins, and its index goes to
                    	// both the instance field and sAccountInfo. No match keeps the old index,
                    	// and the whole step is skipped while certTypes is null.
                    	String key = (String)certType;
                    	for(int s = 0;s<sAccountInfo.certTypes.names.length;s++){
                    		if(sAccountInfo.certTypes.names[s].equals(key)){
                    			certTypeIndex = s;
                    			sAccountInfo.certTypeIndex = s;
                    			break;
                    		}
                    	}
                    	
                    }
                }catch(Exception e){
                	sMode = 0;
                    sIdTypes = null;
                    Log.e("KFSJJkh", "账户类型查询失败或者证件类型获取失败");
                }
                // count is the number of rows; ids holds one reply id per column.
                int count = bundle.getCount();

                // Without ids nothing below runs, so the list and checkedStates keep their
                // previous content.
                int[] ids = bundle.getIds();
                if (ids != null) {
                    itemIds= new int[ids.length];
                    for (int i = 0; i < ids.length; ++i) {
                        itemIds[i] = -1;
                    }
                    // Example: count 3 with two ids gives a 3×2 table, and column i is read from
                    // bundle.getStringArray(ids[i]).
                    itemValues = new String[count][ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        // A column missing from the reply stays all null.
                        String[] textViewStrings = bundle.getStringArray(ids[i]);
                        if (textViewStrings == null) {
                            continue;
                        }
                        for (int j = 0; j < count; j++) {
                            // Empty cells are skipped and stay null; each column array must hold
                            // at least count entries.
                            if (!"".equals(textViewStrings[j])) {
                                itemValues[j][i] = "--";
                                itemValues[j][i] = textViewStrings[j];
                            }
                        }
                    }
                    if (itemValues == null) {
                        post(new EmptyDataRunnable(this));
                    } else {
	                	if (viewType == 1) {
	                		// Recreated at the new row count, which clears all earlier selections.
	                		checkedStates = new int[itemValues.length];
	                	}
	                    refreshList();
                    } 
                }
            } else if (message instanceof MessageResponse) {
                MessageResponse entry = (MessageResponse) message;
                // A MessageResponse carries the reply code in its count, the title in its name and the
                // body text in its url; these are kept for ReplyNoticeRunnable.
                int reply = entry.getCount();
                responseTitle = entry.getName();     //Title
                responseContent = entry.getUrl();    //content
                post(new ReplyNoticeRunnable(this, reply));
            } else if (message instanceof CtrlDataReply) {
                // 解析所有的控件
                CtrlDataReply reply = (CtrlDataReply) message;
                // Collects the submission result: successInfo comes from the second line of
                // control 36721, and content from the second line of 36713 after decoding.
                CtrlReplyData allCtrlData = new CtrlReplyData();
                String sucess = reply.getCtrlContent(36721);
                if (sucess != null) {
                    // Only the second line is kept; a one-line value leaves successInfo null.
                    String[] content = sucess.split("\n");
                    if (content.length > 1 && content[1] != null) {
                        allCtrlData.successInfo = content[1];
                    }
                }
                sucess = reply.getCtrlContent(36713);
                if (sucess != null) {
                    String[] content = sucess.split("\n");
                    if (content.length > 1 && content[1] != null) {
                        String temp = content[1];
                        // Restores URL-encoded '=' before decoding; for example, "abc%3D" becomes
                        // "abc=".
                        temp = temp.replace("%3D", "=");
                        // Flag 0 is Base64.DEFAULT.
                        byte[] bt = Base64.decode(temp, 0);
                        try {
							// The charset depends on qsid. If the charset is unsupported, temp
							// keeps the still-encoded text, and that text is used as content.
							String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
							//qsid 为 331 时按 GBK 解码
                            if("331".equals(qsid)){
		                		temp = new String(bt, "GBK");
		                	}else{
		                		temp = new String(bt, "utf-8");
		                	}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
                        allCtrlData.content = temp;
                    }
                    
                }
                
                // A failure is posted when either the decoded content or the stored request body
                // is missing, because the what = 1 message needs both.
                allCtrlData.requestBody = pendingRequestBody;
                if (allCtrlData.content == null || pendingRequestBody == null) {
                    post(new SubmitFailedRunnable(this));
                } else {
                    Message msg=new Message();
                    msg.what=1;
                    msg.obj=allCtrlData;
                    messageHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Decodes "prefix#code|name|code|name" into two parallel arrays. With no '#' the whole string
     * is used; otherwise only the segment between the first and second '#'. Example:
     * "p#c1|n1|c2|n2" gives codes {c1, c2} and names {n1, n2}.
     */
    private IdTypeOptions idTypeDecode(String idTypesCombine) {
        String[] singleIdType = null;
        String[] eachIdType = idTypesCombine.split("#");
        if (eachIdType.length == 1) {   // 没有 # 分隔符时取整个字符串
            singleIdType = eachIdType[0].split("\\|");   // \\ 转义
        } else {
            singleIdType = eachIdType[1].split("\\|");
        }

        IdTypeOptions idTypes = new IdTypeOptions(this, null);
        // Integer division pairs the pieces and drops an odd element left over at the end, so
        // "c1|n1|c2" yields one pair.
        String[] realIdType = new String[singleIdType.length / 2];
        String[] realIdName = new String[singleIdType.length / 2];
        int i = 0;
        for (int j = 0; j < singleIdType.length / 2; j++) {
            realIdType[j] = singleIdType[i];
            realIdName[j] = singleIdType[i + 1];
            i += 2;
        }
        idTypes.codes = realIdType;
        idTypes.names = realIdName;

        return idTypes;
    }
    
    /**
     * Same pairing as idTypeDecode, without the '#' handling; for example, "b1|post|b2|mail" gives
     * codes {b1, b2} and names {post, mail}.
     */
    private BillSortOptions replyWayDecode(String replyWayCombine){
    	String[] singleReplyWayType = null;
    	singleReplyWayType = replyWayCombine.split("\\|");
    	BillSortOptions replyWayInfo= new BillSortOptions(this, null);
    	String[] realIdType = new String[singleReplyWayType.length /2];
    	String[] realIdName = new String[singleReplyWayType.length /2];
    	
    	int i=0;
        for (int j = 0; j < singleReplyWayType.length/2; j++) {
            realIdType[j] = singleReplyWayType[i];
            realIdName[j] = singleReplyWayType[i + 1];
            i += 2;
        }
        replyWayInfo.codes = realIdType;
        replyWayInfo.names = realIdName;
        return replyWayInfo;
    }

    /**
     * @return 已保存的经办人证件类型在列表中的位置，未找到时返回 0
     */
    private int getSelectedPosition() {
        // Compares each code with the saved agentIdType; requires sIdTypes to be non-null.
        for (int i = 0; i < sIdTypes.codes.length; i++) {
            if (sIdTypes.codes[i].equals(sAccountInfo.agentIdType)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Entry point for loading the list. When logged out, it asks for login instead. When logged
     * in, it sends the query at most once per instance and never while an agreement is pending.
     */
    @Override
    public void request() {
        if (!AppContext.getInstance().getUserInfo().isLoggedIn()) {
            showLoginRequired();
        } else {
            // The query control value is 1 in the selectable mode and 2 otherwise.
            if (!requestSent && !"agree".equals(pendingAction)) {
                if (viewType == 1) {
                    RequestDispatcher.sendRequestDefault(2651, queryFrameId, getInstanceId(), buildSingleQuery(1));
                } else {
                    RequestDispatcher.sendRequestDefault(2651, queryFrameId, getInstanceId(), buildSingleQuery(2));
                }
                requestSent = true;
            }
            // Consumes a pending "agree", so the next call queries normally if requestSent is
            // still false.
            if("agree".equals(pendingAction)){
                pendingAction = null;
            }
        }
    }

    private void refreshList() {
        post(new RefreshListRunnable(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    /**
     * In mode 1 a row tap toggles that row's checkbox, found by id; other modes ignore taps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (viewType == 1) {
            CheckBox cb = (CheckBox) view.findViewById(R.id.select);
            cb.toggle();
        }
    }

    /**
     * Posts the login prompt and submits task 2602 with needLogin false, so this task does not
     * itself require a login.
     */
    private void showLoginRequired() {
        post(new LoginRequiredRunnable(this));
        RequestPacket requestToBePacket = new RequestPacket(0, 2602);
        requestToBePacket.setNeedLogin(false);
        RequestDispatcher.submitTask(requestToBePacket);
    }

    /**
     * Id under which RequestRegistry knows this view; -1 if the lookup throws, and that -1 is then
     * sent with the request.
     */
    public int getInstanceId() {
        int instanceId = -1;
        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    /**
     * Builds a one-control body; for example, position 2 gives
     * "ctrlcount=1\nctrlid_0=36733\nctrlvalue_0=2".
     */
    private String buildSingleQuery(int position) {
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append("ctrlcount=1\nctrlid_0=36733\nctrlvalue_0=").append(position);
        return valueBuilder.toString();
    }

    // 更新提交按钮  可用 不可用
    private void updateEnableState() {
        boolean isItemChecked = false;
        // A null checkedStates, as before any data or after onRemove, counts as nothing checked
        // and disables the button.
        if (checkedStates != null) {
            for(int i = 0; i < checkedStates.length; i++) {
                if (checkedStates[i] == 1) {
                    isItemChecked = true;
                    break;
                }
            }
        }
        setEnable(isItemChecked);
    }
    
    /**
     * Brings the select-all text in line with the actual selection after single-row changes;
     * requires checkedStates. With zero rows the count equals the length, so it switches to the
     * cancel text.
     */
    private void updateSelectAllText() {
        int count = 0;
        for(int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i] == 1) {
                count++;
            }
        }
        if(count == checkedStates.length && selectAllPending) {
            // 切换全选按钮文字
            selectAllButton.setText(R.string.kfsjj_button_cancle);
            selectAllPending = false;
        }else if(count != checkedStates.length && !selectAllPending) {
            // 切换全选按钮文字
            selectAllButton.setText(R.string.kfsjj_button_select);
            selectAllPending = true;
        }
    }

    
    /**
     * flag is 1 to select all rows or 0 to clear them; a null or empty array is left alone.
     */
    private void setAllSelected(int flag) {
        if (checkedStates != null && checkedStates.length > 0) {
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = flag;
            }
        }
    }

    /**
     * Does nothing outside mode 1, where queryButton is null.
     */
    private void setEnable(Boolean bool) {
        if (queryButton != null) {
            queryButton.setEnabled(bool);
        }
    }
    
    /**
     * Returns the shared static object itself, so callers see later updates from receive().
     */
    public static IdTypeOptions getIdTypes() {
        return sIdTypes;
    }

    /**
     * The same object that every instance writes to; receive() replaces it only when it is null.
     */
    public static AccountInfo getAccountInfo() {
        return sAccountInfo;
    }

    // 以下静态方法供列表适配器及各监听器访问本界面的状态
    public static int[] getCheckedStates(KFSJJkh view) {
        return view.checkedStates;
    }

    public static void invokeUpdateEnableState(KFSJJkh view) {
        view.updateEnableState();
    }

    public static void invokeUpdateSelectAllText(KFSJJkh view) {
        view.updateSelectAllText();
    }

    public static String getResponseTitle(KFSJJkh view) {
        return view.responseTitle;
    }

    public static String getResponseContent(KFSJJkh view) {
        return view.responseContent;
    }

    public static KaihuListAdapter getListAdapter(KFSJJkh view) {
        return view.listAdapter;
    }

    public static Button getSelectAllButton(KFSJJkh view) {
        return view.selectAllButton;
    }

    /**
     * Stores the index and returns it unchanged, so a caller can assign and use it in one
     * expression.
     */
    public static int setCertTypeIndex(KFSJJkh view, int index) {
        view.certTypeIndex = index;
        return index;
    }

    public static EditText getLegalNameEdit(KFSJJkh view) {
        return view.legalNameEdit;
    }

    public static void invokeSetEnable(KFSJJkh view, Boolean enable) {
        view.setEnable(enable);
    }

    public static int setBillSortIndex(KFSJJkh view, int index) {
        view.billSortIndex = index;
        return index;
    }

    public static EditText getAgentNameEdit(KFSJJkh view) {
        return view.agentNameEdit;
    }

    public static int setSexIndex(KFSJJkh view, int index) {
        view.sexIndex = index;
        return index;
    }

    public static EditText getAgentPhoneEdit(KFSJJkh view) {
        return view.agentPhoneEdit;
    }

    public static int setOpenFlagIndex(KFSJJkh view, int index) {
        view.openFlagIndex = index;
        return index;
    }

    public static EditText getAgentIdEdit(KFSJJkh view) {
        return view.agentIdEdit;
    }

    public static Spinner getAgentIdTypeSpinner(KFSJJkh view) {
        return view.agentIdTypeSpinner;
    }

    public static void invokeSetAllSelected(KFSJJkh view, int flag) {
        view.setAllSelected(flag);
    }

    public static String invokeBuildSingleQuery(KFSJJkh view, int position) {
        return view.buildSingleQuery(position);
    }

    public static void invokeSaveJgInfo(KFSJJkh view) {
        view.saveJgInfo();
    }

    public static void invokeSubmitRequest(KFSJJkh view) {
        view.submitRequest();
    }

    public static EditText getNameEdit(KFSJJkh view) {
        return view.nameEdit;
    }

    public static EditText getZjAccountEdit(KFSJJkh view) {
        return view.zjAccountEdit;
    }

    public static EditText getCertNumberEdit(KFSJJkh view) {
        return view.certNumberEdit;
    }

    public static EditText getFundAccountEdit(KFSJJkh view) {
        return view.fundAccountEdit;
    }

    public static EditText getAddressEdit(KFSJJkh view) {
        return view.addressEdit;
    }

    public static EditText getEmailEdit(KFSJJkh view) {
        return view.emailEdit;
    }

    public static EditText getPostCodeEdit(KFSJJkh view) {
        return view.postCodeEdit;
    }

    public static EditText getMobilePhoneEdit(KFSJJkh view) {
        return view.mobilePhoneEdit;
    }

    public static EditText getTelephoneEdit(KFSJJkh view) {
        return view.telephoneEdit;
    }

    public static EditText getWorkPhoneEdit(KFSJJkh view) {
        return view.workPhoneEdit;
    }

    public static EditText getHomePhoneEdit(KFSJJkh view) {
        return view.homePhoneEdit;
    }

    /**
     * Instance-side indices last set by a popup or by the static setters.
     */
    public static int getCertTypeIndex(KFSJJkh view) {
        return view.certTypeIndex;
    }

    public static int getBillSortIndex(KFSJJkh view) {
        return view.billSortIndex;
    }

    public static int getSexIndex(KFSJJkh view) {
        return view.sexIndex;
    }

    public static int getOpenFlagIndex(KFSJJkh view) {
        return view.openFlagIndex;
    }

    public static String[][] getItemValues(KFSJJkh view) {
        return view.itemValues;
    }

    public static int getViewType(KFSJJkh view) {
        return view.viewType;
    }

    public static LayoutInflater getInflater(KFSJJkh view) {
        return view.inflater;
    }

    public static int getSelectAllFlag(KFSJJkh view) {
        return view.selectAllFlag;
    }

	/**
	 * Handles a pick from a popup opened by showSpinnerPopup: type says which row opened it, and
	 * position indexes that row's names array.
	 */
	@Override
	public void onHexinSpinnerItemClick(AdapterView<?> parent,LinearLayout linearLayout, int position, long id,int type) {
		//点击列表
        spinnerPopup.dismiss();
		// Each case copies the picked label into the matching spinner row and records the position
		// only in the instance field; the sAccountInfo indices are not touched here.
		switch(type){
			case 1:
				((TextView)certTypeLayout.findViewById(R.id.spinner_view)).setText(((TextView)linearLayout.findViewById(R.id.yyb_text)).getText());
				certTypeIndex = position;
				break;
			case 2:
				((TextView)billSortLayout.findViewById(R.id.spinner_view)).setText(((TextView)linearLayout.findViewById(R.id.yyb_text)).getText());
				billSortIndex = position;
				break;
			case 3:
				((TextView)sexLayout.findViewById(R.id.spinner_view)).setText(((TextView)linearLayout.findViewById(R.id.yyb_text)).getText());
				sexIndex = position;
				break;
			case 4:
				((TextView)openFlagLayout.findViewById(R.id.spinner_view)).setText(((TextView)linearLayout.findViewById(R.id.yyb_text)).getText());
				openFlagIndex = position;
				// Position 0 of the open-flag list locks the fund-account field; any other
				// position unlocks it.
				if(position == 0){
					fundAccountEdit.setEnabled(false);
					fundAccountEdit.setFocusable(false);
				}else{
					fundAccountEdit.setEnabled(true);
					fundAccountEdit.setFocusable(true);
				}
				break;
		}
	}

}
