package sylaren.ir.ikpay.Model.ResponseModels;

import sylaren.ir.ikpay.Model.ErrorModel;

/**
 * The gateway's answer to a purchase. errorModel is set when the call itself failed.
 */
public class PaymentWith4ParameterMethodResponse extends TransactionResponseModel {

    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Starts the error model afresh before it is filled.
     */
    public void initializeErrorModel() {
        setErrorModel(new ErrorModel());
    }
}
