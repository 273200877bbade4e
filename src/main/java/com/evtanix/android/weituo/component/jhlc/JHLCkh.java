/*
 * Shows a list of products fetched from the server and, in result-select mode, lets the user tick
 * rows and submit them with the customer's details. The attribute constructor picks the view mode
 * and onFinishInflate wires the widgets. parseRuntimeParam picks the business code and resource
 * ids, and request() sends the query once. receive() fills the shared customer record and the
 * table, then posts UI work back to the main thread. The query button either opens a details
 * dialog first or builds the submit string directly. The static get/apply helpers give the
 * listeners, tasks and adapter that are built with this instance access to its private fields and
 * methods.
 */
package com.evtanix.android.weituo.component.jhlc;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.CancelClickListener;
import com.evtanix.optimize.CancelFormListener;
import com.evtanix.optimize.ChoiceList;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.JhlcJgConfirmListener;
import com.evtanix.optimize.ConfirmFormListener;
import com.evtanix.optimize.CountTask;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.IdTypeList;
import com.evtanix.optimize.JhlcRefreshTask;
import com.evtanix.optimize.ItemSelectListener;
import com.evtanix.optimize.JHLCAdapter;
import com.evtanix.optimize.KeyValueList;
import com.evtanix.optimize.KhInfo;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ReloadTask;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.JhlcLoginTask;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.LoginManager;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Array;

/**
 * The view mode decides which widgets exist, so callers that reach queryButton or selectState must
 * allow for them being null in PARAM_SUBMIT mode.
 */
public class JHLCkh extends LinearLayout implements View.OnClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener,ComponentLifecycle,DataReceiver {
	/**
	 * Static, so every instance shares it; receive() sets it from the first customer column and
	 * resets it to 0 when parsing fails. A value of 1 adds the agent fields to the dialog and to
	 * the submit string.
	 */
	private static int khTypeCode=0;//账户类型
	/**
	 * Holds parallel codes and names arrays; showKhInfoDialog, validateKhInfo and
	 * getSelectedPosition index into it, so it must be loaded before they run.
	 */
	private static IdTypeList certTypeList=null;//证件类型列表
	/**
	 * One record shared by all instances; receive(), getJGInfo() and validateKhInfo() write into
	 * it and sendSelectedData() reads from it.
	 */
	private static KhInfo khInfo=new KhInfo(null);//客户信息
	private ListView listView=null;// 查询数据结果列表
	private Button queryButton=null;// 查询按钮	
	
	/**
	 * Set from styleable index 0 with default 1 in the attribute constructor; the one-argument
	 * constructor leaves it 0, which matches neither mode, so no adapter is created.
	 */
	private int viewMode;//依据控件属性来区分采用哪种模式
	private final static int RESULT_SELECT=1;//数据查询模式
	private final static int PARAM_SUBMIT=2;//参数提交模式

	/**
	 * Stays false until request() sends the first query; onForeground only re-sends once it is
	 * true.
	 */
	private boolean requested=false;//标志是否已发出请求	
	/**
	 * The defaults of these three ids and businessCode match the 3049 branch of parseRuntimeParam.
	 */
	private int requestId=20257;//数据查询资源id
	private int submitId=20256;//数据提交资源id
	private int cancelId=20257;//非交易查询资源id
	/**
	 * Picks the dialog layout in showKhInfoDialog and the dialog rule in onClick; any value other
	 * than 0 or 1 leaves the dialog with no content view.
	 */
	private int productKind;//产品种类0-理财资金账户,1-多金宝资金账户
	private int businessCode=3049;//理财业务类型3049,多金宝业务类型3805
	private String titleText;//功能标题
	private TextView titleView;
	private JHLCAdapter adapter;
	private Button selectButton=null;//全选反选按钮
	/**
	 * Sized rowCount by column count in receive(); a cell stays null when the server value was an
	 * empty string.
	 */
	private String[][]tableData;//表格数据
	/**
	 * Its length is the column count, not the row count, and every entry is set to -1.
	 */
	private int[] rowKeys; //数据行唯一标识,依赖于表格数据
	/**
	 * Allocated with one slot per table row only in RESULT_SELECT mode, so it is null in
	 * PARAM_SUBMIT mode and after onRemove.
	 */
	private int[] selectState;//选择状态，1为选中，依赖于表格数据	
	private String msgKey=null;//消息内容
	private String msgValue=null;//快讯跳转资讯内容
	private LayoutInflater inflater;//布局加载资源
	/**
	 * True means the next press of selectButton selects every row; onClick and refreshSelectButton
	 * flip it together with the button text.
	 */
	private boolean allSelected=true;//全选按钮状态,true表示按钮当前为全选	
	private int showInfoDialogFlag;//yhlc_kh_info_show_dlg：多金宝开户，是否显示开户信息，0弹框，1不弹框
	private int kaihuInfoFlag;//is_kfsjj_kaihu_info：开户信息配置
	/**
	 * Appended to every preference key in getJGInfo and saveJGInfoToStore, so saved agent details
	 * are kept apart for each logged-in account.
	 */
	private String accountKey;//用户账号，作为标识
	
	private EditText foundNameEdit;//法人姓名
	private EditText foundAgentNameEdit;//经办人姓名
	private EditText foundAgentPhoneEdit;//经办人手机
	private EditText foundAgentIdEdit;//经办人证件号码
	private Spinner foundAgentIdSpinner;//经办人证件类型
	
	private EditText nameEdit;//姓名
	private EditText idAccountEdit;//证件账号
	private Spinner certTypeSpinner;//证件类型	
	private EditText certNumberEdit;//证件号码
	private Spinner billSortSpinner;//对账单寄送方式
	private Spinner sexSpinner;//性别
	private EditText fundAccountEdit;//基金账号
	private EditText emailEdit;//电子邮箱
	private EditText addressEdit;//通讯地址
	private EditText postCodeEdit;//邮政编码
	private EditText mobilePhoneEdit;//手机号码
	private EditText telephoneEdit;//固定电话
	private EditText workPhoneEdit;//工作电话
	private EditText homePhoneEdit;//家庭电话
	private EditText fullNameEdit;//正式姓名
	private Spinner deliverySpinner;//收益分配方式
	
	private EditText birthdayEdit;//生日
	private TextView sexLabel;//性别标签
	private TextView fullNameLabel;//正式姓名标签
	private TextView deliveryLabel;//收益分配标签
	private LinearLayout jgLayout;//经办人布局
	private String runtimeParamValue =null;
	
	/**
	 * Static accessors used by the helper classes that get this instance; each one reads a field
	 * or calls a private method without adding logic of its own.
	 */
	public static int getProductKind(JHLCkh jhlckh){
		return jhlckh.productKind;
	}
	public static JHLCAdapter getAdapter(JHLCkh jhlckh){
		return jhlckh.adapter;
	}
	public static Button getSelectButton(JHLCkh jhlckh){
		return jhlckh.selectButton;
	}
	public static int getRequestId(JHLCkh jhlckh){
		return jhlckh.requestId;
	}
	public static KhInfo getKhInfo(){
		return khInfo;
	}
	public static void applySelectAll(JHLCkh jhlckh,int value){
		jhlckh.setAllSelected(value);
	}
	public static void applyEnable(JHLCkh jhlckh,Boolean aEnable){
		jhlckh.setEnable(aEnable);
	}
	public static boolean isKhInfoValid(JHLCkh jhlckh){
		return jhlckh.validateKhInfo();
	}
	public static int getKhTypeCode(){
		return khTypeCode;
	}
	public static String getQueryParamOf(JHLCkh jhlckh,int value){
		return jhlckh.buildQueryParam(value);
	}
	public static void saveJGInfo(JHLCkh jhlckh){
		jhlckh.saveJGInfoToStore();
	}
	public static int getBusinessCode(JHLCkh jhlckh){
		return jhlckh.businessCode;
	}
	public static void sendSelectedRequest(JHLCkh jhlckh){
		jhlckh.sendSelectedData();
	}
	public static EditText getNameEdit(JHLCkh jhlckh){
		return jhlckh.nameEdit;
	}
	public static EditText getIdAccountEdit(JHLCkh jhlckh){
		return jhlckh.idAccountEdit;
	}
	public static Spinner getCertTypeSpinner(JHLCkh jhlckh){
		return jhlckh.certTypeSpinner;
	}
	public static EditText getCertNumberEdit(JHLCkh jhlckh){
		return jhlckh.certNumberEdit;
	}
	public static Spinner getBillSortSpinner(JHLCkh jhlckh){
		return jhlckh.billSortSpinner;
	}
	public static Spinner getSexSpinner(JHLCkh jhlckh){
		return jhlckh.sexSpinner;
	}
	public static EditText getFundAccountEdit(JHLCkh jhlckh){
		return jhlckh.fundAccountEdit;
	}
	public static EditText getAddressEdit(JHLCkh jhlckh){
		return jhlckh.addressEdit;
	}
	public static EditText getEmailEdit(JHLCkh jhlckh){
		return jhlckh.emailEdit;
	}
	public static EditText getPostCodeEdit(JHLCkh jhlckh){
		return jhlckh.postCodeEdit;
	}
	public static EditText getMobilePhoneEdit(JHLCkh jhlckh){
		return jhlckh.mobilePhoneEdit;
	}
	public static EditText getTelephoneEdit(JHLCkh jhlckh){
		return jhlckh.telephoneEdit;
	}
	public static EditText getWorkPhoneEdit(JHLCkh jhlckh){
		return jhlckh.workPhoneEdit;
	}
	public static EditText getHomePhoneEdit(JHLCkh jhlckh){
		return jhlckh.homePhoneEdit;
	}
	public static Spinner getDeliverySpinner(JHLCkh jhlckh){
		return jhlckh.deliverySpinner;
	}
	public static String[][] getTableData(JHLCkh jhlckh){
		return jhlckh.tableData;
	}
	public static int getViewMode(JHLCkh jhlckh){
		return jhlckh.viewMode;
	}
	public static LayoutInflater getInflater(JHLCkh jhlckh){
		return jhlckh.inflater;
	}
	public static int[] getSelectState(JHLCkh jhlckh){
		return jhlckh.selectState;
	}
	public static void updateSelectEnable(JHLCkh jhlckh){
		jhlckh.refreshSelectEnable();
	}
	public static void updateSelectButton(JHLCkh jhlckh){
		jhlckh.refreshSelectButton();
	}
	public static String getMsgKey(JHLCkh jhlckh){
		return jhlckh.msgKey;
	}
	public static String getMsgValue(JHLCkh jhlckh){
		return jhlckh.msgValue;
	}
	
	/**
	 * The sex spinner is filled from this two-entry array, so khInfo.sexIndex is only applied when
	 * it is below its length.
	 */
	private String[] sexNames={"男","女"};

	public JHLCkh(Context context) {
		super(context);
	}

	public JHLCkh(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 0 of the styleable array is read with default 1, so a layout that omits the
		// attribute gets RESULT_SELECT.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KFSJJTransaction);
		viewMode = array.getInt(0,1);
		array.recycle();
	}
	
	/**
	 * 控件查找，绑定事件，数据配置
	 */
	private void initViews(){
		// The inflater is created once and reused; the adapter can reach it through getInflater.
		if(inflater==null){
			inflater=LayoutInflater.from(getContext());
		}
		listView=(ListView)findViewById(R.id.lv_wkhlist);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		// Only this mode looks up the query and select buttons; the query button starts disabled
		// and is enabled by refreshSelectEnable once a row is ticked.
		if(viewMode==RESULT_SELECT){
			queryButton = (Button)findViewById(R.id.cxBtn);
			queryButton.setOnClickListener(this);
			queryButton.setEnabled(false);
			selectButton=(Button)findViewById(R.id.btn_select);
			selectButton.setOnClickListener(this);
			selectButton.setVisibility(View.VISIBLE);
			adapter=new JHLCAdapter(this,null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}else if(viewMode==PARAM_SUBMIT){
			adapter=new JHLCAdapter(this, null);
			listView.setAdapter(adapter);
		}
		// Both flags are read once at inflate time, so a later settings change is not seen until
		// the view is inflated again.
		showInfoDialogFlag=RequestDispatcher.getSettings().getInt("yhlc_kh_info_show_dlg", 0);
		kaihuInfoFlag=RequestDispatcher.getSettings().getInt("is_kfsjj_kaihu_info", 0);
		accountKey=LoginManager.getInstance(getContext()).getAccountId();
	}
	
	/**
	 * 控件查找、绑定事件完毕
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// A null value is ignored; the 3049 and 3805 branches switch every request id together, so
		// that later queries and submits go to the same product.
		if(param.getValue()!=null){
			runtimeParamValue = param.getValue().toString();
			
			if("agree".equals(runtimeParamValue)){
				StringBuilder sb = new StringBuilder();
				for(int i = 0;selectState!=null&&i<selectState.length;i++){
					if(selectState[i]==1){
						sb.append(tableData[i][0]).append("|");
					}
				}
				if(sb.length()>0)sb.deleteCharAt(sb.length() - 1);
			}else if("userclass".equals(runtimeParamValue)){//开户信息完善
				showKhInfoDialog();
				param.setValue(null);
			}else if(runtimeParamValue.equals("3049")){
				requestId=20257;//理财数据查询资源id		
				submitId=20256;//理财数据提交资源id
				cancelId=20257;//非交易查询id
				productKind=0;
				titleText="理财开户";
				businessCode=3049;
				updateTitle();
			}else if(runtimeParamValue.equals("3805")){
				requestId=20371;//多金宝数据查询资源id	
				submitId=20373;//多金宝数据提交资源id
				cancelId=20372;//非交易查询
				productKind=1;
				titleText="产品开户";
				businessCode=3805;
				updateTitle();
			}
		}
	}
	
	/**
	 * 更新控件标题
	 */
	private void updateTitle(){
		// The title view is found once inside a separately inflated layout, and later calls only
		// change its text.
		if(titleView==null){
			View titleView=LayoutInflater.from(getContext())
					.inflate(R.layout.page_weituo_jhlc_lckh, null);
			this.titleView=(TextView)titleView.findViewById(R.id.navi_title);
		}
		titleView.setText(titleText);
	}

	/**
	 * Builds the details dialog for the current productKind. Kind 0 shows only the agent fields;
	 * kind 1 shows the full form, and adds the agent block when khTypeCode is 1. The ok and cancel
	 * buttons are looked up on the dialog by id, so the dialog built by DialogFactory must contain
	 * them.
	 */
	private void showKhInfoDialog() {
		Dialog dlg;
		Resources res=getResources();
		String dlgText=res.getString(R.string.kfsjj_text_kh_kfxx);
		String negBtnText=res.getString(R.string.button_cancel);
		String posBtnText=res.getString(R.string.button_ok);

		View childView=null;
		if(productKind==0){
			childView=LayoutInflater.from(getContext()).inflate(R.layout.view_kfsjj_khxx_dialog, null);
		}else if(productKind==1){
			childView=LayoutInflater.from(getContext()).inflate(R.layout.view_duojin_khxx_dialog, null);
		}
		dlg=DialogFactory.createDialog(getContext(),dlgText,childView,negBtnText,posBtnText);
		// The agent fields are pre-filled from khInfo, which onClick loads through getJGInfo just
		// before this call; certTypeList must already be loaded or building the adapter fails.
		if(productKind==0){
			foundNameEdit=(EditText)childView.findViewById(R.id.found_kh_frxm);
			foundNameEdit.setText(khInfo.foundName);
			foundAgentNameEdit=(EditText)childView.findViewById(R.id.found_kh_jbrxm);
			foundAgentNameEdit.setText(khInfo.foundAgentName);
			foundAgentPhoneEdit=(EditText)childView.findViewById(R.id.found_kh_jbrsj);
			foundAgentPhoneEdit.setText(khInfo.foundAgentPhone);
			foundAgentIdEdit=(EditText)childView.findViewById(R.id.found_kh_jbrzjhm);
			foundAgentIdEdit.setText(khInfo.foundAgentIdNo);
			foundAgentIdSpinner=(Spinner)childView.findViewById(R.id.found_kh_jbrzjlx);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,certTypeList.names);
			foundAgentIdSpinner.setAdapter(adapter);
			// Maps the stored agent id-type code back to a spinner index, so a saved choice is
			// shown again when the dialog reopens.
			foundAgentIdSpinner.setSelection(getSelectedPosition());
			foundAgentIdSpinner.setOnItemSelectedListener(new ItemSelectListener(this));
			View btnView=dlg.findViewById(R.id.ok_btn);
			btnView.setOnClickListener(new JhlcJgConfirmListener(this,dlg));
			btnView=dlg.findViewById(R.id.cancel_btn);
			btnView.setOnClickListener(new CancelClickListener(dlg));
		}else if(productKind==1){
		
			nameEdit=(EditText)childView.findViewById(R.id.form_name_et);
			idAccountEdit=(EditText)childView.findViewById(R.id.form_zj_account_et);
			certTypeSpinner=(Spinner)childView.findViewById(R.id.form_cert_type_sp);
			certNumberEdit=(EditText)childView.findViewById(R.id.form_cert_number_et);
			billSortSpinner=(Spinner)childView.findViewById(R.id.form_bill_sort_sp);
			sexSpinner=(Spinner)childView.findViewById(R.id.form_sex_sp);
			fundAccountEdit=(EditText)childView.findViewById(R.id.form_jj_account_et);
			emailEdit=(EditText)childView.findViewById(R.id.form_emal_et);
			addressEdit=(EditText)childView.findViewById(R.id.form_address_et);
			postCodeEdit=(EditText)childView.findViewById(R.id.form_post_code_et);
			mobilePhoneEdit=(EditText)childView.findViewById(R.id.form_mobile_phone_et);
			telephoneEdit=(EditText)childView.findViewById(R.id.form_telephone_et);
			workPhoneEdit=(EditText)childView.findViewById(R.id.form_work_phone_et);
			homePhoneEdit=(EditText)childView.findViewById(R.id.form_home_phone_et);		
			jgLayout=(LinearLayout)childView.findViewById(R.id.yhlc_kh_jg);
			fullNameEdit=(EditText)childView.findViewById(R.id.form_name_full_et);
			birthdayEdit=(EditText)childView.findViewById(R.id.form_birthday_et);
			sexLabel=(TextView)childView.findViewById(R.id.form_sex_sp_tv);
			fullNameLabel=(TextView)childView.findViewById(R.id.form_name_full_tv);
			deliveryLabel=(TextView)childView.findViewById(R.id.fhfs_tv);
			deliverySpinner=(Spinner)childView.findViewById(R.id.fhfs_sp);
			// For khTypeCode 1 the agent block is shown and the full-name and sex widgets are
			// hidden, so only the agent values can be entered for that type.
			if(khTypeCode==1){
				//经办人信息
				foundNameEdit=(EditText)childView.findViewById(R.id.found_kh_frxm);
				foundNameEdit.setText(khInfo.foundName);
				foundAgentNameEdit=(EditText)childView.findViewById(R.id.found_kh_jbrxm);
				foundAgentNameEdit.setText(khInfo.foundAgentName);
				foundAgentPhoneEdit=(EditText)childView.findViewById(R.id.found_kh_jbrsj);
				foundAgentPhoneEdit.setText(khInfo.foundAgentPhone);
				foundAgentIdEdit=(EditText)childView.findViewById(R.id.found_kh_jbrzjhm);
				foundAgentIdEdit.setText(khInfo.foundAgentIdNo);
				foundAgentIdSpinner=(Spinner)childView.findViewById(R.id.found_kh_jbrzjlx);
				ArrayAdapter<String> adapter4=new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item,certTypeList.names);
				adapter4.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				foundAgentIdSpinner.setAdapter(adapter4);	
				foundAgentIdSpinner.setSelection(getSelectedPosition());
				//显示经办人布局，隐藏正式姓名与性别
				jgLayout.setVisibility(View.VISIBLE);
				fullNameEdit.setVisibility(View.GONE);
				sexLabel.setVisibility(View.GONE);
				fullNameLabel.setVisibility(View.GONE);
				sexSpinner.setVisibility(View.GONE);
			}
			// Cert type and bill sort get lists but are made non-clickable, so the user cannot
			// change them here; each list is only set when the server sent it.
			if(khInfo!=null){
				nameEdit.setText(khInfo.name);
				idAccountEdit.setText(khInfo.accountNo);
				if(khInfo.certType!=null){
					ArrayAdapter<String> adapter1=new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item,khInfo.certType.names);
					adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					certTypeSpinner.setAdapter(adapter1);
					certTypeSpinner.setClickable(false);
				}
				certNumberEdit.setText(khInfo.certNumber);
				if(khInfo.billSort!=null){
					ArrayAdapter<String> adapter2=new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item,khInfo.billSort.names);
					adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					billSortSpinner.setAdapter(adapter2);
					billSortSpinner.setClickable(false);
				}
				if(khInfo.sex!=null){
					ArrayAdapter<String> adapter3=new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item,sexNames);
					adapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					sexSpinner.setAdapter(adapter3);
					// The index guard keeps setSelection within sexNames; for example a sexIndex
					// of 2 leaves the spinner at its default.
					if(khInfo.sexIndex<sexNames.length)sexSpinner.setSelection(khInfo.sexIndex);
				}
				fundAccountEdit.setText(khInfo.fundAccountNo);
				emailEdit.setText(khInfo.email);
				addressEdit.setText(khInfo.address);
				postCodeEdit.setText(khInfo.postCode);
				mobilePhoneEdit.setText(khInfo.mobilePhone);
				telephoneEdit.setText(khInfo.telephone);
				workPhoneEdit.setText(khInfo.workPhone);
				homePhoneEdit.setText(khInfo.homePhone);		
				fullNameEdit.setText(khInfo.fullName);
				
				// Birthday is only filled for khTypeCode 0.
				if(khTypeCode==0){
					birthdayEdit.setText(khInfo.birthday);
				}			
				// When the server sent no usable distribution list, parseKeyValueList returned
				// null and both the spinner and its label are hidden.
				if(khInfo.delivery!=null){
					ArrayAdapter<String> adapter4=new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item,khInfo.delivery.values);
					adapter4.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					deliverySpinner.setAdapter(adapter4);
				}else{
					deliverySpinner.setVisibility(View.GONE);
					deliveryLabel.setVisibility(View.GONE);
				}
			}
			
			// The form listeners receive both this component and the dialog so they can reach the
			// form widgets through the static helpers and close the dialog.
			View btnView=dlg.findViewById(R.id.ok_btn);
			btnView.setOnClickListener(new ConfirmFormListener(this,dlg));
			btnView=dlg.findViewById(R.id.cancel_btn);
			btnView.setOnClickListener(new CancelFormListener(this,dlg));
		}		
		dlg.show();
	}
	
	/**
	 * 读取经办人信息输入并检测是否有未填项
	 */
	private boolean validateKhInfo(){
		boolean flag=false;
		
		khInfo.foundName=foundNameEdit.getText().toString();
		khInfo.foundAgentName=foundAgentNameEdit.getText().toString();
		khInfo.foundAgentPhone=foundAgentPhoneEdit.getText().toString();
		khInfo.foundAgentIdNo=foundAgentIdEdit.getText().toString();
		khInfo.foundAgentIdType=certTypeList.codes[foundAgentIdSpinner.getSelectedItemPosition()];
		
		Resources res=getResources();
		if("".equals(khInfo.foundName)){
			ToastMaker.makeText(getContext(), res.getString(R.string.jhlc_text_frxmnote), 2000, 0).show();
		}else if("".equals(khInfo.foundAgentName)){
			ToastMaker.makeText(getContext(), res.getString(R.string.jhlc_text_jbrxmnote), 2000, 0).show();
		}else if("".equals(khInfo.foundAgentPhone)){
			ToastMaker.makeText(getContext(), res.getString(R.string.jhlc_text_jbrsjnote), 2000, 0).show();
		}else if("".equals(khInfo.foundAgentIdNo)){
			ToastMaker.makeText(getContext(), res.getString(R.string.jhlc_text_jbrzjhmnote), 2000, 0).show();
		}else{
			flag=true;
		}
		return flag;		
	}

	/**
	 * 返回证件类型的选中的位置
	 */
	private int getSelectedPosition(){
		for(int i=0;i<certTypeList.codes.length;i++){
			if(certTypeList.codes[i].equals(khInfo.foundAgentIdType)){
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * 发送选中的产品信息，包括代码名称，以及其他内容
	 */
	private void sendSelectedData(){
		int count=0;
		for(int i=0;i<selectState.length;i++){
			if(selectState[i]==1){
				count++;
			}
		}
		
		if(count>0){
			StringBuilder sb=new StringBuilder();
			sb.append("ctrlcount=20\nctrlid_0=36734\nctrlvalue_0=");
			for(int i=0;i<selectState.length;i++){
				if(selectState[i]==1){
					sb.append(tableData[i][0]).append("|");				
				}
			}
			//去掉结束后多余的|
			sb.deleteCharAt(sb.length()-1);
			
			sb.append("\nctrlid_1=36833\nctrlvalue_1=").append(khInfo.accountNo);
			sb.append("\nctrlid_2=36834\nctrlvalue_2=").append(khInfo.mobilePhone);
			sb.append("\nctrlid_3=36835\nctrlvalue_3=").append(khInfo.address);
			sb.append("\nctrlid_4=36836\nctrlvalue_4=").append(khInfo.certTypeCode);
			sb.append("\nctrlid_5=36837\nctrlvalue_5=").append(khInfo.billSortCode);
			sb.append("\nctrlid_6=36838\nctrlvalue_6=").append(khInfo.name);
			sb.append("\nctrlid_7=36839\nctrlvalue_7=").append(khInfo.certNumber);
			sb.append("\nctrlid_8=36840\nctrlvalue_8=").append(khInfo.email);
			sb.append("\nctrlid_9=36841\nctrlvalue_9=").append(khInfo.telephone);
			sb.append("\nctrlid_10=36842\nctrlvalue_10=").append(khInfo.postCode);
			sb.append("\nctrlid_11=36843\nctrlvalue_11=").append(khInfo.sexIndex);
			sb.append("\nctrlid_12=36693\nctrlvalue_12=").append(khInfo.serialNo);
			//账户类型为1时附带经办人信息
			if(khTypeCode==1){
				sb.append("\nctrlid_13=36774\nctrlvalue_13=").append(khInfo.foundName);
				sb.append("\nctrlid_14=36775\nctrlvalue_14=").append(khInfo.foundAgentName);
				sb.append("\nctrlid_15=36776\nctrlvalue_15=").append(khInfo.foundAgentPhone);
				sb.append("\nctrlid_16=36777\nctrlvalue_16=").append(khInfo.foundAgentIdType);
				sb.append("\nctrlid_17=36778\nctrlvalue_17=").append(khInfo.foundAgentIdNo);
			}
			
			// The string is only sent in RESULT_SELECT mode, through the submit id chosen in
			// parseRuntimeParam.
			if(viewMode==RESULT_SELECT){
				RequestDispatcher.sendRequestDefault(businessCode, submitId, getInstanceId(), sb.toString());
			}		
		}
	}
	/**
	 * 控件点击事件。
	 */
	@Override
	public void onClick(View v) {
		// The query button opens the details dialog in two cases: khTypeCode 1 with kaihuInfoFlag
		// 10000 and productKind 0, or productKind 1 with showInfoDialogFlag 0. In every other case
		// the selection is sent at once. Saved agent details are loaded first so the dialog opens
		// pre-filled.
		if(v==queryButton){
			if(khTypeCode==1&&kaihuInfoFlag==10000&&productKind==0){
				getJGInfo();//加载经办人的信息
				showKhInfoDialog();
			}else if(productKind==1&&showInfoDialogFlag==0){
				getJGInfo();//加载经办人的信息
				showKhInfoDialog();
			}else{
				sendSelectedData();
			}
		}else if(v.getId()==R.id.btn_select){
			if(allSelected){
				setAllSelected(1);
				selectButton.setText(R.string.kfsjj_button_cancle);
				allSelected=false;
			}else{
				setAllSelected(0);
				selectButton.setText(R.string.kfsjj_button_select);
				allSelected=true;
			}
			//全选或反选后，刷新ListView界面
			adapter.refresh();
			refreshSelectEnable();
		}
	}

	@Override
	public void unlock() {
	}

	public int OnNotifyProcess(String s) {
		return 0;
	}

	@Override
	public void lock() {
	}

	@Override
	public void onBackground() {
	}

	@Override
	public void onForeground() {
		// Re-sends the current query when returning to the foreground, but only after request()
		// has sent one; flag 1 goes with requestId and flag 2 with cancelId.
		if(requested){
			if(viewMode==RESULT_SELECT){
				RequestDispatcher.sendRequestDefault(businessCode, requestId, getInstanceId(), buildQueryParam(1));
			}else{
				RequestDispatcher.sendRequestDefault(businessCode, cancelId, getInstanceId(), buildQueryParam(2));
			}
		}	
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onPageFinishInflate() {
	}

	/**
	 * 控件删除
	 */
	@Override
	public void onRemove() {
		rowKeys = null;
		tableData = null;
		selectState = null;
	}

	/**
	 * 处理推送过来的消息，向主线程投递结果
	 */
	@Override
	public void receive(Response aMessage) {
		if(aMessage!=null){
			if(aMessage instanceof FundResponse){
				FundResponse entry = (FundResponse)aMessage;
				int rowCount = entry.getCount();
				
				//获取客户信息
				int columns[]={3096,3097,3098,3099,3100,3101,3103,3102,3104,3105,3106
						,3107,3108,3109,3110,3111,3112,36693};
				try {
					// Each of the 18 columns is only applied when its value is a String. If
					// anything fails, for example Integer.valueOf on a non-numeric type code or a
					// string without '#', khTypeCode and certTypeList are reset, but khInfo fields
					// set before the failure keep their new values.
					if(khInfo==null)khInfo=new KhInfo(null);
					Object value;
					try{
						value=entry.getObject(columns[0]);
						Object value1=entry.getObject(columns[1]);
						Object value2=entry.getObject(columns[2]);
						Object value3=entry.getObject(columns[3]);
						Object value4=entry.getObject(columns[4]);
						Object value5=entry.getObject(columns[5]);
						Object value6=entry.getObject(columns[6]);
						Object value7=entry.getObject(columns[7]);
						Object value8=entry.getObject(columns[8]);
						Object value9=entry.getObject(columns[9]);
						Object value10=entry.getObject(columns[10]);
						Object value11=entry.getObject(columns[11]);
						Object value12=entry.getObject(columns[12]);
						Object value13=entry.getObject(columns[13]);
						Object value14=entry.getObject(columns[14]);
						Object value15=entry.getObject(columns[15]);
						Object value16=entry.getObject(columns[16]);
						Object value17=entry.getObject(columns[17]);
						if(value instanceof String){
							khTypeCode=Integer.valueOf((String)value);
						}
						if(value1 instanceof String){
							certTypeList=parseIdTypes((String)value1);
						}
						if(value2 instanceof String){
							khInfo.certNumber=((String)value2).replaceAll(" ", "");
						}
						if(value3 instanceof String){
							IdTypeList billSort=parseIdTypes((String)value3);
							khInfo.billSort=billSort;
						}
						if(value4 instanceof String){
							khInfo.email=((String)value4).replaceAll(" ", "");
						}
						if(value5 instanceof String){
							khInfo.address=((String)value5).replaceAll(" ", "");
						}
						if(value6 instanceof String){
							khInfo.postCode=((String)value6).replaceAll(" ", "");
						}
						if(value7 instanceof String){
							khInfo.mobilePhone=((String)value7).replaceAll(" ", "");
						}
						if(value8 instanceof String){
							khInfo.telephone=((String)value8).replaceAll(" ", "");
						}
						if(value9 instanceof String){
							khInfo.workPhone=((String)value9).replaceAll(" ", "");
						}
						if(value10 instanceof String){
							khInfo.homePhone=((String)value10).replaceAll(" ", "");
						}
						if(value11 instanceof String){
							khInfo.name=((String)value11);
						}
						if(value12 instanceof String){
							khInfo.accountNo=((String)value12);
						}
						if(value13 instanceof String){
							// Stores the index of the last entry whose code equals the received
							// value; if none matches, sexIndex keeps its previous value.
							khInfo.sex=new ChoiceList(this, null);
							for(int i=0;i<khInfo.sex.names.length;i++){
								if(khInfo.sex.codes[i].equals((String)value13)){
									khInfo.sexIndex=i;
								}
							}
						}
						if(value14 instanceof String){
							khInfo.certType=parseIdTypes((String)value14);
						}
						if(value15 instanceof String){
							khInfo.fullName=((String)value15);
						}
						if(value16 instanceof String){
							khInfo.birthday=(String)value16;
						}
						if(value17 instanceof String){
							khInfo.delivery=parseKeyValueList((String)value17);
						}
						khInfo.sex=new ChoiceList(this, null);
					}catch(Exception e){
						khTypeCode=0;
						certTypeList=null;
						Log.e("JHLCLCkh", "账户类型查询失败或者证件类型获取失败");
					}
				} catch (Exception e) {
					khTypeCode=0;
					certTypeList=null;
					Log.e("JHLCLCkh", "账户类型查询失败或者证件类型获取失败");
				}	
				
				//处理查询结果
				int[] ids = entry.getIds();
				if(ids!=null){
					rowKeys=new int[ids.length];
					for(int i=0;i<ids.length;i++){
						rowKeys[i]=-1;
					}
					tableData=(String[][])Array.newInstance(String.class,new int[]{rowCount,ids.length});
					int colIndex=0;
					for(int i:ids){
						String[] aValue=entry.getStringArray(i);
						if(aValue!=null){
							for(int j=0;j<rowCount;j++){
								if(!"".equals(aValue[j])){
									tableData[j][colIndex]="--";
									tableData[j][colIndex]=aValue[j];
								}
							}
						}
						colIndex++;
					}	
					// An empty result posts ReloadTask. selectState is recreated for every result,
					// so earlier ticks are always cleared, and postRefresh then redraws the list
					// on the main thread.
					if(tableData.length==0){
						//数据为空，提示问题
						post(new ReloadTask(this));
					}
					if(viewMode==RESULT_SELECT){
						selectState=new int[tableData.length];						
					}	
					postRefresh();						
				}
			}else if(aMessage instanceof MessageResponse){
				MessageResponse entry=(MessageResponse)aMessage;
				int listSize=entry.getCount();
				msgKey=entry.getName();
				msgValue=entry.getUrl();
				post(new CountTask(this,listSize));
			}
		}
	}
	
	/**
	 * 把传来的数据解析为证件类型
	 */
	private IdTypeList parseIdTypes(String origData){
		String[] typeData=origData.split("#")[1].split("\\|");
		IdTypeList idTypes=new IdTypeList(this, null);
		if(typeData.length>1){
			String[] codes=new String[typeData.length/2];
			String[] names=new String[typeData.length/2];
			for(int i=0,j=0;i<typeData.length/2;i++,j+=2){
					codes[i]=typeData[j];
					names[i]=typeData[j+1];
			}
			idTypes.codes=codes;
			idTypes.names=names;
		}else{
			String[] codes=new String[typeData.length];
			codes[0]="0";
			String[] names=new String[typeData.length];
			names[0]=typeData[0];
			idTypes.codes=codes;
			idTypes.names=names;
		}
		
		return idTypes;
	} 
	
	/**
	 * 收益分配方式解析
	 */
	private KeyValueList parseKeyValueList(String aData){
		KeyValueList kvList=null;
		if(aData.length()>1){
			kvList=new KeyValueList(this, null);
			String[] aList=aData.split("\\|");
			kvList.keys=new String[aList.length/2];
			kvList.values=new String[aList.length/2];
			for(int i=0,j=0;i<kvList.keys.length;i++,j+=2){
				kvList.keys[i]=aList[j];
				kvList.values[i]=aList[j+1];
			}
		}
		return kvList;
	}
	
	@Override
	public void request() {
		if(!AppContext.getInstance().getUserInfo().isLoggedIn()){
			requestKhInfo();
		}else{
			if(!requested){
				if(viewMode==RESULT_SELECT){
					RequestDispatcher.sendPacket4(businessCode, requestId, getInstanceId(), buildQueryParam(1));
				}else{
					RequestDispatcher.sendPacket4(businessCode, cancelId, getInstanceId(), buildQueryParam(2));
				}
				requested=true;
			}
		}	
	}
	
	/**
	 * 获取经办人信息，如果曾经输入，则从存储中获取到，否则为空。
	 */
	private void getJGInfo(){
		String kh_frxm=PreferenceStore.getString(getContext(), "sb_xd_jgkh_frxm", "sb_key_xd_jgkh_frxm" + accountKey);
		String kh_jbrxm=PreferenceStore.getString(getContext(), "sb_xd_jgkh_jbrxm", "sb_key_xd_jgkh_jbrxm" + accountKey);
		String kh_jbrsj=PreferenceStore.getString(getContext(), "sb_xd_jgkh_jbrsj", "sb_key_xd_jgkh_jbrsj" + accountKey);
		String kh_jbrzjhm=PreferenceStore.getString(getContext(), "sb_xd_jgkh_jbrzjhm", "sb_key_xd_jgkh_jbrzjhm" + accountKey);
		String kh_jbrzjlx=PreferenceStore.getString(getContext(), "sb_xd_jgkh_jbrzjlx", "sb_key_xd_jgkh_jbrzjlx" + accountKey);
		if(kh_frxm!=null){
			khInfo.foundName=kh_frxm;
		}else{
			khInfo.foundName="";
		}
		if(kh_jbrxm!=null){
			khInfo.foundAgentName=kh_jbrxm;
		}else{
			khInfo.foundAgentName="";
		}
		if(kh_jbrsj!=null){
			khInfo.foundAgentPhone=kh_jbrsj;
		}else{
			khInfo.foundAgentPhone="";
		}
		if(kh_jbrzjhm!=null){
			khInfo.foundAgentIdNo=kh_jbrzjhm;
		}else{
			khInfo.foundAgentIdNo="";
		}
		if(kh_jbrzjlx!=null){
			khInfo.foundAgentIdType=kh_jbrzjlx;
		}else{
			khInfo.foundAgentIdType="";
		}
	}
	
	
	/**
	 * 保存经办人信息到存储中,以方便下次从存储中获取到
	 */
	private void saveJGInfoToStore(){
		PreferenceStore.putString(getContext(), "sb_xd_jgkh_frxm", "sb_key_xd_jgkh_frxm" + accountKey, khInfo.foundName);
		PreferenceStore.putString(getContext(), "sb_xd_jgkh_jbrxm", "sb_key_xd_jgkh_jbrxm" + accountKey, khInfo.foundAgentName);
		PreferenceStore.putString(getContext(), "sb_xd_jgkh_jbrsj", "sb_key_xd_jgkh_jbrsj" + accountKey, khInfo.foundAgentPhone);
		PreferenceStore.putString(getContext(), "sb_xd_jgkh_jbrzjhm", "sb_key_xd_jgkh_jbrzjhm" + accountKey, khInfo.foundAgentIdNo);
		PreferenceStore.putString(getContext(), "sb_xd_jgkh_jbrzjlx", "sb_key_xd_jgkh_jbrzjlx" + accountKey, khInfo.foundAgentIdType);			
	}
	
	/**
	 * The refresh task is posted to the view's thread, because receive() may run off the UI
	 * thread.
	 */
	private void postRefresh(){
		post(new JhlcRefreshTask(this));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * OnItemClick 处理适当的 CheckBox 选中状态。
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(viewMode==RESULT_SELECT){
			CheckBox cb=(CheckBox)view.findViewById(R.id.select);
			cb.toggle();
		}
	}
	
	/**
	 * 发送2602请求
	 */
	private void requestKhInfo(){
		post(new JhlcLoginTask(this));
		RequestPacket request=new RequestPacket(0,2602);
		request.setNeedLogin(false);
		RequestDispatcher.submitTask(request);
	}

	/**
	 * 返回页面ID，用于表示当前请求。
	 * 该函数内部调用有可能抛出异常，捕获后返回-1作为缺省值
	 */
	public int getInstanceId() {
		int instanceId=-1;
		try {
			instanceId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceId;
	}
	
	/**
	 * 构建产品查询请求参数
	 */
	private String buildQueryParam(int queryFlag){
		StringBuilder sb=new StringBuilder();
		sb.append("ctrlcount=1")
		  .append("\nctrlid_0=36733\nctrlvalue_0=").append(queryFlag);
		return sb.toString();
	}
	
	/**
	 * 刷新按钮的可用性
	 */
	private void refreshSelectEnable(){
		boolean aEnable=false;
		if(selectState!=null){
			for(int i=0;i<selectState.length;i++){
				if(selectState[i]==1){
					aEnable=true;
					break;
				}
			}
		}
		setEnable(aEnable);
	}
	
	/**
	 * 刷新选择按钮的文本
	 */
	private void refreshSelectButton(){
		int count=0;
		for(int i=0;i<selectState.length;i++){
			if(selectState[i]==1){
				count++;
			}
		}
		if(count==selectState.length&&allSelected){
			selectButton.setText(R.string.kfsjj_button_cancle);
			allSelected=false;
		}else if(count!=selectState.length&&(!allSelected)){
			selectButton.setText(R.string.kfsjj_button_select);
			allSelected=true;
		}
	}
	
	/**
	 * 设置全部选中或者取消选中
	 */
	private void setAllSelected(int aState){
		for(int i=0;i<selectState.length;i++){
			selectState[i]=aState;
		}
	}
	
	/**
	 * The null check covers PARAM_SUBMIT mode, where queryButton is never looked up.
	 */
	private void setEnable(Boolean aEnable){
		if(queryButton!=null){
			queryButton.setEnabled(aEnable);
		}
	}
}
