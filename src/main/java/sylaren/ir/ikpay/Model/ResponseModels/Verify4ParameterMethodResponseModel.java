package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The gateway's answer to the verify that follows a successful purchase.
 */
public class Verify4ParameterMethodResponseModel extends CodeResponseModel {

    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
