/*
 * Shows a grid of live channels and plays the chosen channel's current live stream in an embedded
 * YouTube player. onViewCreated loads the channel list into an adapter, sets up the grid and
 * starts the player. Once the player is ready, the channel saved in preferences as last visited is
 * looked up and its live video fetched. A tap pauses playback, saves the tapped channel and runs
 * the same lookup: highlight the tile, show the spinner, query the YouTube service with one of the
 * channel's ids, then play the first result or show a message. initData must run first, because
 * initUI and the player callback read the fields it sets.
 */
package com.cyrelix.islamictv.live

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.cyrelix.islamictv.R
import com.cyrelix.islamictv.data.sharedPreference.LocalPreferenceManager
import com.cyrelix.islamictv.live.adapter.LiveChannelAdapter
import com.cyrelix.islamictv.misc.GridSpacingItemDecoration
import com.cyrelix.islamictv.model.Channel
import com.cyrelix.islamictv.model.YoutubeInfo
import com.cyrelix.islamictv.rest.CallbackWithRetry
import com.cyrelix.islamictv.rest.InternetConstant
import com.cyrelix.islamictv.rest.RestClient
import com.cyrelix.islamictv.util.EveryAppUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import retrofit2.Call
import retrofit2.Response

class LiveChannelsFragment : Fragment(){

    private val TAG = LiveChannelsFragment::class.java.simpleName

    lateinit var liveChannelAdapter : LiveChannelAdapter
    lateinit var  mLiveChannels : ArrayList<Channel>
    lateinit var mChannel : Channel
    /**
     * Index into the chosen channel's chanelIds list; each tap resets it to 0, so the first id is
     * the one queried.
     */
    var mCurrentChannelLiveIndex : Int = 0
    /**
     * Stays null until player initialization succeeds; the ?. calls let taps before then fetch
     * without playing.
     */
    private var mYPlayer: YouTubePlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_channels,container,false)
    }

    companion object {
        fun newInstance(): LiveChannelsFragment {
            return LiveChannelsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initUI()
        initializeYoutubePlayer()
    }

    private fun initData(){
        // Runs only while attached to an activity; the lateinit fields read later are assigned
        // only inside this block.
        activity?.let {

            mLiveChannels = Channel.getLiveChannel(it)
            liveChannelAdapter = LiveChannelAdapter(it, Channel.getLiveChannel(it), columnsCount(), this::onClickListener, this::onLongClickListener)
        }
    }

    /**
     * Long presses are accepted and ignored.
     */
    private fun onLongClickListener(action: Any){
    }

    private fun initUI() {
        activity?.let {
            // The spinner starts hidden and is shown only while a live-video request is in flight.
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            val spanCount = columnsCount()
            val spacing = EveryAppUtil.pxToDp(2, it)
            val includeEdge = true
            val itemDecoration = GridSpacingItemDecoration(spanCount, spacing, includeEdge)
            view!!.findViewById<RecyclerView>(R.id.rv_channel_list).setHasFixedSize(true)
            // The span count matches the columnsCount value given to the adapter, so tiles and
            // decoration agree on the column count.
            view!!.findViewById<RecyclerView>(R.id.rv_channel_list).layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            view!!.findViewById<RecyclerView>(R.id.rv_channel_list).itemAnimator = DefaultItemAnimator()
            view!!.findViewById<RecyclerView>(R.id.rv_channel_list).addItemDecoration(itemDecoration)
            view!!.findViewById<RecyclerView>(R.id.rv_channel_list).adapter = liveChannelAdapter
        }
    }

    /**
     * The player is paused for any action, before checking that the action is a Channel.
     */
    private fun onClickListener(action: Any){
        mYPlayer?.pause()
        if(action is Channel){
            activity?.let {
                mChannel=action
                mCurrentChannelLiveIndex =0
                LocalPreferenceManager.setLastVisitedChannelName(it, mChannel.channelName)
                getCurrentChannelLiveId(mChannel)
            }
        }
    }

    /**
     * Linear search by channel name; with the list A, B, C and C chosen, the index becomes 2. If
     * no name matches, the previous selection is kept but the adapter still refreshes.
     */
    private fun setCurrentChannelIndex(mChannel: Channel){
        var index = 0

        for (channel in mLiveChannels) {
            if (channel.channelName == mChannel.channelName){
                liveChannelAdapter.selectedChanelIndex = index
                break
            }

            index += 1
        }

        liveChannelAdapter.notifyDataSetChanged()
    }

    private fun initializeYoutubePlayer() {
        // The player fragment is declared in the layout, found by id and replaced into its own
        // container before initialization.
        val youtubeFragment = childFragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerSupportFragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.youtube_fragment, youtubeFragment).commit()
        youtubeFragment.initialize(
            "YOUR_YOUTUBE_API_KEY",
            object :
                YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider?,
                    youTubePlayer: YouTubePlayer?,
                    wasRestored: Boolean
                ) {
                    // A non-null view means the fragment still has its layout, and only then is
                    // the player kept.
                    if(view?.findViewById<ProgressBar>(R.id.progressBar)!= null)
                        mYPlayer =  youTubePlayer

                    activity?.let {
                        // Every channel whose name matches the stored one triggers a fetch; with
                        // no match nothing plays until a tap.
                        val mLastVisitedChannel = LocalPreferenceManager.getLastVisitedChannelName(it)
                            mLiveChannels.forEach {
                                if (it.channelName== mLastVisitedChannel){
                                    mChannel = it
                                    getCurrentChannelLiveId(mChannel)
                                }
                            }
                    }
                }

                override fun onInitializationFailure(
                    provider: YouTubePlayer.Provider?,
                    result: YouTubeInitializationResult?
                ) {

                }
            })
    }

    /**
     * Highlights the tile first so the selection shows while the request runs.
     */
    private fun getCurrentChannelLiveId(mChannel: Channel) {
        setCurrentChannelIndex(mChannel)
        if(view?.findViewById<ProgressBar>(R.id.progressBar)!= null) view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
        val mService = RestClient(InternetConstant.base_url_youtube, activity).get()
        val call = mService.getActiveChannelLiveVideo(mChannel.chanelIds[mCurrentChannelLiveIndex], "YOUR_YOUTUBE_API_KEY")

        call.enqueue(object : CallbackWithRetry<YoutubeInfo>(call) {
            override fun onResponse(call: Call<YoutubeInfo>, response: Response<YoutubeInfo>) {
                // The spinner is hidden on every response, successful or not.
                if(view?.findViewById<ProgressBar>(R.id.progressBar)!= null) view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility=View.GONE
                if (response.isSuccessful) {
                    response.body()?.let { youtubeInfo ->
                        if(youtubeInfo.items.size > 0){
                            // Only the first returned item is played; an empty items list means
                            // the channel is not live now.
                            val item = youtubeInfo.items[0]
                            // Skips playback if the view was destroyed while the request was
                            // pending.
                            if(view?.findViewById<ProgressBar>(R.id.progressBar)!= null) {
                                mYPlayer?.loadVideo(item.id.videoId)
                                mYPlayer?.play()
                            }
                        }else{
                            activity?.let { it1 -> EveryAppUtil.showMessage(it1, "Currently not live") }
                        }

                        Log.d(TAG, response.body().toString())
                    }
                }else{
                    // A failed response shows the raw error body text to the user.
                    activity?.let { it1 -> EveryAppUtil.showMessage(it1, response.errorBody()!!.string()) }
                }
            }

            // Failure path of CallbackWithRetry, used when the call does not succeed.
            override fun onFinallyFail() {
                activity?.let { it1 -> EveryAppUtil.showMessage(it1, "Please Check your internet") }
                if(view?.findViewById<ProgressBar>(R.id.progressBar)!= null) view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility=View.GONE
            }
        })
    }

    /**
     * Portrait gives 3 columns; any other orientation, including landscape, gives 4.
     */
    fun columnsCount(): Int {
        val orientation = resources.configuration.orientation
        return if (orientation == Configuration.ORIENTATION_PORTRAIT)
            3
        else
            4
    }

}
