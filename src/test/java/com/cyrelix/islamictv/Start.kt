/*
 * Unlike AppTest, it answers from YouTubeDataServer with its DATA over a real loopback socket, and
 * it waits a fixed time instead of for a condition. The report gives the selected tab title, each
 * channel of the live adapter with the one at selectedChanelIndex marked, the player text, and the
 * latest toast and dialog if there were any; it then draws the decor view into a bitmap.
 */
package com.cyrelix.islamictv

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.cyrelix.islamictv.live.adapter.LiveChannelAdapter
import com.cyrelix.islamictv.rest.InternetConstant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The host's part, as a phone does it: starts the YouTube Data API replacement from stubs/ on a free
 * loopback port, installs the YouTube app, launches MainActivity, lets it settle, then prints what the
 * screen shows and writes it to target/start.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        val server = YouTubeDataServer.start(0, YouTubeDataServer.DATA)
        // Reads the port the server actually got, since it was started with 0; this must be set
        // before MainActivity is built.
        InternetConstant.base_url_youtube = "http://127.0.0.1:${server.address.port}/"
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.youtube" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Thirty rounds of 100 ms sleep then idle, about three seconds for answers from the
        // server's threads to reach the main looper.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        println("Tab: " + navigation.menu.findItem(navigation.selectedItemId).title)
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_channel_list).adapter as LiveChannelAdapter
        adapter.channelFiles.forEachIndexed { index, channel ->
            println("Channel: " + channel.channelName + if (index == adapter.selectedChanelIndex) " (highlighted)" else "")
        }
        println("Player: " + (activity.findViewById<android.view.View>(R.id.youtube_fragment) as TextView).text)
        // Each of these report lines is printed only if a toast or dialog was shown.
        ShadowToast.getLatestToast()?.let { println("Toast: " + ShadowToast.getTextOfLatestToast()) }
        ShadowDialog.getLatestDialog()?.let { println("Dialog: " + shadowOf(it as android.app.AlertDialog).message) }
        val screen = activity.window.decorView
        // The NATIVE graphics mode on the class makes draw produce real pixels; the size comes
        // from the layout set by the qualifiers.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(android.graphics.Canvas(bitmap))
        // PNG is lossless, so quality 100 has no effect; the target folder must already exist or
        // opening the stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/start.png")
        server.stop(0)
    }
}
