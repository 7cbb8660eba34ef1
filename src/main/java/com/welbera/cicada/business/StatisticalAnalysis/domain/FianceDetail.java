/*
 * Holds four financial totals for the chosen school and date range, returned by financialData and
 * passed whole to showFianceData when non-null. Every amount is kept as a String, so no parsing,
 * rounding or currency formatting happens here, and an unset value stays null.
 */
package com.welbera.cicada.business.StatisticalAnalysis.domain;

public class FianceDetail {
   /*
   * incomeNumTotal	String	收入金额
disburseNumTotal	String	转支金额
chargesNumTotal	String	收费金额
rimborsoNumTotal	String
   * */
   private String incomeNumTotal;
   private  String disburseNumTotal;
   private  String chargesNumTotal;
   private  String rimborsoNumTotal;

    public String getIncomeNumTotal() {
        return incomeNumTotal;
    }

    public void setIncomeNumTotal(String incomeNumTotal) {
        this.incomeNumTotal = incomeNumTotal;
    }

    public String getDisburseNumTotal() {
        return disburseNumTotal;
    }

    public void setDisburseNumTotal(String disburseNumTotal) {
        this.disburseNumTotal = disburseNumTotal;
    }

    public String getChargesNumTotal() {
        return chargesNumTotal;
    }

    public void setChargesNumTotal(String chargesNumTotal) {
        this.chargesNumTotal = chargesNumTotal;
    }

    public String getRimborsoNumTotal() {
        return rimborsoNumTotal;
    }

    public void setRimborsoNumTotal(String rimborsoNumTotal) {
        this.rimborsoNumTotal = rimborsoNumTotal;
    }
}
