/*
 * Mutable bean for one charge line: when it occurred, its category, code, location, plate, price
 * and type. DetailsCharges holds lists of this class, while NoBill has its own nested RowsBean
 * with other fields, so the import decides which one code gets. price starts at 0.0 and the
 * strings at null until set.
 */
package com.ralritor.dd.ralritor.entity;

/** One charge of a statement's details. */
public class RowsBean {
    private String occur_at;
    private String category;
    private String code;
    private String location;
    private String plate;
    private double price;
    private String type;

    public String getOccur_at() {
        return occur_at;
    }

    public void setOccur_at(String occur_at) {
        this.occur_at = occur_at;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
