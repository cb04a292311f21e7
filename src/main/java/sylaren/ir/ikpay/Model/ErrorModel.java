package sylaren.ir.ikpay.Model;

/**
 * The error shown to the user for a failed call: the server's code and message, and a tracking
 * number when there is one.
 */
public class ErrorModel {

    private String code;
    private String message;
    private String track;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
