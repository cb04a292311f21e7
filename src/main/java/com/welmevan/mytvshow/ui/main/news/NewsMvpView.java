/*
 * Calls the news presenter makes on its view: showNews for a fetched list and showCachedNews for a
 * cached JSON response, besides base calls such as showMessage.
 */
package com.welmevan.mytvshow.ui.main.news;

import com.welmevan.mytvshow.data.network.model.response.NewsResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

import org.json.JSONObject;

public interface NewsMvpView extends MvpView {

    void showNews(List<NewsResponse.News> news);

    void showCachedNews(JSONObject jsonObject);

}
