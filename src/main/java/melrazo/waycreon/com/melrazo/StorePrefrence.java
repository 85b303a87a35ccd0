package melrazo.waycreon.com.melrazo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored game score and purchase flags. Nothing here stores them: a score is 0 and a
 * flag false until the app stores it under its key in this preferences file.
 */
public class StorePrefrence {
    public static final String PREFS_NAME = "StorePrefrence";
    public static final String GAME_SCORE = "game_score";
    public static final String ADMIRE_PURCHASE = "admire_purchase";
    public static final String BLOCKED_PURCHASE = "blocked_purchase";
    public static final String STALKER_PURCHASE = "stalker_purchase";
    public static final String STALKING_PURCHASE = "stalking_purchase";
    SharedPreferences mSharedPreferences;

    public StorePrefrence(Context mContext) {
        mSharedPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getGameScore() {
        return mSharedPreferences.getInt(GAME_SCORE, 0);
    }

    public boolean isAdmirePurchase() {
        return mSharedPreferences.getBoolean(ADMIRE_PURCHASE, false);
    }

    public boolean isBlockedPurchase() {
        return mSharedPreferences.getBoolean(BLOCKED_PURCHASE, false);
    }

    public boolean isStalkerPurchase() {
        return mSharedPreferences.getBoolean(STALKER_PURCHASE, false);
    }

    public boolean isStalkingPurchase() {
        return mSharedPreferences.getBoolean(STALKING_PURCHASE, false);
    }
}
