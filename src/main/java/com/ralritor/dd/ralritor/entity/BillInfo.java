/*
 * Describes one statement as nested beans: a type, then data with a code, a statement date and a
 * list of cars, each with its payables. Every amount ends in a MoneyBean of total, paid and
 * pending. Some costs sit one level deeper than others: fuel_total and its siblings wrap an
 * AmountBean in a TotalBean, while contract_costs and finance hold AmountBeans directly, so the
 * read paths differ. Field names keep the snake_case spelling of the data they hold.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/** One statement: its code, date and the amounts of each of its cars. */
public class BillInfo {
    /**
     * Stored as given; nothing here checks its value.
     */
    private String type;
    /**
     * Null until set; every read below starts from here.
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
     * Statement body: the code, the statement date and the cars it covers.
     */
    public static class DataBean {
        private String code;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String statement_date;
        /**
         * One entry per car on the statement.
         */
        private List<CarsInfoBean> cars_info;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatement_date() {
            return statement_date;
        }

        public void setStatement_date(String statement_date) {
            this.statement_date = statement_date;
        }

        public List<CarsInfoBean> getCars_info() {
            return cars_info;
        }

        public void setCars_info(List<CarsInfoBean> cars_info) {
            this.cars_info = cars_info;
        }

        /**
         * One car on the statement: its id, plate and everything it owes or is credited.
         */
        public static class CarsInfoBean {
            private String id;
            private String plate;
            /**
             * Null when the car has no payables in the data, and getPayables then returns null.
             */
            private PayablesBean payables;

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

            public PayablesBean getPayables() {
                return payables;
            }

            public void setPayables(PayablesBean payables) {
                this.payables = payables;
            }

            /**
             * Groups a car's amounts by kind; any group missing from the data stays null.
             */
            public static class PayablesBean {
                /**
                 * These five share TotalBean, so each is read as getX().getTotal() and then
                 * payables or credits; for fuel, the pending amount owed is
                 * getFuel_total().getTotal().getPayables().getPending().
                 */
                private TotalBean additional_costs;
                private TotalBean etc_total;
                private TotalBean fuel_total;
                private TotalBean prepaid_amount_total;
                private TotalBean servicechages;
                /**
                 * Contract costs hold the excluded adjustments and the remaining agreement price.
                 */
                private ContractCostsBean contract_costs;
                /**
                 * Finance holds the fee total and the loans, each an AmountBean with no TotalBean
                 * level, so the pending loans are
                 * getFinance().getLoans().getPayables().getPending().
                 */
                private FinanceBean finance;

                public TotalBean getAdditional_costs() {
                    return additional_costs;
                }

                public void setAdditional_costs(TotalBean additional_costs) {
                    this.additional_costs = additional_costs;
                }

                public TotalBean getEtc_total() {
                    return etc_total;
                }

                public void setEtc_total(TotalBean etc_total) {
                    this.etc_total = etc_total;
                }

                public TotalBean getFuel_total() {
                    return fuel_total;
                }

                public void setFuel_total(TotalBean fuel_total) {
                    this.fuel_total = fuel_total;
                }

                public TotalBean getPrepaid_amount_total() {
                    return prepaid_amount_total;
                }

                public void setPrepaid_amount_total(TotalBean prepaid_amount_total) {
                    this.prepaid_amount_total = prepaid_amount_total;
                }

                public TotalBean getServicechages() {
                    return servicechages;
                }

                public void setServicechages(TotalBean servicechages) {
                    this.servicechages = servicechages;
                }

                public ContractCostsBean getContract_costs() {
                    return contract_costs;
                }

                public void setContract_costs(ContractCostsBean contract_costs) {
                    this.contract_costs = contract_costs;
                }

                public FinanceBean getFinance() {
                    return finance;
                }

                public void setFinance(FinanceBean finance) {
                    this.finance = finance;
                }

                /**
                 * Adds the single total level that separates the five payables above from an
                 * AmountBean.
                 */
                public static class TotalBean {
                    private AmountBean total;

                    public AmountBean getTotal() {
                        return total;
                    }

                    public void setTotal(AmountBean total) {
                        this.total = total;
                    }

                    /**
                     * Pairs what is owed with what is credited, each as a MoneyBean.
                     */
                    public static class AmountBean {
                        /**
                         * Either side is null when absent, and a chain of getters through it then
                         * throws NullPointerException.
                         */
                        private MoneyBean payables;
                        private MoneyBean credits;

                        public MoneyBean getPayables() {
                            return payables;
                        }

                        public void setPayables(MoneyBean payables) {
                            this.payables = payables;
                        }

                        public MoneyBean getCredits() {
                            return credits;
                        }

                        public void setCredits(MoneyBean credits) {
                            this.credits = credits;
                        }

                        /**
                         * Three doubles that nothing ties together: total 100, paid 30 and pending
                         * 50 are stored as they are, so a caller must not assume that paid plus
                         * pending equals total.
                         */
                        public static class MoneyBean {
                            /**
                             * Primitive doubles default to 0.0 when never set, so an absent amount
                             * reads as zero, not null.
                             */
                            private double total;
                            private double paid;
                            private double pending;

                            /**
                             * Doubles can round in sums, as 0.1 + 0.2 gives 0.30000000000000004,
                             * so sums of amounts need rounding before display.
                             */
                            public double getTotal() {
                                return total;
                            }

                            public void setTotal(double total) {
                                this.total = total;
                            }

                            public double getPaid() {
                                return paid;
                            }

                            public void setPaid(double paid) {
                                this.paid = paid;
                            }

                            public double getPending() {
                                return pending;
                            }

                            public void setPending(double pending) {
                                this.pending = pending;
                            }
                        }
                    }
                }

                public static class ContractCostsBean {
                    private ExcludeCostsBean exclude_costs;
                    /**
                     * Held as an AmountBean directly, with no TotalBean level.
                     */
                    private TotalBean.AmountBean remaining_agreement_price;

                    public ExcludeCostsBean getExclude_costs() {
                        return exclude_costs;
                    }

                    public void setExclude_costs(ExcludeCostsBean exclude_costs) {
                        this.exclude_costs = exclude_costs;
                    }

                    public TotalBean.AmountBean getRemaining_agreement_price() {
                        return remaining_agreement_price;
                    }

                    public void setRemaining_agreement_price(TotalBean.AmountBean remaining_agreement_price) {
                        this.remaining_agreement_price = remaining_agreement_price;
                    }

                    /**
                     * Excluded costs carry only adjustments, as an AmountBean.
                     */
                    public static class ExcludeCostsBean {
                        private TotalBean.AmountBean adjustments;

                        public TotalBean.AmountBean getAdjustments() {
                            return adjustments;
                        }

                        public void setAdjustments(TotalBean.AmountBean adjustments) {
                            this.adjustments = adjustments;
                        }
                    }
                }

                /**
                 * Each getter returns the stored object itself, so changes made through it affect
                 * this bill.
                 */
                public static class FinanceBean {
                    private TotalBean.AmountBean fee_total;
                    private TotalBean.AmountBean loans;

                    public TotalBean.AmountBean getFee_total() {
                        return fee_total;
                    }

                    public void setFee_total(TotalBean.AmountBean fee_total) {
                        this.fee_total = fee_total;
                    }

                    public TotalBean.AmountBean getLoans() {
                        return loans;
                    }

                    public void setLoans(TotalBean.AmountBean loans) {
                        this.loans = loans;
                    }
                }
            }
        }
    }
}
