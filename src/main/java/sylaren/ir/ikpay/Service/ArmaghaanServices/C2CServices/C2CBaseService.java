package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import sylaren.ir.ikpay.Security.TripleDes;

public class C2CBaseService {

    protected String url ="https://services.cardgateway.example/c2c?wsdl";
    protected String NAMESPACE = "http://tempuri.org/";

    protected String SOAP_ACTION_PART_ONE =NAMESPACE+"KICCCPutC2C/";

    protected TripleDes tripleDes=new TripleDes();
}
