/*
 * Mutable holder for a saved card, with one getter and one setter per field and no checks or
 * conversions. The two groups of fields can be filled separately, and any field may be null.
 * CardListAdapter reads only cardNumber and title.
 */
package sylaren.ir.ikpay.Model;

/**
 * A saved card. The profile service keeps cardNumber, cvv2, expireDate (YYMM), direction, owner
 * and title; the older card list keeps index, type, the first six and last four digits, the bank and
 * an id.
 */
public class Card {

    /**
     * The full number as stored. CardListAdapter masks it for display when it has 16 or more
     * characters.
     */
    private String cardNumber;
    private String cvv2;
    /**
     * Only a string. The setter does not check the YYMM layout.
     */
    private String expireDate;
    private String direction;
    private String owner;
    /**
     * If this is null or empty, CardListAdapter shows Util.getCardName for the number instead.
     */
    private String title;
    /**
     * A string, like every field here.
     */
    private String cardIndex;
    private String cardType;
    /**
     * These two are separate from cardNumber, and nothing in this class keeps them in step with
     * it.
     */
    private String cardNumber6first;
    private String cardNumber4last;
    private String relatedBank;
    private String cardId;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber6first() {
        return cardNumber6first;
    }

    public void setCardNumber6first(String cardNumber6first) {
        this.cardNumber6first = cardNumber6first;
    }

    public String getCardNumber4last() {
        return cardNumber4last;
    }

    public void setCardNumber4last(String cardNumber4last) {
        this.cardNumber4last = cardNumber4last;
    }

    public String getRelatedBank() {
        return relatedBank;
    }

    public void setRelatedBank(String relatedBank) {
        this.relatedBank = relatedBank;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
