/*
 * Plain holder of one waybill's data: every field is a public string set and read directly, with
 * no checks or conversion, so latest_finish_time keeps whatever text the source sent.
 */
package com.ralritor.dd.ralritor.entity;

/** A waybill: who sends and receives, from where to where, and by when. */
public class Waybill {
    public String code;
    public String status;
    public String sender_name;
    public String sender_phone;
    public String receiver_name;
    public String receiver_phone;
    public String province_from;
    public String city_from;
    public String address_from;
    public String province_to;
    public String city_to;
    public String address_to;
    public String latest_finish_time;
}
