// Stand-in for the billing hosts the card-payment SDK (sylaren.ir.ikpay) calls: the payment
// gateway (IPaymentService), the profile service that keeps saved cards (IProfile) and the
// card-to-card service (KICCCPutC2C). A plain SOAP 1.1 server on 127.0.0.1, written from the SDK's
// services. It takes no money: payments, verifies, top-ups, bill payments and transfers are
// answered unpaid (declined, code DECLINED_CODE); balance, bank list, authentication, inquiry and
// profiles are answered plainly from what it keeps. The SDK reaches it through the
// ikpay.service.url setting (a Java system property) set to the base URL start() returns.
package standin.soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Takes the method name from the last path segment of the SOAPAction header, or from the name of
 * the first element in the SOAP Body when that header is missing or blank. It then builds the
 * reply from fixed constants, a counter and random hex, and reads only the mobile and jProfile
 * parameters; every other argument is ignored. Profiles are held in memory and cleared by stop().
 * A method that answer() does not list gets a SOAP fault with HTTP 500.
 */
public final class BillingSoapServer {

    /** The code every payment, verify, top-up, bill payment and transfer is declined with. */
    public static final String DECLINED_CODE = "05";
    /** The card-to-card service's form of the same code. */
    public static final String DECLINED_TRANSFER_CODE = "E005";
    /** The text every declined operation carries. */
    public static final String DECLINED_TEXT = "تراکنش رد شد: این درگاه آزمایشی پرداختی انجام نمی‌دهد";
    /** The balance every card has here: this host keeps no money. */
    public static final String BALANCE = "0";
    public static final String BALANCE_CODE = "00";
    public static final String BALANCE_TEXT = "استعلام موجودی انجام شد";
    /** The name the inquiry gives for the owner of any target card. */
    public static final String OWNER_FIRST_NAME = "دارنده";
    public static final String OWNER_LAST_NAME = "کارت آزمایشی";

    /** The banks of the card-to-card bank list: bin, code, title. */
    static final String[][] BANKS = {
            {"603799", "017", "بانک ملی"},
            {"603769", "019", "بانک صادرات"},
            {"610433", "012", "بانک ملت"},
            {"627353", "018", "بانک تجارت"},
            {"589210", "015", "بانک سپه"},
            {"621986", "056", "بانک سامان"},
            {"502229", "057", "بانک پاسارگاد"},
            {"622106", "054", "بانک پارسیان"},
            {"603770", "016", "بانک کشاورزی"},
            {"589463", "013", "بانک رفاه"},
            {"628023", "014", "بانک مسکن"},
            {"627412", "055", "بانک اقتصاد نوین"},
    };

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String TEMPURI = "http://tempuri.org/";

    private HttpServer server;

    /** Saved profiles (the jProfile JSON as sent), by the encrypted mobile number they belong to. */
    private final Map<String, String> profiles = new ConcurrentHashMap<>();
    private final AtomicLong serial = new AtomicLong(100000);
    /** The SOAP methods called since start, oldest first. */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    public BillingSoapServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns its base URL. */
    public synchronized String start(int port) throws IOException {
        if (server != null)
            stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "billing-soap-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        return "http://127.0.0.1:" + s.getAddress().getPort();
    }

    /** Stops the server and forgets the saved profiles and the calls. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        profiles.clear();
        received.clear();
    }

    /** The SOAP methods called since start (e.g. "Payment"), oldest first. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** Runs the server until the process ends: args[0] is the port (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String base = new BillingSoapServer().start(port);
        System.out.println("Billing SOAP stand-in at " + base + " (set -Dikpay.service.url=" + base + ")");
        Object forever = new Object();
        synchronized (forever) {
            while (true) {
                try {
                    forever.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.contains("/BuiltInPayment.svc/")) {
                    // the older card store: nothing is kept there
                    send(exchange, 200, "application/json; charset=utf-8",
                            "{\"ErrorCode\":\"-1\",\"Message\":\"" + DECLINED_TEXT + "\",\"PersianDateTime\":\"" + now() + "\",\"ReferenceNumber\":\"\"}");
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found");
                }
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Element request = requestElement(body);
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            String method = action != null && action.replace("\"", "").length() > 0
                    ? action.replace("\"", "").substring(action.replace("\"", "").lastIndexOf('/') + 1)
                    : request == null ? "" : localName(request);
            Map<String, String> params = params(request);
            received.add(method);
            String result = answer(method, params);
            if (result == null) {
                send(exchange, 500, "text/xml; charset=utf-8", fault("The stand-in does not serve " + method));
            } else {
                send(exchange, 200, "text/xml; charset=utf-8", envelope(method + "Response", result));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/xml; charset=utf-8", fault(String.valueOf(e.getMessage())));
        }
    }

    /** The inner XML of the method's response element, or null for a method not served. */
    private String answer(String method, Map<String, String> params) {
        switch (method) {
            case "Payment":
                return node("PaymentResult", el("Code", DECLINED_CODE) + el("Description", DECLINED_TEXT)
                        + nil("InvoiceId") + el("PersianDescription", DECLINED_TEXT) + trace());
            case "Verify":
                return node("VerifyResult", el("Code", DECLINED_CODE) + el("Description", DECLINED_TEXT) + nil("InvoiceId"));
            case "BillPayment":
                return node("BillPaymentResult", el("Code", DECLINED_CODE) + el("Description", DECLINED_TEXT)
                        + nil("InvoiceId") + el("PersianDateTime", now()) + trace());
            case "TopUpRequest":
                return node("TopUpRequestResult", el("Code", DECLINED_CODE) + el("Description", DECLINED_TEXT)
                        + el("PersianDateTime", now()) + el("Status", "false") + trace());
            case "Ballance":
                return node("BallanceResult", el("Code", BALANCE_CODE) + el("Description", BALANCE_TEXT)
                        + el("PersianDateTime", now()) + el("Status", "true")
                        + node("Result", el("Amount", BALANCE) + el("Rrn", next()) + el("Stan", next())));
            case "GetProfile": {
                String profile = profiles.get(String.valueOf(params.get("mobile")));
                String json = profile == null
                        ? "{\"Code\":\"101\",\"Status\":false,\"Description\":\"no profile\",\"Result\":null}"
                        : "{\"Code\":\"000\",\"Status\":true,\"Description\":\"\",\"Result\":" + profile + "}";
                return el("GetProfileResult", json);
            }
            case "SetProfile": {
                String profile = params.get("jProfile");
                String owner = profile == null ? null : jsonString(profile, "CellPhoneNumber");
                if (owner == null)
                    return el("SetProfileResult", "{\"Code\":\"102\",\"Status\":false}");
                profiles.put(owner, profile);
                return el("SetProfileResult", "{\"Code\":\"000\",\"Status\":true}");
            }
            case "AvailableBanks": {
                StringBuilder banks = new StringBuilder();
                for (String[] bank : BANKS) {
                    banks.append(node("BankInfo", el("Bin", bank[0]) + el("Bmi", bank[1]) + el("IsActive", "true")
                            + el("ReadyForFundTransferService", "true") + el("Title", bank[2])));
                }
                return node("AvailableBanksResult", el("Description", "") + el("Status", "true") + node("Result", banks.toString()));
            }
            case "Authenticate":
                return node("AuthenticateResult", el("Description", "") + el("Status", "true")
                        + node("Result", el("Key", hex(8)) + el("Token", hex(16))));
            case "Inquiry":
                return node("InquiryResult", el("AdditionalData01", OWNER_FIRST_NAME) + el("AdditionalData02", OWNER_LAST_NAME)
                        + el("Description", "") + el("Status", "true"));
            case "Transfer":
                return node("TransferResult", el("AdditionalData01", "") + el("AdditionalData02", "") + el("AdditionalData03", "")
                        + el("ErrorCode", DECLINED_TRANSFER_CODE) + el("Description", DECLINED_TEXT) + el("Status", "false")
                        + node("Result", el("AdditionalInfo01", "") + el("AdditionalInfo02", "") + el("AdditionalInfo03", "")
                        + el("ResponseDateTime", now()) + el("Rrn", next()) + el("Status", "false")));
            default:
                return null;
        }
    }

    private String trace() {
        return node("Result", el("Rrn", next()) + el("Stan", next()));
    }

    private String next() {
        return String.valueOf(serial.incrementAndGet());
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(Character.toUpperCase(Character.forDigit((x >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(x & 0xF, 16)));
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The string value of a top-level "name":"value" pair of a JSON object, or null. */
    static String jsonString(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\"" + java.util.regex.Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** An element with this text. */
    private static String el(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    /** An element with these child elements. */
    private static String node(String name, String children) {
        return "<" + name + ">" + children + "</" + name + ">";
    }

    private static String nil(String name) {
        return "<" + name + " i:nil=\"true\" />";
    }

    private static String envelope(String responseName, String result) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>"
                + "<" + responseName + " xmlns=\"" + TEMPURI + "\" xmlns:i=\"" + XSI + "\">" + result + "</" + responseName + ">"
                + "</s:Body></s:Envelope>";
    }

    private static String fault(String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>" + escape(text) + "</faultstring>"
                + "</s:Fault></s:Body></s:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element requestElement(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element bodyElement = child(doc.getDocumentElement(), "Body");
        return bodyElement == null ? null : child(bodyElement, null);
    }

    private static Map<String, String> params(Element request) {
        Map<String, String> params = new LinkedHashMap<>();
        if (request == null)
            return params;
        NodeList children = request.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) node;
                boolean isNil = "true".equals(e.getAttributeNS(XSI, "nil"));
                params.put(localName(e), isNil ? null : e.getTextContent());
            }
        }
        return params;
    }

    private static Element child(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(localName(node))))
                return (Element) node;
        }
        return null;
    }

    private static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
