/*
 * Passes saveUser straight to a UserRepository set by field injection; calling it before injection
 * throws NullPointerException.
 */
package com.welmevan.mytvshow.data.db;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;

import io.reactivex.Completable;

public class AppDbHelper implements DbHelper {
    UserRepository userRepository;

    @Override
    public Completable saveUser(UserResponse.User user) {
        return userRepository.saveUser(user);
    }
}
