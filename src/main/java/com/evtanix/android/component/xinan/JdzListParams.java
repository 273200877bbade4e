package com.evtanix.android.component.xinan;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * The query of the advice-service product list (XNJDZList): product type, page number and page
 * size (20).
 */
public class JdzListParams {

    static final String PAGE_SIZE = "20";

    private final String type;
    private String pageNo = "1";

    public JdzListParams(String type) {
        this.type = type;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public ArrayList<BasicNameValuePair> toPairs() {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("pageNo", pageNo));
        pairs.add(new BasicNameValuePair("pageSize", PAGE_SIZE));
        return pairs;
    }
}
