package com.cyrelix.islamictv.model.youtubethumbnail

/**
 * The answer for a list of channels: one item for each channel found.
 */
data class YoutubeThumbnail(
    val items: List<Item>
)
