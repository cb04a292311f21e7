package com.welmevan.mytvshow.ui.main.extrapackage.festival;

import com.welmevan.mytvshow.data.network.model.response.FestivalResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface FestivalMvpView extends MvpView {
    /**
     * Receives the festivals of the reply; null or empty shows the empty state.
     */
    void showFestivals(List<FestivalResponse.Festival> festivals);
}
