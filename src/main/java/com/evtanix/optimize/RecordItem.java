/*
 * Plain holder of string fields for one record. The repurchase code watcher compares typed codes
 * against getCode of the items in the page's code list.
 */
package com.evtanix.optimize;

public class RecordItem {

    private String code;
    private String name;
    private String type;
    /**
     * quantity, amount and remark have getters but no setter, and nothing in this class assigns
     * them, so their getters return null here.
     */
    private String quantity;
    private String price;
    private String amount;
    private String status;
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String s) {
        code = s;
    }

    public String getName() {
        return name;
    }

    public void setName(String s) {
        name = s;
    }

    public String getType() {
        return type;
    }

    public void setType(String s) {
        type = s;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String s) {
        price = s;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String s) {
        status = s;
    }

    public String getRemark() {
        return remark;
    }

}
