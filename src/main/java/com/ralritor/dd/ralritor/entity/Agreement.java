/*
 * Holds a list of financial products, each with an id, a name and terms.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;

/** The financial products a user without credit can sign, with their terms (the shape of a credit line's factoring content). */
public class Agreement {
    /**
     * Null until set, so getData then returns null, not an empty list.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One product; its name is what the lists show.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Shares the credit line's factoring content type, so rate and limits are read the same
         * way for both, as MyAgreementAdapter does.
         */
        private Credit.DataBean.FactoringBean.ContentBean content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Credit.DataBean.FactoringBean.ContentBean getContent() {
            return content;
        }

        public void setContent(Credit.DataBean.FactoringBean.ContentBean content) {
            this.content = content;
        }
    }
}
