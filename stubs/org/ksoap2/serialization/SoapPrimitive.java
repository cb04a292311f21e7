// Stand-in for ksoap2 (not served): SoapPrimitive, a text element of a SOAP reply, written from the
// callers in this project (sylaren.ir.ikpay services).
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The element's text. */
    public Object d() {
        return value;
    }

    /** The element's text, so that String.valueOf(primitive) gives the value. */
    @Override
    public String toString() {
        return value;
    }
}
