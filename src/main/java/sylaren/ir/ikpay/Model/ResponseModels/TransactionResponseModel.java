package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * A gateway answer to an operation on a card, with its reference numbers (rrn, stan).
 */
public abstract class TransactionResponseModel extends CodeResponseModel {

    private String rrn;
    private String stan;

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }
}
