/*
 * Carries the fields of a bill inquiry. It extends no card model, so it declares its own pan and
 * lang and has no cvv2, pin or mobile.
 */
package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A bill inquiry: the card, the terminal, and the bill and payment ids.
 */
public class BillInquiryRequestModel {

    private String pan;
    private String terminalId;
    private String acceptorId;
    /**
     * BillUtil reads both ids. The payment id without its last five digits is the amount in
     * thousands of rials, so paymentId 12300456 gives 123, which is 123000 rials.
     */
    private String billId;
    private String paymentId;
    private String lang;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getAcceptorId() {
        return acceptorId;
    }

    public void setAcceptorId(String acceptorId) {
        this.acceptorId = acceptorId;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
