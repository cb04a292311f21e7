// Stand-in for ksoap2 (not served): PropertyInfo, one named and typed value of a SOAP request,
// written from the callers in this project (sylaren.ir.ikpay services).
package org.ksoap2.serialization;

public class PropertyInfo {

    /** The element name the value is sent under. */
    public String name;
    /** The value's type (String.class, Integer.class); only the xsi type written depends on it. */
    public Object type = String.class;
    /** The value; null is sent as a nil element. */
    public Object value;

    public PropertyInfo() {
    }

    /** Sets the type. */
    public void a(Class<?> type) {
        this.type = type;
    }

    /** Sets the name. */
    public void a(String name) {
        this.name = name;
    }

    /** Sets the value. */
    public void b(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
