package sylaren.ir.ikpay.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sylaren.ir.ikpay.Enums.Bank;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.Collections;

/**
 * Helpers shared by the screens and services: amounts, mobile numbers, card numbers and banks,
 * hex and padding for the 3DES fields, the device's address and the services' address.
 */
public class Util {

    /**
     * The setting that sends every service call to another host: a base URL such as
     * http://127.0.0.1:8089. When it is set, a service's given URL keeps its path and query and
     * takes this scheme, host and port; when it is not, the given URL is used as it is.
     */
    public static final String SERVICE_URL_SETTING = "ikpay.service.url";

    /**
     * The URL a service calls: the given one, or the same path on the host of the
     * ikpay.service.url setting.
     */
    public static String serviceUrl(String givenUrl) {
        String base = System.getProperty(SERVICE_URL_SETTING);
        if (base == null || base.trim().length() == 0)
            return givenUrl;
        URI given = URI.create(givenUrl);
        String path = given.getRawPath() == null ? "" : given.getRawPath();
        String query = given.getRawQuery() == null ? "" : "?" + given.getRawQuery();
        base = base.trim();
        while (base.endsWith("/"))
            base = base.substring(0, base.length() - 1);
        return base + path + query;
    }

    /**
     * "1234567" becomes "1,234,567". Anything that is not a whole number is returned as it is,
     * and null as "".
     */
    public static String amountWithSeperator(String amount) {
        if (amount == null)
            return "";
        String digits = amount.trim();
        if (!digits.matches("-?[0-9]+"))
            return amount;
        boolean negative = digits.startsWith("-");
        if (negative)
            digits = digits.substring(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0)
                sb.append(',');
            sb.append(digits.charAt(i));
        }
        return (negative ? "-" : "") + sb;
    }

    /**
     * True for the four forms the screens turn into 98 and ten digits: +989xxxxxxxxx,
     * 00989xxxxxxxxx, 09xxxxxxxxx and 9xxxxxxxxx.
     */
    public static boolean isInMobileNumberFormat(String mobileNumber) {
        if (mobileNumber == null)
            return false;
        return mobileNumber.matches("\\+989[0-9]{9}") || mobileNumber.matches("00989[0-9]{9}")
                || mobileNumber.matches("09[0-9]{9}") || mobileNumber.matches("9[0-9]{9}");
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The device's first IPv4 address that is not a loopback one, else 127.0.0.1.
     */
    public static String getDeviceIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * Pads with spaces on the right to a whole number of 8-character blocks, as 3DES without
     * padding needs; the receiver trims them. null gives "".
     */
    public static String getPadding(String text) {
        if (text == null)
            return "";
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() % 8 != 0)
            sb.append(' ');
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hex) {
        int length = hex.length();
        byte[] data = new byte[length / 2];
        for (int i = 0; i + 1 < length; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] digits = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(digits[(b >> 4) & 0x0F]).append(digits[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * The name of the bank that issued this card ("" when unknown).
     */
    public static String getCardType(String pan) {
        return getCardTypeEnum(pan).getTitle();
    }

    /**
     * The bank that issued this card, from its bin (the first six digits).
     */
    public static Bank getCardTypeEnum(String binOrPan) {
        return Bank.fromCardNumber(binOrPan);
    }

    /**
     * The Luhn check of a card number.
     */
    public static boolean isCardNumberValid(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("[0-9]{12,19}"))
            return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9)
                    digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * The mobile operator of a number in the 98 form: "MCI" (9891x, 98990-98994), "MTN" (9890x,
     * 9893x, 98941), "RTL" (9892x), or "" when none matches.
     */
    public static String getOperatorName(String mobile98) {
        if (mobile98 == null)
            return "";
        String number = mobile98.startsWith("98") ? mobile98.substring(2) : mobile98.replaceFirst("^0", "");
        if (number.matches("91[0-9]{8}") || number.matches("99[0-4][0-9]{7}"))
            return "MCI";
        if (number.matches("9(0|3)[0-9]{8}") || number.matches("941[0-9]{7}"))
            return "MTN";
        if (number.matches("92[0-9]{8}"))
            return "RTL";
        return "";
    }

    /**
     * The title a saved card is listed under: its bank and its last four digits.
     */
    public static String getCardName(Context context, String pan) {
        if (pan == null)
            return "";
        String last4 = pan.length() >= 4 ? pan.substring(pan.length() - 4) : pan;
        String bank = getCardType(pan);
        return bank.length() > 0 ? bank + " " + last4 : last4;
    }
}
