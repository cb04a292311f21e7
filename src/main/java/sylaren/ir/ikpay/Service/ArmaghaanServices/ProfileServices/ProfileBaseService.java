/*
 * Holds the endpoint URL, namespace and SOAP action prefix that GetProfileService and
 * SetProfileService inherit to build their requests.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.ProfileServices;

import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Util;

public class ProfileBaseService {

    protected String url = Util.serviceUrl("https://services.payments.example/V1/PutProfileManager?singleWsdl");
    protected String NAMESPACE = "http://tempuri.org/";
    protected String SOAP_ACTION_PART_ONE = "http://tempuri.org/IProfile/";


    protected TripleDes encryption = new TripleDes();
    public ProfileBaseService(){

    }
}
