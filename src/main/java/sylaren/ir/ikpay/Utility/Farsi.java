/*
 * Turns Persian and Arabic text into positional presentation glyphs for display, and back again.
 * Convert reads the original characters and, for each letter found in arrStruc, picks its
 * isolated, initial, middle or final glyph from whether its neighbours join (isFromTheSet1 and
 * isFromTheSet2). It then collapses the two lam-alef glyph pairs into single ligature glyphs, and
 * reorderWords reverses the order of the right-to-left and left-to-right runs.
 * ConvertBackToRealFarsi maps glyphs back to base letters through the same table and expands the
 * ligatures, but does not undo the run reordering. Both methods return their input untouched while
 * the shared static flag isFarsiConversionNeeded is false, and GetFarsiFont caches one Typeface in
 * a static field.
 */
package sylaren.ir.ikpay.Utility;

import android.content.Context;
import android.graphics.Typeface;

public final class Farsi {
    /**
     * Public and mutable from any class, and read at the start of every call, so a change takes
     * effect on the next Convert or ConvertBackToRealFarsi call.
     */
    public static boolean isFarsiConversionNeeded = true;

    /**
     * The ل iniGlyph followed by the ا endGlyph from arrStruc. Convert produces exactly this pair
     * for a lam with no joining letter before it followed by alef, and then replaces the pair with
     * szLa.
     */
    private static final String szLamAndAlef = Character.toString((char) 0xFEDF) + Character.toString((char) 0xFE8E);
    /**
     * The same pair but starting with the ل midGlyph, which is produced when the lam itself
     * follows a joining letter; Convert replaces it with szLaStick.
     */
    private static final String szLamStickAndAlef = Character.toString((char) 0xFEE0) + Character.toString((char) 0xFE8E);
    private static final String szLa = Character.toString((char) 0xFEFB);
    private static final String szLaStick = Character.toString((char) 0xFEFC);

    /**
     * Single-byte counterparts of the four strings above, in the same order.
     */
    private static final String szLamAndAlefWoosim = Character.toString((char) 0xE1) + Character.toString((char) 0xBB);
    private static final String szLamStickAndAlefWoosim = Character.toString((char) 0x90) + Character.toString((char) 0xBB);
    private static final String szLaWoosim = Character.toString((char) 0xD9);
    private static final String szLaStickWoosim = Character.toString((char) 0xD9);
    /**
     * Number of rows in arrStruc, which holds 43 entries. Convert's linear search stops here, so
     * this value must change together with the table; j equal to this value after the search means
     * the letter has no row.
     */
    private static final int N_DISTINCT_CHARACTERS = 43;

    /**
     * Font shared by every caller; it is filled on the first GetFarsiFont call.
     */
    private static Typeface typeface;

    /**
     * Loads BYekan.ttf from the app assets on the first call and returns the same Typeface
     * afterwards, so the context is only used on that first call.
     */
    public static final Typeface GetFarsiFont(Context context) {
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "BYekan.ttf");
        return typeface;
    }

    public static final String Convert(final String input) {
        // With conversion off, the input comes back as it is, including null.
        if (!isFarsiConversionNeeded) {
            return input;
        }

        // Null input yields an empty string rather than an exception.
        if (input==null)
            return "";

        char[] output = new char[input.length()];
        // cTemp receives the shaped glyphs while __cTemp keeps the original letters. Neighbour
        // checks read __cTemp, so a glyph already written at i-1 never affects the decision at i.
        char cTemp[] = input.toCharArray();

        char _cTemp[] = new char[input.length()];
        char __cTemp[] = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {

            // Only characters in this code range or one of these seven extra code points are
            // looked up in the table. Everything else, such as Latin letters, digits and spaces,
            // is copied unchanged by the outer else branch.
            if ((__cTemp[i] >= (char) 0x0621 && __cTemp[i] <= (char) 0x064A) ||
                    __cTemp[i] == (char) 0x067E ||
                    __cTemp[i] == (char) 0x0686 ||
                    __cTemp[i] == (char) 0x0698 ||
                    __cTemp[i] == (char) 0x06A9 ||
                    __cTemp[i] == (char) 0x06AF ||
                    __cTemp[i] == (char) 0x06CC ||
                    __cTemp[i] == (char) 0x06C0) {
                int j = 0;
                // Linear search for the letter's row. A letter in the range that has no row leaves
                // j at N_DISTINCT_CHARACTERS.
                while ((j < N_DISTINCT_CHARACTERS) &&
                        (arrStruc[j].character != __cTemp[i])) {
                    j++;
                }

                boolean nextLetterConnected = false;

                // The next letter counts as joining if it is in either set, because both sets hold
                // letters that accept a connection from the letter before them.
                if ((i != (input.length() - 1)) &&
                        (isFromTheSet1(__cTemp[i + 1]) ||
                                (isFromTheSet2(__cTemp[i + 1])))) {
                    nextLetterConnected = true;
                }

                boolean previousLetterConnected = false;
                // The previous letter counts as joining only if it is in set 1. Letters in set 2,
                // such as ا or د, never connect to the letter after them, so the letter that
                // follows one starts a new shape.
                if ((i != 0) &&
                        (isFromTheSet1(__cTemp[i - 1]))) {
                    previousLetterConnected = true;
                } else {
                    previousLetterConnected = false;
                }

                // Exactly one of the four branches below runs. Example "بد": ب has no previous
                // letter and a joining next letter, so it gets iniGlyph; د has a joining previous
                // letter (ب is in set 1) and no next letter, so it gets endGlyph.
                if (j < N_DISTINCT_CHARACTERS) {
                    if ((previousLetterConnected == true) &&
                            (nextLetterConnected == true)) {
                        cTemp[i] = arrStruc[j].midGlyph;
                    }
                    if ((previousLetterConnected == true) &&
                            (nextLetterConnected == false)) {
                        cTemp[i] = arrStruc[j].endGlyph;
                    }
                    if ((previousLetterConnected == false) &&
                            (nextLetterConnected == true)) {
                        cTemp[i] = arrStruc[j].iniGlyph;
                    }
                    if ((previousLetterConnected == false) &&
                            (nextLetterConnected == false)) {
                        cTemp[i] = arrStruc[j].isoGlyph;
                    }
                } else {
                    // Characters in the range that have no table row are kept as they are.
                    cTemp[i] = __cTemp[i];
                }
            } else {
                cTemp[i] = __cTemp[i];
            }
        }

        // Rebuilds the glyph array as a String one character at a time.
        String Temp = "";
        for (int i = 0; i < cTemp.length; i++)
            Temp += cTemp[i];

        // Order matters here. Code unit 8204 first becomes a space (32). Then each szLamAndAlef or
        // szLamStickAndAlef pair shrinks to one ligature glyph, which makes the result one
        // character shorter per lam-alef. Only after that are the runs reordered.
        String result_string = reorderWords(Temp.replace((char) 8204, (char) 32).replace(szLamAndAlef, szLa).replace(szLamStickAndAlef, szLaStick));

        return result_string;
    }


    /**
     * When conversion is on, input must not be null, because input.length() is called on it.
     */
    public static final String ConvertBackToRealFarsi(String input) {
        if (!isFarsiConversionNeeded) {
            return input;
        }
        StringBuilder resultBuffer = new StringBuilder("");

        char[] output = new char[input.length()];
        char[] cTemp = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            boolean isFound = false;
            // Each character is compared with all four glyph slots of every row, and the first
            // matching row wins. Where two rows share a glyph value, as the ي and ی rows do for
            // their initial and middle forms, the earlier row's letter is returned. Characters
            // that match no slot, including unshaped base letters, are kept.
            for (int j = 0; j < arrStruc.length; j++) {
                if (cTemp[i] == arrStruc[j].midGlyph || cTemp[i] == arrStruc[j].iniGlyph ||
                        cTemp[i] == arrStruc[j].endGlyph || cTemp[i] == arrStruc[j].isoGlyph) {
                    resultBuffer.append(arrStruc[j].character);
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                resultBuffer.append(cTemp[i]);
            }
        }

        return resultBuffer.toString().replace(szLa, "\u0644\u0627").replace(szLaStick, "\u0644\u0627");
    }


    /**
     * Letters that Convert treats as joining only to the letter before them. The loop bound 14
     * equals the array length, so adding entries to the array means raising the bound too.
     */
    private static final boolean isFromTheSet2(char val) {
        boolean isfromset2 = false;
        char[] SetOfChars = new char[]{'ا', 'أ', 'إ', 'آ', 'د', 'ذ', 'ر', 'ز', 'و', 'ؤ', 'ة', 'ى', 'ژ', 'ۀ'};
        for (int i = 0; i < 14; i++) {
            if (val == SetOfChars[i]) {
                isfromset2 = true;
                break;
            }
        }
        return isfromset2;
    }


    /**
     * Letters that connect on both sides, so they count as a joining neighbour in either
     * direction. The bound 28 must match the array length.
     */
    private static final boolean isFromTheSet1(char val) {
        boolean isfromset1 = false;
        char[] SetOfChars = new char[]{'ج', 'ح', 'خ', 'ه', 'ع', 'غ', 'ف', 'ق', 'ث', 'ص', 'ض', 'ط', '\u0643', 'م', 'ن', 'ت', 'ل', 'ب', '\u064a', 'س', 'ش', 'ظ', 'پ', 'چ', '\u06a9', 'گ', '\u06cc', 'ئ'};
        for (int i = 0; i < 28; i++) {
            if (val == SetOfChars[i]) {
                isfromset1 = true;
                break;
            }
        }
        return isfromset1;
    }

    /**
     * True for any code unit from 'A' through 'z', or for any character that Character.isDigit
     * accepts.
     */
    private static final boolean charIsLTR(char chr) {
        return ((chr <= 'z') & (chr >= 'A')) | (Character.isDigit(chr));
    }

    private static final boolean charIsRTL(char chr) {
        return chr >= '\u0621';
    }

    /**
     * Splits the string into runs and emits the runs in reverse order, while keeping the
     * characters inside each run in place. A character that is neither LTR nor RTL, such as a
     * space, joins the current run. Example "x ab" with x a Persian letter: "x " forms an RTL run;
     * 'a' switches the mode and pushes that run to ReturnedData; "ab" forms the next run; the
     * result is "ab" + "x " = "abx ".
     */
    private static final String reorderWords(String s) {
        String data = "", rtl = "";
        String ReturnedData = "";
        char[] cTemp = s.toCharArray();

        int mode = 0; // 0 rtl 1 ltr

        for (int i = 0; i < cTemp.length; i++) {
            // Entering a new run prepends the finished run to ReturnedData. A leading LTR
            // character pushes an empty run, which changes nothing.
            if (charIsLTR(cTemp[i]) && mode != 1) {
                mode = 1;
                ReturnedData = data + ReturnedData;
                data = "";
                data += cTemp[i];
            } else if (charIsRTL(cTemp[i]) && mode != 0) {
                mode = 0;
                ReturnedData = data + ReturnedData;
                data = cTemp[i] + "";
            } else {
                data += cTemp[i];
            }
        }
        // The last run is never pushed inside the loop, so it is placed in front here.
        return data + ReturnedData;
    }

    /**
     * Reverses the whole string by code unit, then walks it and reverses each run of digits and
     * '/' back. Example "123/45": the whole reversal gives "54/321", and that run is reversed back
     * to "123/45". If the first reversal throws, the input is returned; if the second pass throws,
     * the fully reversed string is returned.
     */
    private static final String ArabicReverse(String arabicdata) {
        String data = "";
        String convertedString;
        try {
            convertedString = MakeReverse(arabicdata);
        } catch (Exception ee) {
            return arabicdata;
        }

        try {
            char[] cTemp = new char[convertedString.length()];

            cTemp = convertedString.toCharArray();
            int i = 0;
            while (i < convertedString.length()) {
                if (cTemp[i] >= '0' && cTemp[i] <= '9') {
                    String number = "";
                    while (i < convertedString.length() && (cTemp[i] >= '0' && cTemp[i] <= '9' || cTemp[i] == '/')) {
                        number += cTemp[i];
                        i++;
                    }
                    // digit runs keep their original left-to-right order
                    data += MakeReverse(number);
                    continue;
                }
                data += cTemp[i];
                i++;
            }

        } catch (Exception ee) {
            data = convertedString;
        }

        return data;
    }

    /**
     * Builds the reversal by appending chars from the last one to the first, so it works per
     * UTF-16 code unit.
     */
    private static final String MakeReverse(String arabicdata) {
        String data = "";
        char[] cTemp = new char[arabicdata.length()];

        cTemp = arabicdata.toCharArray();

        for (int i = arabicdata.length() - 1; i >= 0; i--) {
            data += cTemp[i];
        }
        return data;
    }


    /**
     * One row per supported letter, 43 in all. Each row gives the letter, then its final, initial,
     * middle and isolated glyphs, in the constructor's order. Letters that join only to the
     * previous letter repeat their final and isolated values in the middle and initial slots, so a
     * middle position still yields the final-style glyph.
     */
    static struc[] arrStruc = new struc[]{new struc('ذ', (char) 0xFEAC, (char) 0xFEAB, (char) 0xFEAC, (char) 0xFEAB),
            new struc('د', (char) 0xFEAA, (char) 0xFEA9, (char) 0xFEAA, (char) 0xFEA9),
            new struc('ج', (char) 0xFE9E, (char) 0xFE9F, (char) 0xFEA0, (char) 0xFE9D),
            new struc('ح', (char) 0xFEA2, (char) 0xFEA3, (char) 0xFEA4, (char) 0xFEA1),
            new struc('خ', (char) 0xFEA6, (char) 0xFEA7, (char) 0xFEA8, (char) 0xFEA5),
            new struc('ه', (char) 0xFEEA, (char) 0xFEEB, (char) 0xFEEC, (char) 0xFEE9),
            new struc('ع', (char) 0xFECA, (char) 0xFECB, (char) 0xFECC, (char) 0xFEC9),
            new struc('غ', (char) 0xFECE, (char) 0xFECF, (char) 0xFED0, (char) 0xFECD),
            new struc('ف', (char) 0xFED2, (char) 0xFED3, (char) 0xFED4, (char) 0xFED1),
            new struc('ق', (char) 0xFED6, (char) 0xFED7, (char) 0xFED8, (char) 0xFED5),
            new struc('ث', (char) 0xFE9A, (char) 0xFE9B, (char) 0xFE9C, (char) 0xFE99),
            new struc('ص', (char) 0xFEBA, (char) 0xFEBB, (char) 0xFEBC, (char) 0xFEB9),
            new struc('ض', (char) 0xFEBE, (char) 0xFEBF, (char) 0xFEC0, (char) 0xFEBD),
            new struc('ط', (char) 0xFEC2, (char) 0xFEC3, (char) 0xFEC4, (char) 0xFEC1),
            new struc('\u0643', (char) 0xFEDA, (char) 0xFEDB, (char) 0xFEDC, (char) 0xFED9),
            new struc('م', (char) 0xFEE2, (char) 0xFEE3, (char) 0xFEE4, (char) 0xFEE1),
            new struc('ن', (char) 0xFEE6, (char) 0xFEE7, (char) 0xFEE8, (char) 0xFEE5),
            new struc('ت', (char) 0xFE96, (char) 0xFE97, (char) 0xFE98, (char) 0xFE95),
            new struc('ا', (char) 0xFE8E, (char) 0xFE8D, (char) 0xFE8E, (char) 0xFE8D),
            new struc('ل', (char) 0xFEDE, (char) 0xFEDF, (char) 0xFEE0, (char) 0xFEDD),
            new struc('ب', (char) 0xFE90, (char) 0xFE91, (char) 0xFE92, (char) 0xFE8F),
            new struc('\u064a', (char) 0xFEF2, (char) 0xFEF3, (char) 0xFEF4, (char) 0xFEF1),
            new struc('س', (char) 0xFEB2, (char) 0xFEB3, (char) 0xFEB4, (char) 0xFEB1),
            new struc('ش', (char) 0xFEB6, (char) 0xFEB7, (char) 0xFEB8, (char) 0xFEB5),
            new struc('ظ', (char) 0xFEC6, (char) 0xFEC7, (char) 0xFEC8, (char) 0xFEC5),
            new struc('ز', (char) 0xFEB0, (char) 0xFEAF, (char) 0xFEB0, (char) 0xFEAF),
            new struc('و', (char) 0xFEEE, (char) 0xFEED, (char) 0xFEEE, (char) 0xFEED),
            new struc('ة', (char) 0xFE94, (char) 0xFE93, (char) 0xFE94, (char) 0xFE93),
            new struc('ى', (char) 0xFEF0, (char) 0xFEEF, (char) 0xFEF0, (char) 0xFEEF),
            new struc('ر', (char) 0xFEAE, (char) 0xFEAD, (char) 0xFEAE, (char) 0xFEAD),

            new struc('ؤ', (char) 0xFE86, (char) 0xFE85, (char) 0xFE86, (char) 0xFE85),
            new struc('ء', (char) 0xFE80, (char) 0xFE80, (char) 0xFE80, (char) 0xFE80),
            new struc('ئ', (char) 0xFE8A, (char) 0xFE8B, (char) 0xFE8C, (char) 0xFE89),
            new struc('أ', (char) 0xFE84, (char) 0xFE83, (char) 0xFE84, (char) 0xFE83),
            new struc('آ', (char) 0xFE82, (char) 0xFE81, (char) 0xFE82, (char) 0xFE81),
            new struc('إ', (char) 0xFE88, (char) 0xFE87, (char) 0xFE88, (char) 0xFE87),
            new struc('پ', (char) 0xFB57, (char) 0xFB58, (char) 0xFB59, (char) 0xFB56),
            new struc('چ', (char) 0xFB7B, (char) 0xFB7C, (char) 0xFB7D, (char) 0xFB7A),
            new struc('ژ', (char) 0xFB8B, (char) 0xFB8A, (char) 0xFB8B, (char) 0xFB8A),
            new struc('\u06a9', (char) 0xFB8F, (char) 0xFB90, (char) 0xFB91, (char) 0xFB8E),
            new struc('گ', (char) 0xFB93, (char) 0xFB94, (char) 0xFB95, (char) 0xFB92),
            new struc('\u06cc', (char) 0xFBFD, (char) 0xFEF3, (char) 0xFEF4, (char) 0xFBFC),

            new struc('ۀ', (char) 0xFBA5, (char) 0xFBA4, (char) 0xFBA5, (char) 0xFBA4)

    };

    /**
     * The same letters in the same order as arrStruc, with single-byte values in the four glyph
     * slots; several letters share identical rows.
     */
    static struc[] arrStrucWoosim = new struc[]{new struc('ذ', (char) 0xB5, (char) 0x82, (char) 0xB5, (char) 0x82),
            new struc('د', (char) 0xB4, (char) 0x81, (char) 0xB4, (char) 0x81),
            new struc('ج', (char) 0x9B, (char) 0xB1, (char) 0xF9, (char) 0xBF),
            new struc('ح', (char) 0x9C, (char) 0xB2, (char) 0xFA, (char) 0xC0),
            new struc('خ', (char) 0x9D, (char) 0xB3, (char) 0xFE, (char) 0xC1),
            new struc('ه', (char) 0xAC, (char) 0xE4, (char) 0x93, (char) 0xD5),
            new struc('ع', (char) 0xC9, (char) 0xD3, (char) 0x8B, (char) 0xA4),
            new struc('غ', (char) 0xCA, (char) 0xDD, (char) 0x8C, (char) 0xA5),
            new struc('ف', (char) 0xA6, (char) 0xDE, (char) 0x8D, (char) 0xCC),
            new struc('ق', (char) 0xA7, (char) 0xDF, (char) 0x8E, (char) 0xCE),
            new struc('ث', (char) 0xBD, (char) 0xAF, (char) 0xEA, (char) 0x99),
            new struc('ص', (char) 0xC4, (char) 0xC8, (char) 0x87, (char) 0xA0),
            new struc('ض', (char) 0xC5, (char) 0xCB, (char) 0x88, (char) 0xA1),
            new struc('ط', (char) 0xC6, (char) 0xCD, (char) 0xCD, (char) 0xA2),
            new struc('\u0643', (char) 0xCF, (char) 0xE0, (char) 0x8F, (char) 0xA8),
            new struc('م', (char) 0xD2, (char) 0xE2, (char) 0x91, (char) 0xAA),
            new struc('ن', (char) 0xD4, (char) 0xE3, (char) 0x92, (char) 0xAB),
            new struc('ت', (char) 0xBD, (char) 0xAF, (char) 0xEA, (char) 0x99),
            new struc('ا', (char) 0xBB, (char) 0x80, (char) 0xBB, (char) 0x80),
            new struc('ل', (char) 0xD1, (char) 0xE1, (char) 0x90, (char) 0xA9),
            new struc('ب', (char) 0xBC, (char) 0xAE, (char) 0xE9, (char) 0x98),
            new struc('\u064a', (char) 0xDC, (char) 0xE6, (char) 0x95, (char) 0xDC),
            new struc('س', (char) 0xC2, (char) 0xB8, (char) 0xB8, (char) 0x9E),
            new struc('ش', (char) 0xC3, (char) 0xB9, (char) 0xB9, (char) 0x9F),
            new struc('ظ', (char) 0xC7, (char) 0xCD, (char) 0xCD, (char) 0xC7),
            new struc('ز', (char) 0xB7, (char) 0xB7, (char) 0xB7, (char) 0xB7),
            new struc('و', (char) 0x94, (char) 0x94, (char) 0x94, (char) 0x94),
            new struc('ة', (char) 0xDA, (char) 0xDA, (char) 0xDA, (char) 0xDA),
            new struc('ى', (char) 0xDC, (char) 0xE6, (char) 0x95, (char) 0xDC),
            new struc('ر', (char) 0xB6, (char) 0xB6, (char) 0xB6, (char) 0xB6),

            new struc('ؤ', (char) 0xE7, (char) 0xE7, (char) 0xE7, (char) 0xE7),
            new struc('ء', (char) 0xBA, (char) 0xBA, (char) 0xBA, (char) 0xBA),
            new struc('ئ', (char) 0xD7, (char) 0xE8, (char) 0x97, (char) 0xD7),
            new struc('أ', (char) 0x80, (char) 0x80, (char) 0x80, (char) 0x80),
            new struc('آ', (char) 0x80, (char) 0x80, (char) 0x80, (char) 0x80),
            new struc('إ', (char) 0x80, (char) 0x80, (char) 0x80, (char) 0x80),
            new struc('پ', (char) 0xBC, (char) 0xAE, (char) 0xE9, (char) 0x98),
            new struc('چ', (char) 0x9B, (char) 0xB1, (char) 0xF9, (char) 0xBF),
            new struc('ژ', (char) 0xB7, (char) 0xB7, (char) 0xB7, (char) 0xB7),
            new struc('\u06a9', (char) 0xCF, (char) 0xE0, (char) 0x8F, (char) 0xA8),
            new struc('گ', (char) 0xCF, (char) 0xE0, (char) 0x8F, (char) 0xA8),
            new struc('\u06cc', (char) 0xDC, (char) 0xE6, (char) 0x95, (char) 0xDC),

            new struc('ۀ', (char) 0xAC, (char) 0xE4, (char) 0x93, (char) 0xD5)
    };


    /**
     * Holds one letter and its four positional forms. The constructor takes the forms in the order
     * end, initial, middle, isolated, so new table rows must list their glyphs in that order.
     */
    final static class struc {
        public char character;
        public char endGlyph;
        public char iniGlyph;
        public char midGlyph;
        public char isoGlyph;

        public struc(char _character, char _endGlyph, char _iniGlyph, char _midGlyph, char _isoGlyph) {
            character = _character;
            endGlyph = _endGlyph;
            iniGlyph = _iniGlyph;
            midGlyph = _midGlyph;
            isoGlyph = _isoGlyph;
        }
    }


}
