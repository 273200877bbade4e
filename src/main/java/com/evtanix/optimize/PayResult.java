package com.evtanix.optimize;

/**
 * The result text the payment plugin returns, e.g.
 * resultStatus={9000};memo={...};result={...&amp;success="true"&amp;...}: the status as given (with
 * its braces) and the values inside the result part.
 */
public class PayResult {

    private String resultStatus;
    private String result = "";

    public PayResult(String resultInfo) {
        if (resultInfo == null) {
            return;
        }
        for (String part : resultInfo.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if ("resultStatus".equals(name)) {
                resultStatus = value;
            } else if ("result".equals(name)) {
                result = value;
            }
        }
    }

    /** The status with its braces, e.g. "{9000}" for success; null when missing. */
    public String getResultStatus() {
        return resultStatus;
    }

    /** The value of name="value" (or name=value) inside the result part, or null. */
    public String getValue(String name) {
        String body = result;
        if (body.startsWith("{") && body.endsWith("}")) {
            body = body.substring(1, body.length() - 1);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(pair.substring(0, eq).trim())) {
                String value = pair.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
