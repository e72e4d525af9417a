/*
 * Checks MainActivity's frame: the bottom navigation picks which fragment fills placeHolder, a
 * banner AdView is present, and a dialog appears only when the YouTube app is missing.
 */
package com.cyrelix.islamictv

import android.app.AlertDialog
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.TextView
import com.cyrelix.islamictv.channelList.ChannelListFragment
import com.cyrelix.islamictv.live.LiveChannelsFragment
import com.cyrelix.islamictv.more.MoreFragment
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    /**
     * idle lets the fragment change caused by the click run before the caller checks.
     */
    private fun tapTab(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun startShowsLiveTabWithBanner() {
        installYouTube()
        launch()
        assertEquals(R.id.bottom_menu_live, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(shown() is LiveChannelsFragment)
        // Only the AdView's presence is checked, not a loaded ad.
        assertNotNull(activity.findViewById<AdView>(R.id.adView))
        assertEquals(activity.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun missingYouTubeAppGivesErrorDialog() {
        // Without installYouTube, YouTubeApiServiceUtil gives SERVICE_MISSING, whose dialog
        // message contains "missing".
        launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).message.contains("missing"))
    }

    @Test
    fun moreTabShowsMoreScreen() {
        installYouTube()
        launch()
        tapTab(R.id.bottom_menu_more)
        assertTrue(shown() is MoreFragment)
        // The More screen's root view is a TextView showing the app name.
        assertEquals(activity.getString(R.string.app_name), (shown()!!.view as TextView).text)
    }

    @Test
    fun tabsSwitchScreensAndBackDoesNothing() {
        installYouTube()
        launch()
        tapTab(R.id.bottom_menu_channel)
        assertTrue(shown() is ChannelListFragment)
        tapTab(R.id.bottom_menu_live)
        assertTrue(shown() is LiveChannelsFragment)
        activity.onBackPressed()
        // Run before the checks so that any pending pop or finish would already have happened.
        idle()
        assertTrue(shown() is LiveChannelsFragment)
        assertFalse(activity.isFinishing)
    }
}
