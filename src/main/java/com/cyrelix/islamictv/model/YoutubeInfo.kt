package com.cyrelix.islamictv.model

/**
 * The answer of a search: each item names a video by its id.
 */
data class YoutubeInfo(
    val items: List<Item>
)
