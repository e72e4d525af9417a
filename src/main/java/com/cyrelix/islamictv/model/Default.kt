/*
 * Holds an image's pixel height and width together with its url string.
 */
package com.cyrelix.islamictv.model

data class Default(
    val height: Int,
    val url: String,
    val width: Int
)
