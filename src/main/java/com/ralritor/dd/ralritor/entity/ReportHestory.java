/*
 * Immutable report. The four-argument constructor delegates with count set to null, so getCount
 * returning null marks a damage report rather than a cost report.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/** A report made for an order: a cost (with its amount) or a cargo damage, with its photos. */
public class ReportHestory {
    private final String addr;
    private final String costType;
    private final String count;
    private final String mark;
    private final List<String> urls;

    /** A cargo damage report. */
    public ReportHestory(String addr, String costType, String mark, List<String> urls) {
        this(addr, costType, null, mark, urls);
    }

    /** A cost report. */
    public ReportHestory(String addr, String costType, String count, String mark, List<String> urls) {
        this.addr = addr;
        this.costType = costType;
        this.count = count;
        this.mark = mark;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show through getUrls.
        this.urls = urls;
    }

    public String getAddr() {
        return addr;
    }

    public String getCostType() {
        return costType;
    }

    public String getCount() {
        return count;
    }

    public String getMark() {
        return mark;
    }

    public List<String> getUrls() {
        return urls;
    }
}
