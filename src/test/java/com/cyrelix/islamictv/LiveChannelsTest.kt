/*
 * Tests the live tab through the text of the player fragment's view, which reads "Playing",
 * "Paused" or "No video" with the video id. Each test installs the YouTube app first so the player
 * initializes; the channelId parameter of a search request shows which channel was asked for.
 */
package com.cyrelix.islamictv

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyrelix.islamictv.data.sharedPreference.LocalPreferenceManager
import com.cyrelix.islamictv.live.adapter.LiveChannelAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LiveChannelsTest : AppTest() {
    private val list get() = activity.findViewById<RecyclerView>(R.id.rv_channel_list)
    private val adapter get() = list.adapter as LiveChannelAdapter
    private val player get() = (activity.findViewById<View>(R.id.youtube_fragment) as TextView).text.toString()

    /**
     * takeRequest returns requests in arrival order, so each call reads the next one.
     */
    private fun requestedChannel() = server.takeRequest().requestUrl.queryParameter("channelId")

    private fun toastAfterStart(): String {
        launch()
        // The toast follows an answer that arrives on another thread, so it is awaited.
        settle { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Before
    fun youTube() = installYouTube()

    @Test
    fun startPlaysLastVisitedChannel() {
        launch()
        settle { player == "Playing video1" }
        assertEquals(3, list.childCount)
        assertEquals(0, adapter.selectedChanelIndex)
        // Index 0 and this channel id are what a fresh start picks.
        assertEquals("UClIIopOeuwL8KEK0wnFcodw", requestedChannel())
    }

    @Test
    fun tappedChannelIsPausedHighlightedSavedAndPlayed() {
        launch()
        settle { player == "Playing video1" }
        // Consumes the start's request so the next takeRequest returns the one made by the tap.
        requestedChannel()
        searchAnswer = live("video2")
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_channel).performClick()
        // The tap pauses the current video before the new search has answered.
        assertEquals("Paused video1", player)
        assertEquals(1, adapter.selectedChanelIndex)
        settle { player == "Playing video2" }
        assertEquals("UCraPI8sg-eiNzUrurxhKeEQ", requestedChannel())

        // A second launch reads the saved last visited channel and selects index 1 again.
        launch()
        settle { player == "Playing video2" }
        assertEquals(activity.getString(R.string.madina_live), LocalPreferenceManager.getLastVisitedChannelName(activity))
        assertEquals(1, adapter.selectedChanelIndex)
    }

    @Test
    fun emptySearchSaysNotLive() {
        searchAnswer = MockResponse().setBody("""{"items":[]}""")
        assertEquals("Currently not live", toastAfterStart())
        assertEquals("No video", player)
    }

    @Test
    fun httpErrorShowsErrorBody() {
        searchAnswer = MockResponse().setResponseCode(403).setBody("quota exceeded")
        assertEquals("quota exceeded", toastAfterStart())
    }

    @Test
    fun failedCallIsRetriedThreeTimesThenAsksForInternet() {
        searchAnswer = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        assertEquals("Please Check your internet", toastAfterStart())
        assertEquals(1, ShadowToast.shownToastCount())
        // One first request plus three retries from CallbackWithRetry, with the single toast only
        // after all four fail.
        assertEquals(4, server.requestCount)
    }
}
