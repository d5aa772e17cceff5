/*
 * Orders by the text of the creation time in reverse, because it compares the second waybill's
 * value against the first's.
 */
package com.ralritor.dd.ralritor.utils;

import com.ralritor.dd.ralritor.entity.ReceiveWaybill;

import java.util.Comparator;

/** Waybills newest first, by the time they were created (ISO text sorts as time does). */
public class WaybillComparator implements Comparator<ReceiveWaybill> {
    @Override
    public int compare(ReceiveWaybill one, ReceiveWaybill other) {
        // String.valueOf turns a null time into the text "null".
        return String.valueOf(other.getCreatTime()).compareTo(String.valueOf(one.getCreatTime()));
    }
}
