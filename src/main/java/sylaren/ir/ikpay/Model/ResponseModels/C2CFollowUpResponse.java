package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The answer to a card-to-card follow-up.
 */
public class C2CFollowUpResponse extends ResponseModel {
}
