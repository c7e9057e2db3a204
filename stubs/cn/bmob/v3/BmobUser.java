/*
 * Stand-in for the Bmob SDK's user (cn.bmob.v3): the SDK is not served by any registry and its sign-in
 * is an online service, so this version, written from the app's callers, logs any account in: the
 * first login with an account creates its user record in the in-memory cloud (see BmobObject), later
 * logins return that record. No password is checked.
 */
package cn.bmob.v3;

import cn.bmob.v3.listener.LogInListener;

public class BmobUser extends BmobObject {

    /** The logged-in user, or null. */
    private static BmobUser currentUser;

    private String username;

    public String getUsername() {
        return username;
    }

    /** A copy of the logged-in user's stored record (with its updates), or null. */
    public static <T> T getCurrentUser(Class<T> type) {
        if (currentUser == null) {
            return null;
        }
        BmobObject stored = stored(currentUser.getObjectId());
        return copy(stored != null ? stored : currentUser, type);
    }

    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password, LogInListener<T> listener) {
        Class<?> type = typeOf(listener);
        BmobUser user = null;
        for (BmobObject o : stored(type)) {
            if (account.equals(((BmobUser) o).username)) {
                user = (BmobUser) o;
            }
        }
        if (user == null) {
            user = (BmobUser) copy(new BmobUser(), type);
            user.username = account;
            user.store();
        }
        currentUser = copy(user, user.getClass());
        listener.done((T) copy(user, type), null);
    }
}
