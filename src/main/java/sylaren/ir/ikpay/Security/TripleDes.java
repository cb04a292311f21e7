package sylaren.ir.ikpay.Security;

import sylaren.ir.ikpay.Utility.Util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES for the service fields, written as upper-case hex.
 * <ul><li>ECB without padding: the callers pad with spaces to 8-byte blocks (Util.getPadding), and
 * the receiver trims them.</li>
 * <li>The keys come from settings (Java system properties), never from the code: ikpay.des.key for
 * the ECB fields and the saved cards, ikpay.des.cbc.key and ikpay.des.cbc.iv for the older card
 * store. Each is hex (16 or 24 bytes) or plain text; unset, a placeholder text stands in.</li>
 * <li>A key shorter than 24 bytes is repeated to 24, so a 16-byte key k1k2 is used as k1k2k1; a
 * longer one is folded in by XOR.</li></ul>
 */
public class TripleDes {

    public static final String KEY_SETTING = "ikpay.des.key";
    public static final String CBC_KEY_SETTING = "ikpay.des.cbc.key";
    public static final String CBC_IV_SETTING = "ikpay.des.cbc.iv";

    public TripleDes() {
    }

    /** Encrypts with the ECB key of the ikpay.des.key setting. */
    public static String encryptECBHEX(byte[] data) {
        return encryptECBHEX2(data, settingKey(KEY_SETTING, "DES_KEY_PLACEHOLDER"));
    }

    /** Encrypts with this key (16 or 24 bytes). */
    public static String encryptECBHEX2(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desedeKey(key), "DESede"));
            return Util.bytesToHex(cipher.doFinal(blockPadded(data)));
        } catch (Exception e) {
            throw new IllegalStateException("3DES encryption failed", e);
        }
    }

    /** Decrypts hex made by encryptECBHEX; the padding spaces are kept, callers trim them. */
    public static String decryptECBHEX(String hex) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(desedeKey(settingKey(KEY_SETTING, "DES_KEY_PLACEHOLDER")), "DESede"));
            return new String(cipher.doFinal(Util.hexStringToByteArray(hex.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("3DES decryption failed", e);
        }
    }

    /** Encrypts with the CBC key and IV of the settings, PKCS5-padded. */
    public static String encryptCBCHEX(byte[] data) {
        try {
            return Util.bytesToHex(cbc(Cipher.ENCRYPT_MODE).doFinal(data));
        } catch (Exception e) {
            throw new IllegalStateException("3DES encryption failed", e);
        }
    }

    /** Decrypts a card number sent by the older card store (CBC, as encryptCBCHEX). */
    public static String decryptCBCStringCardNumber(byte[] data) {
        try {
            return new String(cbc(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            throw new IllegalStateException("3DES decryption failed", e);
        }
    }

    private static Cipher cbc(int mode) throws Exception {
        byte[] iv = new byte[8];
        byte[] ivSetting = settingKey(CBC_IV_SETTING, "");
        System.arraycopy(ivSetting, 0, iv, 0, Math.min(8, ivSetting.length));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(desedeKey(settingKey(CBC_KEY_SETTING, "DES_CBC_KEY_PLACEHOLDER")), "DESede"), new IvParameterSpec(iv));
        return cipher;
    }

    /** A setting's key bytes: hex when the value is hex, else the text's bytes. */
    static byte[] settingKey(String setting, String placeholder) {
        String value = System.getProperty(setting, placeholder);
        if (value.matches("([0-9A-Fa-f]{2}){8,24}"))
            return Util.hexStringToByteArray(value);
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /** The 24 bytes 3DES takes: a shorter key is repeated, a longer one folded in by XOR. */
    static byte[] desedeKey(byte[] key) {
        if (key == null || key.length == 0)
            throw new IllegalArgumentException("empty 3DES key");
        byte[] full = new byte[24];
        for (int i = 0; i < full.length; i++)
            full[i] = key[i % key.length];
        for (int i = full.length; i < key.length; i++)
            full[i % full.length] ^= key[i];
        return full;
    }

    private static byte[] blockPadded(byte[] data) {
        if (data.length % 8 == 0)
            return data;
        byte[] padded = new byte[(data.length / 8 + 1) * 8];
        java.util.Arrays.fill(padded, (byte) ' ');
        System.arraycopy(data, 0, padded, 0, data.length);
        return padded;
    }
}
