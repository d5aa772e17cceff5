/*
 * Pairs the data string with a list of the top-level RowsBean, not the RowsBean nested in NoBill;
 * both fields stay null until set.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/** The charges of one day. */
public class DetailsCharges {
    private String data;
    private List<RowsBean> rows;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
