/*
 * Declares the matching persistence operations for User records: save, update, batch update,
 * delete, and reads by id.
 */
package com.welmevan.mytvshow.data.db.model;

import io.reactivex.Single;

import java.util.List;

public interface UserDao {

    void saveUser(User user);

    void updateUser(User user);

    int updateUsers(User... users);

    void deleteUser(User user);

    Single<List<User>> getUser(int id_user);

    User getUserObject(int id_user);

    User[] getUsers();
}
