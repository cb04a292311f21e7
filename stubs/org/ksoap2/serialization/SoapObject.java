// Stand-in for ksoap2 (not served): SoapObject, an element with named children, used both for the
// request body and for parsed replies. Written from the callers in this project (sylaren.ir.ikpay).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Adds a property (a request parameter, or a parsed child). */
    public void a(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
    }

    /** The number of properties. */
    public int b() {
        return properties.size();
    }

    /**
     * The value of the first property with this name: a SoapObject, a SoapPrimitive, or null when
     * the element is nil or absent.
     */
    public Object c(String name) {
        for (PropertyInfo p : properties) {
            if (name.equals(p.name))
                return p.value;
        }
        return null;
    }

    /** The value of the property at this index. */
    public Object b_(int index) {
        return properties.get(index).value;
    }

    /** The property at this index, name and type included. */
    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (PropertyInfo p : properties) {
            sb.append(p.name).append("=").append(p.value).append("; ");
        }
        return sb.append("}").toString();
    }
}
