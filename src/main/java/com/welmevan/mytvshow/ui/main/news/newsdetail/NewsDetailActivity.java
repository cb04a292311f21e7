/*
 * Shows one news item full screen from three string extras that newIntent packs under fixed keys:
 * a media path, a title and a description. onCreate fills the title and description, applies a
 * bundled font, and loads the image from the media base URL plus the path. It then sets up a
 * toolbar with a custom title view, and a listener that shrinks a rounded header image as the app
 * bar collapses. A menu is inflated into the toolbar, and choosing any of its items closes the
 * screen.
 */
package com.welmevan.mytvshow.ui.main.news.newsdetail;

import com.welmevan.mytvshow.di.module.ApplicationModule;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.androidnetworking.widget.ANImageView;
import com.welmevan.mytvshow.ui.custom.RoundedImageView;
import com.ramotion.R;

public class NewsDetailActivity extends AppCompatActivity {

    private static int flagOne = 1;
    private static int flagTwo = 2;

    TextView titleView;
    TextView descView;
    ANImageView imageView;

    /**
     * These keys must match the getStringExtra calls in onCreate; imageUrl is a path appended to
     * the media base URL, not a full address.
     */
    public static Intent newIntent(Context context, String imageUrl, String title, String desc) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_image_url_key", imageUrl);
        intent.putExtra("news_title_key", title);
        intent.putExtra("news_desc_key", desc);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.description);
        imageView = findViewById(R.id.news_detail_image);

        // set news details
        titleView.setText(getIntent().getStringExtra("news_title_key"));
        descView.setText(getIntent().getStringExtra("news_desc_key"));
        // Both text views get the same font asset, loaded again for each call.
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        descView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        // The base comes from a system property, falling back to a fixed default when the property
        // is unset.
        imageView.setImageUrl(System.getProperty(ApplicationModule.MEDIA_URL_SETTING, "https://media.example") + getIntent().getStringExtra("news_image_url_key"));
        imageView.setDefaultImageResId(R.drawable.ic_news_default);

        // Setup the toolbar
        setupToolbar();

        // Setup a toolbar collapsing animation
        setupImageScaling();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(sylaren.ir.ikpay.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("اخبار");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden; the custom view added below shows the same text in the app
        // font instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // set custom font
        View customNav = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
        TextView textView = customNav.findViewById(R.id.title);
        textView.setText("اخبار");
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        getSupportActionBar().setCustomView(customNav);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    private void setupImageScaling() {

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        RoundedImageView image = findViewById(R.id.news_detail_rounded_image);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Rescale the header image in proportion to the collapsing offset.

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is twice the toolbar's minimum height. Example: with minimum
                // height 56, maxScroll is 112; an offset of 0 (fully expanded) gives scale 1.0, an
                // offset of -56 gives (-56 + 112) / 112 = 0.5, and -112 gives 0.
                int maxScroll = ViewCompat.getMinimumHeight(collapsingToolbarLayout) * 2;
                float percentage = ((float) (verticalOffset + maxScroll)) / ((float) maxScroll);
                // An offset past -maxScroll would give a negative scale, which would mirror the
                // image, so it is held at 0.
                image.setScaleX((percentage >= 0) ? percentage : 0);
                image.setScaleY((percentage >= 0) ? percentage : 0);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen.
        finish();
        // finish only schedules closing, so the base handling of the selected item still runs and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
