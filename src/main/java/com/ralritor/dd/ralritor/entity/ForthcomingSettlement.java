/*
 * Holds one settlement record as a plain bean filled through its setters, and turns its raw car
 * list into a typed Payables object when asked. getCars_info takes the first element of the stored
 * JSON array, maps its "payables" object onto Payables with fastjson, and then copies the car's
 * own "plate" and "id" onto the result. Payables works out its three *_type flags from amounts
 * rather than from the stored booleans, so its Finance and AdditionalCosts objects must be set
 * before those flags are read. getNew_spending likewise parses its stored text into a number on
 * each call.
 */
package com.ralritor.dd.ralritor.entity;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForthcomingSettlement {

    private double new_paid;
    private String start_at;
    private String end_at;
    private String id;
    private String created_at;
    // raw JSON array; only the first car is parsed in getCars_info()
    private String cars_info;
    private String code;
    private double total_price;
    private String status;
    private String new_spending;
    private DispatchOrganization dispatchOrganization;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getNew_paid() {
        return new_paid;
    }

    public void setNew_paid(double new_paid) {
        this.new_paid = new_paid;
    }

    public double getNew_spending() {
        // Both the literal text "null" and a missing value give 0, so "12.5" returns 12.5 and null
        // returns 0; empty or other non-numeric text makes Double.valueOf throw
        // NumberFormatException, which is not caught here.
        if ("null".equals(new_spending) || new_spending == null) {
            return 0;
        }
        return Double.valueOf(new_spending);
    }

    public void setNew_spending(String new_spending) {
        this.new_spending = new_spending;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Payables getCars_info() {
        // With no stored array nothing is parsed, so callers must handle a null result.
        if (cars_info == null) {
            return null;
        } else {
            // It stays null when parsing fails before the fastjson call, so a malformed array and
            // a missing one look the same to the caller.
            Payables car_info = null;
            try {
                // An empty array makes get(0) throw JSONException, which is caught below and gives
                // a null result.
                JSONObject jsonObject = (JSONObject) new JSONArray(cars_info).get(0);
                // fastjson fills Payables by matching field names inside "payables", but plate and
                // id sit on the car element itself, outside "payables", so they are set by hand
                // afterwards.
                car_info = JSON.parseObject(jsonObject.getJSONObject("payables").toString(), Payables.class);
                car_info.setPlate(jsonObject.getString("plate"));
                car_info.setId(jsonObject.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return car_info;
        }
    }

    public void setCars_info(String cars_info) {
        this.cars_info = cars_info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public DispatchOrganization getDispatchOrganization() {
        return dispatchOrganization;
    }

    public void setDispatchOrganization(DispatchOrganization dispatchOrganization) {
        this.dispatchOrganization = dispatchOrganization;
    }

    /**
     * Being a non-static inner class, an instance can only be created together with an enclosing
     * ForthcomingSettlement.
     */
    public class DispatchOrganization {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Being static, it can be created without an enclosing ForthcomingSettlement, as the fastjson
     * call in getCars_info does.
     */
    public static class Payables {

        private boolean finance_type;
        private Finance finance;
        private boolean additional_costs_type;
        private AdditionalCosts additional_costs;
        private boolean transport_cost_type;
        private double transport_cost;
        private String id;
        private String plate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The stored finance_type is ignored; the flag is true when the finance total is zero or
         * more (0.0 gives true, -3.0 gives false), and finance must be set or this throws
         * NullPointerException.
         */
        public boolean isFinance_type() {
            return finance.getTotal() >= 0;
        }

        public void setFinance_type(boolean finance_type) {
            this.finance_type = finance_type;
        }

        /**
         * Ignores the stored flag in the same way, using the additional costs total, so
         * additional_costs must be non-null.
         */
        public boolean isAdditional_costs_type() {
            return additional_costs.getTotal() >= 0;
        }

        public void setAdditional_costs_type(boolean additional_costs_type) {
            this.additional_costs_type = additional_costs_type;
        }

        /**
         * Computed from transport_cost alone, so a cost of exactly 0 still counts as true.
         */
        public boolean isTransport_cost_type() {
            return transport_cost >= 0;
        }

        public void setTransport_cost_type(boolean transport_cost_type) {
            this.transport_cost_type = transport_cost_type;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public double getTransport_cost() {
            return transport_cost;
        }

        public void setTransport_cost(double transport_cost) {
            this.transport_cost = transport_cost;
        }

        public Finance getFinance() {
            return finance;
        }

        public void setFinance(Finance finance) {
            this.finance = finance;
        }

        public AdditionalCosts getAdditional_costs() {
            return additional_costs;
        }

        public void setAdditional_costs(AdditionalCosts additional_costs) {
            this.additional_costs = additional_costs;
        }

        public static class Finance {

            private double total;

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }
        }

        public static class AdditionalCosts {

            private double total;

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }
        }
    }
}
