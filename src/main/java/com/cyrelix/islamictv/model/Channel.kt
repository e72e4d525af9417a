/*
 * Defines the Channel record and two factories that build fixed channel lists in code. Each
 * Channel carries a display name, one or more channel id strings, a drawable or mipmap resource id
 * for its image, and optional website and thumbnail strings. getAllChannel returns a long
 * catalogue that uses the launcher icon for every entry. getLiveChannel needs a Context to resolve
 * localized names for its first two entries, and it gives those entries several ids each. Both
 * factories build a new ArrayList on each call, so a caller can change the result without
 * affecting later calls.
 */
package com.cyrelix.islamictv.model

import android.content.Context
import com.cyrelix.islamictv.R

/**
 * Because chanelIds is an Array, the generated equals and hashCode compare it by reference, so two
 * Channels built with equal but separate arrays are not equal.
 */
data class Channel(
    val channelName: String,
    val chanelIds: Array<String>,
    val imgRes: Int,
    val website: String = "",
    val channelThumbnail: String = ""


) {

    companion object {


        /**
         * Entries are added in a fixed order and none is filtered out, so each call returns 31
         * entries in exactly the order of the add calls below.
         */
        fun getAllChannel(): ArrayList<Channel> {

            val mList = ArrayList<Channel>()
            // Positional arguments follow the constructor order: name, id array, image resource,
            // then website.
            mList.add(
                Channel(
                    "Ahlebait TV",
                    arrayOf("UCAPHc46G6sf7l7iVnSfuWLA"),
                    R.mipmap.ic_launcher_round,
                "http://ahlebaittv.net"

                )
            )
mList.add(Channel("IBN TV",arrayOf("UCcBPfYvORND6j4QXKMNFm_w"),  R.mipmap.ic_launcher_round,
    "http://www.ibn-tv.com/"))
mList.add(Channel("Al-Nas (TV station)",arrayOf("UC_7rmGviqlPKHV0hdGOpiOQ"),  R.mipmap.ic_launcher_round,
    "https://www.elnas.tv/"))
// Entries without a fourth argument keep website and channelThumbnail at their empty-string
// defaults.
mList.add(Channel("Al Resalah Satellite TV",arrayOf("UCBGQvfQwallMniajI72uTsw"), R.mipmap.ic_launcher_round))
mList.add(Channel("ARY Qtv",arrayOf("UCE2oY4S4wOu6WofU2YbfWsw"),  R.mipmap.ic_launcher_round))
mList.add(Channel("Astro Oasis",arrayOf("UChI1GHipuzfUD0oQPhOpQQw"),   R.mipmap.ic_launcher_round))
mList.add(Channel("Atn Islamic TV",arrayOf("UChI1GHipuzfUD0oQPhOpQQw"),R.mipmap.ic_launcher_round,"http://www.atnislamic.tv"))
mList.add(Channel("British Muslim TV",arrayOf("UCrY-JuPYDCseVwjFpSKq3qA"), R.mipmap.ic_launcher_round,
    "http://www.britishmuslim.tv/"))
mList.add(Channel("HadiTV",arrayOf("UCw6nOdsPYITo_0h3Hn1FTSA"),  R.mipmap.ic_launcher_round,
    "http://www.haditv.com/"))
mList.add(Channel("Hidayat TV",arrayOf("UCw3VrosXo61l5F_HJ-5AZ4w"),  R.mipmap.ic_launcher_round,
    "https://www.hidayat.tv/"))


mList.add(Channel("Madani Channel",arrayOf("UCfSmrkM_OGTFMR4kkFxrNDQ"),  R.mipmap.ic_launcher_round))

//Madani Channel
            mList.add(
                Channel(
                    "Madani Channel English Live",
                    arrayOf("UCfSmrkM_OGTFMR4kkFxrNDQ"),
                    R.mipmap.ic_launcher_round,
                    "https://www.dawateislami.net/"

                )
            )

            mList.add(
                Channel(
                    "Madani Channel Bangla Live",
                    arrayOf("UC0AMtPKwU61uDs--L04_kfQ"),
                    R.mipmap.ic_launcher_round,
                    "https://www.dawateislami.net/"

                )
            )
mList.add(Channel("MUHAMMAD SHAIKH",arrayOf("UCiC_h4iC9s7Ddr3CT82_EpA"), R.mipmap.ic_launcher_round,
    "https://iqraa.com/index?Lang=en"))

mList.add(Channel("Mehtap TV",arrayOf("UCjbfL1yh5Nmxc1r5V6FcUvQ"),  R.mipmap.ic_launcher_round))

mList.add(Channel("MessageTV",arrayOf("UCFknKx4DF0_AkEK3vQnlFcw"),  R.mipmap.ic_launcher_round))
mList.add(Channel("Mensahe TV",arrayOf("UClE1cODptJbGll1lShGnx-w"), R.mipmap.ic_launcher_round))

mList.add(Channel("Paigham TV",arrayOf("UCr-aPoKaFR0qxuKGmLTYy9g"),  R.mipmap.ic_launcher_round,"http://paigham.tv/"));

mList.add(Channel("Islam, The Light of The Heart ",arrayOf("UC4x5kOhQfBGnBoDDz0wk74A"),R.mipmap.ic_launcher_round));
mList.add(Channel("Green TV ",arrayOf("UCFmXkzKLtlj2LB2oxqeOrBw"),R.mipmap.ic_launcher_round));
mList.add(Channel("IRC TV ",arrayOf("UCalh77UMP-7Va42ahoFHnZA"),  R.mipmap.ic_launcher_round))
mList.add(Channel("Salaam TV",arrayOf("UCSnILsoL5Bj2WtgTABICp0w"), R.mipmap.ic_launcher_round,
    "http://www.salaamtv.org/"));
mList.add(Channel("Salaam TV Philippines",arrayOf("UCNMuQ9Tkg_DHljMG6jHnOYQ"),R.mipmap.ic_launcher_round));
mList.add(Channel("Takbeer TV",arrayOf("UCNMuQ9Tkg_DHljMG6jHnOYQ"), R.mipmap.ic_launcher_round,"http://takbeer.tv/"))
mList.add(Channel("TV Alhijrah",arrayOf("UCNMuQ9Tkg_DHljMG6jHnOYQ"), R.mipmap.ic_launcher_round))
mList.add(Channel("Tariq Jamil Official ",arrayOf("UCct5L-DaVYK8UtmqGU8gJtw"), R.mipmap.ic_launcher_round))
mList.add(Channel("Ummah Channel",arrayOf("UC1SNS7zWpFLOGwoktRjZexA"), R.mipmap.ic_launcher_round,"http://www.ummahchannel.tv/"))
mList.add(Channel("Zee Salaam",arrayOf("UCkSllUpc8cedRe85JkqLiBQ"), R.mipmap.ic_launcher_round,"http://www.ummahchannel.tv/"))
mList.add(Channel("Islamic Guidance",arrayOf("UCNDpwS2nEiGiJAW3Oe-3zBg"), R.mipmap.ic_launcher_round,"https://www.islamicguidance.co/"))
mList.add(Channel("Islamic Teacher Officiale",arrayOf("UC1XrhzT6FGdc9eAso7Kv3CQ"), R.mipmap.ic_launcher_round))
mList.add(Channel("Islamic Teacher Officiale",arrayOf("UC1XrhzT6FGdc9eAso7Kv3CQ"), R.mipmap.ic_launcher_round))


            return mList
        }


        /**
         * The first two names come from context.getString, so they follow the device locale, while
         * the third name is fixed text.
         */
        fun getLiveChannel(context: Context): ArrayList<Channel> {

            // Entries may list several ids: here the first holds three, the second holds two and
            // the third holds one.
            val mList = ArrayList<Channel>()
            //Mekkah Live

            mList.add(
                Channel(
                    context.getString(R.string.makkah_live),
                    arrayOf("UClIIopOeuwL8KEK0wnFcodw", "UCueSsHrDfInzeyPRoKHb_rA", "UCknXrFKuNJWj0BfTKKo0ylg"),
                    R.drawable.ic_banner_live_makkah

                )
            )

            //Madina LIVE
            mList.add(
                Channel(
                    context.getString(R.string.madina_live),
                    arrayOf("UCraPI8sg-eiNzUrurxhKeEQ", "UCROKYPep-UuODNwyipe6JMw"),
                    R.drawable.ic_banner_live_madina_channel

                )
            )


            // Unlike the getAllChannel entries, these use banner drawables rather than the
            // launcher icon.
            mList.add(
                Channel(
                    "Madani Channel Urdu Live",
                    arrayOf("UCuUocUAnPTUkwGtC8GuNKow"),
                    R.drawable.ic_banner_madni_channel
                )
            )


            // The result always holds three entries, in the order they were added.
            return mList
        }
    }
}
