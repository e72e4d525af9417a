/*
 * Retrofit definitions for the YouTube Data API v3 calls; each call takes a Google API key as a
 * query parameter.
 */
package com.cyrelix.islamictv.rest;

import com.cyrelix.islamictv.model.YoutubeInfo;
import com.cyrelix.islamictv.model.youtubethumbnail.YoutubeThumbnail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Restapi {

    /**
     * %2C and %2F are an encoded comma and slash, so the response is cut down to
     * items(id,snippet/thumbnails).
     */
    @GET("v3/channels?part=snippet&fields=items(id%2Csnippet%2Fthumbnails)")
    Call<YoutubeThumbnail> getChannelsThumbnail(@Query("id") String channelIds,
                                                @Query("key") String googleApiKey);

    /**
     * Searches only videos that are currently live for the given channel.
     */
    @GET("v3/search?part=snippet&eventType=live&type=video")
    Call<YoutubeInfo> getActiveChannelLiveVideo(@Query("channelId") String channelIds,
                                                @Query("key") String googleApiKey);

}
