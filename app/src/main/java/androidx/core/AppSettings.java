/*
 * Keeps the game's settings and player data in the Preference key-value store, giving each value a
 * typed getter and setter on the shared INSTANCE. Most accessors read or write one fixed key, and
 * a missing key returns the default given in the getter. Daily merge counts are stored under a key
 * built from MEtGame's current time, formatted as a date in GMT+08:00, so a new counter starts at
 * that zone's midnight. Per-level counters add the level number to a key prefix; getLevelBuyCounts
 * collects them into a map that saveIntMap can write back. The methods at the end are aliases that
 * call the main accessors.
 */
package androidx.core;

import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds no fields of its own, so any instance reads and writes the same stored values through
 * Preference.
 */
public final class AppSettings {

    public static final AppSettings INSTANCE = new AppSettings();

    /**
     * Defaults to 1 when never written, so a fresh install reports level 1. The server value is
     * kept under its own key.
     */
    public final int getCurrentHighestLevel() {
        return Preference.INSTANCE.getInt("CURRENT_HIGHEST_LEVEL", 1);
    }

    public final int getCurrentServerHighestLevel() {
        return Preference.INSTANCE.getInt("CURRENT_SERVER_HIGHEST_LEVEL", 1);
    }

    /**
     * Format 3 is DateFormat.SHORT in the default locale, so the key's date text depends on the
     * device locale. Any exception while building the key or reading it returns 0, the same value
     * as a day with no merges.
     */
    public final int getDailyMergeNum() {
        try {
            DateFormat df = DateFormat.getDateInstance(3);
            df.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            String key = "DAILY_MERGE_NUM_" + df.format(new Date(MEtGame.INSTANCE.getCurrentTime()));
            return Preference.INSTANCE.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public final int getDiscountedPricesLevel() {
        return Preference.INSTANCE.getInt("DISCOUNTED_PRICES_LEVEL", 0);
    }

    /**
     * Returns -1 when no language has been stored, which is outside any stored index of 0 or more.
     */
    public final int getLanguageConfig() {
        return Preference.INSTANCE.getInt("LANGUAGE_CONFIG", -1);
    }

    /**
     * For level 3 this reads "LEVEL_BUY_COUNT_3" and gives 0 if that level was never bought.
     */
    public final int getLevelBuyCount(int level) {
        return Preference.INSTANCE.getInt("LEVEL_BUY_COUNT_" + level, 0);
    }

    /**
     * Returns an empty map when Preference gives no key array. The LinkedHashMap keeps the order
     * in which getAllKeys listed the keys.
     */
    public final Map<String, Integer> getLevelBuyCounts() {
        Map<String, Integer> map = new LinkedHashMap<>();
        String[] keys = Preference.INSTANCE.getAllKeys();
        if (keys != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : keys) {
                // The third argument false makes the prefix match case-sensitive, so only keys
                // written by incrementLevelBuyCount match.
                if (StringsKt.startsWith(str, "LEVEL_BUY_COUNT_", false)) arrayList.add(str);
            }
            for (String key : arrayList) {
                int d = Preference.INSTANCE.getInt(key, 0);
                // Zero counts are left out, so the map holds only levels with purchases. The keys
                // stay as full names such as "LEVEL_BUY_COUNT_3", so saveIntMap can store the map
                // again unchanged.
                if (d != 0) map.put(key, d);
            }
        }
        return map;
    }

    public final int getLevelVideoUnlock(int level) {
        return Preference.INSTANCE.getInt("LEVEL_VIDEO_UNLOCK_" + level, 0);
    }

    /**
     * A non-empty key is read as given. A null or empty key uses the formatted date alone as the
     * key, without the DAILY_MERGE_NUM_ prefix, so it reads a different entry than
     * getDailyMergeNum.
     */
    public final int getMergeNumForKey(String key) {
        if (key != null && key.length() > 0) {
            return Preference.INSTANCE.getInt(key, 0);
        }
        try {
            DateFormat df = DateFormat.getDateInstance(3);
            df.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            String date = df.format(new Date(MEtGame.INSTANCE.getCurrentTime()));
            Preference preference = Preference.INSTANCE;
            return preference.getInt(date, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public final int getOfflineLevel() {
        return Preference.INSTANCE.getInt("OFFLINE_LEVEL", 0);
    }

    public final int getOpenAppNum() {
        return Preference.INSTANCE.getInt("Open_App_Num", 0);
    }

    public final long getPublicityTimeTemp() {
        return Preference.INSTANCE.getLong("PUBLICITY_TIME_TEMP", 0L);
    }

    public final int getSpMergeNum() {
        return Preference.INSTANCE.getInt("SP_MERGE_NUM", 0);
    }

    public final double getStoredRateA() {
        return Preference.INSTANCE.getDouble("87e475", 0.0);
    }

    public final double getStoredRateB() {
        return Preference.INSTANCE.getDouble("867991", 0.0);
    }

    /**
     * Unlike rates A and B, which default to 0.0, this one defaults to 10000.0 when unset.
     */
    public final double getStoredRateC() {
        return Preference.INSTANCE.getDouble("f03d82", 10000.0);
    }

    /**
     * When nothing is stored, this returns the current MEtGame time, so an unset value reads as
     * "now" and changes from call to call.
     */
    public final long getStoredTimeA() {
        return Preference.INSTANCE.getLong("74e82e", MEtGame.INSTANCE.getCurrentTime());
    }

    /**
     * -1000 marks a value that was never stored.
     */
    public final int getSyncGameData() {
        return Preference.INSTANCE.getInt("SYNC_GAME_DATA", -1000);
    }

    public final int getTutorialStep() {
        return Preference.INSTANCE.getInt("TUTORIAL_STEP", 0);
    }

    public final int getUserDiamond() {
        return Preference.INSTANCE.getInt("sp_user_diamond", 0);
    }

    public final int getUserGold() {
        return Preference.INSTANCE.getInt("sp_user_gold", 0);
    }

    /**
     * -1 means no user id is stored; user status and web id use the same default.
     */
    public final int getUserId() {
        return Preference.INSTANCE.getInt("sp_user_id", -1);
    }

    public final String getUserName() {
        return Preference.INSTANCE.getString("sp_user_name");
    }

    public final int getUserStatus() {
        return Preference.INSTANCE.getInt("sp_user_status", -1);
    }

    public final String getUserToken() {
        return Preference.INSTANCE.getString("sp_user_token");
    }

    public final int getUserWebId() {
        return Preference.INSTANCE.getInt("sp_user_web_id", -1);
    }

    /**
     * Builds the same key as getDailyMergeNum and passes it to getMergeNumForKey, which reads that
     * key because it is not empty. It then stores the value plus one. If any step throws, the
     * exception is dropped and the count stays the same.
     */
    public final void incrementDailyMergeNum() {
        try {
            DateFormat df = DateFormat.getDateInstance(3);
            df.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            String key = "DAILY_MERGE_NUM_" + df.format(new Date(MEtGame.INSTANCE.getCurrentTime()));
            Preference.INSTANCE.putInt(key, getMergeNumForKey(key) + 1);
        } catch (Exception e) {
        }
    }

    /**
     * Reads, then writes the value plus one, so a level with no entry goes from 0 to 1.
     */
    public final void incrementLevelBuyCount(int i) {
        Preference.INSTANCE.putInt("LEVEL_BUY_COUNT_" + i, getLevelBuyCount(i) + 1);
    }

    public final void setCurrentHighestLevel(int value) {
        Preference.INSTANCE.putInt("CURRENT_HIGHEST_LEVEL", value);
    }

    public final void setCurrentServerHighestLevel(int value) {
        Preference.INSTANCE.putInt("CURRENT_SERVER_HIGHEST_LEVEL", value);
    }

    public final void setDiscountedPricesLevel(int value) {
        Preference.INSTANCE.putInt("DISCOUNTED_PRICES_LEVEL", value);
    }

    public final void setLanguageConfig(int value) {
        Preference.INSTANCE.putInt("LANGUAGE_CONFIG", value);
    }

    public final void setLevelVideoUnlock(int i, int i2) {
        Preference.INSTANCE.putInt("LEVEL_VIDEO_UNLOCK_" + i, i2);
    }

    public final void setMusicEnabled(boolean value) {
        Preference.INSTANCE.putBoolean("MUSIC_ENABLE", value);
    }

    public final void setOfflineLevel(int value) {
        Preference.INSTANCE.putInt("OFFLINE_LEVEL", value);
    }

    public final void setOpenAppNum(int value) {
        Preference.INSTANCE.putInt("Open_App_Num", value);
    }

    public final void setPrivacyPolicyAgreed(boolean value) {
        Preference.INSTANCE.putBoolean("SP_AGREE_PRIVACY_POLICY", value);
    }

    public final void setPublicityTimeTemp(long value) {
        Preference.INSTANCE.putLong("PUBLICITY_TIME_TEMP", value);
    }

    public final void setRingBarShown(boolean value) {
        Preference.INSTANCE.putBoolean("SP_RING_BAR_IS_SHOW", value);
    }

    public final void setSoundEnabled(boolean value) {
        Preference.INSTANCE.putBoolean("SOUND_ENABLED", value);
    }

    public final void setSpMergeNum(int value) {
        Preference.INSTANCE.putInt("SP_MERGE_NUM", value);
    }

    public final void setStoredRateA(double value) {
        Preference.INSTANCE.putDouble("87e475", value);
    }

    public final void setStoredRateB(double value) {
        Preference.INSTANCE.putDouble("867991", value);
    }

    public final void setStoredRateC(double value) {
        Preference.INSTANCE.putDouble("f03d82", value);
    }

    public final void setStoredTimeA(long value) {
        Preference.INSTANCE.putLong("74e82e", value);
    }

    public final void setSyncGameData(int value) {
        Preference.INSTANCE.putInt("SYNC_GAME_DATA", value);
    }

    public final void setTutorialStep(int value) {
        Preference.INSTANCE.putInt("TUTORIAL_STEP", value);
    }

    public final void setUserDiamond(int value) {
        Preference.INSTANCE.putInt("sp_user_diamond", value);
    }

    public final void setUserGold(int value) {
        Preference.INSTANCE.putInt("sp_user_gold", value);
    }

    public final void setUserId(int value) {
        Preference.INSTANCE.putInt("sp_user_id", value);
    }

    /**
     * A null name is ignored and the stored name stays as it was.
     */
    public final void setUserName(String value) {
        if (value != null) Preference.INSTANCE.putString("sp_user_name", (String) value);
    }

    public final void setUserStatus(int value) {
        Preference.INSTANCE.putInt("sp_user_status", value);
    }

    /**
     * Unlike setUserName, a null token is stored as an empty string, which overwrites any earlier
     * token.
     */
    public final void setUserToken(String value) {
        Preference preference = Preference.INSTANCE;
        String str = "";
        if (value != null) str = value;
        preference.putString("sp_user_token", str);
    }

    public final void setUserWebId(Integer value) {
        // A null web id is stored as -1, the same as getUserWebId's default.
        Preference.INSTANCE.putInt("sp_user_web_id", value != null ? value : -1);
    }

    /**
     * Each entry is stored as an int under its own key. A null value throws when it is unboxed,
     * and entries before it stay written.
     */
    public final void saveIntMap(Map<String, Integer> map) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            Preference.INSTANCE.putInt(entry.getKey(), entry.getValue().intValue());
        }
    }

    public final void setAdStrategy(int i) {
        Preference.INSTANCE.putInt("Ad_STRATEGY", i);
    }

    /**
     * Music, sound and the ring bar default to on. Privacy-policy agreement and user activation
     * default to false until stored.
     */
    public final boolean isMusicEnabled() {
        return Preference.INSTANCE.getBoolean("MUSIC_ENABLE", true);
    }

    public final boolean isPrivacyPolicyAgreed() {
        return Preference.INSTANCE.getBoolean("SP_AGREE_PRIVACY_POLICY", false);
    }

    public final boolean isRingBarShown() {
        return Preference.INSTANCE.getBoolean("SP_RING_BAR_IS_SHOW", true);
    }

    public final boolean isSoundEnabled() {
        return Preference.INSTANCE.getBoolean("SOUND_ENABLED", true);
    }

    public final void setUserActivation(boolean value) {
        Preference.INSTANCE.putBoolean("sp_user_activation", value);
    }

    public final boolean isUserActivation() {
        return Preference.INSTANCE.getBoolean("sp_user_activation", false);
    }

    public final String getUserAvatar() {
        return Preference.INSTANCE.getString("sp_user_avatar");
    }

    public final void setUserAvatar(String value) {
        if (value != null) Preference.INSTANCE.putString("sp_user_avatar", (String) value);
    }

    /**
     * Reads the local highest level, not the server one.
     */
    public final int getHighestLevel() {
        return getCurrentHighestLevel();
    }

    /**
     * Each merge adds one to today's counter in GMT+08:00.
     */
    public final void onBuildingMerged() {
        incrementDailyMergeNum();
    }

    public final int getBuyCount(int level) {
        return getLevelBuyCount(level);
    }

    public final void incrementBuyCount(int level) {
        incrementLevelBuyCount(level);
    }
}
