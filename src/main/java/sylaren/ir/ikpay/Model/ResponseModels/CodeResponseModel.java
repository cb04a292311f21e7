/*
 * Adds a result code and its description to errorModel. TransactionResponseModel,
 * C2CTransferResponse and Verify4ParameterMethodResponseModel extend it, and being abstract it is
 * never built on its own.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * A gateway answer with its result code and description.
 */
public abstract class CodeResponseModel extends ResponseModel {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
