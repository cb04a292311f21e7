/*
 * Holds the transfer's outcome. It extends CodeResponseModel rather than TransactionResponseModel,
 * so it declares its own rrn and has no stan, while code, description and errorModel come from its
 * parents. Every field is text, stored and returned as is.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The answer to a card-to-card transfer.
 */
public class C2CTransferResponse extends CodeResponseModel {

    private String status;
    private String rrn;
    /**
     * One text for both date and time, unlike the separate date field of the other answers;
     * nothing here parses it.
     */
    private String responseDateTime;
    /**
     * Three data fields and three info fields, each read and written on its own. The inquiry
     * answer's additionalData01 and 02 are separate fields of C2CInquiryResponse, not these.
     */
    private String additionalData01;
    private String additionalData02;
    private String additionalData03;
    private String additionalInfo01;
    private String additionalInfo02;
    private String additionalInfo03;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getResponseDateTime() {
        return responseDateTime;
    }

    public void setResponseDateTime(String responseDateTime) {
        this.responseDateTime = responseDateTime;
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

    public String getAdditionalData03() {
        return additionalData03;
    }

    public void setAdditionalData03(String additionalData03) {
        this.additionalData03 = additionalData03;
    }

    public String getAdditionalInfo01() {
        return additionalInfo01;
    }

    public void setAdditionalInfo01(String additionalInfo01) {
        this.additionalInfo01 = additionalInfo01;
    }

    public String getAdditionalInfo02() {
        return additionalInfo02;
    }

    public void setAdditionalInfo02(String additionalInfo02) {
        this.additionalInfo02 = additionalInfo02;
    }

    public String getAdditionalInfo03() {
        return additionalInfo03;
    }

    public void setAdditionalInfo03(String additionalInfo03) {
        this.additionalInfo03 = additionalInfo03;
    }
}
