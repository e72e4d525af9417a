/*
 * The id object of one search item, carrying its videoId string.
 */
package com.cyrelix.islamictv.model

data class Id(
    val videoId: String
)
