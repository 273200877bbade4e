/*
 * Holder for one transfer record: name, code and market as strings, and quantity, price and status
 * as ints. Setters store values as given, with no checks. An unset string reads as null and an
 * unset int reads as 0.
 */
package com.evtanix.optimize;

public class TransferRecordData {
    private String name;
    private String code;
    private String market;
    private int quantity;
    private int price;
    private int status;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return this.market;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return this.price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }
}
