/*
 * Holds a billing response as a tree of plain mutable holders: a type string and a data node,
 * whose statements carry rows, and each row carries totals, cars and factoring contracts. No
 * setter validates or copies its argument, so lists and child objects are shared by reference with
 * whoever set them. Several String-backed amounts are turned into a double when read: a null field
 * or the exact text "null" reads as 0.0, and any other non-numeric text throws
 * NumberFormatException. The deeper cost breakdowns use primitive int or double fields, which read
 * as 0 until set, while String and object fields read as null. Several nested classes reuse the
 * simple names TotalBean, PayablesBean and CreditsBean, and inside any class each name means the
 * class declared in the nearest enclosing scope.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/**
 * 账单信息
 * 类:Billing
 */
public class Billing {

    /**
     * Passed through unchanged. No code here branches on it, so whoever fills the object decides
     * which values it may hold.
     */
    private String type;
    /**
     * Root of the payload. It is null until setData runs, so a chain such as
     * getData().getStatements() needs a null check at every level.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the same DataBean instance that was set, so changes made through it are seen by
     * every other holder of this Billing.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inside DataBean, the simple name TotalBean means DataBean.TotalBean, declared at the end of
     * this class with paid and spending. It does not mean the payables and credits TotalBean
     * nested in RowsBean.
     */
    public static class DataBean {

        /**
         * Stores the exact List reference passed to setStatements. Later edits by the caller show
         * through getStatements, and the field stays null (not empty) if never set.
         */
        private List<StatementsBean> statements;
        /**
         * Overall total for the data node. Its paid amount is parsed when read, and its spending
         * stays raw text.
         */
        private TotalBean total;

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        /**
         * Callers iterating statements must handle null, because no empty list is substituted when
         * the field was never set.
         */
        public List<StatementsBean> getStatements() {
            return statements;
        }

        public void setStatements(List<StatementsBean> statements) {
            this.statements = statements;
        }

        /**
         * One statement: a date, paid and spending as raw text, and a list of rows. Unlike
         * RowsBean, its paid and spending getters return the String as stored, so a caller who
         * needs numbers parses them and handles null or "null" itself.
         */
        public static class StatementsBean {

            /**
             * Kept as text. No date format is parsed or checked, so any ordering or comparison by
             * date is left to the caller.
             */
            private String date;
            /**
             * Held and returned as a String. Compare RowsBean.getPaid, which converts the same
             * kind of field to a double.
             */
            private String paid;
            private String spending;
            /**
             * Nothing in these classes sums the rows into the statement's paid or spending. The
             * statement-level figures are stored exactly as received and can disagree with the row
             * figures.
             */
            private List<RowsBean> rows;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            /**
             * Returns the stored text unchanged. This may be null, the text "null", or a number in
             * text form such as "75.00".
             */
            public String getPaid() {
                return paid;
            }

            public void setPaid(String paid) {
                this.paid = paid;
            }

            /**
             * Same as getPaid: raw text with no conversion, so "null" comes back as a four-letter
             * string rather than 0.
             */
            public String getSpending() {
                return spending;
            }

            public void setSpending(String spending) {
                this.spending = spending;
            }

            /**
             * Returns the live rows list or null. An element removed through this reference is
             * also gone from the statement.
             */
            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            /**
             * One bill row. Inside this class the simple name TotalBean means RowsBean.TotalBean
             * (payables and credits), because a member class declared in the nearer class hides
             * DataBean.TotalBean of the same name.
             */
            public static class RowsBean {

                /**
                 * The id, code and status of the row are kept as given. Nothing here restricts
                 * status to particular values.
                 */
                private String id;
                private String code;
                private String status;
                /**
                 * balance_at and statement_date are plain text, and their snake_case names carry
                 * straight into getBalance_at and getStatement_date. No date parsing happens.
                 */
                private String balance_at;
                private String statement_date;
                /**
                 * spending and paid are stored as String but read back as double through parsing
                 * getters. The getter type therefore differs from the setter type for the same
                 * field.
                 */
                private String spending;
                private String paid;
                /**
                 * Resolves to RowsBean.TotalBean, whose payables and credits each hold total, paid
                 * and pending as text parsed on read.
                 */
                private TotalBean total;
                /**
                 * Each CarsBean keeps paid and spending as raw text and total_price as a primitive
                 * double.
                 */
                private List<CarsBean> cars;
                /**
                 * Unlike the other fields, this name starts with an upper-case letter. Its
                 * accessors are getFactoringContracts and setFactoringContracts, so field-based
                 * access sees FactoringContracts while accessor-based access sees the property
                 * factoringContracts.
                 */
                private List<FactoringContractsBean> FactoringContracts;

                /**
                 * Returns RowsBean.TotalBean, or null when no total was set for this row.
                 */
                public TotalBean getTotal() {
                    return total;
                }

                public void setTotal(TotalBean total) {
                    this.total = total;
                }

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

                public String getBalance_at() {
                    return balance_at;
                }

                public void setBalance_at(String balance_at) {
                    this.balance_at = balance_at;
                }

                public String getStatement_date() {
                    return statement_date;
                }

                public void setStatement_date(String statement_date) {
                    this.statement_date = statement_date;
                }

                // the server may send the literal text "null" instead of a number
                public double getSpending() {
                    // A missing value and the exact lowercase text "null" both map to 0.0. Because
                    // equals is case-sensitive, "NULL" or "Null" is not matched; it goes on to
                    // Double.valueOf and throws NumberFormatException.
                    if (spending != null && !"null".equals(spending)) {
                        // Each call parses afresh, with no caching. For example, "128.40" gives
                        // 128.4. Double.valueOf itself ignores leading and trailing whitespace, so
                        // " 128.40 " also gives 128.4 even though this getter does not trim.
                        return Double.valueOf(spending);
                    }
                    // A row with no spending therefore looks the same to callers as a row whose
                    // spending is "0".
                    return 0.00;
                }

                public void setSpending(String spending) {
                    this.spending = spending;
                }

                /**
                 * Follows the same rule as getSpending: null or "null" gives 0.0, "75" gives 75.0,
                 * and text such as "abc" throws NumberFormatException out of the getter.
                 */
                public double getPaid() {
                    if (paid != null && !"null".equals(paid)) {
                        return Double.valueOf(paid);
                    }
                    return 0.00;
                }

                public void setPaid(String paid) {
                    this.paid = paid;
                }

                /**
                 * Returns the live list or null. No empty list is substituted.
                 */
                public List<CarsBean> getCars() {
                    return cars;
                }

                public void setCars(List<CarsBean> cars) {
                    this.cars = cars;
                }

                /**
                 * Reads the upper-case FactoringContracts field. It may be null when no contracts
                 * were supplied for the row.
                 */
                public List<FactoringContractsBean> getFactoringContracts() {
                    return FactoringContracts;
                }

                public void setFactoringContracts(List<FactoringContractsBean> FactoringContracts) {
                    this.FactoringContracts = FactoringContracts;
                }

                /**
                 * Pairs a payables breakdown and a credits breakdown for one row. Each breakdown
                 * holds total, paid and pending as text that is converted only when read.
                 */
                public static class TotalBean {

                    /**
                     * PayablesBean and CreditsBean here mean the classes declared directly below.
                     * They are not the same-named classes nested in
                     * AdditionalCostsPayablesBean.TotalBeanX or ContractCostsBeanX.TotalBeanXX,
                     * which hold primitives.
                     */
                    private PayablesBean payables;
                    private CreditsBean credits;

                    public CreditsBean getCredits() {
                        return credits;
                    }

                    public void setCredits(CreditsBean credits) {
                        this.credits = credits;
                    }

                    public PayablesBean getPayables() {
                        return payables;
                    }

                    public void setPayables(PayablesBean payables) {
                        this.payables = payables;
                    }

                    /**
                     * Three amounts are kept as strings, and each getter converts one with the
                     * same rule: null or "null" reads as 0.0, otherwise the trimmed text is parsed
                     * as a double.
                     */
                    public static class PayablesBean {

                        private String total;
                        private String paid;
                        private String pending;

                        /**
                         * Example: pending " 30.5" is trimmed to "30.5" and returns 30.5, and an
                         * unset pending returns 0.0. No relation such as total = paid + pending is
                         * checked, so the three values need not add up.
                         */
                        public double getPending() {
                            if (pending != null && !"null".equals(pending)) {
                                // trim removes surrounding whitespace before parsing.
                                // Double.valueOf would ignore that whitespace anyway, so the
                                // trimming and non-trimming getters in this file give the same
                                // number for the same text.
                                return Double.valueOf(pending.trim());
                            }
                            return 0.00;
                        }

                        public void setPending(String pending) {
                            this.pending = pending;
                        }

                        /**
                         * Same rule as getPending. Text with a grouping comma, such as "1,200.00",
                         * is not a valid double literal and throws NumberFormatException.
                         */
                        public double getTotal() {
                            if (total != null && !"null".equals(total)) {
                                return Double.valueOf(total.trim());
                            }
                            return 0.00;
                        }

                        public void setTotal(String total) {
                            this.total = total;
                        }

                        /**
                         * Same rule again: "0" and "null" both return 0.0, so a zero payment and
                         * an absent one cannot be told apart from the result.
                         */
                        public double getPaid() {
                            if (paid != null && !"null".equals(paid)) {
                                return Double.valueOf(paid.trim());
                            }
                            return 0.00;
                        }

                        public void setPaid(String paid) {
                            this.paid = paid;
                        }
                    }

                    /**
                     * Has the same three string fields and the same parse-on-read rule as
                     * PayablesBean, but it is a separate type. A PayablesBean cannot be passed
                     * where a CreditsBean is expected.
                     */
                    public static class CreditsBean {

                        private String total;
                        private String paid;
                        private String pending;

                        /**
                         * Returns the trimmed, parsed pending credit, or 0.0 when it is null or
                         * "null". Any other non-numeric text throws NumberFormatException.
                         */
                        public double getPending() {
                            if (pending != null && !"null".equals(pending)) {
                                return Double.valueOf(pending.trim());
                            }
                            return 0.00;
                        }

                        public void setPending(String pending) {
                            this.pending = pending;
                        }

                        /**
                         * Total credit under the same rule. For example, "500" gives 500.0.
                         */
                        public double getTotal() {
                            if (total != null && !"null".equals(total)) {
                                return Double.valueOf(total.trim());
                            }
                            return 0.00;
                        }

                        public void setTotal(String total) {
                            this.total = total;
                        }

                        /**
                         * Paid credit under the same rule. Nothing compares it with total, so paid
                         * may exceed total without any error here.
                         */
                        public double getPaid() {
                            if (paid != null && !"null".equals(paid)) {
                                return Double.valueOf(paid.trim());
                            }
                            return 0.00;
                        }

                        public void setPaid(String paid) {
                            this.paid = paid;
                        }
                    }
                }

                /**
                 * One vehicle on a row. paid and spending stay raw text with no parsing getters,
                 * while total_price is a primitive double.
                 */
                public static class CarsBean {

                    private String id;
                    /**
                     * The plate is stored as given, with no case or spacing normalisation, so two
                     * spellings of one plate remain distinct strings.
                     */
                    private String plate;
                    private String paid;
                    private String spending;
                    /**
                     * As a primitive, total_price reads 0.0 both when it was never set and when it
                     * was set to zero.
                     */
                    private double total_price;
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

                    /**
                     * Returns the primitive directly. Unlike the string amounts, there is no null
                     * or "null" case to handle.
                     */
                    public double getTotal_price() {
                        return total_price;
                    }

                    public void setTotal_price(double total_price) {
                        this.total_price = total_price;
                    }


                    /**
                     * Unlike RowsBean.getPaid, this returns the raw String. Summing car payments
                     * needs the caller to parse each value and to handle null or "null".
                     */
                    public String getPaid() {
                        return paid;
                    }

                    public void setPaid(String paid) {
                        this.paid = paid;
                    }

                    /**
                     * Raw text, returned unchanged. The row's parsed spending is not computed from
                     * the cars' values.
                     */
                    public String getSpending() {
                        return spending;
                    }

                    public void setSpending(String spending) {
                        this.spending = spending;
                    }

                    /**
                     * A detailed cost record built from primitive double amounts, four nested
                     * breakdown objects, finance and fee classifications, and two id lists. Every
                     * double field reads 0.0 until it is set.
                     */
                    public static class PayablesBeanXXXXXXXXXXXXX {

                        /**
                         * total_statement, actual_tax and pending_total are independent values.
                         * Nothing here derives one from the others.
                         */
                        private double total_statement;
                        private double actual_tax;
                        private double pending_total;
                        /**
                         * total, paid and pending are stored separately, and pending is not
                         * computed as total minus paid. Total 100, paid 40 and pending 0 can
                         * coexist.
                         */
                        private double total;
                        private double paid;
                        private double pending;
                        /**
                         * transport_cost, tax, agreement_price, remaining_agreement_price and
                         * total_freight are flat doubles. The nested ContractCostsBeanX holds
                         * per-item total, paid and pending splits as ints.
                         */
                        private double transport_cost;
                        private double tax;
                        private double agreement_price;
                        private double remaining_agreement_price;
                        private double total_freight;
                        /**
                         * contract_costs and contractCosts hold different types: ContractCostsBean
                         * is a flat set of doubles, while ContractCostsBeanX nests a payables
                         * split per item.
                         */
                        private ContractCostsBean contract_costs;
                        /**
                         * additional_costs is flat, while additionalCosts_payables splits each
                         * additional item into total, paid and pending.
                         */
                        private AdditionalCostsBean additional_costs;
                        private AdditionalCostsPayablesBean additionalCosts_payables;
                        private ContractCostsBeanX contractCosts;
                        /**
                         * These three fee fields are doubles, while the matching entries in
                         * ServicechargesClassificationBean are ints.
                         */
                        private double adjustment_fees;
                        private double retribution_fees;
                        private double subsidy_fees;
                        private double prepaid_amount;
                        private double insurance_amount;
                        private double invoice_taxes;
                        /**
                         * total_with_tax is stored, not derived from total and tax.
                         */
                        private double total_with_tax;
                        private double pending_receivables;
                        private double pending_cash_value;
                        /**
                         * finance, fee_classification and servicecharges_classification are null
                         * until set. Read them with a null check before calling their getters.
                         */
                        private FinanceBean finance;
                        private FeeClassificationBean fee_classification;
                        private ServicechargesClassificationBean servicecharges_classification;
                        private double servicecharges;
                        /**
                         * waybill_ids holds strings. consumingrecord_ids is declared List<?>, so
                         * its elements can only be read as Object, and nothing but null can be
                         * added through that reference.
                         */
                        private List<String> waybill_ids;
                        private List<?> consumingrecord_ids;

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

                        public double getTransport_cost() {
                            return transport_cost;
                        }

                        public void setTransport_cost(double transport_cost) {
                            this.transport_cost = transport_cost;
                        }

                        public double getTax() {
                            return tax;
                        }

                        public void setTax(double tax) {
                            this.tax = tax;
                        }

                        public double getAgreement_price() {
                            return agreement_price;
                        }

                        public void setAgreement_price(double agreement_price) {
                            this.agreement_price = agreement_price;
                        }

                        public double getRemaining_agreement_price() {
                            return remaining_agreement_price;
                        }

                        public void setRemaining_agreement_price(double remaining_agreement_price) {
                            this.remaining_agreement_price = remaining_agreement_price;
                        }

                        public double getTotal_freight() {
                            return total_freight;
                        }

                        public void setTotal_freight(double total_freight) {
                            this.total_freight = total_freight;
                        }

                        public ContractCostsBean getContract_costs() {
                            return contract_costs;
                        }

                        public void setContract_costs(ContractCostsBean contract_costs) {
                            this.contract_costs = contract_costs;
                        }

                        public AdditionalCostsBean getAdditional_costs() {
                            return additional_costs;
                        }

                        public void setAdditional_costs(AdditionalCostsBean additional_costs) {
                            this.additional_costs = additional_costs;
                        }

                        public AdditionalCostsPayablesBean getAdditionalCosts_payables() {
                            return additionalCosts_payables;
                        }

                        public void setAdditionalCosts_payables(AdditionalCostsPayablesBean additionalCosts_payables) {
                            this.additionalCosts_payables = additionalCosts_payables;
                        }

                        public ContractCostsBeanX getContractCosts() {
                            return contractCosts;
                        }

                        public void setContractCosts(ContractCostsBeanX contractCosts) {
                            this.contractCosts = contractCosts;
                        }

                        public double getAdjustment_fees() {
                            return adjustment_fees;
                        }

                        public void setAdjustment_fees(double adjustment_fees) {
                            this.adjustment_fees = adjustment_fees;
                        }

                        public double getRetribution_fees() {
                            return retribution_fees;
                        }

                        public void setRetribution_fees(double retribution_fees) {
                            this.retribution_fees = retribution_fees;
                        }

                        public double getSubsidy_fees() {
                            return subsidy_fees;
                        }

                        public void setSubsidy_fees(double subsidy_fees) {
                            this.subsidy_fees = subsidy_fees;
                        }

                        public double getPrepaid_amount() {
                            return prepaid_amount;
                        }

                        public void setPrepaid_amount(double prepaid_amount) {
                            this.prepaid_amount = prepaid_amount;
                        }

                        public double getInsurance_amount() {
                            return insurance_amount;
                        }

                        public void setInsurance_amount(double insurance_amount) {
                            this.insurance_amount = insurance_amount;
                        }

                        public double getInvoice_taxes() {
                            return invoice_taxes;
                        }

                        public void setInvoice_taxes(double invoice_taxes) {
                            this.invoice_taxes = invoice_taxes;
                        }

                        public double getTotal_with_tax() {
                            return total_with_tax;
                        }

                        public void setTotal_with_tax(double total_with_tax) {
                            this.total_with_tax = total_with_tax;
                        }

                        public double getPending_receivables() {
                            return pending_receivables;
                        }

                        public void setPending_receivables(double pending_receivables) {
                            this.pending_receivables = pending_receivables;
                        }

                        public double getPending_cash_value() {
                            return pending_cash_value;
                        }

                        public void setPending_cash_value(double pending_cash_value) {
                            this.pending_cash_value = pending_cash_value;
                        }

                        public FinanceBean getFinance() {
                            return finance;
                        }

                        public void setFinance(FinanceBean finance) {
                            this.finance = finance;
                        }

                        public FeeClassificationBean getFee_classification() {
                            return fee_classification;
                        }

                        public void setFee_classification(FeeClassificationBean fee_classification) {
                            this.fee_classification = fee_classification;
                        }

                        public ServicechargesClassificationBean getServicecharges_classification() {
                            return servicecharges_classification;
                        }

                        public void setServicecharges_classification(ServicechargesClassificationBean servicecharges_classification) {
                            this.servicecharges_classification = servicecharges_classification;
                        }

                        public double getServicecharges() {
                            return servicecharges;
                        }

                        public void setServicecharges(double servicecharges) {
                            this.servicecharges = servicecharges;
                        }

                        public double getTotal_statement() {
                            return total_statement;
                        }

                        public void setTotal_statement(double total_statement) {
                            this.total_statement = total_statement;
                        }

                        public double getPending_total() {
                            return pending_total;
                        }

                        public void setPending_total(double pending_total) {
                            this.pending_total = pending_total;
                        }

                        public double getActual_tax() {
                            return actual_tax;
                        }

                        public void setActual_tax(double actual_tax) {
                            this.actual_tax = actual_tax;
                        }

                        /**
                         * Returns the stored list itself or null, so callers counting waybills
                         * must handle null.
                         */
                        public List<String> getWaybill_ids() {
                            return waybill_ids;
                        }

                        public void setWaybill_ids(List<String> waybill_ids) {
                            this.waybill_ids = waybill_ids;
                        }

                        /**
                         * Elements come back as Object. A caller that assumes a type must check it
                         * with instanceof before casting.
                         */
                        public List<?> getConsumingrecord_ids() {
                            return consumingrecord_ids;
                        }

                        public void setConsumingrecord_ids(List<?> consumingrecord_ids) {
                            this.consumingrecord_ids = consumingrecord_ids;
                        }

                        /**
                         * Five int amounts. total is stored rather than computed, so it need not
                         * equal subsidy_fee + retribution_fee + adjustment_fee + service_fee.
                         */
                        public static class ServicechargesClassificationBean {

                            /**
                             * As ints these hold only whole numbers, unlike the double fee fields
                             * on the enclosing class.
                             */
                            private int total;
                            private int subsidy_fee;
                            private int retribution_fee;
                            private int adjustment_fee;
                            private int service_fee;

                            public int getTotal() {
                                return total;
                            }

                            public void setTotal(int total) {
                                this.total = total;
                            }

                            public int getSubsidy_fee() {
                                return subsidy_fee;
                            }

                            public void setSubsidy_fee(int subsidy_fee) {
                                this.subsidy_fee = subsidy_fee;
                            }

                            public int getRetribution_fee() {
                                return retribution_fee;
                            }

                            public void setRetribution_fee(int retribution_fee) {
                                this.retribution_fee = retribution_fee;
                            }

                            public int getAdjustment_fee() {
                                return adjustment_fee;
                            }

                            public void setAdjustment_fee(int adjustment_fee) {
                                this.adjustment_fee = adjustment_fee;
                            }

                            public int getService_fee() {
                                return service_fee;
                            }

                            public void setService_fee(int service_fee) {
                                this.service_fee = service_fee;
                            }
                        }

                        /**
                         * Seven int amounts. fee_total is stored independently of the six
                         * component fees: components 10, 20, 0, 5, 0, 0 with fee_total 30 are
                         * accepted as they are.
                         */
                        public static class FeeClassificationBean {

                            private int fee_total;
                            private int cash_credit_fee;
                            private int cash_value_fee;
                            private int etc_credit_fee;
                            private int etc_value_fee;
                            private int fuel_credit_fee;
                            /**
                             * The name mixes camelCase and snake_case, and its accessors keep that
                             * exact spelling.
                             */
                            private int centralizedGasFactoring_value_fee;

                            public int getFee_total() {
                                return fee_total;
                            }

                            public void setFee_total(int fee_total) {
                                this.fee_total = fee_total;
                            }

                            public int getCash_credit_fee() {
                                return cash_credit_fee;
                            }

                            public void setCash_credit_fee(int cash_credit_fee) {
                                this.cash_credit_fee = cash_credit_fee;
                            }

                            public int getCash_value_fee() {
                                return cash_value_fee;
                            }

                            public void setCash_value_fee(int cash_value_fee) {
                                this.cash_value_fee = cash_value_fee;
                            }

                            public int getEtc_credit_fee() {
                                return etc_credit_fee;
                            }

                            public void setEtc_credit_fee(int etc_credit_fee) {
                                this.etc_credit_fee = etc_credit_fee;
                            }

                            public int getEtc_value_fee() {
                                return etc_value_fee;
                            }

                            public void setEtc_value_fee(int etc_value_fee) {
                                this.etc_value_fee = etc_value_fee;
                            }

                            public int getFuel_credit_fee() {
                                return fuel_credit_fee;
                            }

                            public void setFuel_credit_fee(int fuel_credit_fee) {
                                this.fuel_credit_fee = fuel_credit_fee;
                            }

                            public int getCentralizedGasFactoring_value_fee() {
                                return centralizedGasFactoring_value_fee;
                            }

                            public void setCentralizedGasFactoring_value_fee(int centralizedGasFactoring_value_fee) {
                                this.centralizedGasFactoring_value_fee = centralizedGasFactoring_value_fee;
                            }
                        }

                        /**
                         * Thirteen int amounts in a paid_for group, a withhold_for group and plain
                         * totals. None is derived from another, and this fee_total is separate
                         * from FeeClassificationBean.fee_total.
                         */
                        public static class FinanceBean {

                            /**
                             * paid_for_total is not checked against the sum of the other paid_for
                             * fields.
                             */
                            private int paid_for_total;
                            private int paid_for_etc_value;
                            private int paid_for_etc_credit;
                            private int paid_for_fuel_credit;
                            /**
                             * withhold_for_total is stored on its own, just as paid_for_total is.
                             */
                            private int withhold_for_total;
                            private int withhold_for_car_credit;
                            private int total;
                            private int loans;
                            private int maintenance;
                            private int cash_value;
                            private int cash_credit;
                            private int fee_total;
                            private int paid_for_centralizedGasFactoring_value;

                            /**
                             * Returns the stored int, which is 0 when never set, the same as an
                             * explicit zero.
                             */
                            public int getTotal() {
                                return total;
                            }

                            public void setTotal(int total) {
                                this.total = total;
                            }

                            public int getLoans() {
                                return loans;
                            }

                            public void setLoans(int loans) {
                                this.loans = loans;
                            }

                            public int getMaintenance() {
                                return maintenance;
                            }

                            public void setMaintenance(int maintenance) {
                                this.maintenance = maintenance;
                            }

                            public int getPaid_for_total() {
                                return paid_for_total;
                            }

                            public void setPaid_for_total(int paid_for_total) {
                                this.paid_for_total = paid_for_total;
                            }

                            public int getPaid_for_etc_value() {
                                return paid_for_etc_value;
                            }

                            public void setPaid_for_etc_value(int paid_for_etc_value) {
                                this.paid_for_etc_value = paid_for_etc_value;
                            }

                            public int getPaid_for_etc_credit() {
                                return paid_for_etc_credit;
                            }

                            public void setPaid_for_etc_credit(int paid_for_etc_credit) {
                                this.paid_for_etc_credit = paid_for_etc_credit;
                            }

                            public int getPaid_for_fuel_credit() {
                                return paid_for_fuel_credit;
                            }

                            public void setPaid_for_fuel_credit(int paid_for_fuel_credit) {
                                this.paid_for_fuel_credit = paid_for_fuel_credit;
                            }

                            public int getWithhold_for_total() {
                                return withhold_for_total;
                            }

                            public void setWithhold_for_total(int withhold_for_total) {
                                this.withhold_for_total = withhold_for_total;
                            }

                            public int getWithhold_for_car_credit() {
                                return withhold_for_car_credit;
                            }

                            public void setWithhold_for_car_credit(int withhold_for_car_credit) {
                                this.withhold_for_car_credit = withhold_for_car_credit;
                            }

                            public int getCash_value() {
                                return cash_value;
                            }

                            public void setCash_value(int cash_value) {
                                this.cash_value = cash_value;
                            }

                            public int getCash_credit() {
                                return cash_credit;
                            }

                            public void setCash_credit(int cash_credit) {
                                this.cash_credit = cash_credit;
                            }

                            public int getFee_total() {
                                return fee_total;
                            }

                            public void setFee_total(int fee_total) {
                                this.fee_total = fee_total;
                            }

                            public int getPaid_for_centralizedGasFactoring_value() {
                                return paid_for_centralizedGasFactoring_value;
                            }

                            public void setPaid_for_centralizedGasFactoring_value(int paid_for_centralizedGasFactoring_value) {
                                this.paid_for_centralizedGasFactoring_value = paid_for_centralizedGasFactoring_value;
                            }
                        }

                        /**
                         * Six contract cost items. Reaching a leaf takes a chain such as
                         * getExclude_costs().getSubsidy().getPayables().getTotal(), and any level
                         * can be null.
                         */
                        public static class ContractCostsBeanX {

                            /**
                             * agreement_price, remaining_agreement_price, prepaid_amount and tax
                             * each wrap one payables leaf of ints. include_costs and exclude_costs
                             * add a further level of items.
                             */
                            private AgreementPriceBean agreement_price;
                            private RemainingAgreementPriceBean remaining_agreement_price;
                            private PrepaidAmountBean prepaid_amount;
                            private IncludeCostsBeanX include_costs;
                            private ExcludeCostsBeanX exclude_costs;
                            private TaxBean tax;

                            public AgreementPriceBean getAgreement_price() {
                                return agreement_price;
                            }

                            public void setAgreement_price(AgreementPriceBean agreement_price) {
                                this.agreement_price = agreement_price;
                            }

                            public RemainingAgreementPriceBean getRemaining_agreement_price() {
                                return remaining_agreement_price;
                            }

                            public void setRemaining_agreement_price(RemainingAgreementPriceBean remaining_agreement_price) {
                                this.remaining_agreement_price = remaining_agreement_price;
                            }

                            public PrepaidAmountBean getPrepaid_amount() {
                                return prepaid_amount;
                            }

                            public void setPrepaid_amount(PrepaidAmountBean prepaid_amount) {
                                this.prepaid_amount = prepaid_amount;
                            }

                            public IncludeCostsBeanX getInclude_costs() {
                                return include_costs;
                            }

                            public void setInclude_costs(IncludeCostsBeanX include_costs) {
                                this.include_costs = include_costs;
                            }

                            public ExcludeCostsBeanX getExclude_costs() {
                                return exclude_costs;
                            }

                            public void setExclude_costs(ExcludeCostsBeanX exclude_costs) {
                                this.exclude_costs = exclude_costs;
                            }

                            public TaxBean getTax() {
                                return tax;
                            }

                            public void setTax(TaxBean tax) {
                                this.tax = tax;
                            }

                            /**
                             * Wraps a single payables leaf of type PayablesBeanXXXXX.
                             */
                            public static class AgreementPriceBean {

                                private PayablesBeanXXXXX payables;

                                public PayablesBeanXXXXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXXXXX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * Holds total, paid and pending as ints. Its shape is identical to
                                 * the other PayablesBeanX leaves, but it is a distinct type, so
                                 * values move between them only by copying each field.
                                 */
                                public static class PayablesBeanXXXXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }

                            /**
                             * Wraps the remaining agreement price in its own leaf type. It has the
                             * same three int fields as the agreement price leaf, and nothing links
                             * their values.
                             */
                            public static class RemainingAgreementPriceBean {

                                private PayablesBeanXXXXXX payables;

                                public PayablesBeanXXXXXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXXXXXX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * Its pending is stored, not derived from total minus paid.
                                 */
                                public static class PayablesBeanXXXXXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }

                            /**
                             * Wraps the prepaid amount's payables leaf. This split is separate
                             * from the flat double prepaid_amount on ContractCostsBean and on the
                             * enclosing cost record.
                             */
                            public static class PrepaidAmountBean {

                                private PayablesBeanXXXXXXX payables;

                                public PayablesBeanXXXXXXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXXXXXXX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * Holds three int amounts that read 0 until set.
                                 */
                                public static class PayablesBeanXXXXXXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }

                            /**
                             * Has one item, contract, which adds a level before the payables leaf:
                             * getContract().getPayables().
                             */
                            public static class IncludeCostsBeanX {

                                private ContractBean contract;

                                public ContractBean getContract() {
                                    return contract;
                                }

                                public void setContract(ContractBean contract) {
                                    this.contract = contract;
                                }

                                /**
                                 * Inside IncludeCostsBeanX, ContractBean means this class, not
                                 * ExcludeCostsBeanX.ContractBeanX.
                                 */
                                public static class ContractBean {

                                    private PayablesBeanXXXXXXXX payables;

                                    public PayablesBeanXXXXXXXX getPayables() {
                                        return payables;
                                    }

                                    public void setPayables(PayablesBeanXXXXXXXX payables) {
                                        this.payables = payables;
                                    }

                                    /**
                                     * Holds the included contract's total, paid and pending as
                                     * ints.
                                     */
                                    public static class PayablesBeanXXXXXXXX {

                                        private int total;
                                        private int paid;
                                        private int pending;

                                        public int getTotal() {
                                            return total;
                                        }

                                        public void setTotal(int total) {
                                            this.total = total;
                                        }

                                        public int getPaid() {
                                            return paid;
                                        }

                                        public void setPaid(int paid) {
                                            this.paid = paid;
                                        }

                                        public int getPending() {
                                            return pending;
                                        }

                                        public void setPending(int pending) {
                                            this.pending = pending;
                                        }
                                    }
                                }
                            }

                            /**
                             * Four excluded items. subsidy, adjustments and contract expose
                             * getPayables, while retribution exposes getCredits, so generic code
                             * reading each item's payables cannot treat all four the same way.
                             */
                            public static class ExcludeCostsBeanX {

                                private SubsidyBean subsidy;
                                private RetributionBean retribution;
                                private AdjustmentsBean adjustments;
                                private ContractBeanX contract;

                                /**
                                 * The excluded contract leaf is ContractBeanX, a different type
                                 * from the included contract's ContractBean.
                                 */
                                public ContractBeanX getContract() {
                                    return contract;
                                }

                                public void setContract(ContractBeanX contract) {
                                    this.contract = contract;
                                }

                                public AdjustmentsBean getAdjustments() {
                                    return adjustments;
                                }

                                public void setAdjustments(AdjustmentsBean adjustments) {
                                    this.adjustments = adjustments;
                                }

                                public RetributionBean getRetribution() {
                                    return retribution;
                                }

                                public void setRetribution(RetributionBean retribution) {
                                    this.retribution = retribution;
                                }

                                public SubsidyBean getSubsidy() {
                                    return subsidy;
                                }

                                public void setSubsidy(SubsidyBean subsidy) {
                                    this.subsidy = subsidy;
                                }

                                /**
                                 * Wraps the subsidy's payables leaf.
                                 */
                                public static class SubsidyBean {

                                    private PayablesBeanXXXXXXXXXXX payables;

                                    public PayablesBeanXXXXXXXXXXX getPayables() {
                                        return payables;
                                    }

                                    public void setPayables(PayablesBeanXXXXXXXXXXX payables) {
                                        this.payables = payables;
                                    }

                                    /**
                                     * The subsidy's total, paid and pending as ints, each 0 until
                                     * set.
                                     */
                                    public static class PayablesBeanXXXXXXXXXXX {

                                        private int total;
                                        private int paid;
                                        private int pending;

                                        public int getTotal() {
                                            return total;
                                        }

                                        public void setTotal(int total) {
                                            this.total = total;
                                        }

                                        public int getPaid() {
                                            return paid;
                                        }

                                        public void setPaid(int paid) {
                                            this.paid = paid;
                                        }

                                        public int getPending() {
                                            return pending;
                                        }

                                        public void setPending(int pending) {
                                            this.pending = pending;
                                        }
                                    }
                                }

                                /**
                                 * Unlike its siblings, retribution is split under credits rather
                                 * than payables.
                                 */
                                public static class RetributionBean {

                                    private CreditsBeanX credits;

                                    public CreditsBeanX getCredits() {
                                        return credits;
                                    }

                                    public void setCredits(CreditsBeanX credits) {
                                        this.credits = credits;
                                    }

                                    /**
                                     * Holds three ints named like the payables leaves, but it is
                                     * reached through getCredits.
                                     */
                                    public static class CreditsBeanX {

                                        private int total;
                                        private int paid;
                                        private int pending;

                                        public int getTotal() {
                                            return total;
                                        }

                                        public void setTotal(int total) {
                                            this.total = total;
                                        }

                                        public int getPaid() {
                                            return paid;
                                        }

                                        public void setPaid(int paid) {
                                            this.paid = paid;
                                        }

                                        public int getPending() {
                                            return pending;
                                        }

                                        public void setPending(int pending) {
                                            this.pending = pending;
                                        }
                                    }
                                }

                                /**
                                 * Wraps the adjustments' payables leaf.
                                 */
                                public static class AdjustmentsBean {

                                    private PayablesBeanXXXXXXXXXX payables;

                                    public PayablesBeanXXXXXXXXXX getPayables() {
                                        return payables;
                                    }

                                    public void setPayables(PayablesBeanXXXXXXXXXX payables) {
                                        this.payables = payables;
                                    }

                                    /**
                                     * The adjustments' total, paid and pending. Whole numbers
                                     * only, as in every int leaf here.
                                     */
                                    public static class PayablesBeanXXXXXXXXXX {

                                        private int total;
                                        private int paid;
                                        private int pending;

                                        public int getTotal() {
                                            return total;
                                        }

                                        public void setTotal(int total) {
                                            this.total = total;
                                        }

                                        public int getPaid() {
                                            return paid;
                                        }

                                        public void setPaid(int paid) {
                                            this.paid = paid;
                                        }

                                        public int getPending() {
                                            return pending;
                                        }

                                        public void setPending(int pending) {
                                            this.pending = pending;
                                        }
                                    }
                                }

                                /**
                                 * Wraps the excluded contract's payables leaf.
                                 */
                                public static class ContractBeanX {

                                    private PayablesBeanXXXXXXXXX payables;

                                    public PayablesBeanXXXXXXXXX getPayables() {
                                        return payables;
                                    }

                                    public void setPayables(PayablesBeanXXXXXXXXX payables) {
                                        this.payables = payables;
                                    }

                                    /**
                                     * Distinct from PayablesBeanXXXXXXXX under the included
                                     * contract, though the fields match.
                                     */
                                    public static class PayablesBeanXXXXXXXXX {

                                        private int total;
                                        private int paid;
                                        private int pending;

                                        public int getTotal() {
                                            return total;
                                        }

                                        public void setTotal(int total) {
                                            this.total = total;
                                        }

                                        public int getPaid() {
                                            return paid;
                                        }

                                        public void setPaid(int paid) {
                                            this.paid = paid;
                                        }

                                        public int getPending() {
                                            return pending;
                                        }

                                        public void setPending(int pending) {
                                            this.pending = pending;
                                        }
                                    }
                                }
                            }

                            /**
                             * Wraps the tax payables leaf. This split is separate from the flat
                             * double tax and actual_tax on the enclosing cost record.
                             */
                            public static class TaxBean {

                                private PayablesBeanXXXXXXXXXXXX payables;

                                public PayablesBeanXXXXXXXXXXXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXXXXXXXXXXXX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * The tax total, paid and pending as ints.
                                 */
                                public static class PayablesBeanXXXXXXXXXXXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }

                            /**
                             * Pairs payables and credits leaves, both int-based. Inside this
                             * class, CreditsBean means TotalBeanXX.CreditsBean with int fields,
                             * not RowsBean.TotalBean.CreditsBean with string fields.
                             */
                            public static class TotalBeanXX {

                                private PayablesBeanXXXX payables;
                                /**
                                 * Resolves to the CreditsBean declared directly below, because it
                                 * is nearer in scope than RowsBean.TotalBean.CreditsBean.
                                 */
                                private CreditsBean credits;

                                public PayablesBeanXXXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXXXX payables) {
                                    this.payables = payables;
                                }

                                public CreditsBean getCredits() {
                                    return credits;
                                }

                                public void setCredits(CreditsBean credits) {
                                    this.credits = credits;
                                }

                                /**
                                 * Plain int getters with no parsing. This differs from the
                                 * string-parsing CreditsBean under RowsBean.TotalBean.
                                 */
                                public static class CreditsBean {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }

                                /**
                                 * Holds the int payables leaf for TotalBeanXX.
                                 */
                                public static class PayablesBeanXXXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }
                        }

                        /**
                         * Splits the additional costs into total, refueling_fees, road_toll and
                         * others, each holding a payables leaf.
                         */
                        public static class AdditionalCostsPayablesBean {

                            /**
                             * The total leaf holds doubles while the three item leaves hold ints,
                             * so a fractional value such as 10.5 fits in the total but not in an
                             * item.
                             */
                            private TotalBeanX total;
                            private RefuelingFeesBean refueling_fees;
                            private RoadTollBean road_toll;
                            private OthersBean others;

                            public TotalBeanX getTotal() {
                                return total;
                            }

                            public void setTotal(TotalBeanX total) {
                                this.total = total;
                            }

                            public RefuelingFeesBean getRefueling_fees() {
                                return refueling_fees;
                            }

                            public void setRefueling_fees(RefuelingFeesBean refueling_fees) {
                                this.refueling_fees = refueling_fees;
                            }

                            public RoadTollBean getRoad_toll() {
                                return road_toll;
                            }

                            public void setRoad_toll(RoadTollBean road_toll) {
                                this.road_toll = road_toll;
                            }

                            public OthersBean getOthers() {
                                return others;
                            }

                            public void setOthers(OthersBean others) {
                                this.others = others;
                            }

                            /**
                             * Wraps the total for the additional costs.
                             */
                            public static class TotalBeanX {

                                /**
                                 * Inside TotalBeanX, PayablesBean resolves to
                                 * TotalBeanX.PayablesBean, with plain double getters. It is not
                                 * RowsBean.TotalBean.PayablesBean, which parses strings.
                                 */
                                private PayablesBean payables;

                                public PayablesBean getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBean payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * Its getters return the stored doubles, which are 0.0 until set.
                                 * There is no null or "null" handling because the fields are
                                 * primitives.
                                 */
                                public static class PayablesBean {

                                    private double total;
                                    private double paid;
                                    private double pending;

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

                            /**
                             * Wraps the refueling fees' int payables leaf.
                             */
                            public static class RefuelingFeesBean {

                                private PayablesBeanX payables;

                                public PayablesBeanX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * The refueling fees' total, paid and pending as ints.
                                 */
                                public static class PayablesBeanX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }

                            /**
                             * Wraps the road toll's int payables leaf.
                             */
                            public static class RoadTollBean {

                                private PayablesBeanXX payables;

                                public PayablesBeanXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * The road toll's three int amounts, independent of the flat
                                 * double road_toll in AdditionalCostsBean.
                                 */
                                public static class PayablesBeanXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }

                            /**
                             * Wraps the payables leaf for the remaining additional costs.
                             */
                            public static class OthersBean {

                                private PayablesBeanXXX payables;

                                public PayablesBeanXXX getPayables() {
                                    return payables;
                                }

                                public void setPayables(PayablesBeanXXX payables) {
                                    this.payables = payables;
                                }

                                /**
                                 * Holds three ints for the others item.
                                 */
                                public static class PayablesBeanXXX {

                                    private int total;
                                    private int paid;
                                    private int pending;

                                    public int getTotal() {
                                        return total;
                                    }

                                    public void setTotal(int total) {
                                        this.total = total;
                                    }

                                    public int getPaid() {
                                        return paid;
                                    }

                                    public void setPaid(int paid) {
                                        this.paid = paid;
                                    }

                                    public int getPending() {
                                        return pending;
                                    }

                                    public void setPending(int pending) {
                                        this.pending = pending;
                                    }
                                }
                            }
                        }

                        /**
                         * Flat doubles for the additional costs. total is stored, not computed
                         * from others + refueling_fees + road_toll.
                         */
                        public static class AdditionalCostsBean {

                            private double others;
                            private double refueling_fees;
                            private double total;
                            private double road_toll;

                            public double getRoad_toll() {
                                return road_toll;
                            }

                            public void setRoad_toll(double road_toll) {
                                this.road_toll = road_toll;
                            }

                            public double getRefueling_fees() {
                                return refueling_fees;
                            }

                            public void setRefueling_fees(double refueling_fees) {
                                this.refueling_fees = refueling_fees;
                            }

                            public double getOthers() {
                                return others;
                            }

                            public void setOthers(double others) {
                                this.others = others;
                            }

                            public double getTotal() {
                                return total;
                            }

                            public void setTotal(double total) {
                                this.total = total;
                            }
                        }

                        /**
                         * A flat contract cost summary: total and prepaid_amount as doubles, plus
                         * exclude and include breakdowns.
                         */
                        public static class ContractCostsBean {

                            /**
                             * total is stored as given and is not computed from the exclude
                             * amounts.
                             */
                            private double total;
                            private ExcludeCostsBean exclude_costs;
                            private IncludeCostsBean include_costs;
                            private double prepaid_amount;

                            public double getTotal() {
                                return total;
                            }

                            public void setTotal(double total) {
                                this.total = total;
                            }

                            public ExcludeCostsBean getExclude_costs() {
                                return exclude_costs;
                            }

                            public void setExclude_costs(ExcludeCostsBean exclude_costs) {
                                this.exclude_costs = exclude_costs;
                            }

                            public IncludeCostsBean getInclude_costs() {
                                return include_costs;
                            }

                            public void setInclude_costs(IncludeCostsBean include_costs) {
                                this.include_costs = include_costs;
                            }

                            public double getPrepaid_amount() {
                                return prepaid_amount;
                            }

                            public void setPrepaid_amount(double prepaid_amount) {
                                this.prepaid_amount = prepaid_amount;
                            }

                            /**
                             * Four excluded amounts as doubles: adjustments, retribution, subsidy
                             * and contract.
                             */
                            public static class ExcludeCostsBean {

                                private double adjustments;
                                private double retribution;
                                private double subsidy;

                                /**
                                 * Reads the contract field declared further down. Java lets
                                 * methods use a field declared later in the class body, and the
                                 * field starts at 0.0.
                                 */
                                public double getContract() {
                                    return contract;
                                }

                                public void setContract(double contract) {
                                    this.contract = contract;
                                }

                                /**
                                 * Declaring contract after its accessors has no effect at run
                                 * time. It is simply the fourth excluded amount.
                                 */
                                private double contract;
                                public double getAdjustments() {
                                    return adjustments;
                                }

                                public void setAdjustments(double adjustments) {
                                    this.adjustments = adjustments;
                                }

                                public double getRetribution() {
                                    return retribution;
                                }

                                public void setRetribution(double retribution) {
                                    this.retribution = retribution;
                                }

                                public double getSubsidy() {
                                    return subsidy;
                                }

                                public void setSubsidy(double subsidy) {
                                    this.subsidy = subsidy;
                                }
                            }

                            /**
                             * Declares no members, so an instance carries no data, and
                             * getInclude_costs only shows whether one was set.
                             */
                            public static class IncludeCostsBean {
                            }
                        }
                    }
                }

                /**
                 * A factoring contract on a row: id, code, status and title as text, plus three
                 * values of unspecified type.
                 */
                public static class FactoringContractsBean {

                    private String id;
                    private String code;
                    private String status;
                    private String title;
                    /**
                     * Typed Object, these hold whatever value was set. A caller must check the
                     * runtime type with instanceof before casting, or a wrong cast throws
                     * ClassCastException.
                     */
                    private Object extra_charges;
                    private Object financing_mount;
                    private Object options;

                    /**
                     * Returns the stored Object unchanged, which may be null.
                     */
                    public Object getExtra_charges() {
                        return extra_charges;
                    }

                    public void setExtra_charges(Object extra_charges) {
                        this.extra_charges = extra_charges;
                    }

                    public Object getFinancing_mount() {
                        return financing_mount;
                    }

                    public void setFinancing_mount(Object financing_mount) {
                        this.financing_mount = financing_mount;
                    }

                    public Object getOptions() {
                        return options;
                    }

                    public void setOptions(Object options) {
                        this.options = options;
                    }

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

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }

        /**
         * The overall total for the data node. paid is parsed when read, while spending is
         * returned as raw text.
         */
        public static class TotalBean {

            private String paid;
            private String spending;

            /**
             * Same rule as elsewhere: null or "null" gives 0.0, " 250 " is trimmed and gives
             * 250.0, and non-numeric text throws NumberFormatException.
             */
            public double getPaid() {
                if (paid != null && !"null".equals(paid)) {
                    return Double.valueOf(paid.trim());
                }
                return 0.00;
            }

            public void setPaid(String paid) {
                this.paid = paid;
            }

            /**
             * Unlike getPaid beside it, this returns the raw String. A caller who needs a number
             * parses it and handles null or "null" itself.
             */
            public String getSpending() {
                return spending;
            }

            public void setSpending(String spending) {
                this.spending = spending;
            }
        }
    }
}
