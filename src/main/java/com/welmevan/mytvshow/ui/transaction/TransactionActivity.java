/*
 * Shows a screen holding a list view and a back icon that closes it. The presenter is injected and
 * attached in onCreate. initViews is left empty, so all view setup happens directly in onCreate.
 */
package com.welmevan.mytvshow.ui.transaction;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseActivity;

import javax.inject.Inject;

public class TransactionActivity extends BaseActivity implements TransactionMvpView {

    RecyclerView recyclerView;

    @Inject
    TransactionPresenter<TransactionMvpView> presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        // Injection precedes attachView because presenter is null until the component sets it.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        findViewById(R.id.backw_icon).setOnClickListener(v->{
            finish();
        });
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initViews() {

    }
}
