/*
 * Adds the invoice id and a date to a transaction answer, which already carries the code,
 * description, rrn, stan and errorModel.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The gateway's answer to a bill payment.
 */
public class BillPaymentWith4ParameterResponseModel extends TransactionResponseModel {

    private String invoiceId;
    private String date;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
