/*
 * Preference key constants; each key is the application id joined directly to a suffix, without a
 * separator.
 */
package com.cyrelix.islamictv.data.sharedPreference;

public interface IPreferenceCnst {
    String APPLICATION_ID = "com.cyrelix.islamictv";

    String KEY_LAST_VISITED_CHANNEL = "com.cyrelix.islamictvlast_visited_channel";

    String KEY_LIST_OF_CHANNEL = "com.cyrelix.islamictvlist_of_channels";
}
