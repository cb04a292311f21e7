package sylaren.ir.ikpay.Model.RequestModels;

/**
 * A balance inquiry: the card and the requesting mobile number.
 */
public class BalanceRequestModel extends CardRequestModel {
}
