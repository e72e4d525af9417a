/*
 * One entry of YoutubeInfo.items; its id object holds the videoId.
 */
package com.cyrelix.islamictv.model

data class Item(
    val id: Id
)
