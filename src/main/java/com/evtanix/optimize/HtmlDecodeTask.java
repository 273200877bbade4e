/*
 * Turns an encoded response into content for the owner's WebView. The raw bytes are read as GBK
 * and the owner extracts the encoded part. That part is Base64-decoded and read as gb2312. The
 * result is cut after the first closing html tag and loaded as HTML, or loaded as plain text when
 * no tag is found. Any exception is printed and nothing is loaded.
 */
package com.evtanix.optimize;

import android.util.Base64;

import com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb;

public class HtmlDecodeTask implements Runnable {

    final KfsjjJJDTWeb owner;
    final byte[] encodedBody;

    public HtmlDecodeTask(KfsjjJJDTWeb owner, byte[] encodedBody) {
        this.owner = owner;
        this.encodedBody = encodedBody;
    }

    public void run() {
        // 解析返回的base64转码字节数组
        try {
            String initialWebResponse = new String(encodedBody, "GBK");

            String tempResponse = KfsjjJJDTWeb.extractContent(owner, initialWebResponse);
            // Flag 0 is Base64.DEFAULT.
            byte[] tempBodyBytes = Base64.decode(tempResponse, 0);
            String httpContent = new String(tempBodyBytes, "gb2312");

            // 截取到</html>为止
            int left = httpContent.indexOf("</html>");
            // left + 7 is the end of the seven-character tag. For example, a tag found at 100
            // keeps characters 0 to 106.
            if (httpContent.length() >= left + 7 && left != -1) {
                httpContent = httpContent.substring(0, left + 7);
                KfsjjJJDTWeb.getWebView(owner).loadDataWithBaseURL(null, httpContent, "text/html", "utf-8", null);
            } else {
                KfsjjJJDTWeb.getWebView(owner).loadDataWithBaseURL(null, httpContent, "text/plain", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
