/*
 * Carries one card-to-card request. It extends no card model, so it names its cards sourcePan and
 * targetPan and uses pin2 where the card requests use pin. Its token and key are the fields of the
 * same name in C2CAuthenticationResponse, so that answer must be at hand before this request is
 * filled.
 */
package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A card-to-card transfer: source and target card, amount, the session token and key from
 * authentication, and the source card's PIN2, CVV2 and expiry (YYMM).
 */
public class C2CInquiryRequest {

    /**
     * Util.isCardNumberValid accepts such a number only with 12 to 19 digits and a Luhn sum
     * divisible by 10. Util.getCardType names its bank from the first six digits.
     */
    private String sourcePan;
    private String targetPan;
    /**
     * Kept as text, not a number. Util.amountWithSeperator formats a whole-number string such as
     * 1234567 as 1,234,567.
     */
    private String amount;
    private String clientDeviceId;
    private String token;
    private String key;
    private String pin2;
    private String cvv2;
    private String expDate;

    public String getSourcePan() {
        return sourcePan;
    }

    public void setSourcePan(String sourcePan) {
        this.sourcePan = sourcePan;
    }

    public String getTargetPan() {
        return targetPan;
    }

    public void setTargetPan(String targetPan) {
        this.targetPan = targetPan;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getClientDeviceId() {
        return clientDeviceId;
    }

    public void setClientDeviceId(String clientDeviceId) {
        this.clientDeviceId = clientDeviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }
}
