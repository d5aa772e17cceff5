/*
 * Immutable row of eight String fields set once by the constructor; orderCount and creatTime are
 * kept as text, not parsed.
 */
package com.ralritor.dd.ralritor.entity;

/** A waybill in the company lists: its route, orders, company, truck and when it was made. */
public class ReceiveWaybill {
    private final String startAddr;
    private final String endAddr;
    private final String orderID;
    private final String orderCount;
    private final String companyName;
    private final String plate;
    private final String creatTime;
    private final String orderCode;

    /**
     * All eight parameters are Strings in a fixed order: start, end, order id, count, company,
     * plate, time, code. Swapping two of them still compiles, so every caller must follow this
     * order.
     */
    public ReceiveWaybill(String startAddr, String endAddr, String orderID, String orderCount,
                          String companyName, String plate, String creatTime, String orderCode) {
        this.startAddr = startAddr;
        this.endAddr = endAddr;
        this.orderID = orderID;
        this.orderCount = orderCount;
        this.companyName = companyName;
        this.plate = plate;
        this.creatTime = creatTime;
        this.orderCode = orderCode;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPlate() {
        return plate;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
