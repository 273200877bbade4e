/*
 * Turns a downloaded agreement payload into something the sign screen can show. The raw bytes are
 * read as GBK and passed through parseContent. When content is found, the result is Base64-decoded
 * and read again as GB2312. The text is then routed by its shape: HTML goes to the web view, a URL
 * ending in .pdf goes to the PDF handler, other URLs load directly, and anything else is shown as
 * plain text. The content-loading flag is cleared at the end of the try block.
 */
package com.evtanix.optimize;

import android.util.Base64;

import com.evtanix.android.component.jhlc.JhlcContractSign;

public class ContractContentLoader implements Runnable {
    final JhlcContractSign sign;
    final byte[] contentBytes;

    public ContractContentLoader(JhlcContractSign sign, byte[] contentBytes) {
        this.sign = sign;
        this.contentBytes = contentBytes;
    }

    @Override
    public void run() {
        try {
            String content = new String(contentBytes, "GBK");
            content = JhlcContractSign.parseContent(sign, content);
            // Checked only after parseContent has run on the GBK text and its result has replaced
            // content.
            if (JhlcContractSign.isContentFound(sign)) {
                // The content is Base64-encoded GB2312 text: an HTML page, a URL or plain text
                JhlcContractSign.setContentBytes(sign, Base64.decode(content, 0));
                JhlcContractSign.setContent(sign, new String(JhlcContractSign.getContentBytes(sign), "gb2312"));
                int htmlIndex = JhlcContractSign.getContent(sign).indexOf("</html>");
                // Adding 7 keeps the seven characters of "</html>" and drops anything after them.
                // An index of 0 (the tag at the very start) or -1 (no tag) falls through to the
                // URL check.
                if (htmlIndex > 0) {
                    JhlcContractSign.setContent(sign, JhlcContractSign.getContent(sign).substring(0, htmlIndex + 7));
                    JhlcContractSign.getWebView(sign).loadDataWithBaseURL(null, JhlcContractSign.getContent(sign),
                            "text/html", "UTF-8", null);
                } else if (JhlcContractSign.isUrl(sign, JhlcContractSign.getContent(sign))) {
                    if (JhlcContractSign.getContent(sign).endsWith(".pdf")) {
                        JhlcContractSign.getPdfHandler(sign).setTitle("协议内容");
                        JhlcContractSign.getPdfHandler(sign).handlePdf(JhlcContractSign.getContent(sign));
                        // The web view is not used in this branch, so the web-loading flag is
                        // cleared here directly.
                        JhlcContractSign.setWebLoading(sign, false);
                    } else {
                        JhlcContractSign.getWebView(sign).loadUrl(JhlcContractSign.getContent(sign));
                    }
                } else {
                    JhlcContractSign.getWebView(sign).loadDataWithBaseURL(null, JhlcContractSign.getContent(sign),
                            "text/plain", "UTF-8", null);
                }

            } else {
                // When no content is found, a fixed message is rendered as HTML instead.
                JhlcContractSign.getWebView(sign).loadDataWithBaseURL(null, "没有找到相应的用户协议文件(KH_Licence.txt)",
                        "text/html", "UTF-8", null);
            }
            // An exception earlier in the block, such as bad Base64, is only printed, and in that
            // case this flag stays set.
            JhlcContractSign.setContentLoading(sign, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
