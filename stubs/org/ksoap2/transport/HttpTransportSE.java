// Stand-in for ksoap2 (not served): HttpTransportSE, which posts a SoapSerializationEnvelope to a
// SOAP service over HTTP and reads the reply into the envelope. Written from the callers in this
// project (sylaren.ir.ikpay services).
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    private static final int DEFAULT_TIMEOUT = 20000;

    private final String url;
    private final int timeout;

    /** Debug: when true, the request and reply texts are kept in e and f. */
    public boolean d;
    /** The last request document (when d is true). */
    public String e;
    /** The last reply document (when d is true). */
    public String f;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Posts the envelope's body with this SOAPAction and reads the reply into envelope.a. Network
     * errors, HTTP errors without a SOAP reply and SOAP faults are thrown as IOException.
     */
    public void a(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        String request = envelope.writeRequest();
        byte[] body = request.getBytes(StandardCharsets.UTF_8);
        if (d) {
            e = request;
            f = null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-stand-in");
            if (envelope.version >= SoapSerializationEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            }
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            if (d)
                f = new String(reply, StandardCharsets.UTF_8);
            if (reply.length == 0)
                throw new IOException("HTTP " + status + " with no SOAP reply from " + url);
            envelope.readResponse(reply);
            if (status >= 400)
                throw new IOException("HTTP " + status + " from " + url);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
