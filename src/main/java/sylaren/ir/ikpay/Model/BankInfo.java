/*
 * Plain holder with getters and setters only. isActive and readyForFundTransferService are kept as
 * strings, and no value is checked or converted.
 */
package sylaren.ir.ikpay.Model;

import sylaren.ir.ikpay.Enums.Bank;

/**
 * One bank of the card-to-card service's available bank list; bank is the card type its bin
 * belongs to.
 */
public class BankInfo {

    private String bin;
    private String bmi;
    private String isActive;
    private String readyForFundTransferService;
    private String title;
    /**
     * Stays null until setBank is called, because this class never works it out from bin.
     */
    private Bank bank;

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getReadyForFundTransferService() {
        return readyForFundTransferService;
    }

    public void setReadyForFundTransferService(String readyForFundTransferService) {
        this.readyForFundTransferService = readyForFundTransferService;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }
}
