package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The profile service's answer to SetProfile; code "000" means saved.
 */
public class SetProfileResponse extends ResponseModel {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
