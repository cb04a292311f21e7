/*
 * Holds the card store's saved cards next to the errorModel that every ResponseModel carries.
 */
package sylaren.ir.ikpay.Model.ResponseModels;

import java.util.List;
import sylaren.ir.ikpay.Model.Card;

/**
 * The older card store's card list.
 */
public class GetCardListResponse extends ResponseModel {

    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
}
