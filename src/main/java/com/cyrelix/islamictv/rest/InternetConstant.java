package com.cyrelix.islamictv.rest;

public class InternetConstant {
    /**
     * Base of the YouTube Data API; the Restapi paths start with v3/. Not final, so that a host can
     * point it at another server.
     */
    public static String base_url_youtube = "https://www.googleapis.com/youtube/";
}
