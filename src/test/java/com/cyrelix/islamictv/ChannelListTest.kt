/*
 * Drives the channel tab: opens it from the bottom menu, waits until the progress bar is gone, and
 * checks the list, the JSON saved through LocalPreferenceManager and how a tapped channel opens.
 * firstIds holds the first id of each channel in Channel.getAllChannel; the channels request sends
 * all of them and an answer may cover only some. The last two tests differ only in whether the
 * package manager offers a Custom Tabs service.
 */
package com.cyrelix.islamictv

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.support.customtabs.CustomTabsService
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.cyrelix.islamictv.channelList.ChannelListFragment
import com.cyrelix.islamictv.customWebView.WebViewActivity
import com.cyrelix.islamictv.data.sharedPreference.LocalPreferenceManager
import com.cyrelix.islamictv.model.Channel
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ChannelListTest : AppTest() {
    private val firstIds = Channel.getAllChannel().map { it.chanelIds[0] }
    private val youtubeUrl = "https://www.youtube.com/channel/" + firstIds[0]

    /**
     * One channel item in the JSON shape of the youtubethumbnail models, its medium url pointing
     * at the mock server.
     */
    private fun item(id: String) = """{"id":"$id","snippet":{"thumbnails":{"medium":{"url":"${server.url("/$id.png")}"}}}}"""

    private fun openChannels(): ChannelListFragment {
        activity.findViewById<View>(R.id.bottom_menu_channel).performClick()
        idle()
        return shown() as ChannelListFragment
    }

    /**
     * The progress bar turning GONE marks the answer as handled; settle polls because the answer
     * comes in on another thread.
     */
    private fun answered(fragment: ChannelListFragment) =
        settle { fragment.view!!.findViewById<View>(R.id.progressBar).visibility == View.GONE }

    private fun saved() = LocalPreferenceManager.getChanelList(activity)

    private fun tapFirstChannel(): Intent {
        val list = openChannels().view!!.findViewById<RecyclerView>(R.id.rv_channels_list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_profile).performClick()
        // Returns the intent the tap started, either the Custom Tab view intent or the one for
        // WebViewActivity.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun channelsShowNamesThenThumbnailsAndKeepUnansweredChannels() {
        // The answer lists the third channel before the first and leaves the second out, so both
        // ordering and missing items are tested.
        channelsAnswer = MockResponse().setBody("""{"items":[${item(firstIds[2])},${item(firstIds[0])}]}""")
        launch()
        val fragment = openChannels()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rv_channels_list)
        assertEquals("Ahlebait TV", list.getChildAt(0).findViewById<TextView>(R.id.txt_channel_name).text)
        answered(fragment)

        // The id parameter joins every first id with a comma after each, so ids a, b, c give
        // "a,b,c," with a trailing comma.
        assertEquals(firstIds.joinToString(",", postfix = ","), server.takeRequest().requestUrl.queryParameter("id"))
        val shownChannels = fragment.mChannelListAdapter.channelFiles
        // Shown order follows Channel.getAllChannel, not the answer, and the unanswered second
        // channel keeps an empty thumbnail.
        assertEquals(Channel.getAllChannel().map { it.channelName }, shownChannels.map { it.channelName })
        assertEquals(server.url("/${firstIds[0]}.png").toString(), shownChannels[0].channelThumbnail)
        assertEquals("", shownChannels[1].channelThumbnail)
        assertEquals("http://ahlebaittv.net", shownChannels[0].website)
        assertEquals(Gson().toJson(shownChannels), saved())
    }

    @Test
    fun answerFromCacheIsStoredOnlyWhenNoListIsSaved() {
        // The Cache-Control header lets the answer be reused for 600 seconds; the last assertion
        // counts a single /v3/ request over all three launches.
        channelsAnswer = MockResponse().setBody("""{"items":[${item(firstIds[0])}]}""").setHeader("Cache-Control", "max-age=600")
        launch()
        answered(openChannels())
        // Clearing the saved list makes the second launch store the reused answer.
        LocalPreferenceManager.setChanelList(activity, "")
        launch()
        answered(openChannels())
        assertEquals(server.url("/${firstIds[0]}.png").toString(), Gson().fromJson(saved(), Array<Channel>::class.java)[0].channelThumbnail)

        // A saved list whose thumbnails are all "saved" must show at once and stay unchanged after
        // the answer.
        val savedList = Gson().toJson(Channel.getAllChannel().map { it.copy(channelThumbnail = "saved") })
        LocalPreferenceManager.setChanelList(activity, savedList)
        launch()
        val fragment = openChannels()
        assertEquals("saved", fragment.mChannelListAdapter.channelFiles[0].channelThumbnail)
        answered(fragment)
        assertEquals(savedList, saved())
        // Takes every recorded request, including any thumbnail image fetches, and counts only the
        // API paths.
        assertEquals(1, List(server.requestCount) { server.takeRequest().path }.count { it.startsWith("/v3/") })
    }

    @Test
    fun failedCallAsksForInternet() {
        // Drops the connection at once, so the call fails rather than getting an HTTP error.
        channelsAnswer = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        launch()
        answered(openChannels())
        assertEquals(activity.getString(R.string.msg_please_check_your_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun channelOpensInCustomTabOfBrowserThatHandlesThem() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // A made-up browser package with a view activity for http and a service for the Custom
        // Tabs connection action.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        val tabs = ComponentName("org.example.browser", "org.example.browser.Tabs")
        packageManager.addServiceIfNotPresent(tabs)
        packageManager.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        launch()
        val intent = tapFirstChannel()
        // CustomTabActivityHelper sets the package of the first service it finds.
        assertEquals("org.example.browser", intent.`package`)
        assertEquals(Uri.parse(youtubeUrl), intent.data)
    }

    @Test
    fun channelOpensInWebViewWithoutCustomTabs() {
        // No Custom Tabs service is registered, so WebviewFallback starts WebViewActivity.
        launch()
        val intent = tapFirstChannel()
        val webActivity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // WebViewActivity makes the WebView its content, so it is the first child of
        // android.R.id.content.
        val webView = webActivity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(youtubeUrl, shadowOf(webView).lastLoadedUrl)
    }
}
