/*
 * Holds one waybill's total_price and account_status as a mutable bean; the amount starts at 0.0
 * and the status at null until a setter fills them.
 */
package com.ralritor.dd.ralritor.entity;

/** A waybill's amount and account status, as the bill list sums them. */
public class BillStatistics {
    private double total_price;
    private String account_status;

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }
}
