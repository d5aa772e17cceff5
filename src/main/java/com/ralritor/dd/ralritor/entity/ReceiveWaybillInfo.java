/*
 * Immutable record of five Strings used for two kinds of place, so what count and statu mean
 * depends on which kind the caller built.
 */
package com.ralritor.dd.ralritor.entity;

/**
 * A place: a stop of a waybill with its order count and kind (start, mid, end), or a place to pick
 * with its district and location id.
 */
public class ReceiveWaybillInfo {
    private final String province;
    private final String city;
    private final String address;
    private final String count;
    private final String statu;

    /**
     * Arguments are positional: province, city, address, count, statu. A mix-up compiles and shows
     * up only as wrong text.
     */
    public ReceiveWaybillInfo(String province, String city, String address, String count, String statu) {
        this.province = province;
        this.city = city;
        this.address = address;
        this.count = count;
        this.statu = statu;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCount() {
        return count;
    }

    public String getStatu() {
        return statu;
    }
}
