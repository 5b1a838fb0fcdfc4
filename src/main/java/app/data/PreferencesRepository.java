/*
 * Implements SessionStore on one private SharedPreferences file. User and place are stored as Gson
 * JSON and all other values as primitives or strings. User and place also have in-memory copies:
 * setters refresh them, clearAll resets them, and a non-null copy is returned without touching
 * storage. Every write uses apply(), which updates the in-memory preferences at once and writes to
 * disk asynchronously.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.model.User;

import com.google.gson.Gson;

import java.util.Date;

import javax.inject.Inject;

public final class PreferencesRepository implements SessionStore {

    private final SharedPreferences preferences;
    private final Gson gson;
    /**
     * In-memory copy; null means not loaded, never set, or cleared by clearAll.
     */
    private User user;
    private Place place;

    @Inject
    public PreferencesRepository(Context context, Gson gson) {
        this.gson = gson;
        preferences = context.getSharedPreferences("PreferencesRepository", Context.MODE_PRIVATE);
    }

    // Returns the cached value or parses the stored JSON, dropping entries that fail to parse.
    private <T> T readJson(String key, T cached, Class<T> type) {
        if (cached != null) {
            return cached;
        }
        String content = preferences.getString(key, null);
        if (content == null) {
            return null;
        }
        try {
            // Any parse failure lands in the catch below, whether from malformed JSON or a type
            // mismatch.
            return gson.fromJson(content, type);
        } catch (Exception e) {
            // The bad entry is removed, so later reads return null straight away instead of
            // failing to parse again.
            preferences.edit().remove(key).apply();
            return null;
        }
    }

    @Override
    public User getUser() {
        // Unlike getPlace, the parsed result is not stored in the field, so until setUser runs
        // each call parses the JSON again.
        return readJson("USER", user, User.class);
    }

    @Override
    public void setUser(User value) {
        user = value;
        // Gson turns a null user into the string "null", so the key still exists and hasUser stays
        // true, while getUser parses it back to null.
        preferences.edit().putString("USER", gson.toJson(value)).apply();
    }

    @Override
    public void clearOrder() {
        preferences.edit().remove("ORDER").apply();
    }

    @Override
    public Place getPlace() {
        // Stores the result so that later calls return the parsed copy without reading storage.
        place = readJson("PLACE", place, Place.class);
        return place;
    }

    @Override
    public void setPlace(Place value) {
        place = value;
        preferences.edit().putString("PLACE", gson.toJson(value)).apply();
    }

    @Override
    public void clearFlag() {
        preferences.edit().remove("FLAG").apply();
    }

    @Override
    public void clearAll() {
        user = null;
        place = null;
        // The push token is the device's, not the session's: the next login registers it again.
        String pushToken = getPushToken();
        preferences.edit().clear().apply();
        // Because apply updates memory at once, this put lands after the clear; if no token was
        // stored, putString with null removes the key, leaving it absent as before.
        setPushToken(pushToken);
    }

    @Override
    public boolean isSkipTutorial() {
        return preferences.getBoolean("SKIP_TUTORIAL", false);
    }

    @Override
    public void setSkipTutorial(boolean value) {
        preferences.edit().putBoolean("SKIP_TUTORIAL", value).apply();
    }

    @Override
    public String getOrder() {
        return preferences.getString("ORDER", null);
    }

    @Override
    public void setOrder(String value) {
        preferences.edit().putString("ORDER", value).apply();
    }

    @Override
    public boolean isReviewDone() {
        return preferences.getBoolean("REVIEW_DONE", false);
    }

    @Override
    public Date getLastReviewRequestShown() {
        // -1 marks "never shown"; any non-positive stored value also yields null.
        long time = preferences.getLong("LAST_REVIEW_REQUEST_SHOWN", -1L);
        return time > 0L ? new Date(time) : null;
    }

    @Override
    public void setLastReviewRequestShown(Date value) {
        // value must not be null, because getTime is called on it.
        preferences.edit().putLong("LAST_REVIEW_REQUEST_SHOWN", value.getTime()).apply();
    }

    @Override
    public String getFlag() {
        return preferences.getString("FLAG", null);
    }

    @Override
    public void setFlag(String flag) {
        preferences.edit().putString("FLAG", flag).apply();
    }

    @Override
    public String getPushToken() {
        return preferences.getString("PUSH_TOKEN", null);
    }

    @Override
    public void setPushToken(String value) {
        preferences.edit().putString("PUSH_TOKEN", value).apply();
    }

    @Override
    public String getPushTokenSent() {
        return preferences.getString("PUSH_TOKEN_SENT", null);
    }

    @Override
    public void setPushTokenSent(String value) {
        preferences.edit().putString("PUSH_TOKEN_SENT", value).apply();
    }

    @Override
    public void clearPushToken() {
        preferences.edit().remove("PUSH_TOKEN").apply();
    }

    @Override
    public boolean hasUser() {
        // This checks only that the key exists, so it returns true even for JSON that fails to
        // parse, until a getUser call deletes that entry.
        return preferences.contains("USER");
    }
}
