/*
 * Adds what a payment needs to the card fields. PaymentWith4ParameterMethodRequest uses it
 * unchanged, BillPaymentRequestModel adds the bill and payment ids, and TopUpRequestModel adds the
 * numbers and the charge type.
 */
package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A request that moves money from the card: the card fields, the amount and invoice, the device
 * and the terminal it is paid to.
 */
public abstract class PurchaseRequestModel extends CardRequestModel {

    /**
     * Text like the other fields. For a bill, BillUtil.getAmount gives the rials as a long from
     * the payment id, or 0 when that id is not at least six digits.
     */
    private String amount;
    /**
     * The purchase, bill payment and verify answers each carry an invoiceId of their own.
     */
    private String invoiceId;
    private String imei;
    private String deviceType;
    /**
     * The same pair as in BillInquiryRequestModel, which keeps its own copies because it does not
     * extend this class.
     */
    private String terminalId;
    private String acceptorId;
    private String ipAddress;
    private String adInfo01;
    private String adInfo02;
    private String adInfo03;
    private String adInfo04;
    private String adInfo05;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getAdInfo01() {
        return adInfo01;
    }

    public void setAdInfo01(String adInfo01) {
        this.adInfo01 = adInfo01;
    }

    public String getAdInfo02() {
        return adInfo02;
    }

    public void setAdInfo02(String adInfo02) {
        this.adInfo02 = adInfo02;
    }

    public String getAdInfo03() {
        return adInfo03;
    }

    public void setAdInfo03(String adInfo03) {
        this.adInfo03 = adInfo03;
    }

    public String getAdInfo04() {
        return adInfo04;
    }

    public void setAdInfo04(String adInfo04) {
        this.adInfo04 = adInfo04;
    }

    public String getAdInfo05() {
        return adInfo05;
    }

    public void setAdInfo05(String adInfo05) {
        this.adInfo05 = adInfo05;
    }
}
