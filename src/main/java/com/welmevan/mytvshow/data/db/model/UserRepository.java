/*
 * Keeps the current user in three places, an in-memory field, the preferences helper and the DAO,
 * and exposes reads and writes as RxJava Single and Completable values subscribed on the io
 * scheduler. getUser answers from the field first, then copies a database row with id 1 into the
 * preferences when only the database holds one, and otherwise reads the preferences. saveUser and
 * updateUser write only to the preferences, while deleteUserById empties all three stores. The
 * field is written inside emitter lambdas on background threads and read by later calls.
 */
package com.welmevan.mytvshow.data.db.model;

import android.annotation.SuppressLint;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.data.prefs.AppPreferencesHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserRepository {

    private UserDao dao;
    /**
     * Cached user; null makes getUser fall back to the preferences or the database.
     */
    private User user;
    AppPreferencesHelper pref;

    public UserRepository(UserDao dao, AppPreferencesHelper pref) {
        this.pref = pref;
        this.dao = dao;
    }

    public Completable saveUser(UserResponse.User user) {

        return Completable.create(emitter -> {

            pref.setCurrentUser(user);

            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits a User in every branch: the cached one, one rebuilt from the preferences, or an empty
     * new User when neither preferences nor cache hold one.
     */
    @SuppressLint("CheckResult")
    public Single<User> getUser() {

        return Single.<User>create(emitter -> {


            if (user == null) {

                // Blocks the io thread to learn whether the database holds a row with id 1 before
                // choosing a branch.
                List<User> list = dao.getUser(1).blockingGet();
                if (pref.getCurrentUser() == null && !list.isEmpty()) {

                    // The preferences hold no user but the database does: move it into the preferences
                    dao.getUser(1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<List<User>>() {
                                @Override
                                public void accept(List<User> list) throws Exception {

                                    // The delete clears the preferences and the database row, but
                                    // the row's data survives in the already loaded list.
                                    deleteUserById().subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action() {
                                                @Override
                                                public void run() throws Exception {

                                                    // Written only after deleteUserById completes,
                                                    // because its pref.clear() would otherwise wipe this
                                                    // copy.
                                                    pref.setCurrentUser(list.get(0).toResponseUserModel());

                                                    UserResponse.User currentUsr = pref.getCurrentUser();
                                                    user = User.fromResponseUserModel(currentUsr);
                                                    emitter.onSuccess(user);
                                                }
                                            });

                                }
                            });


                } else {

                    if (pref.getCurrentUser() != null) {

                        UserResponse.User currentUser = pref.getCurrentUser();
                        this.user = User.fromResponseUserModel(currentUser);
                    }

                    if (user != null)
                        emitter.onSuccess(user);
                    else
                        emitter.onSuccess(new User());
                }


            } else {

                emitter.onSuccess(user);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sets the cache, then starts saveUser without waiting, so onComplete can fire before the
     * preferences are written.
     */
    public Completable updateUser(User user) {

        return Completable.create(emitter -> {
            this.user = user;


            saveUser(user.toResponseUserModel()).subscribe();
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable deleteUserById() {

        // Runs when the method is called, not on subscription, so the cache is cleared even if the
        // Completable is never subscribed.
        user = null;

        return Completable.create(emitter -> {


            // The database delete runs in its own subscription, so the preference clearing below
            // does not wait for it.
            dao.getUser(1).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<User>>() {
                @Override
                public void accept(List<User> users) throws Exception {

                    if (users != null && !users.isEmpty())
                        if (users.get(0) != null)
                            dao.deleteUser(users.get(0));

                }


            });


            pref.setCurrentUser((UserResponse.User) null);
            pref.clear();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }

}
