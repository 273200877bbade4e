package com.evtanix.optimize;

public class WeituoAccountInfo {
    public String accountName = "";
    public String accountNo = "";
    public String accountType = "";
    public String branchCode = "";
    public boolean autoRelogin = true;
    public int channelType = 1;
    public boolean rememberPassword;
    public String clientVersion = "";
    public String clientId = "";
    public String deptCode = "";
    public String ipAddress = "";
    public boolean isFirstLogin;
    public boolean isLocalLogin = false;
    public long lastActiveTime = 0L;
    public String loginName = "";
    public String loginToken = "";
    public int loginMode = 0;
    public String macAddress = "";
    public int marketType = -1;
    public String protocolVersion = "4";
    public String remark = "";
    public String serverAddress = "";
    public String sessionId = "";
    public String sourceId = "";
    public String terminalId = "";
    public String userId = "";

    public WeituoAccountInfo() {
    }

    /**
     * Clears the saved login of a multi-login account (its token), as before a refresh of all
     * accounts; the account stays in the list.
     */
    public void resetLoginState() {
        this.loginToken = "";
    }

    public WeituoAccountInfo(String shareholderId, String userId) {
        this.sessionId = shareholderId;
        this.userId = userId;
    }

    @Override
    public final String toString() {
        return this.accountNo + "|" + this.userId + "|" + this.loginName + "|";
    }

    @Override
    public int hashCode() {
        int hash = 0;
        if (userId != null) {
            hash = userId.hashCode();
        }
        return hash + 31;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        WeituoAccountInfo other = (WeituoAccountInfo) o;
        if (userId == null) {
            return other.userId == null;
        }
        return userId.equals(other.userId);
    }

    public static CharSequence buildSummary(WeituoAccountInfo yybInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(yybInfo.deptCode).append(",").append(yybInfo.branchCode).append(",").append(yybInfo.loginMode).append(",").append(yybInfo.userId).append(",").append(yybInfo.marketType).append(",").append(yybInfo.accountNo).append(",").append(yybInfo.macAddress).append(",").append(yybInfo.sessionId).append(",").append(yybInfo.isLocalLogin);
        return sb;
    }

    public void clearToken() {
        loginToken = "";
        lastActiveTime = 0;
    }
}
