package com.welmevan.mytvshow.utils;

public class KeyStoreCompatUtils {
    //Password to KeyStore is stored inside the Application
    private static final char[] passwordChars;

    static {
        passwordChars = "KEYSTORE_PASSWORD".toCharArray();
    }

    /**
     * Unchecked, so methods that throw it need no throws clause.
     */
    public static class KeyStoreCompatException extends RuntimeException {
    }
}
