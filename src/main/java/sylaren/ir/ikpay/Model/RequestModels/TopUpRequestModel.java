package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A mobile top-up: the card and terminal fields of a purchase, plus the number to charge
 * (mobile), the requesting number (reqMobile) and the charge type.
 */
public class TopUpRequestModel extends PurchaseRequestModel {

    private String reqMobile;
    private String chargeType;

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
