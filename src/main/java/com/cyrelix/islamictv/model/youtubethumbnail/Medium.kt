/*
 * Holds one thumbnail's image url with its width and height.
 */
package com.cyrelix.islamictv.model.youtubethumbnail

data class Medium(
    val height: Int,
    val url: String,
    val width: Int
)
