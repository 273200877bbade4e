/*
 * Shows a product catalog in three tabbed lists and sends exchange orders through RequestManager.
 * After inflation, initViews finds the views, gives each ListView a ProductAdapter over its own
 * list, and sends the catalog query tagged with flag 3. Replies come back through handleData,
 * which switches on that flag. For flag 3 it turns the SOAP rows into ProductItems, sorts them by
 * type into the three lists and notifies the adapters; for flag 4 it reports an exchange result
 * and, on success, lowers RequestManager's shared jf value. The static ...For methods let other
 * classes open the exchange dialog or submit an order on a given instance.
 */
package com.evtanix.android.component.huaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.evtanix.android.component.huaxin.webservice.IHandleData;
import com.evtanix.android.component.huaxin.webservice.LbParameter;
import com.evtanix.android.component.huaxin.webservice.RequestManager;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.ExchangeCancelListener;
import com.evtanix.optimize.ExchangeConfirmListener;
import com.evtanix.optimize.ExchangeDialog;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ProductAdapter;
import com.evtanix.optimize.ProductItem;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class JfShop extends LinearLayout implements RadioGroup.OnCheckedChangeListener,
		IHandleData, ComponentContainer {

	private RadioGroup radioGroup;
	private RadioButton voucherButton, fareButton, othersButton;
	private ViewAnimator viewAnimator;
	private ListView voucherListView, fareListView, othersListView;
	/**
	 * handleData fills these lists and then notifies the adapters that initViews built over them.
	 */
	List<ProductItem> voucherList = new ArrayList<ProductItem>();
	List<ProductItem> fareList = new ArrayList<ProductItem>();
	List<ProductItem> othersList = new ArrayList<ProductItem>();
	ProductAdapter voucherAdapter;
	ProductAdapter fareAdapter;
	ProductAdapter othersAdapter;

	public JfShop(Context context) {
		super(context);
	}

	public JfShop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needs the inflated children, so it runs from onFinishInflate; calling it earlier would make
	 * findViewById return null.
	 */
	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.jfshop_column);
		radioGroup.setOnCheckedChangeListener(this);
		voucherButton = (RadioButton) findViewById(R.id.voucher);
		fareButton = (RadioButton) findViewById(R.id.fare);
		othersButton = (RadioButton) findViewById(R.id.others);
		viewAnimator = (ViewAnimator) findViewById(R.id.vs_jfshop);
		viewAnimator.setDisplayedChild(0);
		voucherListView = (ListView) findViewById(R.id.listview_voucher);
		fareListView = (ListView) findViewById(R.id.listview_fare);
		othersListView = (ListView) findViewById(R.id.listview_others);

		voucherAdapter = new ProductAdapter(this, voucherList);
		voucherListView.setAdapter(voucherAdapter);
		fareAdapter = new ProductAdapter(this, fareList);
		fareListView.setAdapter(fareAdapter);
		othersAdapter = new ProductAdapter(this, othersList);
		othersListView.setAdapter(othersAdapter);

		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));

		// Sent only after the adapters exist, because handling the flag 3 reply calls
		// notifyDataSetChanged on all three.
		queryProducts();
	}

	private void queryProducts() {
		// Flag 3 is the tag that handleData switches on to route the catalog reply.
		RequestManager.getInstance(getContext()).sendRequest(
				this,
				3,
				null,
				"WSCX_JFCP_CPCX",
				null,
				"",
				null);
	}

	/**
	 * Builds eight named parameters and sends them with flag 4. price must be integer text, or
	 * Integer.parseInt throws NumberFormatException before anything is sent.
	 */
	private void submitExchange(String productId, int num,String price, String phoneNumber) {
		ArrayList<LbParameter> paramsList = new ArrayList<LbParameter>();
		LbParameter mLbParameter = new LbParameter();
		mLbParameter.setName("SJ");
		mLbParameter.setValue(RequestManager.getInstance(getContext()).getSjValue());
		paramsList.add(mLbParameter);

		// A single instant is formatted for both time parameters, so they always carry the same
		// text. The formatter uses the default locale and time zone.
		Date time = Calendar.getInstance(Locale.CHINA).getTime();

		LbParameter mParameter2 = new LbParameter();
		mParameter2.setName("DHSJ");
		mParameter2.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(time));
		paramsList.add(mParameter2);

		LbParameter mParameter3 = new LbParameter();
		mParameter3.setName("GXSJ");
		mParameter3.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(time));
		paramsList.add(mParameter3);

		LbParameter mParameter4 = new LbParameter();
		mParameter4.setName("DHCP");
		mParameter4.setValue(productId);
		paramsList.add(mParameter4);

		LbParameter mParameter5 = new LbParameter();
		mParameter5.setName("DHSL");
		mParameter5.setValue(num + "");
		paramsList.add(mParameter5);

		LbParameter mParameter6 = new LbParameter();
		mParameter6.setName("DHJF");
		// The total is the unit price times the quantity; for example, price "500" and num 3 give
		// 1500.
		int totalPrice = Integer.parseInt(price) * num;
		mParameter6.setValue(totalPrice + "");
		// The total's text is kept so it can travel with the request; case 4 of handleData later
		// parses its obj argument as the amount to deduct.
		String value = mParameter6.getValue();
		paramsList.add(mParameter6);

		LbParameter mParameter7 = new LbParameter();
		mParameter7.setName("DHSJH");
		// String concatenation turns a null phoneNumber into the text "null" rather than throwing.
		mParameter7.setValue(phoneNumber + "");
		paramsList.add(mParameter7);

		LbParameter mParameter8 = new LbParameter();
		mParameter8.setName("BZ");
		mParameter8.setValue("0");
		paramsList.add(mParameter8);

		RequestManager.getInstance(getContext()).sendRequest(
				this,
				4,
				value,
				"TJFDHMX_HX_M1",
				"",
				paramsList,
				null);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// super runs first, then the views are wired.
		initViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The animator's children 0, 1 and 2 must be laid out in the same order as the voucher,
		// fare and others lists. An id matching none of the three buttons leaves the displayed
		// child as it is.
		if (checkedId == voucherButton.getId()) {
			viewAnimator.setDisplayedChild(0);
		} else if (checkedId == fareButton.getId()) {
			viewAnimator.setDisplayedChild(1);
		} else if (checkedId == othersButton.getId()) {
			viewAnimator.setDisplayedChild(2);
		}
	}


	@Override
	public PageViewState getTitleStruct() {
		return null;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {

	}

	@Override
	public void onComponentContainerBackground() {

	}

	@Override
	public void onComponentContainerRemove() {

	}

	@Override
	public void handleData(SoapObject mSo, int flag, Object obj) {
		// A null reply shows only the short failure toast, whatever the flag.
		if (mSo != null) {
			Logger.logError("TAG", "flag" + flag);
			switch (flag) {
			case 3:
				// A result of "1" counts as success; any other result, or a missing result, shows
				// the reply's message instead.
				if (mSo.hasProperty("result")
						&& "1".equals(mSo.getProperty("result").toString())) {
					SoapObject meta = (SoapObject) mSo.getProperty("metaData");
					// The last metaData property is left out. Each remaining entry's first
					// property is a column name, and maps records its position; for example, 7
					// metaData properties give 6 columns, indexed 0 to 5.
					String[] head = new String[meta.getPropertyCount() - 1];
					HashMap<String, Integer> maps = new HashMap<String, Integer>();
					for (int i = 0; i < meta.getPropertyCount() - 1; i++) {
						head[i] = ((SoapObject) meta.getProperty(i))
								.getProperty(0).toString();
						Logger.logError("TAG", "head[i]---" + head[i]);
						maps.put(head[i], i);
					}
					Logger.logError("TAG", "WS_JFCP_CPCX---"
							+ mSo.hasProperty("count"));
					if (mSo.hasProperty("count")) {
						int count = Integer.parseInt(mSo.getProperty("count")
								.toString());
						Logger.logError("TAG", "WS_JFCP_CPCX---" + count);
						if (count > 0) {
							voucherList.clear();
							fareList.clear();
							for (int r = 0; r < count; r++) {
								// Rows start at property 6 of the reply, so count 2 reads
								// properties 6 and 7. Within a row, column i sits at property i+1.
								// Each column name looked up below must be in maps; otherwise
								// unboxing the null index throws NullPointerException.
								SoapObject item = (SoapObject) mSo.getProperty(r + 6);
								ProductItem productItem = new ProductItem(this);
								productItem.name = item
										.getProperty(maps.get("产品名称") + 1).toString();
								productItem.type = item
										.getProperty(maps.get("类型名称") + 1).toString();
								productItem.price = item
										.getProperty(maps.get("价格") + 1).toString();
								productItem.faceValue = item
										.getProperty(maps.get("面额") + 1).toString();
								productItem.productId = item
										.getProperty(maps.get("产品ID") + 1).toString();
								productItem.remark = item
										.getProperty(maps.get("备注") + 1).toString();

								// The type text must match exactly; anything that matches neither
								// of the first two strings goes to othersList.
								if ("电子券".equals(productItem.type)) {
									voucherList.add(productItem);
								} else if ("话费".equals(productItem.type)) {
									fareList.add(productItem);
								} else {
									othersList.add(productItem);
								}
								Logger.logError("TAG", "\n");
							}
							// All three adapters are notified once, after the loop. A count of 0,
							// or a missing count, leaves the lists and the adapters untouched.
							voucherAdapter.notifyDataSetChanged();
							fareAdapter.notifyDataSetChanged();
							othersAdapter.notifyDataSetChanged();
						}
					}

				} else {
					Toast.makeText(getContext(), mSo.getProperty("message").toString(),
							Toast.LENGTH_LONG).show();
				}

				break;

			case 4:
				// The dialog shows the reply's message whether or not the exchange succeeded.
				new AlertDialog.Builder(getContext())
						.setTitle("提示")
						.setMessage(mSo.getProperty("message").toString())
						.setPositiveButton("确定", null).show();
				if (mSo.hasProperty("result")
						&& "1".equals(mSo.getProperty("result").toString())) {
					// On success, obj must be non-null integer text; it is subtracted from the
					// static jf value. For example, jf 3000 and obj "1500" leave 1500.
					RequestManager.setJfValue(RequestManager.getJfValue() - Integer.parseInt(obj.toString()));
				}
				break;
			}
		} else {
			Toast.makeText(getContext(), "请求数据异常", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void handleFailure() {

	}

	/**
	 * Uses reflection to write canClose into the boolean field "mShowing", declared one level up
	 * from the dialog's own class. If that field is missing or cannot be written, the stack trace
	 * is printed and the dialog is left unchanged.
	 */
	public void canCloseDialog(DialogInterface dialog, boolean canClose) {
		Field field;
		try {
			field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, canClose);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	private void showExchangeDialog(ProductItem productItem) {

		// The confirm listener receives both the dialog content and the item, so it can read what
		// the user entered for that product; the cancel listener receives only this page.
		final ExchangeDialog dialogContent = new ExchangeDialog(this);
		dialogContent.setProductInfo(productItem.name, productItem.type, productItem.price, productItem.remark);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(productItem.name);
		builder.setView(dialogContent.view);
		builder.setPositiveButton(getContext().getResources().getString(R.string.button_ok), new ExchangeConfirmListener(this, dialogContent, productItem));
		builder.setNegativeButton(getContext().getResources().getString(R.string.button_cancel), new ExchangeCancelListener(this));
		builder.show();
	}

	/**
	 * Both static helpers exist only to reach private methods of the given instance from outside
	 * the class.
	 */
	public static void submitExchangeFor(JfShop instance ,
	         String arg0, int arg1, String arg2, String arg3){
	        instance.submitExchange(arg0, arg1, arg2, arg3);
	    }

	public static void showExchangeDialogFor(JfShop instance, ProductItem item) {
		instance.showExchangeDialog(item);
	}
}
