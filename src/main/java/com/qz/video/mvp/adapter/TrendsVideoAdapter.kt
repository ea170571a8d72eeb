/*
 * Binds a list of TrendsEntity posts into rows inflated from trends_video_item, filling in the
 * avatar, like and comment counts, title, publish time, follow button and video thumbnail.
 * setTrends supplies the data, getItemCount reads its size, and onBindViewHolder does all of the
 * per-row work inside one try block, so an exception thrown during binding is printed and leaves
 * that row partly filled. Row buttons and playback taps are wired only when setItemClickListener
 * has supplied a listener. Every row shares that one listener and is told apart by the position
 * stored as a tag. Play-state taps also report to the VideoStopListener passed to
 * setClickListener.
 */
package com.qz.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.view.EmptyControlVideo
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.bean.TrendsEntity
import com.qz.video.mvp.util.image.ImageLoader
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.ErrorLogger
import com.sugarmeet.R

class TrendsVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setTrends is called, and bound rows index into it directly.
     */
    private var trends: List<TrendsEntity>? = null
    private var itemClickListener: View.OnClickListener? = null
    private lateinit var mClickListener: VideoStopListener
    /**
     * Starting state copied into each row when it is bound. It is true, so the first tap on any
     * video pauses it.
     */
    private var videoPaused = true

    /**
     * Stores the list as given and sends no change notification, so the caller decides when rows
     * are redrawn.
     */
    fun setTrends(trends: List<TrendsEntity>?) {
        this.trends = trends
    }

    override fun getItemCount(): Int {
        // An unset list counts as empty, so no row is bound before setTrends.
        return trends?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // A null list or an out-of-range position throws here and is caught below, which
            // leaves the row unbound.
            val data = trends!![position]
            val bean: TrendsEntity = data
            val thisRun = holder.itemView

            if (bean.userInfo != null) {
                val imageView: AppCompatImageView = thisRun.findViewById(
                    R.id.avatar
                )

                // The fallback image depends on the channel flag, and the null-user branch below
                // uses the same fallback with no URL.
                ImageLoader.loadImage(imageView,
                    bean.userInfo?.logoUrl,
                    if (ChannelFlags.isAlternateChannel()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img);
            } else {
                ImageLoader.loadImage(thisRun.findViewById<AppCompatImageView>(R.id.avatar),
                    null,
                    if (ChannelFlags.isAlternateChannel()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img);
            }
            thisRun.findViewById<TextView>(R.id.praise).text = bean.likes.toString()
            thisRun.findViewById<TextView>(R.id.praise).isSelected = bean.liked
            thisRun.findViewById<TextView>(R.id.title).text = bean.content
            thisRun.findViewById<AppCompatTextView?>(R.id.tv_user_name)?.text = bean.userInfo?.nickname

            // Users with real-name authentication get the _p badge, and everyone else, including
            // rows with no userInfo, gets the _n badge.
            if (bean.userInfo != null && bean.userInfo!!.realNameAuth) {
                thisRun.findViewById<ImageView>(R.id.user_is_realy)
                    ?.setImageResource(R.mipmap.user_page_sm_p)
            } else {
                thisRun.findViewById<ImageView>(R.id.user_is_realy)
                    ?.setImageResource(R.mipmap.user_page_sm_n)
            }


            val time1 = TimeUtils.formatTime(bean.publishTime, "yyyy-MM-dd HH:mm")
            //时间
            thisRun.findViewById<AppCompatTextView?>(R.id.tv_time_top)?.text = time1

            val observer = thisRun.findViewById<TextView>(R.id.title).viewTreeObserver
            observer.addOnPreDrawListener(TrendsPreDrawListener(thisRun))
            // Toggles the title between collapsed (status 1) and expanded (status 2)
            thisRun.findViewById<AppCompatTextView>(R.id.tv_expanded).setOnClickListener {
                // The state is kept on the entity rather than the view, so it stays with the data
                // item. Any value other than 2, including the starting one, counts as collapsed,
                // so the first tap expands the title to 100 lines.
                if (bean.devlopStatus == 2) {
                    bean.devlopStatus = 1
                    thisRun.findViewById<AppCompatTextView>(R.id.tv_expanded).text = "展开"
                    thisRun.findViewById<TextView>(R.id.title).maxLines = 3;
                } else {
                    bean.devlopStatus = 2
                    thisRun.findViewById<AppCompatTextView>(R.id.tv_expanded).text = "收起"
                    thisRun.findViewById<TextView>(R.id.title).maxLines = 100;
                }
            }


            thisRun.findViewById<TextView>(R.id.comment).text = bean.replies.toString()

            // Hidden when there is no user, the user is already followed, or the name matches the
            // logged-in user. The null check comes first, so the later !! is only reached when a
            // user is present.
            thisRun.findViewById<ImageView>(R.id.add_attention).visibility =
                if ((bean.userInfo == null || bean.userInfo!!.followed)
                    || TextUtils.equals(
                        bean.userInfo!!.name,
                        LoginUserHolder.currentUserName()
                    )
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            val imageView = thisRun.findViewById<ImageView>(R.id.cover_image)
            ImageLoader.loadThumbnail(imageView, bean.videoThumbnailPath)


//            当有条目点击时候
            itemClickListener?.let {
                // Both tags hold the adapter position, so the shared listener can find which
                // entity was tapped.
                thisRun.findViewById<ConstraintLayout>(R.id.root).tag = position
                holder.itemView.tag = position
                thisRun.findViewById<AppCompatImageView>(R.id.avatar).setOnClickListener(it)
                thisRun.findViewById<TextView>(R.id.praise).setOnClickListener(it)
                thisRun.findViewById<TextView>(R.id.comment).setOnClickListener(it)
                thisRun.findViewById<TextView>(R.id.share).setOnClickListener(it)
                thisRun.findViewById<ImageView>(R.id.add_attention).setOnClickListener(it)

                val topicHeadBar = thisRun.resources.getDrawable(R.drawable.video_praise_head_select)
                // Each icon is drawn at 75 by 75 pixels in the top slot, because
                // setCompoundDrawables uses these bounds as set instead of the drawable's own
                // size.
                topicHeadBar.setBounds(0, 0, 75, 75)
                thisRun.findViewById<TextView>(R.id.praise)
                    .setCompoundDrawables(null, topicHeadBar, null, null)

                val topicHeadBar2 = thisRun.resources.getDrawable(R.drawable.icon_video_comment)
                topicHeadBar2.setBounds(0, 0, 75, 75)
                thisRun.findViewById<TextView>(R.id.comment)
                    .setCompoundDrawables(null, topicHeadBar2, null, null)

                val topicHeadBar3 = thisRun.resources.getDrawable(R.drawable.icon_video_share)
                topicHeadBar3.setBounds(0, 0, 75, 75)
                thisRun.findViewById<TextView>(R.id.share)
                    .setCompoundDrawables(null, topicHeadBar3, null, null)

                ErrorLogger.log("fffffffff", "aaaaaaaaaa")

                // A fresh copy is made on each bind and captured by the touch lambda, so each row
                // keeps its own toggle and rebinding resets it to videoPaused.
                var rowPaused = videoPaused
                thisRun.findViewById<EmptyControlVideo?>(R.id.texture_view)?.apply {
                    setTouchListenerSreen {
                        // mClickListener is lateinit, so setClickListener must run before the
                        // first tap or this line throws.
                        mClickListener.onPlayStateClick(thisRun.findViewById(R.id.iv_stop_video))
                        // Example: the first tap, with rowPaused true, shows the stop icon, pauses
                        // and flips rowPaused to false. The second tap hides the icon, resumes and
                        // flips it back to true.
                        if (rowPaused) {
                            thisRun.findViewById<AppCompatImageView>(R.id.iv_stop_video).visibility =
                                View.VISIBLE
                            thisRun.findViewById<EmptyControlVideo?>(R.id.texture_view)
                                ?.onVideoPause()
                        } else {
                            thisRun.findViewById<AppCompatImageView>(R.id.iv_stop_video).visibility =
                                View.GONE
                            thisRun.findViewById<EmptyControlVideo?>(R.id.texture_view)
                                ?.onVideoResume(false)
                        }
                        rowPaused = !rowPaused
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every row uses one layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.trends_video_item, parent, false)

        return ItemViewHolder(view)
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }

    fun setClickListener(clickListener: VideoStopListener) {
        mClickListener = clickListener
    }

    /**
     * Receives each play-state tap along with the row's stop-icon view, before the row changes its
     * own pause state.
     */
    interface VideoStopListener {
        fun onPlayStateClick(iv_stop_video: AppCompatImageView)
    }
}
