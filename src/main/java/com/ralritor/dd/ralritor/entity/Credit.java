/*
 * Models the credit data as nested static beans. A list of DataBean credit lines each carries its
 * limits and a FactoringBean, whose ContentBean holds the loan terms; UnitValueBean pairs a number
 * with its unit. Every level is mutable through setters, and the field names keep their snake_case
 * spelling, so a reflection-based mapper sees properties of the same spelling. Numbers default to
 * 0.0 and objects to null when never set, so readers check factoring, content, loan_rate and
 * loan_term before walking down the tree.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;

/** The user's credit lines, with the terms of the factoring product behind each. */
public class Credit {
    /**
     * Null until setData is called; getData returns the same list it was given, so changes made
     * through it are seen by every holder.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One credit line: its id, its status, three limit amounts and the factoring product it draws
     * on. The three amounts are stored exactly as given, and nothing here keeps them consistent
     * with each other.
     */
    public static class DataBean {
        private String id;
        private String status;
        private double credit_limit;
        private double available_credit_limit;
        private double used_credit_limit;
        /**
         * Null until setFactoring is called, so check it before calling getContent.
         */
        private FactoringBean factoring;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getCredit_limit() {
            return credit_limit;
        }

        public void setCredit_limit(double credit_limit) {
            this.credit_limit = credit_limit;
        }

        public double getAvailable_credit_limit() {
            return available_credit_limit;
        }

        public void setAvailable_credit_limit(double available_credit_limit) {
            this.available_credit_limit = available_credit_limit;
        }

        public double getUsed_credit_limit() {
            return used_credit_limit;
        }

        public void setUsed_credit_limit(double used_credit_limit) {
            this.used_credit_limit = used_credit_limit;
        }

        public FactoringBean getFactoring() {
            return factoring;
        }

        public void setFactoring(FactoringBean factoring) {
            this.factoring = factoring;
        }

        /**
         * A factoring product: a name plus a ContentBean holding its terms.
         */
        public static class FactoringBean {
            private String name;
            private ContentBean content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            /**
             * Loan terms of the product. loan_limit_min and loan_limit_max bound a range beside
             * the single loan_limit; nothing here checks that min is not above max, or that
             * loan_limit lies between them.
             */
            public static class ContentBean {
                private String type;
                private double loan_limit;
                private double loan_limit_min;
                private double loan_limit_max;
                private double balancePayment_rate;
                private String financial_services_agreement;
                /**
                 * loan_rate and loan_term are both UnitValueBean, so each number has to be read
                 * together with its unit string; the same value of 12 means different things under
                 * different units.
                 */
                private UnitValueBean loan_rate;
                private UnitValueBean loan_term;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public double getLoan_limit() {
                    return loan_limit;
                }

                public void setLoan_limit(double loan_limit) {
                    this.loan_limit = loan_limit;
                }

                public double getLoan_limit_min() {
                    return loan_limit_min;
                }

                public void setLoan_limit_min(double loan_limit_min) {
                    this.loan_limit_min = loan_limit_min;
                }

                public double getLoan_limit_max() {
                    return loan_limit_max;
                }

                public void setLoan_limit_max(double loan_limit_max) {
                    this.loan_limit_max = loan_limit_max;
                }

                public double getBalancePayment_rate() {
                    return balancePayment_rate;
                }

                public void setBalancePayment_rate(double balancePayment_rate) {
                    this.balancePayment_rate = balancePayment_rate;
                }

                public String getFinancial_services_agreement() {
                    return financial_services_agreement;
                }

                public void setFinancial_services_agreement(String financial_services_agreement) {
                    this.financial_services_agreement = financial_services_agreement;
                }

                public UnitValueBean getLoan_rate() {
                    return loan_rate;
                }

                public void setLoan_rate(UnitValueBean loan_rate) {
                    this.loan_rate = loan_rate;
                }

                public UnitValueBean getLoan_term() {
                    return loan_term;
                }

                public void setLoan_term(UnitValueBean loan_term) {
                    this.loan_term = loan_term;
                }

                /**
                 * A number together with the unit it is given in; value is 0.0 and unit is null
                 * until set.
                 */
                public static class UnitValueBean {
                    private double value;
                    private String unit;

                    public double getValue() {
                        return value;
                    }

                    public void setValue(double value) {
                        this.value = value;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }
            }
        }
    }
}
