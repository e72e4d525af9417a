/*
 * Links a channel item to its thumbnails, the only snippet key modelled.
 */
package com.cyrelix.islamictv.model.youtubethumbnail

data class Snippet(
    val thumbnails: Thumbnails
)
