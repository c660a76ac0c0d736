/*
 * Invoice record that Gson maps to and from JSON. It also implements Serializable, so it can go
 * through Java serialization. Most fields bind by their own names, but two use SerializedName to
 * bind JSON keys that differ from the field names. Setters store values unchanged. Nothing checks
 * that taxpayerId is set for a company title or that invoiceCompleteTime comes after
 * invoiceRequestTime.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {
    /**
     * invoiceId is a String while recordId is an Integer; the two are separate keys and neither is
     * derived from the other.
     */
    private String invoiceId;
    private Integer invoiceAmount;
    /**
     * The status is an opaque Integer here; no constants or checks limit it to known codes.
     */
    private Integer invoiceStatus;
    private String invoiceRequestTime;
    private Integer invoiceContentType;//	1 停车服务费 2  停车优惠费（停车优惠费包含优惠券抵扣，自己抵扣，城市补贴）
    private Integer recordId;
    private String invoiceCompleteTime;
    // the server spells this key "invoiceTiltle"
    @SerializedName(value = "invoiceTiltle")
    private String invoiceTitle;
    private Integer invoiceTitleType;//	1 个人 2 企业
    private String taxpayerId;
    /**
     * Gson reads and writes this field only under the key "eMail", so renaming the Java field is
     * safe but editing the annotation changes the wire name.
     */
    @SerializedName(value = "eMail")
    private String email;

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public String getInvoiceCompleteTime() {
        return invoiceCompleteTime;
    }

    public void setInvoiceCompleteTime(String invoiceCompleteTime) {
        this.invoiceCompleteTime = invoiceCompleteTime;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Integer invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceRequestTime() {
        return invoiceRequestTime;
    }

    public void setInvoiceRequestTime(String invoiceRequestTime) {
        this.invoiceRequestTime = invoiceRequestTime;
    }

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(Integer invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public Integer getInvoiceContentType() {
        return invoiceContentType;
    }

    public void setInvoiceContentType(Integer invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
