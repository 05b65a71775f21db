/*
 * Holds a consumer's name, number and grand total, all as Strings. The total is never parsed or
 * summed here, so a caller that adds totals must convert them and handle null or non-numeric text.
 * The setters let each field change after construction.
 */
package com.evroro.android.apps.model;

public class ConsumerMasterModel {

    private String ConsumerName;
    private String ConsumerNo;
    private String GrandTotal;

    public ConsumerMasterModel() {
    }

    public ConsumerMasterModel(String consumerName, String consumerNo, String grandTotal) {
        ConsumerName = consumerName;
        ConsumerNo = consumerNo;
        GrandTotal = grandTotal;
    }

    public String getConsumerName() {
        return ConsumerName;
    }

    public String getConsumerNo() {
        return ConsumerNo;
    }

    public String getGrandTotal() {
        return GrandTotal;
    }

    public void setConsumerName(String consumerName) {
        ConsumerName = consumerName;
    }

    public void setConsumerNo(String consumerNo) {
        ConsumerNo = consumerNo;
    }

    public void setGrandTotal(String grandTotal) {
        GrandTotal = grandTotal;
    }
}
