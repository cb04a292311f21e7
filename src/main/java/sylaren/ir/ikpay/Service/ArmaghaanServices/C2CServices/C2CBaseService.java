/*
 * Holds the endpoint URL, namespace, SOAP action prefix and TripleDes instance shared by every C2C
 * service subclass.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Util;

public class C2CBaseService {

    protected String url =Util.serviceUrl("https://services.cardgateway.example/c2c?wsdl");
    protected String NAMESPACE = "http://tempuri.org/";

    protected String SOAP_ACTION_PART_ONE =NAMESPACE+"KICCCPutC2C/";

    protected TripleDes tripleDes=new TripleDes();
}
