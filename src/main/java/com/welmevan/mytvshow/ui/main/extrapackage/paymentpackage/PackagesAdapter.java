/*
 * Pages a list of purchasable packages, one card each, showing the title with its price, question
 * and ticket counts, description and promotion text. When a package's onEventPrice parses to a
 * positive percentage, the card shows the struck-through original price next to the reduced price.
 * In that case the buy button hands the callback a new Package carrying the reduced price.
 * Packages can be appended after construction, which refreshes the pager.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import com.welmevan.mytvshow.di.module.ApplicationModule;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidnetworking.widget.ANImageView;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.ui.base.BaseViewHolder;
import com.welmevan.mytvshow.ui.custom.RecycledPagerAdapter;
import com.ramotion.R;

import java.text.MessageFormat;
import java.util.List;

public class PackagesAdapter extends RecycledPagerAdapter {
    private List<PackageResponse.Package> packages;
    private Callback callback;

    public PackagesAdapter( List<PackageResponse.Package> packages) {
        this.packages = packages;
    }


    /**
     * Appends to the list given to the constructor, so that list must be mutable and non-null.
     */
    public void addPackages(List<PackageResponse.Package> responses){
        packages.addAll(responses);
        notifyDataSetChanged();


    }

    @Override
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {

       return  createHolder(parent);
    }


    public BaseViewHolder createHolder(@NonNull ViewGroup parent) {

        return  new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_pager, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder polyViewHolder, int position) {
        bindHolder((BaseViewHolder) polyViewHolder,position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position);
    }
    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, otherwise the list's size.
        return packages != null && packages.size() > 0 ? packages.size() :0;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public class ViewHolder extends BaseViewHolder{
        TextView featureText ;
        TextView subtitleText ;
        TextView titleText ;
        TextView originalPriceText ;
        TextView durationText;
        Button buyButton;
        ANImageView packageImage;


        public ViewHolder(View itemView) {
            super(itemView);
            packageImage = itemView.findViewById(R.id.package_image);
            featureText= itemView.findViewById(R.id.feature_text);
            subtitleText = itemView.findViewById(R.id.description);
            titleText = itemView.findViewById(R.id.title);
            originalPriceText = itemView.findViewById(R.id.original_price_text);
            durationText = itemView.findViewById(R.id.duration_text);

            buyButton = itemView.findViewById(R.id.buy_button);

        }


        @Override
        public void bind(int position) {

            super.bind(position);

            PackageResponse.Package pkg = packages.get(position);
            // Reset on every bind because holders are reused; it is shown again only for a
            // positive discount.
            originalPriceText.setVisibility(View.GONE);

            // onEventPrice holds a discount percentage
            int percent = 0 ;
            try {
                // percent is assigned only if parsing succeeds, so an unparsable onEventPrice
                // leaves it at 0 and the full price is shown.
                percent = Integer.parseInt(String.valueOf(pkg.onEventPrice));
                if (percent > 0) {
                    originalPriceText.setVisibility(View.VISIBLE);
                    originalPriceText.setText(MessageFormat.format("{0} تومان ", pkg.onetimePrice));
                    originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            catch (Exception e){}

            // The reduced price is round(price - price * percent / 100); for example, 20000 at 15
            // percent gives 20000 - 3000 = 17000. MessageFormat renders the number with the
            // default locale's grouping, such as 17,000.
            Object[] args4 = {pkg.title,
                    percent >0 ? Math.round( pkg.onetimePrice - pkg.onetimePrice * percent/100): pkg.onetimePrice};
            String mFormat2 = " بسته {0} | {1} تومان ";
            MessageFormat fmt2 = new MessageFormat(mFormat2);
             String str =  fmt2.format(args4);

            // The second line lists the question count and the lottery ticket count.
            Object[] args5 = {pkg.questionsCount,pkg.ticketCount};
             String mFormat3 = " {0} سوال جدید | {1} کد قرعه کشی ";
            MessageFormat fmt3 = new MessageFormat(mFormat3);

           String str2 = fmt3.format(args5);

            if(pkg.eventBadge!=null) {

                // The base address comes from the system property named by MEDIA_URL_SETTING, with
                // a fixed fallback, and the badge path is appended to it. No image request is made
                // when eventBadge is null.
                packageImage.setImageUrl(System.getProperty(ApplicationModule.MEDIA_URL_SETTING, "https://media.example") + pkg.eventBadge);
            }
            titleText.setText(str);
            subtitleText.setText(str2);
            featureText.setText((pkg.description));
            durationText.setText(pkg.promotionText);

            itemView.setOnClickListener(view->{
            });

            buyButton.setOnClickListener(view ->{
                // The reduced price is written to this new object; pkg's own onetimePrice field is
                // not assigned here.
                PackageResponse.Package ticket   =new PackageResponse.Package(pkg);
                try {
                    int perc = Integer.parseInt(String.valueOf(pkg.onEventPrice));
                    ticket.onetimePrice = perc > 0 ? Math.round( pkg.onetimePrice - pkg.onetimePrice * perc/100): pkg.onetimePrice;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no callback set, a buy click does nothing further.
                if(callback!=null){
                    callback.onPackageSelected(ticket);
                }

            });

        }

        @Override
        public void onBind() {

        }
    }

    public  interface  Callback{
        void  onPackageSelected(PackageResponse.Package ticket);
    }

}
