/*
 * Two string helpers: one maps Persian and Arabic-Indic digits to ASCII, and the other splits text
 * at its first two semicolons.
 */
package com.welmevan.mytvshow.utils;

public final class AppUtils {

    /**
     * Each replaceAll swaps one Persian (U+06F0 to U+06F9) or Arabic-Indic (U+0660 to U+0669)
     * digit for the matching ASCII digit; all other characters pass through unchanged.
     */
    public static String toEnglishDigits(String persianText) {
        return persianText.replaceAll("\u06f1", "1")
                .replaceAll("\u06f2", "2")
                .replaceAll("\u06f3", "3")
                .replaceAll("\u06f4", "4")
                .replaceAll("\u06f5", "5")
                .replaceAll("\u06f6", "6")
                .replaceAll("\u06f7", "7")
                .replaceAll("\u06f8", "8")
                .replaceAll("\u06f9", "9")
                .replaceAll("\u0660", "0")
                .replaceAll("\u0661", "1")
                .replaceAll("\u0662", "2")
                .replaceAll("\u0663", "3")
                .replaceAll("\u0664", "4")
                .replaceAll("\u0665", "5")
                .replaceAll("\u0666", "6")
                .replaceAll("\u0667", "7")
                .replaceAll("\u0668", "8")
                .replaceAll("\u0669", "9")
                .replaceAll("\u06f0", "0");
    }

    /**
     * Returns exactly two strings, never null: "a;b;c" gives ["a", "b"], so text after a second
     * ';' is dropped, and input without ';' gives [input, ""].
     */
    public static String[] splitOnSemicolon(String inputString) {
        String[] result = new String[]{"", ""};
        int i = 0;
        for (char ch : inputString.toCharArray()) {
            if (ch == ';') i++;
            else if (i == 0) result[0] += ch;
            else if (i == 1) result[1] += ch;
        }
        return result;
    }
}
