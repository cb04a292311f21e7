/*
 * The base of the card requests: BalanceRequestModel adds nothing to it, and PurchaseRequestModel
 * adds the amount, invoice, device and terminal for the payment, bill and top-up requests. Every
 * field is text, with no checks.
 */
package sylaren.ir.ikpay.Model.RequestModels;

/**
 * What every card request sends: the card (pan, cvv2, pin, expDate as YYMM), the mobile number
 * and the language.
 */
public abstract class CardRequestModel {

    private String pan;
    private String cvv2;
    private String pin;
    private String expDate;
    /**
     * Util.isInMobileNumberFormat accepts four forms of a number, such as 09xxxxxxxxx or
     * +989xxxxxxxxx.
     */
    private String mobile;
    private String lang;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
