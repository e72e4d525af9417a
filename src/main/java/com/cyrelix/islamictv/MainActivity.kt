/*
 * Hosts three tab fragments behind a bottom navigation bar, with a banner ad and an interstitial
 * shown on tab switches. onCreate builds the fragments and ads in initData, attaches the
 * navigation listener, checks the YouTube player service, loads the banner and opens the live tab.
 * Every tab change goes through loadFragment, which swaps the shared placeholder container. The
 * AdView follows the activity's resume, pause and destroy calls.
 */
package com.cyrelix.islamictv

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Toast

import com.cyrelix.islamictv.ads.AdConstant
import com.cyrelix.islamictv.ads.LocalInterstitial
import com.cyrelix.islamictv.channelList.ChannelListFragment
import com.cyrelix.islamictv.live.LiveChannelsFragment
import com.cyrelix.islamictv.more.MoreFragment
import com.cyrelix.islamictv.util.EveryAppUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult

class MainActivity : AppCompatActivity() {

    /**
     * Set once in initData and reused on every tab switch, so each must be assigned before the
     * listener or loadFragment runs.
     */
    lateinit var channelListFragment: ChannelListFragment
    lateinit var liveChannelsFragment: LiveChannelsFragment
    lateinit var moreFragment: MoreFragment

    private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {

        // Each known item shows the interstitial before swapping fragments; returning true marks
        // the item selected, while false for any other id leaves the selection unchanged.
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.bottom_menu_channel -> {
                    LocalInterstitial.getInstance(getActivity()).showInterstitial()
                    loadFragment(channelListFragment, ChannelListFragment::class.java.simpleName)
                    return true
                }

                R.id.bottom_menu_live -> {
                    LocalInterstitial.getInstance(getActivity()).showInterstitial()
                    loadFragment(liveChannelsFragment, LiveChannelsFragment::class.java.simpleName)
                    return true
                }

                R.id.bottom_menu_more -> {
                    LocalInterstitial.getInstance(getActivity()).showInterstitial()
                    loadFragment(moreFragment, MoreFragment::class.java.simpleName)
                    return true
                }
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)
        // initData must come first because later steps read the lateinit fragments.
        initData()
        initUi()
        checkYouTubeApi(getActivity())
        loadBannerAd()

        val navView = findViewById<BottomNavigationView>(R.id.navigation)
        navView.selectedItemId = R.id.bottom_menu_live

        loadFragment(liveChannelsFragment, ChannelListFragment::class.java.simpleName)
    }

    private fun initUi() {
        val navView = findViewById<BottomNavigationView>(R.id.navigation)
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
    }

    /**
     * Replaces whatever sits in placeHolder and records the switch on the back stack under the
     * given tag, so each call adds one entry.
     */
    private fun loadFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.placeHolder, fragment)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    private fun initData() {
        MobileAds.initialize(getActivity(), AdConstant.AdMOB_APP_ID)
        channelListFragment = ChannelListFragment.newInstance()
        liveChannelsFragment = LiveChannelsFragment.newInstance()
        moreFragment = MoreFragment.newInstance()
    }

    private fun loadBannerAd() {
        val builder = AdRequest.Builder()
        findViewById<AdView>(R.id.adView).loadAd(builder.build())
    }

    /**
     * Returns true when a problem was shown to the user, either as a recoverable-error dialog with
     * request code 1 or as a long toast with the result text, and false when the service reports
     * SUCCESS.
     */
    private fun checkYouTubeApi(activity: Activity): Boolean {
        // Проверить доступен ли Youtube api
        val result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity)
        if (result.isUserRecoverableError) {
            result.getErrorDialog(activity, 1).show()
        } else if (result !== YouTubeInitializationResult.SUCCESS) {
            val errorMessage = String.format(getString(R.string.error_player), result.toString())
            EveryAppUtil.showMessage(activity, errorMessage, Toast.LENGTH_LONG)
        } else {
            return false
        }
        return true
    }

    private fun getActivity(): Activity = this

    override fun onResume() {
        super.onResume()
        findViewById<AdView>(R.id.adView)?.resume()
    }

    override fun onPause() {
        // The ad is paused before super.onPause, the reverse of onResume, which resumes it only
        // after super.onResume.
        findViewById<AdView>(R.id.adView)?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the ad view before the activity is torn down.
        findViewById<AdView>(R.id.adView)?.destroy()
        super.onDestroy()
    }

    /**
     * With no super call the activity is not finished, and the back key never pops the back stack
     * entries that loadFragment adds.
     */
    override fun onBackPressed() {
        //disable
    }


}
