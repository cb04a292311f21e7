package sylaren.ir.ikpay.Model.ResponseModels;

import java.util.List;
import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.ErrorModel;

/**
 * The older card store's card list.
 */
public class GetCardListResponse {

    private ErrorModel errorModel;

    public ErrorModel getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(ErrorModel errorModel) {
        this.errorModel = errorModel;
    }

    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
}
