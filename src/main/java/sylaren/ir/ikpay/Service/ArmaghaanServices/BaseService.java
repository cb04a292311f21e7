/*
 * Holds the settings shared by the SOAP services that extend it: two endpoint addresses built by
 * Util.serviceUrl, the namespace, the SOAP action prefix that each service appends its METHOD_NAME
 * to, and a TripleDes instance.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Util;

public class BaseService {

    protected String url = Util.serviceUrl("https://services.payments.example/V2/PutPaymentService?singleWsdl");
    protected String urlTest = Util.serviceUrl("https://services.payments.example/V2/PutPaymentService_TestEnvironment?singleWsdl");
    protected String NAMESPACE = "http://tempuri.org/";
    protected String SOAP_ACTION_PART_ONE = "http://tempuri.org/IPaymentService/";
    protected TripleDes encryption = new TripleDes();
}
