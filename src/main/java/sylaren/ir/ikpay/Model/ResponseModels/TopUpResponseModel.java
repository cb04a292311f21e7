/*
 * Adds a date and status to the code, description, rrn, stan and errorModel that a transaction
 * answer already carries.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The gateway's answer to a mobile top-up.
 */
public class TopUpResponseModel extends TransactionResponseModel {

    private String date;
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
