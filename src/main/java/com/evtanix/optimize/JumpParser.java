package com.evtanix.optimize;

/**
 * Reads the part after "amihexin:" of a link: {@code //page=gotoHQ&subpage=GGFS&code=600000}.
 * Missing values are empty strings.
 */
public class JumpParser {

    private JumpParser() {
    }

    public static JumpInfo parse(String param) {
        String page = "";
        String subPage = "";
        String code = "";
        String query = param;
        while (query.startsWith("/")) {
            query = query.substring(1);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if ("page".equals(key)) {
                page = value;
            } else if ("subpage".equals(key)) {
                subPage = value;
            } else if ("code".equals(key)) {
                code = value;
            }
        }
        return new JumpInfo(page, subPage, code);
    }
}
