/*
 * Holds one payment transaction record of nine fields, set by the full constructor or by setters
 * after the empty one, with no validation or conversion. The amount is the only numeric field,
 * while dates, statuses and reference numbers are kept as strings.
 */
package com.evroro.android.apps.model;

public class PaymentHistoryModel {

    private String ReqId;
    private String ConsumerNo;
    private String ConsumerName;
    /**
     * This is a boxed Double, so it can be null, for example after the empty constructor, and
     * unboxing a null into a double throws NullPointerException.
     */
    private Double TxnAmount;
    private String TxnDate;
    private String PaymentStatus;
    /**
     * This field is separate from TxnReferenceNo below, and the two values are stored and returned
     * independently. The accessors keep this field's spelling.
     */
    private String PaymentRefrenceNo;
    private String TxnReferenceNo;
    private String AuthStatus;

    public PaymentHistoryModel() {
    }

    /**
     * Eight of the nine parameters are Strings, so arguments swapped among them compile without
     * complaint, and callers must keep the order of this list.
     */
    public PaymentHistoryModel(String reqId, String consumerNo, String consumerName, Double txnAmount,
                               String txnDate, String paymentStatus, String paymentRefrenceNo,
                               String txnReferenceNo, String authStatus) {
        ReqId = reqId;
        ConsumerNo = consumerNo;
        ConsumerName = consumerName;
        TxnAmount = txnAmount;
        TxnDate = txnDate;
        PaymentStatus = paymentStatus;
        PaymentRefrenceNo = paymentRefrenceNo;
        TxnReferenceNo = txnReferenceNo;
        AuthStatus = authStatus;
    }

    public String getReqId() {
        return ReqId;
    }

    public void setReqId(String reqId) {
        ReqId = reqId;
    }

    public String getConsumerNo() {
        return ConsumerNo;
    }

    public void setConsumerNo(String consumerNo) {
        ConsumerNo = consumerNo;
    }

    public String getConsumerName() {
        return ConsumerName;
    }

    public void setConsumerName(String consumerName) {
        ConsumerName = consumerName;
    }

    public Double getTxnAmount() {
        return TxnAmount;
    }

    public void setTxnAmount(Double txnAmount) {
        TxnAmount = txnAmount;
    }

    public String getTxnDate() {
        return TxnDate;
    }

    public void setTxnDate(String txnDate) {
        TxnDate = txnDate;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getPaymentRefrenceNo() {
        return PaymentRefrenceNo;
    }

    public void setPaymentRefrenceNo(String paymentRefrenceNo) {
        PaymentRefrenceNo = paymentRefrenceNo;
    }

    public String getTxnReferenceNo() {
        return TxnReferenceNo;
    }

    public void setTxnReferenceNo(String txnReferenceNo) {
        TxnReferenceNo = txnReferenceNo;
    }

    public String getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(String authStatus) {
        AuthStatus = authStatus;
    }
}
