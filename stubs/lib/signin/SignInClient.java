// Stand-in for the sign-in service, which is not rebuilt: it signs a local user in at once.
package lib.signin;

public class SignInClient {

    public interface Callback {
        void onSignedIn(String user);
    }

    public static void signIn(Callback callback) {
        callback.onSignedIn("local");
    }
}
