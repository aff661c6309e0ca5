/*
 * Keeps the user's phone number, password, name and birthday as strings in the private `pref_auth`
 * `SharedPreferences` file, through one process-wide instance. Every getter and setter goes
 * through `getAuthSettings`, so a null context turns reads into defaults and writes into no-ops. A
 * user counts as authenticated when a password is stored. `getSession` hands out a view that reads
 * the current stored values on each call. `logout` removes the stored keys in one synchronous
 * commit.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserSession;

public class Authenticator implements SessionProvider {
    private static Authenticator instance;
    /**
     * Birthdays are stored with this pattern. The same instance both formats and parses them.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The first caller's context is kept for the life of the process; contexts passed later are
     * ignored.
     */
    public static synchronized Authenticator getInstance(Context context) {
        if (instance == null) {
            instance = new Authenticator(context);
        }
        return instance;
    }

    private Context context;

    private Authenticator(Context context) {
        this.context = context;
    }

    public boolean isUserAuthenticated() {
        // Only the password decides this; a stored phone number alone does not count.
        return getPassword() != null;
    }

    @Override
    public UserSession getSession() {
        // The returned session holds no copies. Each getter re-reads preferences, so a logout
        // empties an existing session object instead of invalidating it.
        return isUserAuthenticated() ? new UserSession() {
            @Override
            public Msisdn getMsisdn() {
                return Authenticator.this.getMsisdn();
            }

            @Override
            public String getPassword() {
                return Authenticator.this.getPassword();
            }
        } : null;
    }

    public Msisdn getMsisdn() {
        String msisdnString = getPreference("pref_auth.mobile_number", null);
        // The stored string is the output of `Msisdn.format()` from `setMsisdn`, parsed back with
        // the configured parser's forgiving mode.
        return msisdnString != null ? MsisdnParser.getConfiguredInstance().forgivingParse(msisdnString) : null;
    }

    public String getPassword () {
        return getPreference("pref_auth.password", null);
    }

    public String getUserName() {
        return getPreference("pref_auth.user_name", null);
    }

    public Date getUserBirthDay() {
        String birthday = getPreference("pref_auth.user_birthday", null);
        Date date = null;
        if (birthday != null) {
            try {
                // A stored value that does not match the pattern is printed as a stack trace, and
                // the method returns null.
                date = DATE_FORMAT.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    /**
     * Null arguments leave the stored values untouched. This method can update one credential
     * without clearing the other.
     */
    public void storeCredentials(Msisdn msisdn, String password) {
        if (msisdn != null) {
            setMsisdn(msisdn);
        }

        if (password != null) {
            setPassword(password);
        }
    }

    public void setMsisdn(Msisdn msisdn) {
        savePreference("pref_auth.mobile_number", msisdn.format());
    }

    public void setPassword(String password) {
        savePreference("pref_auth.password", password);
    }

    public void setUserName(String name) { savePreference("pref_auth.user_name", name); }

    /**
     * Passing null stores a null value instead of removing the key, and the birthday getter then
     * returns null.
     */
    public void setUserBirthDay (Date date) { savePreference("pref_auth.user_birthday", date != null ? DATE_FORMAT.format(date) : null); }

    public void logout() {
        SharedPreferences prefs = getAuthSettings();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("pref_auth.mobile_number");
            editor.remove("pref_auth.password");
            editor.remove("pref_auth.user_id");
            editor.remove("pref_auth.user_name");
            editor.remove("pref_auth.user_birthday");
            // `commit` writes synchronously, so the cleared state is on disk before `logout`
            // returns. Single-value saves use the asynchronous `apply`.
            editor.commit();
        }
    }

    private void savePreference(String key, String value) {
        SharedPreferences prefs = getAuthSettings();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // `apply` updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
    }

    private String getPreference(String key, String defaultValue) {
        SharedPreferences prefs = getAuthSettings();

        return prefs != null ? prefs.getString(key, defaultValue) : defaultValue;
    }

    private SharedPreferences getAuthSettings() {
        // `MODE_PRIVATE` limits the file to this app.
        return context != null ? context.getSharedPreferences("pref_auth", Context.MODE_PRIVATE) : null;
    }
}
