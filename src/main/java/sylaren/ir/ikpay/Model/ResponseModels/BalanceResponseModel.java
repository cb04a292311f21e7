/*
 * Adds date, status and amount to the code, description, rrn and stan of a transaction answer.
 * BillInquiryResponseModel reuses all of them for bill inquiries.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The answer to a balance inquiry.
 */
public class BalanceResponseModel extends TransactionResponseModel {

    private String date;
    private String status;
    /**
     * The balance is kept as text and is not parsed here.
     */
    private String amount;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
