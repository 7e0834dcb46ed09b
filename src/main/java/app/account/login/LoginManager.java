/*
 * Keeps the sign-in state in the private "login" preferences: needsLogin() stays true until the
 * callback in startLogin() has stored a "user" entry, whatever its value.
 */
package app.account.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltania.shift.BookApplication;

import lib.signin.SignInClient;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean needsLogin() {
        return !preferences().contains("user");
    }

    public void startLogin() {
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // needsLogin() reads false right after the callback.
        SignInClient.signIn(user -> preferences().edit().putString("user", user).apply());
    }

    private SharedPreferences preferences() {
        return BookApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
    }
}
