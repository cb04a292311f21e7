package sylaren.ir.ikpay.Model.ResponseModels;

/**
 * The answer to a bill inquiry: the same fields as a balance inquiry's.
 */
public class BillInquiryResponseModel extends BalanceResponseModel {
}
