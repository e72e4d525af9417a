/*
 * Shows channels in a RecyclerView, where each row gets a circular thumbnail loaded through Glide
 * and the channel name, and taps or long presses on the thumbnail pass that row's Channel to the
 * caller's listeners. Rows come from channelFiles, which starts as the constructor list and is
 * swapped whole by updateValues.
 */
package com.cyrelix.islamictv.channelList.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrelix.islamictv.R
import com.cyrelix.islamictv.model.Channel
import com.cyrelix.islamictv.util.EveryAppUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView

class ChannelListAdapter (
        context: Context,
        var list: List<Channel>,
        spanCount: Int,
        val clickListener: (Any) -> Unit,
        val longClickListener: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mOnClickListener = View.OnClickListener {
    }
    var selectedCount = 0
    /**
     * Read once at construction; bindView uses it as both width and height of the thumbnail
     * request, so 1080 gives 1080x1080.
     */
    var cellsize: Int = EveryAppUtil.getScreenWidth(context)
    var channelFiles: List<Channel> = list

    /**
     * Replaces every row and redraws all of them; the list property keeps its old value.
     */
    fun updateValues(list: List<Channel>) {
        channelFiles = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ChannelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_channel_list, parent, false))

    override fun getItemCount() = channelFiles.size

    /**
     * The cast holds because onCreateViewHolder only ever creates ChannelViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChannelViewHolder).bindView(channelFiles[position], cellsize, clickListener, longClickListener)
    }

    class ChannelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The adapter's (Any) -> Unit listeners fit these (Channel) -> Unit parameters because a
         * function taking Any accepts any Channel.
         */
        fun bindView(mChanel: Channel, cellSize: Int, clickListener: (Channel) -> Unit, longClickListener: (Channel) -> Unit) {

            val options = RequestOptions().override(cellSize, cellSize)
                    .placeholder(android.R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            Glide.with(view.findViewById<CircleImageView>(R.id.img_profile).context)
                    .load(mChanel.channelThumbnail)
                    .apply(options)
                    .into(view.findViewById<CircleImageView>(R.id.img_profile))

            view.findViewById<TextView>(R.id.txt_channel_name).text = mChanel.channelName
            view.findViewById<CircleImageView>(R.id.img_profile).setOnClickListener { clickListener(mChanel) }
            // Returning false leaves the long press unconsumed, so Android also delivers the
            // normal click on release and both listeners run.
            view.findViewById<CircleImageView>(R.id.img_profile).setOnLongClickListener { longClickListener(mChanel); false }
        }

    }
}
