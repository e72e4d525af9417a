/*
 * Stateless helpers that read the context's resources on each call: a toast, a dp-to-pixel
 * conversion and the display width.
 */
package com.cyrelix.islamictv.util

import android.content.Context
import android.widget.Toast

object EveryAppUtil {

    fun showMessage(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }

    /**
     * The pixel size of n dp on this display.
     */
    fun pxToDp(n: Int, context: Context): Int {
        // Rounds to nearest: 10 dp at density 1.5 gives 15 px.
        return Math.round(n * context.resources.displayMetrics.density)
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
