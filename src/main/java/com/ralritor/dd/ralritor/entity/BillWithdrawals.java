/*
 * Plain data holder for a withdrawal statement response. An outer type string wraps a DataBean
 * statement, which carries amounts, timestamps, status codes and a list of waybills that have not
 * expired; each waybill has its car and its joined car orders. No constructor sets anything, so
 * every field starts at its Java default (null, 0 or false) until a setter runs. Apart from
 * getCar, which creates an empty car on demand, every accessor only reads or writes its own field.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

public class BillWithdrawals {

    /**
     * Response kind at the outer level; DataBean has its own separate type field.
     */
    private String type;

    /**
     * Null until setData is called, so a caller reading nested fields must check it first.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One statement. Fields typed Object hold whatever value was stored, with no shape fixed here,
     * so a reader has to check the type and cast before use.
     */
    public static class DataBean {
        private Object note;
        private Object payment_info;
        private Object invoice_id;
        private String organization_id;
        private String dispatch_organization_id;
        private Object dispatch_user_id;
        private Object parent;
        private Object factoring_id;
        /**
         * A whole-number amount; unlike a waybill's total_price, it cannot hold a fractional part.
         */
        private int total_price;
        private Object service_price;
        /**
         * The start, end, statement and balance times are kept as raw strings, with no parsing or
         * format check in this class.
         */
        private String start_at;
        private String end_at;
        private Object pay_at;
        private Object serial_number;
        private Object report_status;
        /**
         * created_at and updated_at are strings, while deleted_at is an Object, so only deleted_at
         * may hold a value that is not a string.
         */
        private String created_at;
        private String updated_at;
        private Object deleted_at;
        private String statement_date;
        private String code;
        private String status;
        private String type;
        /**
         * old_statement, new_statement and old are typed Object and are stored exactly as given.
         */
        private Object old_statement;
        private Object new_statement;
        private Object old;
        private String id;
        /**
         * no_expire_cost and expire_cost are ints that default to 0 when never set, so a stored
         * zero cannot be told apart from an absent value.
         */
        private int no_expire_cost;
        private int expire_cost;
        private Object payment_card_id;
        private Object carrier_payment_card_id;
        private Object payment_contract_id;
        private Object payment_contract_code;
        private Object pay_by;
        private Object contract;
        private Object dispatchDriver;
        private Object pay_type;
        private String balance_at;
        /**
         * A boolean field named isLogink gets the accessor pair isIsLogink and setIsLogink below.
         */
        private boolean isLogink;
        /**
         * Null until set; nothing in this class creates an empty list.
         */
        private List<NoExpireWaybillsBean> no_expire_waybills;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public Object getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(Object payment_info) {
            this.payment_info = payment_info;
        }

        public Object getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(Object invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getOrganization_id() {
            return organization_id;
        }

        public void setOrganization_id(String organization_id) {
            this.organization_id = organization_id;
        }

        public String getDispatch_organization_id() {
            return dispatch_organization_id;
        }

        public void setDispatch_organization_id(String dispatch_organization_id) {
            this.dispatch_organization_id = dispatch_organization_id;
        }

        public Object getDispatch_user_id() {
            return dispatch_user_id;
        }

        public void setDispatch_user_id(Object dispatch_user_id) {
            this.dispatch_user_id = dispatch_user_id;
        }

        public Object getParent() {
            return parent;
        }

        public void setParent(Object parent) {
            this.parent = parent;
        }

        public Object getFactoring_id() {
            return factoring_id;
        }

        public void setFactoring_id(Object factoring_id) {
            this.factoring_id = factoring_id;
        }

        /**
         * Returns the stored int unchanged, with no currency or scale applied.
         */
        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public Object getService_price() {
            return service_price;
        }

        public void setService_price(Object service_price) {
            this.service_price = service_price;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public Object getPay_at() {
            return pay_at;
        }

        public void setPay_at(Object pay_at) {
            this.pay_at = pay_at;
        }

        public Object getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(Object serial_number) {
            this.serial_number = serial_number;
        }

        public Object getReport_status() {
            return report_status;
        }

        public void setReport_status(Object report_status) {
            this.report_status = report_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getStatement_date() {
            return statement_date;
        }

        public void setStatement_date(String statement_date) {
            this.statement_date = statement_date;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getOld_statement() {
            return old_statement;
        }

        public void setOld_statement(Object old_statement) {
            this.old_statement = old_statement;
        }

        public Object getNew_statement() {
            return new_statement;
        }

        public void setNew_statement(Object new_statement) {
            this.new_statement = new_statement;
        }

        public Object getOld() {
            return old;
        }

        public void setOld(Object old) {
            this.old = old;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNo_expire_cost() {
            return no_expire_cost;
        }

        public void setNo_expire_cost(int no_expire_cost) {
            this.no_expire_cost = no_expire_cost;
        }

        public int getExpire_cost() {
            return expire_cost;
        }

        public void setExpire_cost(int expire_cost) {
            this.expire_cost = expire_cost;
        }

        public Object getPayment_card_id() {
            return payment_card_id;
        }

        public void setPayment_card_id(Object payment_card_id) {
            this.payment_card_id = payment_card_id;
        }

        public Object getCarrier_payment_card_id() {
            return carrier_payment_card_id;
        }

        public void setCarrier_payment_card_id(Object carrier_payment_card_id) {
            this.carrier_payment_card_id = carrier_payment_card_id;
        }

        public Object getPayment_contract_id() {
            return payment_contract_id;
        }

        public void setPayment_contract_id(Object payment_contract_id) {
            this.payment_contract_id = payment_contract_id;
        }

        public Object getPayment_contract_code() {
            return payment_contract_code;
        }

        public void setPayment_contract_code(Object payment_contract_code) {
            this.payment_contract_code = payment_contract_code;
        }

        public Object getPay_by() {
            return pay_by;
        }

        public void setPay_by(Object pay_by) {
            this.pay_by = pay_by;
        }

        public Object getContract() {
            return contract;
        }

        public void setContract(Object contract) {
            this.contract = contract;
        }

        public Object getDispatchDriver() {
            return dispatchDriver;
        }

        public void setDispatchDriver(Object dispatchDriver) {
            this.dispatchDriver = dispatchDriver;
        }

        public Object getPay_type() {
            return pay_type;
        }

        public void setPay_type(Object pay_type) {
            this.pay_type = pay_type;
        }

        public String getBalance_at() {
            return balance_at;
        }

        public void setBalance_at(String balance_at) {
            this.balance_at = balance_at;
        }

        public boolean isIsLogink() {
            return isLogink;
        }

        public void setIsLogink(boolean isLogink) {
            this.isLogink = isLogink;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this statement's list.
         */
        public List<NoExpireWaybillsBean> getNo_expire_waybills() {
            return no_expire_waybills;
        }

        public void setNo_expire_waybills(List<NoExpireWaybillsBean> no_expire_waybills) {
            this.no_expire_waybills = no_expire_waybills;
        }

        /**
         * One unexpired waybill on the statement. Its money fields mix types: total_price is a
         * double, while other_costs, road_toll, refueling_fees and factoring_amount are ints.
         */
        public static class NoExpireWaybillsBean {

            private String id;
            private String code;
            private String status;
            private String billing_at;
            /**
             * A double, so it can hold a fractional amount such as 1234.56 that the int cost
             * fields cannot.
             */
            private double total_price;
            private Object early_settlement_contract_id;
            private int other_costs;

            private int road_toll;

            private int refueling_fees;

            /**
             * Car, FactoringContract and JoinedCarOrder begin with a capital letter, unlike the
             * snake_case fields around them.
             */
            private CarBean Car;
            private Object FactoringContract;
            /**
             * A selection flag with its own accessors, kept next to the data fields; it starts
             * false.
             */
            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            private int factoring_amount;

            /**
             * Null until set; each entry links one car order to its waybill.
             */
            private List<JoinedCarOrderBean> JoinedCarOrder;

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

            public String getBilling_at() {
                return billing_at;
            }

            public void setBilling_at(String billing_at) {
                this.billing_at = billing_at;
            }

            /**
             * Returns the double as stored, with no rounding here.
             */
            public double getTotal_price() {
                return total_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public Object getEarly_settlement_contract_id() {
                return early_settlement_contract_id;
            }

            public void setEarly_settlement_contract_id(Object early_settlement_contract_id) {
                this.early_settlement_contract_id = early_settlement_contract_id;
            }

            public int getOther_costs() {
                return other_costs;
            }

            public void setOther_costs(int other_costs) {
                this.other_costs = other_costs;
            }

            public int getRoad_toll() {
                return road_toll;
            }

            public void setRoad_toll(int road_toll) {
                this.road_toll = road_toll;
            }

            public int getRefueling_fees() {
                return refueling_fees;
            }

            public void setRefueling_fees(int refueling_fees) {
                this.refueling_fees = refueling_fees;
            }

            public CarBean getCar() {
                // A missing car is replaced with an empty CarBean that is stored in the field.
                // Repeated calls therefore return the same object, and getCar().getPlate() yields
                // null instead of throwing when no car was set.
                if (Car == null) {
                    Car = new CarBean();
                }
                return Car;
            }

            /**
             * Replaces the car directly. Passing null is allowed, and getCar then builds a fresh
             * empty car on its next call.
             */
            public void setCar(CarBean Car) {
                this.Car = Car;
            }

            public Object getFactoringContract() {
                return FactoringContract;
            }

            public void setFactoringContract(Object FactoringContract) {
                this.FactoringContract = FactoringContract;
            }

            public int getFactoring_amount() {
                return factoring_amount;
            }

            public void setFactoring_amount(int factoring_amount) {
                this.factoring_amount = factoring_amount;
            }

            /**
             * Returns the stored list itself, or null if it was never set.
             */
            public List<JoinedCarOrderBean> getJoinedCarOrder() {
                return JoinedCarOrder;
            }

            public void setJoinedCarOrder(List<JoinedCarOrderBean> JoinedCarOrder) {
                this.JoinedCarOrder = JoinedCarOrder;
            }

            /**
             * Car reference with only an id and a plate string; both are null when the car was
             * created by getCar.
             */
            public static class CarBean {
                private String id;
                private String plate;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPlate() {
                    return plate;
                }

                public void setPlate(String plate) {
                    this.plate = plate;
                }
            }

            /**
             * Join record linking a car order id to its waybill; getWaybill returns null until a
             * waybill is set.
             */
            public static class JoinedCarOrderBean {
                private String id;

                private WaybillBean Waybill;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public WaybillBean getWaybill() {
                    return Waybill;
                }

                public void setWaybill(WaybillBean Waybill) {
                    this.Waybill = Waybill;
                }

                /**
                 * Exposes only whether the waybill's price already includes costs; this is false
                 * by default.
                 */
                public static class WaybillBean {
                    private boolean price_include_costs;

                    public boolean isPrice_include_costs() {
                        return price_include_costs;
                    }

                    public void setPrice_include_costs(boolean price_include_costs) {
                        this.price_include_costs = price_include_costs;
                    }
                }
            }
        }
    }
}
