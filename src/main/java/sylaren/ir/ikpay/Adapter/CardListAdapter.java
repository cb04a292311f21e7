/*
 * Reads the cards from the static Invariants.getCardListResponse on every call instead of keeping
 * a copy, so the rows follow whatever that field holds at the time. getCount treats a missing
 * response or result as zero cards.
 */
package sylaren.ir.ikpay.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.util.List;

/**
 * The saved cards of Invariants.getCardListResponse, in their order there (the screens pick a
 * card by its row position). Each row shows the card's title and its masked number.
 */
public class CardListAdapter extends BaseAdapter {

    private final Context context;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when there is no response or no result. getItem and getView do not check for
     * this and rely on getCount having returned zero.
     */
    private List<Card> cards() {
        if (Invariants.getCardListResponse == null || Invariants.getCardListResponse.getJsonResult() == null)
            return null;
        return Invariants.getCardListResponse.getJsonResult().getCards();
    }

    @Override
    public int getCount() {
        List<Card> cards = cards();
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, the same position the screens use to pick a card.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ikpay_card_list_item, parent, false);
        Card card = cards().get(position);
        // Numbers of 16 or more characters show the first six, six asterisks and everything from
        // the thirteenth character on. For example, 1234567890123456 becomes 123456******3456.
        // Shorter numbers are shown in full. A null or empty title falls back to Util.getCardName
        // for the number.
        String number = card.getCardNumber() == null ? "" : card.getCardNumber();
        String title = card.getTitle() != null && card.getTitle().length() > 0 ? card.getTitle()
                : Util.getCardName(context, number);
        ((TextView) view.findViewById(R.id.ikpay_card_title)).setText(title);
        ((TextView) view.findViewById(R.id.ikpay_card_number)).setText(number.length() >= 16
                ? number.substring(0, 6) + "******" + number.substring(12) : number);
        return view;
    }
}
