/*
 * Base class for Robolectric tests: before each test a MockWebServer starts and
 * InternetConstant.base_url_youtube is pointed at it, so the app's API calls reach it. Requests
 * whose path begins /v3/search get searchAnswer, all others channelsAnswer; a test changes these
 * fields before the request is made. launch builds MainActivity and runs the main looper, while
 * settle polls for answers that arrive on other threads.
 */
package com.cyrelix.islamictv

import android.content.pm.PackageInfo
import android.os.Looper
import android.support.v4.app.Fragment
import com.cyrelix.islamictv.rest.InternetConstant
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs MainActivity as a phone does, with the YouTube Data API's answers given by each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = MockWebServer()
    var searchAnswer = live("video1")
    var channelsAnswer = MockResponse().setBody("""{"items":[]}""")
    lateinit var activity: MainActivity

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path.startsWith("/v3/search")) searchAnswer else channelsAnswer
        }
        server.start()
        // Must be set before launch builds the app; server.url("/") ends in a slash, so paths
        // starting with v3/ append to it.
        InternetConstant.base_url_youtube = server.url("/").toString()
    }

    @After
    fun stopServer() = server.shutdown()

    fun live(videoId: String) = MockResponse().setBody("""{"items":[{"id":{"videoId":"$videoId"}}]}""")

    /**
     * Registers the YouTube package so the app's check for the YouTube app finds it.
     */
    fun installYouTube() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.google.android.youtube" })

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets answers from other threads come in until the condition holds. */
    fun settle(condition: () -> Boolean) {
        // At most 250 rounds with 20 ms sleeps, so roughly five seconds before the test fails.
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("did not settle")
    }

    fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.placeHolder)
}
