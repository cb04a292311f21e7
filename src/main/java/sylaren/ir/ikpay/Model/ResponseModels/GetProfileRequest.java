package sylaren.ir.ikpay.Model.ResponseModels;

import sylaren.ir.ikpay.Model.JsonResult;

/**
 * The profile service's answer to GetProfile (also what SetProfile sends): the profile and its
 * saved cards.
 */
public class GetProfileRequest extends ResponseModel {

    private String status;
    private String date;
    private JsonResult jsonResult;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public JsonResult getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(JsonResult jsonResult) {
        this.jsonResult = jsonResult;
    }
}
