package in.selbevio.nursingwrold;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The user's session, kept in SharedPreferences, and the addresses of the web service. Nothing in
 * the app logs in, so a fresh install is a guest.
 */
public class NursingWorld {
    // The web service and the files it serves, on this machine.
    private static final String server = "http://127.0.0.1:18080/";
    public static final String api = server + "api/";
    public static final String imageurl = server + "Upload/";
    public static final String imageurl1 = server;
    public static final String quurl = server + "QuestionImage/";

    public static final String PREF_NAME = "NursingWorld";
    public static final String IS_LOGIN = "IsLoggedIn";
    private static final String[] USER_KEYS = {"ID", "StudentName", "Mobile", "Email", "Passw", "ActiveStatus", "MemberType"};

    private SharedPreferences pref;

    public NursingWorld(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : USER_KEYS) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }
}
