/*
 * Holds the answer to a card deletion. Unlike the other answers it extends no ResponseModel, so it
 * has no errorModel, and a failure can show only in errorCode and message.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The older card store's answer to deleting a card.
 */
public class DeleteCardResponseModel {

    private String errorCode;
    private String message;
    /**
     * Date and time kept as one text; nothing here parses it.
     */
    private String persianDateTime;
    private String referenceNumber;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPersianDateTime() {
        return persianDateTime;
    }

    public void setPersianDateTime(String persianDateTime) {
        this.persianDateTime = persianDateTime;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
