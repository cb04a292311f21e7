package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A mobile top-up: the card and terminal fields of a purchase, plus the number to charge
 * (mobile), the requesting number (reqMobile) and the charge type.
 */
public class TopUpRequestModel {

    private String pan;
    private String cvv2;
    private String pin;
    private String expDate;
    private String amount;
    private String invoiceId;
    private String imei;
    private String deviceType;
    private String mobile;
    private String terminalId;
    private String acceptorId;
    private String ipAddress;
    private String lang;
    private String adInfo01;
    private String adInfo02;
    private String adInfo03;
    private String adInfo04;
    private String adInfo05;
    private String reqMobile;
    private String chargeType;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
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

    public String getReqMobile() {
        return reqMobile;
    }

    public void setReqMobile(String reqMobile) {
        this.reqMobile = reqMobile;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }
}
