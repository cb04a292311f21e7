/*
 * Declares the one persistence operation, saving a user, returned as an RxJava Completable.
 */
package com.welmevan.mytvshow.data.db;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;

import io.reactivex.Completable;

public interface DbHelper {

    Completable saveUser(UserResponse.User user);


}
