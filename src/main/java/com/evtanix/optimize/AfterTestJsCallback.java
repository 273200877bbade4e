/*
 * Runs the page's afterTest script function once the page finishes loading. It passes a fixed "1"
 * and the first three entries of args, each escaped so that a quote or line break cannot close the
 * string literal early.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcRg;
import com.evtanix.android.weituo.component.BaseWebView;

public class AfterTestJsCallback implements WebPageCallback {
  final XNLcRg owner;
  final String[] args;

  public AfterTestJsCallback(XNLcRg owner, String[] args) {
    this.owner = owner;
    this.args = args;
  }

  @Override
  public String onPageFinished(BaseWebView page) {
    // args needs at least three entries, or an ArrayIndexOutOfBoundsException is thrown. A null
    // entry becomes "null". Example: args {a"b, c, d} gives afterTest("1", "a\"b","c","d").
    String tempstr = "javascript:afterTest(\"1\", \"" + escapeJs(args[0]) + "\",\"" + escapeJs(args[1]) + "\",\""
        + escapeJs(args[2]) + "\");";
    page.loadUrl(tempstr);
    return null;
  }

  // 转义参数中的特殊字符，避免拼接进脚本后改变脚本结构
  private static String escapeJs(String value) {
    return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
        .replace("\r", "\\r");
  }
}
