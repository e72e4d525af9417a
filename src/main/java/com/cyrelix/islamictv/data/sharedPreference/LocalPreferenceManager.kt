/*
 * Stores two strings, the last visited channel name and a channel list held as one string, in a
 * single private SharedPreferences file named by SHARED_PREFS. Each public getter or setter passes
 * its own fixed key to a private helper. The helper opens the file on every call and reads or
 * writes one typed value. Writes use apply(), so the in-memory copy changes at once and a later
 * read in the same process sees the new value, while the disk write runs in the background. A
 * getter returns its default when its key has never been written.
 */
package com.cyrelix.islamictv.data.sharedPreference

import android.content.Context
import com.cyrelix.islamictv.R

object LocalPreferenceManager : IPreferenceCnst {

    val TAG = LocalPreferenceManager::class.java.simpleName

    /**
     * Every helper opens the file by this name, so changing it would make reads miss all values
     * saved earlier.
     */
    var SHARED_PREFS = "com.cyrelix.islamictvpref"
        private set

    /**
     * A setter and its getter must use the same key constant, or the getter falls back to its
     * default.
     */
    private const val LAST_VISITED_CHANNEL_NAME = "com.cyrelix.islamictvlast_visited_channel"
    private const val LIST_OF_CHANNELS = "com.cyrelix.islamictvlist_of_channels"

    fun setLastVisitedChannelName(mContext: Context, mValue: String) {
        saveSetting(mContext, LAST_VISITED_CHANNEL_NAME, mValue)
    }

    fun getLastVisitedChannelName(mContext: Context): String? {
        // Until a name has been saved, the text of the makkah_live string resource is returned
        // instead.
        val channelName: String = mContext.getString(R.string.makkah_live)
        return getSetting(mContext, LAST_VISITED_CHANNEL_NAME, channelName)
    }

    /**
     * Each call commits one key through its own editor; apply() does not report whether the disk
     * write succeeded.
     */
    private fun saveSetting(mContext: Context, mKey: String, mValue: String) {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(mKey, mValue)
        editor.apply()
    }

    private fun saveSettingBoolean(mContext: Context, mKey: String, mValue: Boolean) {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(mKey, mValue)
        editor.apply()
    }

    private fun getSettingBoolean(mContext: Context, mKey: String, mDefValue: Boolean): Boolean {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return settings.getBoolean(mKey, mDefValue)
    }

    /**
     * As with the other typed readers, reading a key that holds a value of a different type throws
     * ClassCastException rather than returning the default.
     */
    private fun getIntSetting(mContext: Context, mKey: String, mDefValue: Int): Int {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return settings.getInt(mKey, mDefValue)
    }

    private fun getSetting(mContext: Context, mKey: String, mDefValue: String?): String? {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return settings.getString(mKey, mDefValue)
    }

    private fun saveIntSetting(mContext: Context, mKey: String, mValue: Int) {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putInt(mKey, mValue)
        editor.apply()
    }

    private fun getLongSetting(mContext: Context, mKey: String, mDefValue: Long): Long {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return settings.getLong(mKey, mDefValue)
    }

    private fun saveLongSetting(mContext: Context, mKey: String, mValue: Long) {
        val settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putLong(mKey, mValue)
        editor.apply()
    }

    ///////////////LIST OF CHANNELS////////////////

    fun setChanelList(mContext: Context, mValue: String) {
        // The list is kept as a single string, so callers serialize it themselves, and each call
        // overwrites the whole previous list.
        saveSetting(mContext, LIST_OF_CHANNELS, mValue)
    }

    fun getChanelList(mContext: Context): String? {
        return getSetting(mContext, LIST_OF_CHANNELS, "")
    }
}
