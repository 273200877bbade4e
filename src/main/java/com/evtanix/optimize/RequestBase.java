package com.evtanix.optimize;

/**
 * An action for the frame controller: open a page, go back, exit. It is executed on the UI thread
 * through RequestDispatcher.submitTask.
 */
public abstract class RequestBase {

    /** Opens the target page on top of the current tab's stack. */
    public static final int ACTION_GOTO_PAGE = 7501;
    /** Goes back one page. */
    public static final int ACTION_BACK = 7510;
    /** Leaves the application. */
    public static final int ACTION_EXIT = 7531;

    /** How the target is opened: 0 in place of the current page, 1 on top of it. */
    private int type;
    private int pageId;
    private int extraId = -1;
    private RuntimeParam param;
    private boolean needLogin = true;
    private boolean needAnimation = true;
    private boolean newInstance;

    protected RequestBase(int type, int pageId) {
        this.type = type;
        this.pageId = pageId;
    }

    /** One of ACTION_GOTO_PAGE, ACTION_BACK and ACTION_EXIT. */
    public abstract int getActionType();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /** The id the target page is created under (PageFactory.createPage's parent id), -1 if none. */
    public int getExtraId() {
        return extraId;
    }

    protected void setExtraId(int extraId) {
        this.extraId = extraId;
    }

    /** The parameter the target page receives. */
    public void setParam(RuntimeParam param) {
        this.param = param;
    }

    public RuntimeParam getActionData() {
        return param;
    }

    /**
     * Whether a trading page (frames 2601 to 2699) opened by this action first asks for the
     * trading login when nobody is logged in. Default true.
     */
    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedAnimation() {
        return needAnimation;
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    /** True when the page must be created again even if the stack already holds it. */
    public boolean isNewInstance() {
        return newInstance;
    }

    public void setNewInstance(boolean newInstance) {
        this.newInstance = newInstance;
    }

    /** The orientation the target asks for; -1 keeps the current one. */
    public int getRequestOrientation() {
        return -1;
    }
}
