/*
 * A shareholder-account page with an open button. request asks for the account list, and
 * handleTableData lets the parent handle the table before parsePermission uses the market name and
 * status columns to decide whether to disable the button. Clicking the button joins four row-0
 * fields into one parameter and opens page 3912.
 */
package com.evtanix.android.weituo.component.gznhg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;
import com.evtanix.optimize.DisableOpenButtonRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 这是深沪股东账户没有开通，需要点击 “开通” 按钮进行跳转到那个页面
 *
 */
public class GznhgPermissionOpen extends WeiTuoFxgpjyDZXY implements View.OnClickListener {

  public GznhgPermissionOpen(Context context) {
    super(context);
  }

  public GznhgPermissionOpen(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    View opebtn = findViewById(R.id.btnOpen);
    opebtn.setOnClickListener(this);
    // Rows take no clicks; only the open button acts.
    listview.setOnItemClickListener(null);
  }

  @Override
  public void request() {
    // 查询市场对应的股东账户
    int anableRequest = 22423;
    // The extra text sets one control, id 2219 with value 1, as CRLF-separated lines.
    RequestDispatcher.sendRequestDefault(2604, anableRequest, getInstanceId(),
        "ctrlcount=1\r\nctrlid_0=2219\r\nctrlvalue_0=1");
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.btnOpen:// 开通股东账户
      sendOpenRequest();
      break;
      default:
      break;
    }

  }

  /**
   * 发送开通workflow
   */
  private void sendOpenRequest() {
    // Stays empty when the model or its data is missing or empty, and in that case nothing is
    // submitted.
    String[] sdzhValue = new String[0];
    if (model != null && model.data != null) {
      int len = model.data.length;
      for (int i = 0; i < len; i++) {
        // Values are read from row 0, columns 2106, 2108, 2200 and 2202.
        sdzhValue = new String[] { model.getValue(0, 2106),
            model.getValue(0, 2108), model.getValue(0, 2200), model.getValue(0, 2202) };
      }
    }
    if (sdzhValue.length > 0) {
      RequestPacket requestPacket = new RequestPacket(0, 3912);
      // The values are joined with '|', so a, b, c, d gives "a|b|c|d", which is sent as runtime
      // parameter 18.
      StringBuffer value = new StringBuffer().append(sdzhValue[0]).append("|").append(sdzhValue[1])
          .append("|").append(sdzhValue[2]).append('|').append(sdzhValue[3]);
      RuntimeParam requestParam = new RuntimeParam(18, value.toString());
      requestPacket.setPageId(3912);
      requestPacket.setParam(requestParam);
      RequestDispatcher.submitTask(requestPacket);
    }
  }

  @Override
  protected void handleTableData(FundResponse bundle) {
    super.handleTableData(bundle);
    parsePermission(bundle);
  }

  /**
   * 是否有沪深股东账户
   */
  public void parsePermission(FundResponse bundle) {
    // Both flags stay false, and the button stays enabled, when either column is absent.
    boolean hasShPermission = false;// 默认没有
    boolean hasSzPermission = false;
    String key = getResources().getString(R.string.gzngh_permission_match_name);
    String key1 = getResources().getString(R.string.gzngh_permission_match_status);
    String shnotice = getResources().getString(R.string.gzngh_permission_match_sh);
    String sznotice = getResources().getString(R.string.gzngh_permission_match_sz);
    // 市场简称 市场状态
    String[] names = bundle.getStringArray(2201);
    String[] states = bundle.getStringArray(2202);
    if (names != null && states != null) {
      // With both columns present, each market counts as true until a row whose name contains key
      // and whose state contains key1 names that market. For example, such a row containing
      // shnotice clears only the Shanghai flag, and the button stays enabled. states is indexed by
      // the names length, so it needs at least as many entries.
      hasShPermission = true;
      hasSzPermission = true;
      for (int i = 0; i < names.length; i++) {
        if (names[i].contains(key) && states[i].contains(key1)) {
          if (names[i].contains(shnotice)) {
            hasShPermission = false;
          } else if(names[i].contains(sznotice)) {
            hasSzPermission = false;
          }
        }
      }
    }
    if (hasShPermission && hasSzPermission) {// 无沪深股东账户
      post(new DisableOpenButtonRunnable(this));
    }
  }
}
