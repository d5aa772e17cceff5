/*
 * Static helpers for the image folder under external storage, display formatting of dates, rates
 * and nullable text, and two-way translation between fee or factoring type codes and their Chinese
 * labels. The file helpers share absolutePath, so checkfile and createPublicImageFile point at one
 * directory. The type tables are rebuilt on every call and hold no shared state.
 */
package com.ralritor.dd.ralritor.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StringUtil {

    /**
     * Computed once, when the class loads, from the external storage root.
     */
    public static String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "RalriTorImg";

    /**
     * Returns true if the folder already exists or mkdirs created it along with any missing
     * parents, and false only when creation fails.
     */
    public static boolean checkfile(){
        File file = new File(absolutePath);
        if(!file.exists()){
           return file.mkdirs();
        }
        return true;
    }
    //创建文件
    public static File createPublicImageFile() throws IOException {
        // Create an image file name

        File storageDir = new File(absolutePath);
        if (!storageDir.exists()) {
            // mkdir creates just the last level and its result is ignored, so the returned path
            // can point into a folder that does not exist.
            storageDir.mkdir();
        }
        // A random UUID name keeps repeated captures from overwriting each other; only the File
        // path is returned, and nothing is written to disk here.
        String fileName = UUID.randomUUID() + ".jpg";
        return new File(storageDir, fileName);

    }

    /** When a waybill was created, as its list shows it. */
    public static String getReceiveWaybillDate(String date) {
        return TimeUtils.changeDate(date);
    }

    public static String filterNull(String str) {
        // Servers can send the literal text "null"; both it and a real null become an empty
        // string.
        if (str == null || str.equals("null")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Keeps exactly two decimals, padding or truncating: "12.3" gives startPart "12.", tmp "3",
     * padded to "30", so "12.30"; "12.345" gives "12.34".
     */
    public static String formateRate(String str) {
        if (str.indexOf(".") != -1) {
            int index = str.indexOf(".");
            String startPart = str.substring(0, index + 1);
            String tmp = str.replace(startPart, "");
            if (tmp.length() < 2) {
                tmp = tmp + "0";
            }
            return str.substring(0, index) + "." + tmp.substring(0, 2);
        } else {
            // A whole "1" is read as a full ratio and shown as "100"; any other whole value passes
            // through unchanged.
            if ("1".equals(str)) {
                return "100";
            } else {
                return str;
            }
        }
    }


    /**
     * 扣费类型
     */
    public static Map<String, String> getChangeTypeMap() {
        // Label-to-code lookup, the reverse of the first group in parseType; a fresh map per call,
        // so callers may change it freely.
        Map<String, String> map = new HashMap<String, String>();
        map.put("上楼费", "up_stair");
        map.put("装卸费", "handling_charges");
        map.put("包装费", "packing_charges");
        map.put("进仓费", "warehouse_entry");
        map.put("其他", "other");
        map.put("外包装损坏", "packing_damage");
        map.put("货物损坏", "goods_charges");
        map.put("过桥费", "bridge");
        map.put("过路费", "road_toll");
        map.put("燃油费", "refueling_fees");
        map.put("交警罚单", "penalty");
        map.put("道路拥堵", "traffic_jam");
        map.put("交通事故", "accident");
        map.put("车辆故障", "vehicle_fault");
        map.put("发车晚点", "departure_delay");
        map.put("交警封路", "road_traffic_police");
        map.put("路途查车", "road_car");
        map.put("行驶改道", "detour");
        map.put("首次运行班线", "first_run");
        map.put("停车费", "peeking_fee");
        map.put("车辆维修费", "repair");



        return map;
    }

    /**
     * 扣费类型
     */
    public static String parseType(String change_type) {
        // Returns null for any code not listed. Keys added twice, such as over_speed, keep the
        // last value, and etct_value and etc_credit share one label.
        Map<String, String> map = new HashMap<String, String>();
        map.put("up_stair", "上楼费");
        map.put("handling_charges", "装卸费");
        map.put("packing_charges", "包装费");
        map.put("warehouse_entry", "进艙费");
        map.put("other", "其他");
        map.put("packing_damage", "外包装损坏");
        map.put("goods_charges", "货物损坏");
        map.put("bridge", "过桥费");
        map.put("road_toll", "路桥费");
        map.put("refueling_fees", "燃油费");
        map.put("penalty", "交警罚单");
        map.put("traffic_jam", "道路拥堵");
        map.put("accident", "交通事故");
        map.put("vehicle_fault", "车辆故障");
        map.put("departure_delay", "发车晚点");
        map.put("road_traffic_police", "交警封路");
        map.put("road_car", "路途查车");
        map.put("detour", "行驶改道");
        map.put("first_run", "首次运行班线");
        map.put("peeking_fee", "停车费");
        map.put("repair", "车辆维修费");

        //扣罚
        map.put("act_fine", "行为罚款");
        map.put("gps_lost", "GPS丢失");
        map.put("abnormal_vehicle", "车辆异常");
        map.put("dangerous_driving", "危险驾驶");//危险驾驶
        map.put("route_deviation", "线路偏离");
        map.put("over_speed", "超速");//超速

        //补贴扣费
        map.put("adjustment_fee", "调价费用");
        map.put("subsidy_fee", "补贴费用");
        map.put("retribution_fee", "扣款费用");
        map.put("service_fee", "服务费用");

        map.put("basic_salary", "底薪");
        map.put("petty_cash", "备用金");

        //车贷保理
        map.put("car_credit", "车贷分期协议");
        //ETC保理
        map.put("etct_value", "ETC储值卡保理协议");
        map.put("etc_credit", "ETC储值卡保理协议");
        //账单支付保理
        map.put("billpay_credit", "账单支付保理协议");
        //尾款保理
        map.put("cash_value", "尾款保理协议");
        //油卡充值保理
        map.put("fuel_credit", "油卡充值保理协议");
        //ETC记账卡
        map.put("etc_value", "ETC记账卡保理协议");
        //集中加油保理
        map.put("centralizedGasFactoring_value", "集中加油保理协议");
        //超速
        map.put("over_speed", "超速");//超速
        // The map is rebuilt on every call, so this lookup costs a full table build each time.
        return map.get(change_type);
    }

    /**
     * 将arraylist中的数据拼接
     */
    public static String listToStr(ArrayList list) {
        // An empty list yields "", and ["a", "b"] yields "a,b". The separator is skipped while the
        // text built so far is still empty.
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if(str.isEmpty()){
                str += list.get(i);
            }else{
                str += ("," + list.get(i));
            }
        }
        return str;
    }

    public static String reader(String filePath){
        String read = null;

        try {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                // The file is decoded as GBK, so text saved in another charset may come back
                // garbled.
                InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "gbk");
                BufferedReader br = new BufferedReader(isr);
                // Only the first line is read; any later lines are ignored.
                read = br.readLine();
                if(read != null){
                    return read;
                }
            }

        } catch (UnsupportedEncodingException | FileNotFoundException e) {
            System.out.println("Cannot find the file specified!");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("Error reading file content!");
            e.printStackTrace();
        }

        // Reached when the path is not a regular file, the file is empty, or reading fails, so
        // callers must handle null.
        return null;
    }

}
