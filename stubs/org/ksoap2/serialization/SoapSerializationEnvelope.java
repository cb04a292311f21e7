// Stand-in for ksoap2 (not served): SoapSerializationEnvelope, which writes the outgoing SOAP
// envelope and reads the reply's body into SoapObject / SoapPrimitive. Written from the callers in
// this project (sylaren.ir.ikpay services): version 110 (SOAP 1.1), .NET style when o is true.
package org.ksoap2.serialization;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds the whole request as one string and parses the reply with the platform DOM parser. The
 * body set through a(Object) is what writeRequest writes, and readResponse leaves the reply's
 * first body element in field a for the caller.
 */
public class SoapSerializationEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV_11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** SOAP version: 110 or 120. */
    public final int version;
    /** .NET style: parameters are written in the method's namespace, without xsi types. */
    public boolean o;
    /** The reply's body: the first element inside soap:Body, read by the transport. */
    public Object a;
    /** The outgoing body (a SoapObject). */
    private Object bodyOut;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    /** Sets the outgoing body. */
    public void a(Object body) {
        this.bodyOut = body;
    }

    public Object getBodyOut() {
        return bodyOut;
    }

    public String envelopeNamespace() {
        return version >= VER12 ? ENV_12 : ENV_11;
    }

    /** The whole request document. */
    public String writeRequest() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(envelopeNamespace()).append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            if (o) {
                sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
                writeChildren(sb, body);
                sb.append("</").append(body.getName()).append('>');
            } else {
                sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
                writeChildren(sb, body);
                sb.append("</n0:").append(body.getName()).append('>');
            }
        }
        sb.append("</v:Body>");
        sb.append("</v:Envelope>");
        return sb.toString();
    }

    private void writeChildren(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.b(); i++) {
            PropertyInfo p = object.getPropertyInfo(i);
            Object value = p.value;
            if (value == null) {
                sb.append('<').append(p.name).append(" i:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                sb.append('<').append(p.name).append('>');
                writeChildren(sb, (SoapObject) value);
                sb.append("</").append(p.name).append('>');
            } else {
                sb.append('<').append(p.name);
                if (!o)
                    sb.append(" i:type=\"d:").append(xsdType(p.type)).append('"');
                sb.append('>').append(escape(String.valueOf(value))).append("</").append(p.name).append('>');
            }
        }
    }

    private static String xsdType(Object type) {
        if (type == Integer.class) return "int";
        if (type == Long.class) return "long";
        if (type == Boolean.class) return "boolean";
        if (type == Double.class) return "double";
        return "string";
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads a reply document: the first element in soap:Body becomes a SoapObject in {@link #a}.
     * A soap:Fault is thrown as an IOException carrying its faultstring.
     */
    public void readResponse(byte[] xml) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            throw new IOException("Reply is not XML: " + e.getMessage(), e);
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null)
            throw new IOException("Reply has no SOAP body");
        Element content = firstChild(body, null);
        if (content == null) {
            a = null;
            return;
        }
        // A fault is thrown here, while the reply is read, as a plain IOException. Real ksoap2
        // instead keeps a SoapFault as the reply body and throws it later from getResponse.
        if ("Fault".equals(localName(content))) {
            Element faultString = firstChild(content, "faultstring");
            if (faultString == null) faultString = firstChild(content, "Reason");
            throw new IOException("SOAP fault: " + (faultString != null ? faultString.getTextContent().trim() : ""));
        }
        SoapObject result = new SoapObject(content.getNamespaceURI(), localName(content));
        fill(result, content);
        a = result;
    }

    private static void fill(SoapObject target, Element element) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) continue;
            Element child = (Element) node;
            PropertyInfo p = new PropertyInfo();
            p.name = localName(child);
            p.value = read(child);
            p.type = p.value instanceof SoapObject ? SoapObject.class : String.class;
            target.a(p);
        }
    }

    private static Object read(Element element) {
        String nil = element.getAttributeNS(XSI, "nil");
        if ("true".equals(nil) || "1".equals(nil))
            return null;
        if (hasElementChild(element)) {
            SoapObject object = new SoapObject(element.getNamespaceURI(), localName(element));
            fill(object, element);
            return object;
        }
        return new SoapPrimitive(element.getNamespaceURI(), localName(element), element.getTextContent());
    }

    private static boolean hasElementChild(Element element) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) return true;
        }
        return false;
    }

    private static Element firstChild(Element parent, String name) {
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

}
