package sylaren.ir.ikpay.Security;

import sylaren.ir.ikpay.Utility.Util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the key of the web payment page ("no trust" button): the text is 3DES-encrypted with the
 * key of the ikpay.site.key setting followed by the day (yyyyMMdd), and written as hex. The key
 * comes from the setting, never from the code; unset, a placeholder text stands in.
 */
public class EncryptionSite {

    public static final String KEY_SETTING = "ikpay.site.key";

    public EncryptionSite() {
    }

    public String encryptInByte2(byte[] plain, String date) throws BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        byte[] key = (System.getProperty(KEY_SETTING, "SITE_KEY_PLACEHOLDER") + date).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TripleDes.desedeKey(key), "DESede"));
        return Util.bytesToHex(cipher.doFinal(plain));
    }
}
