package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A bill payment: the card and terminal fields of a purchase, plus the bill and payment ids.
 */
public class BillPaymentRequestModel extends PurchaseRequestModel {

    private String billId;
    private String paymentId;
    private String rrn;
    private String billType;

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

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}
