package com.evtanix.android.component;

/**
 * What the purchase of a paid (特级) indicator is made of: the fields of its pay configuration
 * (dataIDS) and the pay kinds it can take.
 */
public final class TejiBuyDescriptionDialog {

    /** Field ids of a pay configuration: title, description, pay kind, SMS number, SMS text, price, address. */
    public static final int[] dataIDS = {1, 2, 3, 4, 5, 6, 7};

    /** Pay by one SMS. */
    public static final int ONESENDSMS = 1;
    /** Pay by two SMS (a code comes back and is sent again). */
    public static final int TWOSENDSMS = 2;
    /** Pay by three SMS. */
    public static final int THREESENDSMS = 3;
    /** Pay with points (京豆). */
    public static final int GOTOJINGDOU = 4;
    /** Pay on a web page. */
    public static final int URLBUY = 5;

    private TejiBuyDescriptionDialog() {
    }
}
