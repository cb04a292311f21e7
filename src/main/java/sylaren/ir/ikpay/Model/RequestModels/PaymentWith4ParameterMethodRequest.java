package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A card purchase: the card (pan, cvv2, pin, expDate as YYMM), the amount and invoice, the device
 * and the terminal it is paid to.
 */
public class PaymentWith4ParameterMethodRequest extends PurchaseRequestModel {
}
