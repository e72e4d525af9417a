/*
 * Shows a list of Channel values in a RecyclerView as image cells, one per entry. Each cell is
 * inflated from item_channel. onBindViewHolder gives the holder the channel at that position, the
 * shared cell size, both caller callbacks and whether the position equals selectedChanelIndex. The
 * holder loads the channel's image resource through Glide, sends taps and long presses to the
 * callbacks with that channel, and sets an overlay colour that is transparent only for the
 * selected cell.
 */
package com.cyrelix.islamictv.live.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cyrelix.islamictv.R
import com.cyrelix.islamictv.model.Channel
import com.cyrelix.islamictv.util.EveryAppUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_channel.view.*

/**
 * Adapter that is used to show all available channels
 *
 */
class LiveChannelAdapter(
    context: Context,
    var list: List<Channel>,
    spanCount: Int,
    val clickListener: (Any) -> Unit,
    val longClickListener: (Any) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    private val mOnClickListener = View.OnClickListener { v ->

    }

    // The value -1 matches no adapter position, so by default every cell gets the
    // white_transparent_80 overlay.
    var selectedChanelIndex: Int = -1
    // This value is computed once from the construction context and is used as both the width and
    // the height of every loaded image.
    var cellsize = EveryAppUtil.getScreenWidth(context)
    // This captures the list passed at construction, so assigning a new list to list later does
    // not change what getItemCount or binding read.
    var channelFiles = list


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return LiveChannelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return channelFiles.size
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LiveChannelViewHolder).bindView(
            channelFiles[position],
            cellsize,
            clickListener,
            longClickListener,
            (position == selectedChanelIndex)
        )

    }

    /**
     * The ViewHolder just sets up various references and behaviours
     */
    class LiveChannelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindView(
            mChanel: Channel,
            cellSize: Int,
            clickListener: (Channel) -> Unit,
            longClickListener: (Channel) -> Unit,
            isSelected: Boolean
        ) {
            // The request asks for a square target of cellSize on each side, shows the accent
            // colour until the image arrives, and caches the final decoded resource on disk.
            val options = RequestOptions()
                .override(cellSize, cellSize)
                .placeholder(R.color.colorAccent)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            Glide.with(view.img_channel.context)
                .load(mChanel.imgRes)
                .apply(options)
                .into(view.findViewById<ImageView>(R.id.img_channel))
            // Listeners are set again on every bind, which replaces those left from the holder's
            // previous channel when views are recycled.
            view.img_channel.setOnClickListener {
                clickListener(mChanel)
            }
            // Returning false leaves the long press unconsumed, so the view can still deliver a
            // normal click when the finger lifts.
            view.img_channel.setOnLongClickListener {
                longClickListener(mChanel)
                false
            }

            if (isSelected) {
                view.view_upper.setBackgroundColor(
                    ContextCompat.getColor(
                        view.view_upper.context,
                        android.R.color.transparent
                    )
                )
            } else {
                view.view_upper.setBackgroundColor(
                    ContextCompat.getColor(
                        view.view_upper.context,
                        R.color.white_transparent_80
                    )
                )
            }


        }
    }

}
