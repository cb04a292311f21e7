/*
 * Holds the list of banks with its own description and status. It extends ResponseModel directly,
 * so beyond errorModel it has no code field.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

import java.util.ArrayList;
import java.util.List;
import sylaren.ir.ikpay.Model.BankInfo;

/**
 * The banks the card-to-card service takes cards of.
 */
public class AvailableBanksResponse extends ResponseModel {

    private String description;
    private String status;
    /**
     * getBankInfo returns this same list typed as List, and setBankInfo keeps the list it is
     * given.
     */
    private ArrayList<BankInfo> bankInfo;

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

    public List<BankInfo> getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(ArrayList<BankInfo> bankInfo) {
        this.bankInfo = bankInfo;
    }
}
