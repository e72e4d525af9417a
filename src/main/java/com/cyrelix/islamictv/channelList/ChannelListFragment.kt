/*
 * Shows a grid of channels and opens a tapped channel's page in a custom tab. When the view is
 * created, initData loads the channel list from shared preferences as JSON, or from
 * Channel.getAllChannel when nothing is stored, and builds the adapter. initUI then attaches that
 * adapter to the RecyclerView, and getChannelThumbnails requests thumbnails for each channel's
 * first id. A usable reply goes to setThumbnailsList, which rebuilds the list with thumbnail URLs,
 * hands it to the adapter and writes it back to preferences, so the next start reads the enriched
 * list.
 */
package com.cyrelix.islamictv.channelList

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrelix.islamictv.R
import com.cyrelix.islamictv.channelList.adapter.ChannelListAdapter
import com.cyrelix.islamictv.customWebView.CustomTabActivityHelper
import com.cyrelix.islamictv.customWebView.WebviewFallback
import com.cyrelix.islamictv.data.sharedPreference.LocalPreferenceManager
import com.cyrelix.islamictv.misc.GridSpacingItemDecoration
import com.cyrelix.islamictv.model.Channel
import com.cyrelix.islamictv.model.youtubethumbnail.YoutubeThumbnail
import com.cyrelix.islamictv.rest.CallbackWithRetry
import com.cyrelix.islamictv.rest.InternetConstant
import com.cyrelix.islamictv.rest.RestClient
import com.cyrelix.islamictv.util.EveryAppUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_channel_list.*

import retrofit2.Call
import retrofit2.Response

class ChannelListFragment : Fragment() {
    private val TAG = ChannelListFragment::class.java.simpleName
    /**
     * Set only inside initData's activity?.let, so reading it when no activity was attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mChannelListAdapter: ChannelListAdapter
    lateinit var mChannelList: ArrayList<Channel>

    companion object {
        fun newInstance(): ChannelListFragment {
            return ChannelListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_channel_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initUI and getChannelThumbnails both read the lateinit fields that
        // initData sets.
        initData()
        initUI()
        getChannelThumbnails()
    }

    private fun initData() {
        activity?.let {
            val channelsListFromSharedPref = LocalPreferenceManager.getChanelList(it)
            // A null or empty stored string falls back to the built-in channel list.
            if (channelsListFromSharedPref != null && channelsListFromSharedPref.isNotEmpty()) {
                val type = object : TypeToken<ArrayList<Channel>>() {}.type
                mChannelList =
                    Gson().fromJson<ArrayList<Channel>>(
                        channelsListFromSharedPref,
                        type
                    )
            } else
                mChannelList = Channel.getAllChannel()

            // The adapter gets the same column count as the GridLayoutManager in initUI, so both
            // agree on the grid width.
            mChannelListAdapter =
                ChannelListAdapter(it, mChannelList, columnsCount(), { onClickListener(it) }, { onLongClickListener(it) })
        }
    }

    private fun initUI() {
        activity?.let {
            val spanCount = columnsCount()
            val spacingInPixels =
                EveryAppUtil.pxToDp(2, it)
            // The decoration is built with the same span count as the layout manager, so its
            // spacing lines up with the columns.
            val itemDecoration = GridSpacingItemDecoration(spanCount, spacingInPixels, true)
            this.rv_channels_list.setHasFixedSize(true)
            this.rv_channels_list.layoutManager = GridLayoutManager(it, spanCount)
            this.rv_channels_list.itemAnimator = DefaultItemAnimator()
            this.rv_channels_list.addItemDecoration(itemDecoration)
            this.rv_channels_list.adapter = mChannelListAdapter
        }
    }

    fun columnsCount(): Int {
        // Portrait gives 3 columns; landscape or any other orientation value gives 4.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4
    }

    private fun onClickListener(action: Any) {
        if (action is Channel) {
            activity?.let {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary))

                val customTabsIntent = builder.build()
                // Only the first id is used, so every channel needs at least one id or indexing
                // throws.
                CustomTabActivityHelper.openCustomTab(
                    it, customTabsIntent,
                    Uri.parse("https://www.youtube.com/channel/" + action.chanelIds[0]),
                    WebviewFallback()
                )
            }
        }
    }

    private fun onLongClickListener(action: Any) {

    }


    private fun getChannelThumbnails() {
        // Builds a comma-joined id list with a trailing comma; for first ids "A" and "B" the
        // result is "A,B,".
        var ids = ""
        for (channel in mChannelList) {
            ids = ids + channel.chanelIds[0] + ","
        }
        // The synthetic view reference can be null once the view is gone, hence the null checks
        // here and in the callbacks.
        if (progressBar!= null)   progressBar.visibility= View.VISIBLE

        val channelThumbnailCall = RestClient(
            InternetConstant.base_url_youtube,
            activity
        ).get().getChannelsThumbnail(ids, "YOUR_YOUTUBE_API_KEY")

        channelThumbnailCall.enqueue(object : CallbackWithRetry<YoutubeThumbnail>(channelThumbnailCall) {
                override fun onResponse(
                    call: Call<YoutubeThumbnail>,
                    response: Response<YoutubeThumbnail>
                ) {

                    Log.d(TAG, "Response")
                    if (progressBar != null) progressBar.visibility = View.GONE
                    if (response.isSuccessful) {
                        activity?.let {
                            val channelListFromPref = LocalPreferenceManager.getChanelList(it)
                            val thumb = response.body();
                            // An empty or null body leaves the current list as it is.
                            if (thumb != null && thumb.items.size > 0) {
                                // With a list already stored, only a fresh network reply replaces
                                // it; with nothing stored, even a cached reply is applied.
                                if (channelListFromPref != null && channelListFromPref.isNotEmpty()) {
                                    if (!isFromCache(response))
                                        setThumbnailsList(thumb)
                                } else setThumbnailsList(thumb)
                            }
                        }
                    }
                    if (isFromCache(response)) Log.d(TAG, "Response from Cache")
                }

                // Hides the spinner and tells the user to check the connection, if still attached
                // to an activity.
                override fun onFinallyFail() {
                    if (progressBar != null) progressBar.visibility = View.GONE
                    activity?.let {
                        EveryAppUtil.showMessage(
                            it,
                            getString(R.string.msg_please_check_your_internet)
                        )
                    }
                }
            })
    }

    private fun setThumbnailsList(thumbnailList: YoutubeThumbnail) {
        val list = thumbnailList.items
        val youtubeThumbnailList: ArrayList<Channel> = ArrayList()
        // The new list keeps the order of mChannelList. A channel whose first id has no
        // matching item stays in it unchanged.
        for (channel: Channel in mChannelList) {
            // Starts as the original channel, so a channel without a match is added unchanged.
            var newChannel = channel
            for (yt: com.cyrelix.islamictv.model.youtubethumbnail.Item in list) {
                if (yt.id == channel.chanelIds[0]) {
                    // Copies every other field and sets the medium-size thumbnail URL from the
                    // matching item.
                    newChannel = Channel(
                        channel.channelName,
                        channel.chanelIds,
                        channel.imgRes,
                        channel.website,
                        yt.snippet.thumbnails.medium.url
                    )
                    // Stops at the first matching item.
                    break
                }
            }
            youtubeThumbnailList.add(newChannel)
        }

        activity?.let {
            // Both the in-memory swap and the save happen only while attached; otherwise the
            // rebuilt list is dropped.
            mChannelList = youtubeThumbnailList
            mChannelListAdapter.updateValues(mChannelList)

            val listChannelToJsonType = object : TypeToken<ArrayList<Channel>>() {}.type
            // Serialized with the same ArrayList<Channel> type token that initData reads with, so
            // the stored JSON reads back as the same list.
            val channelList = Gson().toJson(youtubeThumbnailList, listChannelToJsonType)
            LocalPreferenceManager.setChanelList(it, channelList)
        }
    }

    // A response without a network part was served from the HTTP cache
    fun isFromCache(response: Response<YoutubeThumbnail>): Boolean {
        // A cached reply that was revalidated over the network still has a network part, so it
        // counts as fresh here.
        return response.raw().networkResponse() == null
    }
}
