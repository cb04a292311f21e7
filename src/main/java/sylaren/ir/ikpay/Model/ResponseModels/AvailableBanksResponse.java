package sylaren.ir.ikpay.Model.ResponseModels;

import java.util.ArrayList;
import java.util.List;
import sylaren.ir.ikpay.Model.BankInfo;
import sylaren.ir.ikpay.Model.ErrorModel;

/**
 * The banks the card-to-card service takes cards of.
 */
public class AvailableBanksResponse {

    private String description;
    private String status;
    private ErrorModel errorModel;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ErrorModel getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(ErrorModel errorModel) {
        this.errorModel = errorModel;
    }

    private ArrayList<BankInfo> bankInfo;

    public List<BankInfo> getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(ArrayList<BankInfo> bankInfo) {
        this.bankInfo = bankInfo;
    }
}
