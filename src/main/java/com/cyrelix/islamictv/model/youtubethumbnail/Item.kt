/*
 * One channel in YoutubeThumbnail.items: its id and the snippet holding thumbnails.
 */
package com.cyrelix.islamictv.model.youtubethumbnail

data class Item(
    val id: String,
    val snippet: Snippet
)
