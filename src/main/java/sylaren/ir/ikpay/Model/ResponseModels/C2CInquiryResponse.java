/*
 * Holds the inquiry's status and two data fields. It extends ResponseModel, not CodeResponseModel,
 * so a failure shows only in status and errorModel, with no code or description.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The answer to a card-to-card inquiry; additionalData01 and 02 hold the target card owner's name.
 */
public class C2CInquiryResponse extends ResponseModel {

    private String status;
    /**
     * Neither field is joined or trimmed here.
     */
    private String additionalData01;
    private String additionalData02;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdditionalData01() {
        return additionalData01;
    }

    public void setAdditionalData01(String additionalData01) {
        this.additionalData01 = additionalData01;
    }

    public String getAdditionalData02() {
        return additionalData02;
    }

    public void setAdditionalData02(String additionalData02) {
        this.additionalData02 = additionalData02;
    }
}
