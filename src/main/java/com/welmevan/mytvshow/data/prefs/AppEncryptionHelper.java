package com.welmevan.mytvshow.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * The login's key exchange and request signing. The server's RSA public key (Base64 X.509) wraps a
 * random AES-256 session key; the server answers with the client id encrypted under that session
 * key, and every signed request carries an HMAC-SHA256 of its data made with the same key. Keys
 * and the client id live in the SharedPreferences file named by the secure-preference name.
 */
public class AppEncryptionHelper {

    private static final String PREF_KEY_PUBLIC_KEY = "PREF_KEY_SERVER_PUBLIC_KEY";
    private static final String PREF_KEY_SESSION_KEY = "PREF_KEY_SESSION_KEY";
    private static final String PREF_KEY_CLIENT_ID = "PREF_KEY_CLIENT_ID";
    private static final String PREF_KEY_DEVICE_KEY = "PREF_KEY_DEVICE_KEY";

    /**
     * RSA with OAEP, SHA-256 for both the digest and MGF1, spelled out so every provider agrees.
     */
    private static final String RSA_TRANSFORMATION = "RSA/ECB/OAEPPadding";
    private static final OAEPParameterSpec OAEP_SPEC = new OAEPParameterSpec("SHA-256", "MGF1",
            MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
    /**
     * AES in CBC mode; the 16-byte IV comes first in the encrypted text.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int SESSION_KEY_BYTES = 32;
    private static final int IV_BYTES = 16;

    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();

    public AppEncryptionHelper(Context context, String securePreferenceName) {
        preferences = context.getSharedPreferences(securePreferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Base64 HMAC-SHA256 of the UTF-8 data under the session key. Returns null while there is no
     * session key, so ApiInfo.createHeader gives no header.
     */
    public String sign(String data) throws NoSuchAlgorithmException, InvalidKeyException,
            SignatureException, IOException, InvalidKeySpecException {
        byte[] key = storedSessionKey();
        if (key == null) {
            return null;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * True once a login has finished: a session key and a client id are both stored.
     */
    public boolean hasToken() {
        return storedSessionKey() != null && getClientId() != null;
    }

    /**
     * Keeps the server's public key. A new public key starts a new exchange, so the old session
     * key is dropped and getSessionKey makes a fresh one.
     */
    public void setPublicKey(String publicKeyBase64) {
        preferences.edit()
                .putString(PREF_KEY_PUBLIC_KEY, publicKeyBase64)
                .remove(PREF_KEY_SESSION_KEY)
                .apply();
    }

    /**
     * The raw session key, made from SecureRandom and stored the first time it is asked for.
     */
    public byte[] getSessionKey() {
        byte[] key = storedSessionKey();
        if (key == null) {
            key = new byte[SESSION_KEY_BYTES];
            random.nextBytes(key);
            preferences.edit()
                    .putString(PREF_KEY_SESSION_KEY, Base64.encodeToString(key, Base64.NO_WRAP))
                    .apply();
        }
        return key;
    }

    /**
     * The key wrapped with the server's public key, to be sent Base64-encoded.
     */
    public byte[] encryptKey(byte[] sessionKey) throws GeneralSecurityException {
        String publicKeyBase64 = preferences.getString(PREF_KEY_PUBLIC_KEY, null);
        if (publicKeyBase64 == null) {
            throw new InvalidKeyException("no server public key");
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, OAEP_SPEC);
        return cipher.doFinal(sessionKey);
    }

    /**
     * Decrypts Base64 text that the server encrypted with the session key.
     */
    public byte[] decrypt(String base64) throws GeneralSecurityException {
        byte[] key = storedSessionKey();
        if (key == null) {
            throw new InvalidKeyException("no session key");
        }
        byte[] all = Base64.decode(base64, Base64.DEFAULT);
        if (all.length <= IV_BYTES) {
            throw new javax.crypto.BadPaddingException("encrypted text too short");
        }
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(all, 0, IV_BYTES)));
        return cipher.doFinal(all, IV_BYTES, all.length - IV_BYTES);
    }

    public void setClientId(String clientId) {
        preferences.edit().putString(PREF_KEY_CLIENT_ID, clientId).apply();
    }

    public String getClientId() {
        return preferences.getString(PREF_KEY_CLIENT_ID, null);
    }

    /**
     * A random per-install key, made once and kept, that is added to the device id the quiz
     * screens send.
     */
    public String getDeviceKey() {
        String deviceKey = preferences.getString(PREF_KEY_DEVICE_KEY, null);
        if (deviceKey == null) {
            byte[] bytes = new byte[8];
            random.nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            deviceKey = hex.toString();
            preferences.edit().putString(PREF_KEY_DEVICE_KEY, deviceKey).apply();
        }
        return deviceKey;
    }

    private byte[] storedSessionKey() {
        String encoded = preferences.getString(PREF_KEY_SESSION_KEY, null);
        return encoded == null ? null : Base64.decode(encoded, Base64.DEFAULT);
    }
}
