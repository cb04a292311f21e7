package sylaren.ir.ikpay.Utility;

/**
 * Reads a utility bill from its two numbers. The bill id ends in the service type and a check
 * digit; the payment id ends in the year, the period and two check digits, and what comes before
 * them is the amount in thousands of rials.
 */
public class BillUtil {

    private final String billId;
    private final String paymentId;

    public BillUtil(String billId, String paymentId) {
        this.billId = billId == null ? "" : billId.trim();
        this.paymentId = paymentId == null ? "" : paymentId.trim();
    }

    /**
     * The amount in rials, 0 when the payment id is too short or not a number.
     */
    public long getAmount() {
        if (!paymentId.matches("[0-9]{6,}"))
            return 0;
        String thousands = paymentId.substring(0, paymentId.length() - 5).replaceFirst("^0+", "");
        if (thousands.length() == 0)
            return 0;
        try {
            return Long.parseLong(thousands) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The service type: the bill id's digit before its check digit (1 water, 2 electricity, 3
     * gas, 4 fixed phone, 5 mobile phone, 6 municipality, 9 fines); "0" when the bill id is too
     * short.
     */
    public String c() {
        if (!billId.matches("[0-9]{2,}"))
            return "0";
        return String.valueOf(billId.charAt(billId.length() - 2));
    }
}
