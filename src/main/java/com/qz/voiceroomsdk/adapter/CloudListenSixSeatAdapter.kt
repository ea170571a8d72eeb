/*
 * Renders one adapter row, the list in data[0] with up to six seat entities, into a single layout
 * that holds six CustomSixSeatLayout slots. convert looks up the six slots and stores them in the
 * lateinit fields. It resets their look, sets their click handlers, loads a background image into
 * each head view and then chooses how to label the seats from isHost, userInfo, the logged-in user
 * name and inviteEnabled. The update methods (mute, score, talk state) work later on those stored
 * slots and re-read data[0], so they only take effect after convert has run at least once; before
 * that, they fail and print the exception. getSeatLocations reports screen points for the head
 * views that convert recorded on its bind path.
 */
package com.qz.voiceroomsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2 as LogUtils
import com.talteren.network.AppResources
import com.qz.voiceroomsdk.basic.ImageLoader
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.view.CustomSixSeatLayout
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView
import voice.room.ui.R
import voice.room.ui.anim.ViewAnimUtil

/**
 * The listener gets the clicked slot's head view and its zero-based seat index (0 to 5). The base
 * adapter starts with null data, so items arrive later through the adapter's data methods.
 */
class CloudListenSixSeatAdapter(private val onItemClickListener: CloudListenSeatAdapter.OnSeatClickListener) :
    BaseQuickAdapter<MutableList<CloudListenSeatEntity>, BaseViewHolder>(
        R.layout.vs_cloud_listen_six_layout,
        null
    ) {
    /**
     * Read only in convert, where it picks which of two mipmap images is loaded into every head
     * view.
     */
    var isManager = false
    /**
     * When true, convert takes the seat-binding path even if userInfo has no name; in that case
     * bindSeats runs with valmanager = true.
     */
    var isHost: Boolean = false
    /**
     * Read by bindSeats as a fallback-label choice. convert also reads it: when set and userInfo's
     * name differs from the logged-in name, bindEmptySeat is skipped.
     */
    var inviteEnabled = false

    var seatLock = false
    /**
     * Chooses the gray or white start-chat background and which of the two start-chat labels
     * bindEmptySeat shows.
     */
    var underReview = false
    /**
     * The six slot fields are reassigned on every convert call. Methods that touch them before the
     * first convert throw UninitializedPropertyAccessException, which their try blocks catch and
     * print.
     */
    lateinit var mCsCustomOne: CustomSixSeatLayout
    lateinit var mCsCustomTwo: CustomSixSeatLayout
    lateinit var mCsCustomThree: CustomSixSeatLayout
    lateinit var mCsCustomFour: CustomSixSeatLayout
    lateinit var mCsCustomFive: CustomSixSeatLayout
    lateinit var mCsCustomSix: CustomSixSeatLayout
    /**
     * Picks the slot that bindEmptySeat decorates. The default -1 matches no branch there, so
     * nothing is drawn until a value from 0 to 5 is set.
     */
    var seatIndex = -1;
    /**
     * Head views in seat order, from slot one to slot six. Refilled only on convert's bind path;
     * the waiting-label path leaves the previous contents in place.
     */
    private val headViewPointRect: MutableList<ImageView> = mutableListOf<ImageView>();
    /**
     * Appends only. convert clears the list first, so the position of each view in the list equals
     * its seat index.
     */
    private fun addHeadView(headImageView: ImageView) {
        headViewPointRect.add(headImageView);
    }

    /**
     * Walks every entity in data[0] and maps position 0 to 5 onto the matching slot's mute icon.
     * The icon is VISIBLE when the user is muted and INVISIBLE otherwise, so the icon keeps its
     * layout space. Entities past index 5 match no branch and are ignored.
     */
    fun updateMuteViews() {
        try {
            // An empty adapter list makes this throw IndexOutOfBoundsException, which the catch
            // below swallows, so no icon changes.
            val dataList = data[0]
            for ((index, data) in dataList.withIndex()) {
                val isUserMute = dataList[index].isUserMute()
                when (index) {
                    0 -> {
                        mCsCustomOne.getMuteView()
                            .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                    }

                    1 -> {
                        mCsCustomTwo.getMuteView()
                            .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                    }

                    2 -> {
                        mCsCustomThree.getMuteView()
                            .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                    }

                    3 -> {
                        mCsCustomFour.getMuteView()
                            .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                    }

                    4 -> {
                        mCsCustomFive.getMuteView()
                            .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                    }

                    5 -> {
                        mCsCustomSix.getMuteView()
                            .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                    }

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the score of seat `number` from data[0] and writes it into that slot's contribute
     * view. An index past the list size throws and is caught. An index above 5 that still exists
     * in the list matches no branch, so nothing changes.
     */
    fun updateScore(number: Int) {
        try {
            val score = data[0][number].getScore()
            when (number) {
                0 -> {
                    mCsCustomOne.getContributeView().setText(score)
                }

                1 -> {
                    mCsCustomTwo.getContributeView().setText(score)
                }

                2 -> {
                    mCsCustomThree.getContributeView().setText(score)
                }

                3 -> {
                    mCsCustomFour.getContributeView().setText(score)

                }

                4 -> {
                    mCsCustomFive.getContributeView().setText(score)

                }

                5 -> {
                    mCsCustomSix.getContributeView().setText(score)

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the speaking indicator for one seat. The seat shows the animated view when it is
     * talking, not muted and has a positive sound level. It shows the static scaled image when it
     * is talking and unmuted at level 0 or below. Otherwise both views are hidden. Example: isTalk
     * true, mute false, level 3 makes the SVGA view visible and calls rereshSoundCicle(view, 3).
     * The same entity at level 0 shows the image view scaled by 1.1 instead.
     */
    fun updateTalkState(number: Int) {
        try {
            // Clearing all six slots first means that after this call only the given seat can show
            // an indicator; a seat that spoke earlier loses its animation here.
            hideTalkViews()

            val cloudListenSeatEntity = data[0][number]
            val mute = cloudListenSeatEntity.isUserMute()
            val soundLevel = cloudListenSeatEntity.getSoundWaveUiLevel()
            val isTalk = cloudListenSeatEntity.isTalk()
            when (number) {
                0 -> {
                    // Mute wins over talk: a muted talking user gets both views hidden in the else
                    // branch.
                    if (isTalk && !mute) {
                        // A positive level picks the animation. Zero or negative levels fall back
                        // to the static image with a scale effect.
                        if (soundLevel > 0) {
                            mCsCustomOne.getTalkSvgView().setVisibility(View.VISIBLE)
                            mCsCustomOne.getTalkImgView().setVisibility(View.GONE)
                            rereshSoundCicle(mCsCustomOne.getTalkSvgView(), soundLevel)
                        } else {
                            mCsCustomOne.getTalkImgView().setVisibility(View.VISIBLE)
                            mCsCustomOne.getTalkSvgView().setVisibility(View.GONE)
                            ViewAnimUtil.scaleSpeckHeadView(
                                mCsCustomOne.getTalkImgView(),
                                1.1f
                            )
                        }
                    } else {
                        mCsCustomOne.getTalkSvgView().setVisibility(View.GONE)
                        mCsCustomOne.getTalkImgView().setVisibility(View.GONE)
                    }

                }

                1 -> {
                    if (isTalk && !mute) {
                        if (soundLevel > 0) {
                            mCsCustomTwo.getTalkSvgView().setVisibility(View.VISIBLE)
                            mCsCustomTwo.getTalkImgView().setVisibility(View.GONE)
                            rereshSoundCicle(mCsCustomTwo.getTalkSvgView(), soundLevel)
                        } else {
                            mCsCustomTwo.getTalkImgView().setVisibility(View.VISIBLE)
                            mCsCustomTwo.getTalkSvgView().setVisibility(View.GONE)
                            ViewAnimUtil.scaleSpeckHeadView(
                                mCsCustomTwo.getTalkImgView(),
                                1.1f
                            )
                        }
                    } else {
                        mCsCustomTwo.getTalkSvgView().setVisibility(View.GONE)
                        mCsCustomTwo.getTalkImgView().setVisibility(View.GONE)
                    }
                }

                2 -> {
                    if (isTalk && !mute) {
                        if (soundLevel > 0) {
                            mCsCustomThree.getTalkSvgView().setVisibility(View.VISIBLE)
                            mCsCustomThree.getTalkImgView().setVisibility(View.GONE)
                            rereshSoundCicle(mCsCustomThree.getTalkSvgView(), soundLevel)
                        } else {
                            mCsCustomThree.getTalkImgView().setVisibility(View.VISIBLE)
                            mCsCustomThree.getTalkSvgView().setVisibility(View.GONE)
                            ViewAnimUtil.scaleSpeckHeadView(
                                mCsCustomThree.getTalkImgView(),
                                1.1f
                            )
                        }
                    } else {
                        mCsCustomThree.getTalkSvgView().setVisibility(View.GONE)
                        mCsCustomThree.getTalkImgView().setVisibility(View.GONE)
                    }
                }

                3 -> {
                    if (isTalk && !mute) {
                        if (soundLevel > 0) {
                            mCsCustomFour.getTalkSvgView().setVisibility(View.VISIBLE)
                            mCsCustomFour.getTalkImgView().setVisibility(View.GONE)
                            rereshSoundCicle(mCsCustomFour.getTalkSvgView(), soundLevel)
                        } else {
                            mCsCustomFour.getTalkImgView().setVisibility(View.VISIBLE)
                            mCsCustomFour.getTalkSvgView().setVisibility(View.GONE)
                            ViewAnimUtil.scaleSpeckHeadView(
                                mCsCustomFour.getTalkImgView(),
                                1.1f
                            )
                        }
                    } else {
                        mCsCustomFour.getTalkSvgView().setVisibility(View.GONE)
                        mCsCustomFour.getTalkImgView().setVisibility(View.GONE)
                    }
                }

                4 -> {
                    if (isTalk && !mute) {
                        if (soundLevel > 0) {
                            mCsCustomFive.getTalkSvgView().setVisibility(View.VISIBLE)
                            mCsCustomFive.getTalkImgView().setVisibility(View.GONE)
                            rereshSoundCicle(mCsCustomFive.getTalkSvgView(), soundLevel)
                        } else {
                            mCsCustomFive.getTalkImgView().setVisibility(View.VISIBLE)
                            mCsCustomFive.getTalkSvgView().setVisibility(View.GONE)
                            ViewAnimUtil.scaleSpeckHeadView(
                                mCsCustomFive.getTalkImgView(),
                                1.1f
                            )
                        }
                    } else {
                        mCsCustomFive.getTalkSvgView().setVisibility(View.GONE)
                        mCsCustomFive.getTalkImgView().setVisibility(View.GONE)
                    }
                }

                5 -> {
                    if (isTalk && !mute) {
                        if (soundLevel > 0) {
                            mCsCustomSix.getTalkSvgView().setVisibility(View.VISIBLE)
                            mCsCustomSix.getTalkImgView().setVisibility(View.GONE)
                            rereshSoundCicle(mCsCustomSix.getTalkSvgView(), soundLevel)
                        } else {
                            mCsCustomSix.getTalkImgView()?.setVisibility(View.VISIBLE)
                            mCsCustomSix.getTalkSvgView()?.setVisibility(View.GONE)
                            ViewAnimUtil.scaleSpeckHeadView(
                                mCsCustomSix.getTalkImgView(),
                                1.1f
                            )
                        }
                    } else {
                        mCsCustomSix.getTalkSvgView().setVisibility(View.GONE)
                        mCsCustomSix.getTalkImgView().setVisibility(View.GONE)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Plays the sound wave animation for the level, or falls back to a static scaled image
    fun rereshSoundCicle(view: LocalSVGAPlayerView, level: Int) {
        // The level is turned into text to look up an animation path. TextUtils.isEmpty treats
        // null and "" alike, so both cases take the static fallback.
        val svgName = AppResources.getSvgaPath(level.toString())
        if (!TextUtils.isEmpty(svgName)) {

            // The null check here only narrows the type for Kotlin; the emptiness test above has
            // already ruled null out.
            svgName?.let {
                // The completion callback does nothing, so no state is updated when playback ends.
                view.play(context, it) { _, _ -> }
            }

        } else {
            // The fallback draws a fixed speaking image as the background of the animation view
            // itself and applies the same 1.1 scale used for the image view.
            view.setBackgroundResource(R.mipmap.voice_speak_one);
            ViewAnimUtil.scaleSpeckHeadView(view, 1.1f);
        }
    }

    /**
     * Makes the view visible before setting its text, so the caller does not have to show it
     * separately.
     */
    fun showChatText(chatView: TextView, chatDesc: String) {
        chatView.setVisibility(View.VISIBLE)
        chatView.setText(chatDesc)
    }

    /**
     * Picks the gray rounded shape while underReview is set and the white one otherwise, then
     * shows the view. bindEmptySeat calls this before showChatText for each slot.
     */
    fun showChatBackground(chatView: TextView) {
        if (underReview) {
            chatView.setBackground(context.resources.getDrawable(R.drawable.shape_gray_radius));
        } else {
            chatView.setBackground(context.resources.getDrawable(R.drawable.shape_white_radius));
        }
        chatView.setVisibility(View.VISIBLE)

    }

    /**
     * Decorates the slot chosen by seatIndex as a start-chat preview. It shows the start-chat view
     * with its background and one of two labels chosen by underReview, hides the seat name and
     * loads the logged-in user's avatar dimmed to 30% opacity. convert resets every head view to
     * full opacity and hides the start-chat views before this can run, so the preview does not
     * stick to a slot once seatIndex changes.
     */
    fun bindEmptySeat(helper: BaseViewHolder) {
        // Each branch repeats the same steps for a different slot id; only the view looked up
        // changes.
        if (seatIndex == 0) {

            val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_one)
            showChatBackground(csCustomOne1.getStartChatView())
            csCustomOne1.getTvNameView().setVisibility(View.INVISIBLE)
            if (underReview)
                showChatText(csCustomOne1.getStartChatView(), "审核状态")
            else
                showChatText(csCustomOne1.getStartChatView(), "开始聊天")

            // The avatar comes from the logged-in user holder, not from the seat entity, with
            // no_head as the placeholder.
            ImageLoader.loadRoundedWithPlaceholder(
                context,
                csCustomOne1.getHeadView(),
                LoginUserHolder.getUserAvatar(),
                R.mipmap.no_head
            );
            // The 0.3 alpha marks the avatar as a preview rather than a seated user.
            csCustomOne1.getHeadView().setAlpha(0.3f)
        } else if (seatIndex == 1) {
            val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_two)
            showChatBackground(csCustomOne1.getStartChatView())
            csCustomOne1.getTvNameView().setVisibility(View.INVISIBLE)
            if (underReview)
                showChatText(csCustomOne1.getStartChatView(), "审核状态")
            else
                showChatText(csCustomOne1.getStartChatView(), "开始聊天")
            ImageLoader.loadRoundedWithPlaceholder(
                context,
                csCustomOne1.getHeadView(),
                LoginUserHolder.getUserAvatar(),
                R.mipmap.no_head
            );
            csCustomOne1.getHeadView().setAlpha(0.3f)
        } else if (seatIndex == 2) {
            val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_three)
            showChatBackground(csCustomOne1.getStartChatView())
            csCustomOne1.getTvNameView().setVisibility(View.INVISIBLE)
            if (underReview)
                showChatText(csCustomOne1.getStartChatView(), "审核状态")
            else
                showChatText(csCustomOne1.getStartChatView(), "开始聊天")

            ImageLoader.loadRoundedWithPlaceholder(
                context,
                csCustomOne1.getHeadView(),
                LoginUserHolder.getUserAvatar(),
                R.mipmap.no_head
            );
            csCustomOne1.getHeadView().setAlpha(0.3f)
        } else if (seatIndex == 3) {
            val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_four)
            showChatBackground(csCustomOne1.getStartChatView())
            csCustomOne1.getTvNameView().setVisibility(View.INVISIBLE)
            if (underReview)
                showChatText(csCustomOne1.getStartChatView(), "审核状态")
            else
                showChatText(csCustomOne1.getStartChatView(), "开始聊天")

            ImageLoader.loadRoundedWithPlaceholder(
                context,
                csCustomOne1.getHeadView(),
                LoginUserHolder.getUserAvatar(),
                R.mipmap.no_head
            );
            csCustomOne1.getHeadView().setAlpha(0.3f)
        } else if (seatIndex == 4) {
            val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_five)
            showChatBackground(csCustomOne1.getStartChatView())
            csCustomOne1.getTvNameView().setVisibility(View.INVISIBLE)
            if (underReview)
                showChatText(csCustomOne1.getStartChatView(), "审核状态")
            else
                showChatText(csCustomOne1.getStartChatView(), "开始聊天")

            ImageLoader.loadRoundedWithPlaceholder(
                context,
                csCustomOne1.getHeadView(),
                LoginUserHolder.getUserAvatar(),
                R.mipmap.no_head
            );
            csCustomOne1.getHeadView().setAlpha(0.3f)
        } else if (seatIndex == 5) {
            val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_six)
            // In this branch the name is hidden before the background is set. Both steps touch
            // different views, so the order does not change the result.
            csCustomOne1.getTvNameView().setVisibility(View.INVISIBLE)
            showChatBackground(csCustomOne1.getStartChatView())
            if (underReview)
                showChatText(csCustomOne1.getStartChatView(), "审核状态")
            else
                showChatText(csCustomOne1.getStartChatView(), "开始聊天")

            ImageLoader.loadRoundedWithPlaceholder(
                context,
                csCustomOne1.getHeadView(),
                LoginUserHolder.getUserAvatar(),
                R.mipmap.no_head
            );
            csCustomOne1.getHeadView().setAlpha(0.3f)
        }
    }

    /**
     * Shows and sets the name on the given slot. When the final label equals the literal "神秘人",
     * the head view is replaced with the ic_mystery_man image through Glide. This happens whether
     * that literal came from a fallback in bindSeats or was the nickname itself.
     */
    fun setSeatName(chatView: CustomSixSeatLayout, name: String?) {
        chatView.getTvNameView().setVisibility(View.VISIBLE)
        chatView.getTvNameView().setText(name)
        if ("神秘人" == name) {
            Glide.with(context).load(R.mipmap.ic_mystery_man).into(chatView.getHeadView())
        }
    }

    /**
     * Fills each slot from the matching entity. With valmanager true, the label is the nickname or
     * the "等待开厅" fallback. Otherwise a `when` picks the fallback: isInvite first, then live
     * stealth, then inviteEnabled, then the default. Example: isInvite false, stealth true,
     * nickname null gives "神秘人", which makes setSeatName show the mystery image. isInvite true,
     * stealth false, nickname null gives "邀请连线". A non-null nickname is always used as is.
     */
    fun bindSeats(
        helper: BaseViewHolder,
        item: MutableList<CloudListenSeatEntity>,
        isInvite: Boolean,
        valmanager: Boolean? = false
    ) {
        // The slots are looked up again from the holder instead of the fields; within convert,
        // these are the same views that convert stored.
        val csCustomOne1 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_one)
        val csCustomTwo2 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_two)
        val csCustomThree3 = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_three)
        val csCustomFour = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_four)
        val csCustomFive = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_five)
        val csCustomSix = helper.getView<CustomSixSeatLayout>(R.id.cs_custom_six)

        // Only positions 0 to 5 have branches. Extra entities are ignored, and with fewer than six
        // entities the remaining slots keep whatever convert or an earlier bind left in them.
        item.forEachIndexed { index, entity ->
            when (index) {
                0 -> {
                    if (valmanager == true) {
                        setSeatName(csCustomOne1, entity.getNickname() ?: "等待开厅")
                    } else {
                        // Stealth is checked inside the isInvite branch as well as after it, so a
                        // stealth user gets the "神秘人" fallback in both modes. Without invite mode,
                        // inviteEnabled only matters for users who are not in stealth.
                        var name = when {
                            isInvite -> if (entity.getLiveStealth()) entity.getNickname() ?: "神秘人" else (entity.getNickname()
                                ?: "邀请连线")
                            entity.getLiveStealth() -> entity.getNickname() ?: "神秘人"
                            inviteEnabled -> entity.getNickname() ?: "邀请连线"
                            else -> entity.getNickname() ?: "加入连线"
                        }
                        setSeatName(csCustomOne1, name)
                    }
                    // A null or empty user id marks the seat as vacant. An occupied seat shows its
                    // avatar and score and hides the seat number; a vacant seat shows the number
                    // and hides the score.
                    if (!TextUtils.isEmpty(entity.getUserId())) {
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            csCustomOne1.getHeadView(),
                            entity.getUserAvatar(),
                            R.mipmap.no_head
                        )
                        csCustomOne1.getContributeView()
                            .setVisibility(View.VISIBLE)
                        csCustomOne1.getContributeView()
                            .setText(entity.getScore())
                        csCustomOne1.getTvNumView()
                            .setVisibility(View.GONE)
                    } else {
                        csCustomOne1.getTvNumView()
                            .setVisibility(View.VISIBLE)
                        csCustomOne1.getContributeView()
                            .setVisibility(View.GONE)
                    }
                    // The one-based seat number is set in both cases, so the text is ready when
                    // the number view becomes visible again.
                    csCustomOne1.getTvNumView().setText("1")
                }

                1 -> {
                    if (valmanager == true) {
                        setSeatName(csCustomTwo2, entity.getNickname() ?: "等待开厅")
                    } else {
                        var name = when {
                            isInvite -> if (entity.getLiveStealth()) entity.getNickname() ?: "神秘人" else (entity.getNickname()
                                ?: "邀请连线")
                            entity.getLiveStealth() -> entity.getNickname() ?: "神秘人"
                            inviteEnabled -> entity.getNickname() ?: "邀请连线"
                            else -> entity.getNickname() ?: "加入连线"
                        }
                        setSeatName(csCustomTwo2, name)
                    }
                    if (!TextUtils.isEmpty(entity.getUserId())) {
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            csCustomTwo2.getHeadView(),
                            entity.getUserAvatar(),
                            R.mipmap.no_head
                        )
                        csCustomTwo2.getContributeView()
                            .setVisibility(View.VISIBLE)
                        csCustomTwo2.getContributeView()
                            .setText(entity.getScore())
                        csCustomTwo2.getTvNumView()
                            .setVisibility(View.GONE)
                    } else {
                        csCustomTwo2.getTvNumView()
                            .setVisibility(View.VISIBLE)
                        csCustomTwo2.getContributeView()
                            .setVisibility(View.GONE)
                    }
                    // Same layout as slot one; the number text is the slot's one-based position.
                    csCustomTwo2.getTvNumView().setText("2")
                }

                2 -> {
                    if (valmanager == true) {
                        setSeatName(csCustomThree3, entity.getNickname() ?: "等待开厅")
                    } else {
                        var name = when {
                            isInvite -> if (entity.getLiveStealth()) entity.getNickname() ?: "神秘人" else (entity.getNickname()
                                ?: "邀请连线")
                            entity.getLiveStealth() -> entity.getNickname() ?: "神秘人"
                            inviteEnabled -> entity.getNickname() ?: "邀请连线"
                            else -> entity.getNickname() ?: "加入连线"
                        }
                        setSeatName(csCustomThree3, name)
                    }
                    if (!TextUtils.isEmpty(entity.getUserId())) {
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            csCustomThree3.getHeadView(),
                            entity.getUserAvatar(),
                            R.mipmap.no_head
                        )
                        csCustomThree3.getContributeView()
                            .setVisibility(View.VISIBLE)
                        csCustomThree3.getContributeView()
                            .setText(entity.getScore())
                        csCustomThree3.getTvNumView()
                            .setVisibility(View.GONE)
                    } else {
                        csCustomThree3.getTvNumView()
                            .setVisibility(View.VISIBLE)
                        csCustomThree3.getContributeView()
                            .setVisibility(View.GONE)
                    }
                    csCustomThree3.getTvNumView().setText("3")
                }

                3 -> {
                    if (valmanager == true) {
                        setSeatName(csCustomFour, entity.getNickname() ?: "等待开厅")
                    } else {
                        var name = when {
                            isInvite -> if (entity.getLiveStealth()) entity.getNickname() ?: "神秘人" else (entity.getNickname()
                                ?: "邀请连线")
                            entity.getLiveStealth() -> entity.getNickname() ?: "神秘人"
                            inviteEnabled -> entity.getNickname() ?: "邀请连线"
                            else -> entity.getNickname() ?: "加入连线"
                        }
                        setSeatName(csCustomFour, name)
                    }
                    if (!TextUtils.isEmpty(entity.getUserId())) {
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            csCustomFour.getHeadView(),
                            entity.getUserAvatar(),
                            R.mipmap.no_head
                        )
                        csCustomFour.getContributeView()
                            .setVisibility(View.VISIBLE)
                        csCustomFour.getContributeView()
                            .setText(entity.getScore())
                        csCustomFour.getTvNumView()
                            .setVisibility(View.GONE)
                    } else {
                        csCustomFour.getTvNumView()
                            .setVisibility(View.VISIBLE)
                        csCustomFour.getContributeView()
                            .setVisibility(View.GONE)
                    }
                    csCustomFour.getTvNumView().setText("4")
                }

                4 -> {
                    if (valmanager == true) {
                        setSeatName(csCustomFive, entity.getNickname() ?: "等待开厅")
                    } else {
                        var name = when {
                            isInvite -> if (entity.getLiveStealth()) entity.getNickname() ?: "神秘人" else (entity.getNickname()
                                ?: "邀请连线")
                            entity.getLiveStealth() -> entity.getNickname() ?: "神秘人"
                            inviteEnabled -> entity.getNickname() ?: "邀请连线"
                            else -> entity.getNickname() ?: "加入连线"
                        }
                        setSeatName(csCustomFive, name)
                    }
                    if (!TextUtils.isEmpty(entity.getUserId())) {
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            csCustomFive.getHeadView(),
                            entity.getUserAvatar(),
                            R.mipmap.no_head
                        )
                        csCustomFive.getContributeView()
                            .setVisibility(View.VISIBLE)
                        csCustomFive.getContributeView()
                            .setText(entity.getScore())
                        csCustomFive.getTvNumView()
                            .setVisibility(View.GONE)
                    } else {
                        csCustomFive.getTvNumView()
                            .setVisibility(View.VISIBLE)
                        csCustomFive.getContributeView()
                            .setVisibility(View.GONE)
                    }
                    csCustomFive.getTvNumView().setText("5")
                }

                5 -> {
                    if (valmanager == true) {
                        setSeatName(csCustomSix, entity.getNickname() ?: "等待开厅")
                    } else {
                        var name = when {
                            isInvite -> if (entity.getLiveStealth()) entity.getNickname() ?: "神秘人" else (entity.getNickname()
                                ?: "邀请连线")
                            entity.getLiveStealth() -> entity.getNickname() ?: "神秘人"
                            inviteEnabled -> entity.getNickname() ?: "邀请连线"
                            else -> entity.getNickname() ?: "加入连线"
                        }
                        setSeatName(csCustomSix, name)
                    }
                    if (!TextUtils.isEmpty(entity.getUserId())) {
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            csCustomSix.getHeadView(),
                            entity.getUserAvatar(),
                            R.mipmap.no_head
                        )
                        csCustomSix.getContributeView()
                            .setVisibility(View.VISIBLE)
                        csCustomSix.getContributeView()
                            .setText(entity.getScore())
                        csCustomSix.getTvNumView()
                            .setVisibility(View.GONE)
                    } else {
                        csCustomSix.getTvNumView()
                            .setVisibility(View.VISIBLE)
                        csCustomSix.getContributeView()
                            .setVisibility(View.GONE)
                    }
                    csCustomSix.getTvNumView().setText("6")
                }
            }
        }
    }


    /**
     * Single-seat form of updateMuteViews. It reads entry `index` of data[0], logs the mute flag
     * and toggles only that slot's mute icon. Out-of-range indexes throw and are caught without
     * changing any view.
     */
    fun updateMuteState(index: Int) {
        try {
            val dataList = data[0]
            val isUserMute = dataList[index].isUserMute()
            LogUtils.log("muteissss", "${isUserMute}")
            when (index) {
                0 -> {
                    mCsCustomOne.getMuteView()
                        .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                }

                1 -> {
                    mCsCustomTwo.getMuteView()
                        .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                }

                2 -> {
                    mCsCustomThree.getMuteView()
                        .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                }

                3 -> {
                    mCsCustomFour.getMuteView()
                        .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                }

                4 -> {
                    mCsCustomFive.getMuteView()
                        .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                }

                5 -> {
                    mCsCustomSix.getMuteView()
                        .setVisibility(if (isUserMute) View.VISIBLE else View.INVISIBLE)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The setter only stores and logs the value; it does not refresh the list. convert reads the
     * name on its next run to choose the binding path.
     */
    var userInfo: UserInfo? = null
        set(value) {
            field = value
            LogUtils.log("headViewPointRect", value.toString());
        }

    /**
     * Binds the single row. It caches the six slots, resets their shared state (full opacity,
     * click handlers, hidden start-chat views, mute icons), loads a background image into each
     * head view based on isManager, then either binds seat data or shows waiting labels. Any
     * exception along the way is printed and the rest of the binding is skipped.
     */
    override fun convert(holder: BaseViewHolder, item: MutableList<CloudListenSeatEntity>) {
        try {
            mCsCustomOne = holder.getView<CustomSixSeatLayout>(R.id.cs_custom_one)
            mCsCustomTwo = holder.getView<CustomSixSeatLayout>(R.id.cs_custom_two)
            mCsCustomThree = holder.getView<CustomSixSeatLayout>(R.id.cs_custom_three)
            mCsCustomFour = holder.getView<CustomSixSeatLayout>(R.id.cs_custom_four)
            mCsCustomFive = holder.getView<CustomSixSeatLayout>(R.id.cs_custom_five)
            mCsCustomSix = holder.getView<CustomSixSeatLayout>(R.id.cs_custom_six)
            // Holds the head views for the image loads below, which need the views rather than the
            // slot layouts.
            val cs_custom_one = mCsCustomOne.getHeadView()
            val cs_custom_two = mCsCustomTwo.getHeadView()
            val cs_custom_three = mCsCustomThree.getHeadView()
            val cs_custom_four = mCsCustomFour.getHeadView()
            val cs_custom_five = mCsCustomFive.getHeadView()
            val cs_custom_six = mCsCustomSix.getHeadView()
            // bindEmptySeat dims one head view to 0.3. Restoring full opacity here keeps a reused
            // view from staying dimmed after seatIndex or the mode changes.
            mCsCustomOne.getHeadView().alpha = 1f
            mCsCustomTwo.getHeadView().alpha = 1f
            mCsCustomThree.getHeadView().alpha = 1f
            mCsCustomFour.getHeadView().alpha = 1f
            mCsCustomFive.getHeadView().alpha = 1f
            mCsCustomSix.getHeadView().alpha = 1f
            // Each slot reports its fixed zero-based index and its own head view, whatever entity
            // is bound to it.
            mCsCustomOne.setOnClickListener { onItemClickListener.onItemClick(mCsCustomOne.getHeadView(), 0); }
            mCsCustomTwo.setOnClickListener { onItemClickListener.onItemClick(mCsCustomTwo.getHeadView(), 1); }
            mCsCustomThree.setOnClickListener { onItemClickListener.onItemClick(mCsCustomThree.getHeadView(), 2); }
            mCsCustomFour.setOnClickListener { onItemClickListener.onItemClick(mCsCustomFour.getHeadView(), 3); }
            mCsCustomFive.setOnClickListener { onItemClickListener.onItemClick(mCsCustomFive.getHeadView(), 4); }
            mCsCustomSix.setOnClickListener { onItemClickListener.onItemClick(mCsCustomSix.getHeadView(), 5); }

            // Hidden for every slot here; only bindEmptySeat makes one visible again, for
            // seatIndex.
            mCsCustomOne.getStartChatView().setVisibility(View.GONE)
            mCsCustomTwo.getStartChatView().setVisibility(View.GONE)
            mCsCustomThree.getStartChatView().setVisibility(View.GONE)
            mCsCustomFour.getStartChatView().setVisibility(View.GONE)
            mCsCustomFive.getStartChatView().setVisibility(View.GONE)
            mCsCustomSix.getStartChatView().setVisibility(View.GONE)
            // updateMuteViews reads data[0] rather than `item`; the two are the same row when this
            // adapter holds its single list.
            updateMuteViews()

            // Every head view gets one of two mipmap images. For seats with a user id, bindSeats
            // later loads the user's avatar into the same view.
            if (isManager) {
                ImageLoader.loadResource(
                    context,
                    cs_custom_one,
                    R.mipmap.img_manager_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_two,
                    R.mipmap.img_manager_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_three,
                    R.mipmap.img_manager_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_four,
                    R.mipmap.img_manager_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_five,
                    R.mipmap.img_manager_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_six,
                    R.mipmap.img_manager_show_wheat
                )
            } else {
                ImageLoader.loadResource(
                    context,
                    cs_custom_one,
                    R.mipmap.img_nomal_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_two,
                    R.mipmap.img_nomal_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_three,
                    R.mipmap.img_nomal_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_four,
                    R.mipmap.img_nomal_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_five,
                    R.mipmap.img_nomal_show_wheat
                )
                ImageLoader.loadResource(
                    context,
                    cs_custom_six,
                    R.mipmap.img_nomal_show_wheat
                )

            }

            // The bind path runs for the host, or when userInfo has a non-empty name. Otherwise
            // all six slots get the waiting label.
            if (isHost || !TextUtils.isEmpty(userInfo?.getName())) {
                // Rebuilt in seat order on each bind so getSeatLocations reports the current
                // views.
                headViewPointRect.clear();
                addHeadView(mCsCustomOne.getHeadView());
                addHeadView(mCsCustomTwo.getHeadView());
                addHeadView(mCsCustomThree.getHeadView());
                addHeadView(mCsCustomFour.getHeadView());
                addHeadView(mCsCustomFive.getHeadView());
                addHeadView(mCsCustomSix.getHeadView());

                // No name (reached only through isHost) binds in valmanager mode. A name equal to
                // the logged-in user's name binds in invite mode. inviteEnabled binds plainly. Any
                // other name binds plainly and also draws the start-chat preview on seatIndex.
                // Example: host with no userInfo goes to the first branch; userInfo named as the
                // logged-in user goes to the second.
                if (TextUtils.isEmpty(userInfo?.getName())) {
                    bindSeats(holder, item, false, true)

                } else if (userInfo?.getName().equals(LoginUserHolder.getUserName())) {
                    bindSeats(holder, item, true)

                } else if (inviteEnabled) {
                    bindSeats(holder, item, false)

                }else{
                    bindSeats(holder, item, false)
                    bindEmptySeat(holder)
                }


            } else {
                // Sets only names and seat numbers. The contribute and number views keep their
                // current visibility, and the head views keep the image loaded above.
                LogUtils.log("gegegegegege  ", "" + userInfo?.getName() + "   " + !isHost)
                setSeatName(mCsCustomOne, "等待开厅")
                setSeatName(mCsCustomTwo, "等待开厅")
                setSeatName(mCsCustomThree, "等待开厅")
                setSeatName(mCsCustomFour, "等待开厅")
                setSeatName(mCsCustomFive, "等待开厅")
                setSeatName(mCsCustomSix, "等待开厅")
                mCsCustomOne.getTvNumView().setText("1")
                mCsCustomTwo.getTvNumView().setText("2")
                mCsCustomThree.getTvNumView().setText("3")
                mCsCustomFour.getTvNumView().setText("4")
                mCsCustomFive.getTvNumView().setText("5")
                mCsCustomSix.getTvNumView().setText("6")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reused by getSeatLocations. Each call clears it, so the returned list is the same instance
     * and changes on the next call.
     */
    private val headViewPoint: MutableList<IntArray?> = mutableListOf()

    // Screen positions of the seat head views, offset by half the view width
    fun getSeatLocations(): MutableList<IntArray?> {
        // Worked example: a head view whose top-left is at screen (100, 400) with width 60 yields
        // (130, 430). Before layout the width is 0, so the raw top-left is returned. The result is
        // empty if convert has never taken its bind path.
        headViewPoint.clear();
        headViewPointRect.forEach { imageView ->
            val point = IntArray(2);
            imageView.getLocationOnScreen(point);
            val px = point[0] + imageView.getWidth() / 2;
            val py = point[1] + imageView.getWidth() / 2;
            point[0] = px
            point[1] = py
            headViewPoint.add(point);
        }
        return headViewPoint;
    }

    /**
     * Sets both the image and the SVGA talk views to GONE on all six slots. updateTalkState calls
     * this first. Before the first convert, the uninitialized slot fields throw and the exception
     * is caught and printed.
     */
    fun hideTalkViews() {
        try {
            mCsCustomOne.getTalkImgView().setVisibility(View.GONE)
            mCsCustomTwo.getTalkImgView().setVisibility(View.GONE)
            mCsCustomThree.getTalkImgView().setVisibility(View.GONE)
            mCsCustomFour.getTalkImgView().setVisibility(View.GONE)
            mCsCustomFive.getTalkImgView().setVisibility(View.GONE)
            mCsCustomSix.getTalkImgView().setVisibility(View.GONE)
            mCsCustomOne.getTalkSvgView().setVisibility(View.GONE)
            mCsCustomTwo.getTalkSvgView().setVisibility(View.GONE)
            mCsCustomThree.getTalkSvgView().setVisibility(View.GONE)
            mCsCustomFour.getTalkSvgView().setVisibility(View.GONE)
            mCsCustomFive.getTalkSvgView().setVisibility(View.GONE)
            mCsCustomSix.getTalkSvgView().setVisibility(View.GONE)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
