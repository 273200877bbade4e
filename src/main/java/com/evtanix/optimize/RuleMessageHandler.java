/*
 * Handler that runs UI updates for XgsgPLNewRule by message code. 1 shows a login-first toast and
 * 2 swaps the content for the empty view. 3 refreshes the list and shows the panels, 4 sets the
 * quota text from obj, and 5 resets the page. 6 and 7 pass a reply to the result or error dialog,
 * 8 updates the apply button, 9 handles the quota result, and other codes are ignored.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;
import com.evtanix.plat.android.HongtaSecurity.R;

/*
 * 异步消息处理
 */
@SuppressLint("HandlerLeak")
public class RuleMessageHandler extends Handler {

    final XgsgPLNewRule rule;

    public RuleMessageHandler(XgsgPLNewRule r) {
        rule = r;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastMaker.makeText(rule.getContext(),
                        rule.getContext().getResources().getString(R.string.login_first),
                        4000, 1).show();
                break;
            case 2:
                XgsgPLNewRule.getContentView(rule).setVisibility(View.GONE);
                XgsgPLNewRule.getEmptyView(rule).setVisibility(View.VISIBLE);
                break;
            case 3:// 更新界面
                // Items are set before notifyDataSetChanged. In one-key mode, showSgslandChecked
                // adjusts the adapter in between, so the redraw includes its changes.
                XgsgPLNewRule.getAdapter(rule).setItems(XgsgPLNewRule.getItems(rule));
                if (XgsgPLNewRule.isOneKeyMode(rule)) {
                    rule.showSgslandChecked(XgsgPLNewRule.getAdapter(rule));
                }
                XgsgPLNewRule.getAdapter(rule).notifyDataSetChanged();
                // 显示下方面板
                XgsgPLNewRule.getBottomPanel(rule).setVisibility(View.VISIBLE);
                // The extra panel may be null, so it is shown only when it exists; the bottom
                // panel is not checked.
                if (XgsgPLNewRule.getExtraPanel(rule) != null) {
                    XgsgPLNewRule.getExtraPanel(rule).setVisibility(View.VISIBLE);
                }
                XgsgPLNewRule.getContentView(rule).setVisibility(View.VISIBLE);
                break;
            case 4:// 设定额度
                // obj must be non-null, because toString() on null throws. For example, obj 5000
                // displays "5000".
                XgsgPLNewRule.getQuotaText(rule).setText(msg.obj.toString());
                XgsgPLNewRule.getAdapter(rule).notifyDataSetChanged();
                break;
            case 5:// 重置界面
                rule.resetPage();
                break;
            case 6:
                // Messages 6 and 7 must carry a MessageResponse or null in obj, or the cast throws.
                rule.handleResultDialog((MessageResponse) msg.obj);
                break;
            case 7:
                rule.handleErrorDialog((MessageResponse) msg.obj);
                break;
            case 8:
                // The checkbox and input listeners send message 8 after every change, so the
                // button tracks isButtonClickble.
                XgsgPLNewRule.getApplyButton(rule).setEnabled(rule.isButtonClickble());
                break;
            case 9:
                XgsgPLNewRule.handleQuotaResult(rule);
                break;
            default:
                break;
        }
    }
}
