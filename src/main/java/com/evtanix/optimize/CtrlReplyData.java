package com.evtanix.optimize;

/**
 * The answer to an account-opening submission of the open-ended fund page: the notice the server
 * wants confirmed (content, decoded), the confirmation value it gave (successInfo, control 36721)
 * and the submission it answers (requestBody, ending with the empty 36721 value).
 */
public class CtrlReplyData {
    public String content;
    public String successInfo;
    public String requestBody;
}
