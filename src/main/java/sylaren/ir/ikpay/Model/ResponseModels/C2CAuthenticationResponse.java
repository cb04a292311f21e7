/*
 * Holds the result of card-to-card authentication. Its token and key are what C2CInquiryRequest
 * sends in its fields of the same name, so this answer comes before that request.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The card-to-card session: its token and key.
 */
public class C2CAuthenticationResponse extends ResponseModel {

    private String status;
    private String key;
    private String token;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String establishTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }
}
