/*
 * Shows each string as a card for a card stack, inflating the card layout once per recycled view
 * and caching its text view in a holder kept as the view's tag.
 */
package com.welmevan.mytvshow.ui.quiz;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseViewHolder;

public class QuestionCardAdapter extends ArrayAdapter<String> {
	public QuestionCardAdapter(Context context) {
		super(context, 0);
	}
	
	private ViewHolder viewHolder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		// A null convertView means no view to recycle, so a new card is inflated and tagged;
		// otherwise the holder stored on the tag is reused.
		if (item == null) {
			item = LayoutInflater.from(getContext())
					.inflate(R.layout.item_question_card, parent, false);
			viewHolder = new ViewHolder(item);
			item.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) item.getTag();
		}
		
		viewHolder.textView.setText(getItem(position));
		// The font is loaded from app assets on every bind, not cached.
		Typeface font = Typeface.createFromAsset(parent.getContext()
				.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
		viewHolder.textView.setTypeface(font);
		
		return item;
	}
	
	/**
	 * Holds the card's text view; binding happens in getView, so onBind is left empty.
	 */
	class ViewHolder extends BaseViewHolder {
		public TextView textView;
		
		ViewHolder(View v) {
			super(v);
			textView = v.findViewById(R.id.tv_question_card_text);
		}
		
		@Override
		public void onBind() {
		
		}
	}
}
