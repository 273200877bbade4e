package com.evtanix.optimize;

import com.evtanix.android.component.v14.PageDecision;

/**
 * One entry of the decision code page (决策密码): its group, title, summary and picture, and
 * where a tap goes (a frame id with a technical index, or an address).
 */
public class DecisionItem {
    final PageDecision page;
    public String groupName;
    public String title;
    public String summary;
    public String imageUrl;
    public String url;
    public String gotoId;
    public String techId;

    public DecisionItem(PageDecision page) {
        this.page = page;
    }
}
