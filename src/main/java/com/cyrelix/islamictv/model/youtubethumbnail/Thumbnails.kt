/*
 * Only the medium size is modelled; ChannelListTest expects its url as channelThumbnail.
 */
package com.cyrelix.islamictv.model.youtubethumbnail

data class Thumbnails(
    val medium: Medium
)
