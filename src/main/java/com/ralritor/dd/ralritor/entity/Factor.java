/*
 * Mutable bean for one factoring contract: its id, code, status, sign date, a risk flag, the cars
 * it covers, and options holding money figures for each waybill. CarsBean, OptionsBean and
 * WaybillInfoBean are static nested classes, so each can be created without an enclosing Factor.
 * The lists and options stay null until set.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/** A factoring contract. */
public class Factor {
    private String id;
    private String code;
    private String status;
    private String sign_date;
    private boolean high_risk;
    private List<CarsBean> cars;
    private OptionsBean options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    /**
     * Defaults to false, so a contract whose flag was never set reads as not high risk.
     */
    public boolean getHigh_risk() {
        return high_risk;
    }

    public void setHigh_risk(boolean high_risk) {
        this.high_risk = high_risk;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public void setCars(List<CarsBean> cars) {
        this.cars = cars;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Keeps only the plate of a covered car.
     */
    public static class CarsBean {
        private String plate;

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }
    }

    /**
     * waybillInfo stays null until setWaybillInfo is called.
     */
    public static class OptionsBean {
        private List<WaybillInfoBean> waybillInfo;

        public List<WaybillInfoBean> getWaybillInfo() {
            return waybillInfo;
        }

        public void setWaybillInfo(List<WaybillInfoBean> waybillInfo) {
            this.waybillInfo = waybillInfo;
        }

        /**
         * Money figures for one waybill under the contract. amount, fee and waybill_total_price
         * are stored independently, so nothing checks them against each other.
         */
        public static class WaybillInfoBean {
            private double amount;
            private double fee;
            private double waybill_total_price;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getFee() {
                return fee;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public double getWaybill_total_price() {
                return waybill_total_price;
            }

            public void setWaybill_total_price(double waybill_total_price) {
                this.waybill_total_price = waybill_total_price;
            }
        }
    }
}
