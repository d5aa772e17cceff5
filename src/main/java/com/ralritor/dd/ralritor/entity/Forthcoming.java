/*
 * Mutable bean for one day's statements: create_at names the day, new_paid and new_spending hold
 * that day's totals, and settlements lists the entries. The totals are stored rather than computed
 * from the list, so changing the list leaves them as they were. The doubles start at 0.0 and the
 * list at null.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;

/** The statements created on one day, with that day's totals. */
public class Forthcoming {
    private String create_at;
    private double new_paid;
    private double new_spending;
    private ArrayList<ForthcomingSettlement> settlements;

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public double getNew_paid() {
        return new_paid;
    }

    public void setNew_paid(double new_paid) {
        this.new_paid = new_paid;
    }

    public double getNew_spending() {
        return new_spending;
    }

    public void setNew_spending(double new_spending) {
        this.new_spending = new_spending;
    }

    public ArrayList<ForthcomingSettlement> getSettlements() {
        return settlements;
    }

    public void setSettlements(ArrayList<ForthcomingSettlement> settlements) {
        this.settlements = settlements;
    }
}
