/*
 * Nested mutable beans for the unsettled waybill list. NoBill wraps a DataBean whose waybills are
 * WaybillsBean date groups, and each group holds RowsBean entries with a code, status, billing
 * time, price, car plate and factoring contract code. Every class in the tree implements
 * Serializable because Java serialization walks all reachable fields and throws
 * NotSerializableException at the first object that does not. Any new nested type must do the
 * same, and each List field must hold a serializable list class such as ArrayList.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;
import java.util.List;

/** The unsettled waybills, grouped by date. */
public class NoBill implements Serializable {
    /**
     * Null until setData is called; getData never creates one.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<WaybillsBean> waybills;

        public List<WaybillsBean> getWaybills() {
            return waybills;
        }

        public void setWaybills(List<WaybillsBean> waybills) {
            this.waybills = waybills;
        }

        /**
         * One date group: the date as text plus its rows. Nothing here sorts groups or merges
         * equal dates; they stay in whatever order they were filled.
         */
        public static class WaybillsBean implements Serializable {
            private String date;
            private List<RowsBean> rows;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            /**
             * A different class from the top-level RowsBean used by DetailsCharges, despite the
             * same simple name, so the import decides which one a caller gets.
             */
            public static class RowsBean implements Serializable {
                private String id;
                private String code;
                private String account_status;
                private String billing_at;
                private double agreement_price;
                /**
                 * Starts false and changes only through setCheck; it is serialized along with the
                 * rest of the row.
                 */
                private boolean check;
                private CarBean car;
                /**
                 * car and factoringContract stay null until set, so getCar().getPlate() needs a
                 * null check first.
                 */
                private FactoringContractBean factoringContract;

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

                public String getAccount_status() {
                    return account_status;
                }

                public void setAccount_status(String account_status) {
                    this.account_status = account_status;
                }

                public String getBilling_at() {
                    return billing_at;
                }

                public void setBilling_at(String billing_at) {
                    this.billing_at = billing_at;
                }

                public double getAgreement_price() {
                    return agreement_price;
                }

                public void setAgreement_price(double agreement_price) {
                    this.agreement_price = agreement_price;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public CarBean getCar() {
                    return car;
                }

                public void setCar(CarBean car) {
                    this.car = car;
                }

                public FactoringContractBean getFactoringContract() {
                    return factoringContract;
                }

                public void setFactoringContract(FactoringContractBean factoringContract) {
                    this.factoringContract = factoringContract;
                }

                public static class CarBean implements Serializable {
                    private String plate;

                    public String getPlate() {
                        return plate;
                    }

                    public void setPlate(String plate) {
                        this.plate = plate;
                    }
                }

                public static class FactoringContractBean implements Serializable {
                    private String code;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }
                }
            }
        }
    }
}
