/*
 * Holds constants only: the back-end base address, four request codes, and builders that join
 * HOST, a fixed path and the given id. The id is inserted into the path exactly as passed. Waybill
 * and order addresses sit under /v3/aapi, and statement addresses under /v3/api.
 */
package com.ralritor.dd.ralritor.utils;

/** The back end's addresses that take an id, and the screens' request and result codes. */
public class RalriTorCodeConfig extends HPBaseUtils {

    public static final String HOST = "https://api.example";

    /**
     * The four values must stay distinct so a returned result can be matched to the screen that
     * asked for it.
     */
    public static final int REQUEST_ACCIDENT_PHOTO = 101;
    public static final int REQUEST_CODE_PARAM = 102;
    public static final int REQUEST_CONTAINER_PARAM = 103;
    public static final int REQUEST_SNCODE = 104;

    /** The stops of a waybill. */
    public static String SEARCH_WAYBILL_ROUTE(String id) {
        // For example, id 42 gives HOST + /v3/aapi/sendOrders/42/locations.
        return HOST + "/v3/aapi/sendOrders/" + id + "/locations";
    }

    public static String RECEIVER_WAYBILL(String id) {
        return HOST + "/v3/aapi/sendOrders/" + id + "/actions/receive";
    }

    public static String ADDITIONALCOST(String id) {
        return HOST + "/v3/aapi/orders/" + id + "/actions/additionalCost";
    }

    public static String REPORTCARGODAMAGE(String id) {
        return HOST + "/v3/aapi/orders/" + id + "/actions/reportCargoDamage";
    }

    public static String SEARCHCOSTHESTORY(String id) {
        return HOST + "/v3/aapi/orders/" + id + "/additionalCosts";
    }

    public static String SEARCHDAMAGE(String id) {
        return HOST + "/v3/aapi/orders/" + id + "/cargoDamages";
    }

    /**
     * The statement builders share the prefix /v3/api/statement/ + id, which CARRIER_BILL_INFO_API
     * returns with nothing added.
     */
    public static String BILL_WITHDRAWALS(String id) {
        return HOST + "/v3/api/statement/" + id + "/actions/withdrawals";
    }

    public static String CARRIER_BILL_INFO_API(String id) {
        return HOST + "/v3/api/statement/" + id;
    }

    public static String DETAIL_DETAILS(String id) {
        return HOST + "/v3/api/statement/" + id + "/details";
    }
}
