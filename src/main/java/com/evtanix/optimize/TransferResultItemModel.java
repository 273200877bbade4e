/*
 * Mutable holder for one transfer record: three strings (name, code and remark) and three ints
 * (count, position and status). Each field has a getter and a setter that stores the value with no
 * checks. Unset strings read as null and unset ints as 0.
 */
package com.evtanix.optimize;

public class TransferResultItemModel {
    private String name;
    private String code;
    private String remark;
    private int    count;
    private int    position;
    private int    status;

    public void setName(String newName) {
        name = newName;
    }

    public String getName() {
        return name;
    }

    public void setCode(String originCode) {
        code = originCode;
    }

    public String getCode() {
        return code;
    }

    public void setRemark(String message) {
        remark = message;
    }

    public String getRemark() {
        return remark;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getCount() {
        return count;
    }

    public void setPosition(int intValue) {
        position = intValue;
    }

    public int getPosition() {
        return position;
    }

    public void setStatus(int intValue) {
        status = intValue;
    }

    public int getStatus() {
        return status;
    }
}
