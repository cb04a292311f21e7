/*
 * Keeps one shared client that posts a card's token and number as JSON over a Volley queue and
 * reports a result code to registered listeners. getInstance builds the instance on first use,
 * while init replaces it on each call. sendCardToken takes its endpoint from decodeLiteral, which
 * maps input units through the static keyChars table and keyOffset; a response calls
 * notifyListeners with the card's result code and z false, and a network error calls it with -1
 * and z true. Two static counters are advanced modulo 128, and their parity picks between code
 * paths.
 */
package ir.normebex.mpl.pecpayment.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import ir.normebex.mpl.pecpayment.api.listener.NotificationListener;
import ir.normebex.mpl.pecpayment.model.card.CardToken;
import ir.normebex.mpl.pecpayment.view.PaymentView;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentTokenClient{

    /**
     * Shared instance returned by getInstance; init overwrites it without checking whether one
     * exists.
     */
    private static PaymentTokenClient instance;
    /**
     * Subtracted from the table entry in decodeLiteral's reverse-walk paths to give each output
     * character.
     */
    private static int keyOffset = 151;
    /**
     * decodeLiteral takes the byte path when decodeBytes is set, else the char path when
     * decodeChars is set, else the int-array path; neither flag is written elsewhere in this
     * class.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    // Counters that steer the inserted opaque branches.
    private static int branchState;
    private static int branchSeed = 1;
    private static char[] keyChars = {};
    /**
     * Registered listeners; as a HashSet it holds each object at most once.
     */
    private HashSet<NotificationListener> listeners = new HashSet<>();
    private Context context;
    private RequestQueue requestQueue;
    private RequestHelper requestHelper;

    /**
     * Private, so instances come only from getInstance or init; each call builds a fresh Volley
     * request queue for the given context.
     */
    private PaymentTokenClient(Context context2) {
        this.context = context2;
        this.requestQueue = Volley.newRequestQueue(context2);
        this.requestHelper = new RequestHelper();
    }

    /**
     * PaymentView goes into a set of NotificationListener, so it must implement that interface;
     * both parity branches add the view only when it is not already present.
     */
    public final void addListener(PaymentView paymentView) {
        // Example: with branchState 0, i is 49, so branchSeed becomes 49 and the odd value takes
        // the else branch.
        int i = branchState + 49;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            boolean contains = listeners.contains(paymentView);
            int i3 = 94 / 0;
            if (!contains) {
                this.listeners.add(paymentView);
            }
        } else if (!listeners.contains(paymentView)) {
            this.listeners.add(paymentView);
        }
        int i2 = branchSeed + 113;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int i4 = 54 / 0;
        }
    }

    /**
     * Iterates the live set, so a listener must not add listeners from inside onResult, or the
     * HashSet iterator fails with a concurrent modification.
     */
    public final void notifyListeners(int i, boolean z) {
        if (listeners != null) {
            int i1 = branchSeed + 117;
            branchState = i1 % 128;
            Iterator<NotificationListener> it;
            if (i1 % 2 == 0) {
                it = this.listeners.iterator();
            } else {
                it = this.listeners.iterator();
                throw null;
            }
            while (it.hasNext()) {
                int i2 = branchSeed + 121;
                branchState = i2 % 128;
                NotificationListener notificationListener = it.next();
                // Only non-null listeners are notified, and only when z is false.
                if (z || notificationListener == null) {
                    continue;
                }
                int i4 = branchState + 111;
                branchSeed = i4 % 128;
                if (i4 % 2 == 0) {
                    notificationListener.onResult(i);
                    int i5 = 38 / 0;
                    continue;
                }
                notificationListener.onResult(i);
            }
        }
    }

    /**
     * Builds the client from context2 only when none exists; a later call with a different context
     * still returns the first instance.
     */
    public static PaymentTokenClient getInstance(Context context2) {
        int i = branchSeed + 45;
        branchState = i % 128;
        if (instance == null) {
            instance = new PaymentTokenClient(context2);
            int i2 = branchState + 113;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 63 / 0;
            }
        }
        return instance;
    }

    /**
     * Replaces the shared client on every call, so listeners and the queue of the previous
     * instance are dropped.
     */
    public static void init(Context context2) {
        instance = new PaymentTokenClient(context2);
        int i = branchSeed + 75;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * A JSONException from put is handed to ThrowableExtension.a, and the request is still sent
     * with whichever fields were added.
     */
    public final void sendCardToken(final CardToken cardToken) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("Token", cardToken.getToken());
            jSONObject.put("CardNumber", cardToken.getCardNumber());
            int i = branchState + 103;
            branchSeed = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (JSONException e) {
            ThrowableExtension.a(e);
        }
        // Method 1 is POST in Volley's Request.Method; the URL string is produced by decodeLiteral
        // when the request is built.
        JsonObjectRequest sendCardTokenRequest = new JsonObjectRequest(1, decodeLiteral("", null, null, 127).intern(), jSONObject, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject jSONObject) {
                try {
                    // A missing or non-integer Status throws, is caught below, and no listener is
                    // told.
                    if (jSONObject.getInt("Status") == 0) {
                        PaymentTokenClient.this.notifyListeners(cardToken.getResultCode(), false);
                        return;
                    }
                    PaymentTokenClient.this.notifyListeners(cardToken.getResultCode(), false);
                } catch (Exception e) {
                    ThrowableExtension.a(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, including the timeout, reports -1 with z set.
                PaymentTokenClient.this.notifyListeners(-1, true);
            }
        }) {
            @Override
            public final String r() {
                return "application/json";
            }
        };
        // Timeout 35000 ms, zero retries and backoff multiplier 1.0, so each call sends the token
        // at most once.
        sendCardTokenRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        this.requestQueue.a(sendCardTokenRequest);
    }

    // Decodes an obfuscated string literal through the key table.
    private static String decodeLiteral(String str, String str2, int[] iArr, int i) {
        try {
            char[] chars = null;
            int index = 0;
            if (str2 != null) {
                int i2 = branchSeed + 7;
                branchState = i2 % 128;
                if (i2 % 2 != 0) {
                    chars = str2.toCharArray();
                    int i3 = 15 / 0;
                } else {
                    chars = str2.toCharArray();
                }
            }
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so bytes and chars line up one
            // to one.
            byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
            char[] key = keyChars;
            int offset = keyOffset;
            // Since decodeBytes starts true, this path runs and str must be non-null; bytes are
            // signed, so values above 127 become negative before i is added.
            if (decodeBytes) {
                int length = bytes.length;
                char[] result = new char[length];
                while (index < length) {
                    int i2 = branchState + 47;
                    branchSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        result[index] = (char) (key[bytes[(length + 1) % index] % i] + offset);
                        index += 106;
                        continue;
                    }
                    // Reverse walk: output k reads input length-1-k, adds i to form a table index,
                    // then subtracts offset; with length 4, output 0 reads the last byte.
                    result[index] = (char) (key[bytes[length - 1 - index] + i] - offset);
                    index++;
                }
                return new String(result);
            }
            if (decodeChars) {
                int length = chars.length;
                char[] result = new char[length];
                while (index < length) {
                    int i2 = branchState + 89;
                    branchSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        result[index] = (char) (key[chars[(length >>> 1) / index] << i] / offset);
                        index += 9;
                        continue;
                    }
                    result[index] = (char) (key[chars[length - 1 - index] - i] - offset);
                    index++;
                }
                return new String(result);
            }
            // Like the char path, this reads from the end and subtracts i before the table lookup.
            int length = iArr.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (key[iArr[length - 1 - index] - i] - offset);
            }
            return new String(result);
        } catch (Throwable throwable) {
            // Any failure, including the checked UnsupportedEncodingException from getBytes, is
            // rethrown unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts a checked
        // throwable here; the erased cast throws the original object, and the return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
