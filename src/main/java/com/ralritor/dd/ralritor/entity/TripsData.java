/*
 * Builds a ready-to-display trip record from one JSON trip object in its constructor. Each key is
 * read in its own try block, so a missing or mistyped key only leaves that field at its default
 * and logs the exception. Numbers are turned into text along the way: the start time goes through
 * TimeUtils, the hour count becomes an hours-and-minutes string, weights are divided by 1000 and
 * the distance gets two decimals. The route is kept in currentTrips as origin, then each
 * intermediate stop, then destination, and startaddr and endaddr read its first and last entries.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripsData implements Serializable {

    public String id; // 订单id
    public String goods_volume; // 货量
    public String goods_weight; // 货重
    public String startTime; // 开始时间
    public String total_weight; // 总重量
    public String driveTime; // 行车时长.
    public String status; // 状态
    public String agreement_price; // 合同价格.
    public String created_at; // 创建时间
    public String total_price; // 总费用
    public String adjustment_cost; // 调整费用.
    public String count = "0"; // 货物数量.
    public String total_volume; // 总体积.
    public String code; // 运单号.
    public String transport_type; // 运输类型
    public String normalCost = "";// 费用明细，每行一项
    public String distance;
    public String ordersCount;
    public String car_length; // 车长
    public String car_model; // 车型
    public ArrayList<CurrentTrip> currentTrips; // 始发地、中途收货地、目的地

    public TripsData(JSONObject jsonObject) {
        // The field has no initializer, so this check always creates a fresh list.
        if (currentTrips == null) {
            currentTrips = new ArrayList<>();
        }

        try {
            // 开始时间
            String s = jsonObject.getString("start_at");
            // startTime is set from TimeUtils first and is then replaced with "无" when the raw
            // value is the text "null".
            startTime = TimeUtils.changeDate_4(s);
            if ("null".equals(s) || s == null) {
                startTime = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 行车时长
            double total_time = jsonObject.getDouble("total_time");
            // For total_time 2.5, hours is 2 and minutes is (0.5 * 60) = 30, giving "2小时30分钟"; the
            // added 1e-9 keeps a product that lands just below a whole number in floating point,
            // such as 5.9999999, from truncating one minute short.
            Integer hours = Double.valueOf(Math.floor(total_time)).intValue(); // 小时
            Integer minutes = Double.valueOf(((total_time - hours) * 60) + 1e-9).intValue();
            driveTime = hours + "小时" + minutes + "分钟";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // id
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 状态
            status = jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 合同价
            agreement_price = jsonObject.getString("agreement_price");
            if ("null".equals(agreement_price) || agreement_price == null) {
                agreement_price = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 创建时间
            created_at = jsonObject.getString("created_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 总费用
            total_price = jsonObject.getString("total_price");
            // The text "null" becomes "0"; any other text, numeric or not, is kept as it is.
            if ("null".equals(total_price)) {
                total_price = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 调整费用
            adjustment_cost = jsonObject.getString("adjustment_cost");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Entries are joined with a newline between them and none after the last, so ["a","b"]
            // gives "a\nb".
            JSONArray normalCostChildren = jsonObject.getJSONArray("normalCost");
            for (int i = 0; i < normalCostChildren.length(); i++) {
                normalCost += normalCostChildren.get(i);
                if (i != normalCostChildren.length() - 1) {
                    normalCost += "\n";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Each extra cost is put on a new line after the normal costs; if "normalCost" was
            // missing or empty, the text therefore starts with a newline.
            JSONArray jsonArrayAddCost = jsonObject.getJSONArray("addCost");
            for (int i = 0; i < jsonArrayAddCost.length(); i++) {
                normalCost += "\n";
                normalCost += jsonArrayAddCost.get(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optDouble returns the 0.00 default for a missing or non-numeric distance, so no try
        // block is needed; 12.3 becomes "12.30" and 0 becomes "0.00".
        distance = new DecimalFormat("######0.00").format(jsonObject.optDouble("distance", 0.00));

        try { // 总重量
            total_weight = jsonObject.getString("total_weight");
            if ("null".equals(total_weight)) {
                total_weight = "0";
            } else {
                // "2500" becomes "2.5"; text that is not numeric throws NumberFormatException,
                // which is caught below and leaves total_weight holding the raw text.
                total_weight = "" + Double.parseDouble(total_weight) / 1000;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        try { // 数量
            count = jsonObject.getString("goods_quantity");
            // An empty value or the text "null" becomes "0"; a missing key throws first and leaves
            // the field's "0" initializer in place.
            if ("null".equals(count) || count == null || count.isEmpty()) {
                count = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 总体积
            total_volume = jsonObject.getString("total_volume");
            if ("null".equals(total_volume)) {
                total_volume = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 运单号
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            transport_type = jsonObject.getString("transport_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 始发地
            // The origin is always added first if present; when "location_from" is missing, the
            // list starts with an intermediate stop, and startaddr returns that stop instead.
            currentTrips.clear();
            JSONObject startAddr = jsonObject.getJSONObject("location_from");
            CurrentTrip current = new CurrentTrip(startAddr);
            currentTrips.add(current);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try { // 中途收货地
            JSONArray midArrays = jsonObject.getJSONArray("location_middle");
            if (midArrays != null && midArrays.length() > 0) {
                for (int i = 0; i < midArrays.length(); i++) {
                    // An element that is not an object throws ClassCastException, which the
                    // general catch below takes; stops added before it stay in the list and the
                    // rest are skipped.
                    JSONObject midAddr = (JSONObject) midArrays.get(i);
                    CurrentTrip current = new CurrentTrip(midAddr);
                    currentTrips.add(current);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try { // 目的地
            JSONObject endAddr = jsonObject.getJSONObject("location_to");
            CurrentTrip current = new CurrentTrip(endAddr);
            currentTrips.add(current);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The count is the size of the "Orders" array as text, so three orders give "3".
            ordersCount = "" + jsonObject.getJSONArray("Orders").length();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject carRequirements = jsonObject.getJSONObject("car_requirements");
            // If "car_model" is missing, car_length keeps the value already read.
            car_length = carRequirements.getString("car_length");
            car_model = carRequirements.getString("car_model");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getInt coerces the number to an int before it becomes text.
            goods_volume = jsonObject.getInt("goods_volume") + "";
            if ("null".equals(goods_volume)) {
                goods_volume = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            goods_weight = jsonObject.getInt("goods_weight") + "";
            if ("null".equals(goods_weight)) {
                goods_weight = "0";
            } else {
                // A weight of 2500 becomes "2.5".
                goods_weight = Double.parseDouble(goods_weight) / 1000 + "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String startaddr() {
        // Throws IndexOutOfBoundsException when no stop was parsed; a null province, city or
        // address appears as "null" in the joined text.
        CurrentTrip currentTrip = currentTrips.get(0);
        return currentTrip.province + currentTrip.city + currentTrip.address;
    }

    public String endaddr() {
        // Returns the last stop, which is the destination only if "location_to" parsed; otherwise
        // it is the last intermediate stop or the origin.
        CurrentTrip currentTrip = currentTrips.get(currentTrips.size() - 1);
        return currentTrip.province + currentTrip.city + currentTrip.address;
    }
}
