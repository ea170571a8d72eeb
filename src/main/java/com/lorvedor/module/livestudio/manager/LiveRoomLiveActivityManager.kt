/*
 * Runs the activity panels of a live room's pager: weekly and luxury ranks, the weekly assembly
 * list, annual activity cards, lucky-gift heat, the hourly hot rank, H5 activity pages and the
 * fans-task countdown. The constructor pulls each panel view from the container once. The init
 * block wires click handlers and the LiveData observers that draw each panel. refreshRoomData
 * stores the room's anchorName and roomId and asks the view model to load, and click handlers read
 * those fields only when they fire. Gift sends go through a shared view model, and the giftSending
 * flag decides whether the next UI state shows an error. The ON_DESTROY handler cancels the
 * countdown and releases the container.
 */
package com.lorvedor.module.livestudio.manager

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.LivingActivityAdapter
import com.lorvedor.module.livestudio.adapter.WeeklyListAssemBlyAdapter
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.FansTaskDialog
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.SendGiftNumberPop
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioMoreActivityFragment
import com.lorvedor.module.livestudio.listener.EmptyStudioListener
import com.lorvedor.module.livestudio.model.LiveViewPagerViewModel
import com.lorvedor.module.livestudio.net.request.RequestParamsBuilder
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.module.livestudio.view.banner.ImagePageView
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.lorvedor.sdk.viewlibrary.extension.loadGiftIcon
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithPlaceholder
import com.qz.voiceroomsdk.utils.ClickUtils as ClickGuard
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.TimeFormatUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.layout_dsl.dp
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.LevelLimitUtils
import com.talteren.network.AppResources
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.studio.LiveActivityEntity
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.ActivityStack
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository
import com.obtavo.domainlayer_public_related.model.GiftCountInfo
import com.obtavo.domainlayer_public_related.model.GiftSendRequest
import com.obtavo.domainlayer_public_related.model.GiftSendState
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import app.ui.base.image.loader.AvatarLoader
import app.rx.base.observer.simple.SimpleObserver as TimeCountdownObserver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * isRecording is fixed for the instance's life. It picks the fans-task dialog mode (2 when
 * recording, else 1) and decides whether the fans countdown starts and stops the container.
 * fragmentContainerView is shown and hidden by the more-activities button.
 */
class LiveRoomLiveActivityManager(
    private val fragmentManager: FragmentManager,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
    private val mLiveActivityContainer: LiveViewPagerComponent,
    private val isRecording: Boolean,
    private var giftSendView: View?,
    private val fragmentContainerView: FragmentContainerView,
) : LifecycleObserver {
    /**
     * These panel references are read from the container once, at construction, so the container
     * must already hold its panels when this manager is built.
     */
    private val annualActivityView = mLiveActivityContainer.annualActivityView
    private val luckyGiftView = mLiveActivityContainer.luckyGiftView
    private val weekRankView = mLiveActivityContainer.weekRankContainer
    private val weekLuxuryRankView = mLiveActivityContainer.weekLuxuryRankViewContainer
    private val weeklyListAssemblyOrderView = mLiveActivityContainer.weeklyListAssemblyOrder
    private val hotHourRankView = mLiveActivityContainer.hotHourRankView
    private val fansView = mLiveActivityContainer.fansView
    private val context = mLiveActivityContainer.context
    /**
     * ViewModelProvider returns the same instance for the same store owner, so other code using
     * this owner shares these view models and their states.
     */
    private val mSendGiftRelatedViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(SendGiftRelatedViewModel::class.java)
    }
    private val mLiveViewPagerViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(LiveViewPagerViewModel::class.java)
    }
    private val weeklyListAssemblyAdapter by lazy {
        WeeklyListAssemBlyAdapter()
    }
    /**
     * Lazy, so the dialog is first built on a click or a countdown, after construction. By then
     * fansTaskCallback, which is declared below it, is already set.
     */
    private val mFansTaskDialog by lazy {
        FansTaskDialog(fragmentManager, if (isRecording) 2 else 1, fansTaskCallback)
    }

    private val fansTaskCallback = object : FansTaskDialog.Callback {
        override fun onOpenTaskCenter() {
        }
    }
    /**
     * anchorName and roomId are written only by refreshRoomData. Handlers read them when they run,
     * so they always use the latest room and not the room present when the handler was registered.
     */
    private var anchorName: String? = null
    private var giftSendCallback: EmptyStudioListener? = null
    /**
     * Set true just before a send is dispatched and reset after each collected UI state. Only the
     * first state after a send from this class can show a dialog or toast.
     */
    private var giftSending: Boolean = false
    private var roomId: String? = null
    /**
     * Toggled by the more-activities button. It is reset to false when the shown fragment calls
     * back.
     */
    private var moreActivityIsUnfold = false

    /**
     * Dispatches an immediate send of selectCount, then opens the continuous-delivery dialog
     * preset to that count. Each further send from the dialog dispatches its own payNum. For
     * example, picking 10 sends number=10 once and shows the dialog with 10. A null anchorName or
     * roomId is sent as "" to the dialog.
     */
    private fun sendGiftToAnchor(
        giftEntity: DBResourcesGiftEntity,
        selectCount: Int,
    ) {
        giftSending = true
        mSendGiftRelatedViewModel.dispatch(
            GiftSendRequest.LivingIntent(
                anchorName ?: "",
                GiftCountInfo(
                    goodsId = giftEntity.id.toString(),
                    number = selectCount
                ),
                null,
                roomId,
                isReface = true,
            )
        )

        ContinuousDeliveryDialog(
            context = context,
            anchorName = anchorName ?: "",
            giftId = giftEntity.id.toString(),
            giftPic = giftEntity.pic ?: "",
            vid = roomId ?: "",
            place = GiftRelatedRepository.GiftPlace.LIVING,
            onDismiss = {  },
            onSend = { payNum ->
                giftSending = true
                mSendGiftRelatedViewModel.dispatch(
                    GiftSendRequest.LivingIntent(
                        anchorName ?: "",
                        GiftCountInfo(
                            goodsId = giftEntity.id.toString(),
                            number = payNum
                        ),
                        null,
                        roomId,
                        isReface = true,
                    )
                )
            }
        ).showWithNumber(selectCount)
    }

    fun setGiftSendCallback(giftSendCallback: EmptyStudioListener) {
        this.giftSendCallback = giftSendCallback
    }

    /**
     * setH5 hands this lambda the pager's current page list. A bottom activity is appended as a
     * new ImagePageView only if no existing page's type equals its h5. The lambda returns whether
     * anything was appended, and a null input appends nothing and returns false.
     */
    fun appendH5Activity(liveActivityBottom: List<LiveActivityEntity>?) {
        mLiveActivityContainer.setH5() { livePagerInterfaceList ->
            var needAppend = false
            liveActivityBottom?.apply {
                LogUtils2.debug("tetetet", "${JsonUtils.toJson(liveActivityBottom)}       ${JsonUtils.toJson(livePagerInterfaceList)}")
                forEach {
                    // TextUtils.equals treats two nulls as equal, so an entry with a null h5 is
                    // skipped when any page has a null type.
                    if (livePagerInterfaceList.find { view ->  TextUtils.equals(it.h5, view.type) } == null  ) {
                        val imagePage = ImagePageView(context)
                        imagePage.setTitle(it.title)
                        imagePage.setUrl(it.h5)
                        it.thumb?.apply {
                            imagePage.setImageUrl(this)
                        }

                        // The URL is read from the page when clicked. Nothing opens if the context
                        // is destroyed or is not a FragmentActivity, or if the URL is null. The
                        // web dialog covers 70% of the height and gets the session token and the
                        // anchor name current at click time.
                        imagePage.setOnClickListener {
                            imagePage.apply {
                                val imagePageUrl = imagePage.url
                                if (ActivityUtils.isDestroyed(imagePage.context)) return@apply
                                if (imagePage.context is FragmentActivity) {
                                    if (imagePageUrl != null)
                                        WebViewBottomDialog.Builder((imagePage.context as FragmentActivity).supportFragmentManager)
                                            .setUrl(imagePageUrl)
                                            .addParam("sessionid", LoginUserHolder.sessionToken())
                                            .addParam("anchor_name", anchorName)
                                            .setHeightRatio(0.7f)
                                            .build()
                                            .showDialog()
                                }

                            }
                        }
                        // Marks that the list changed, so the caller learns it must refresh the
                        // pager.
                        needAppend = true
                        livePagerInterfaceList.add(imagePage)
                    }
                }
            }
            return@setH5 needAppend
        }
    }

    fun getAnchorName() = anchorName

    fun getTextPageView() = fansView

    fun getWeekLuxuryRankView() = weekLuxuryRankView

    fun getWeeklyListAssemblyOrderView() = weeklyListAssemblyOrderView
    fun getRoomId() = roomId

    /**
     * The fields are stored before the loads start, because the observers and click handlers that
     * react to the results read them. The isRecording argument here shadows the constructor
     * property and only affects the hot-hour rank button text. The three loads report back through
     * the observers registered in init.
     */
    fun refreshRoomData(
        roomId: String?,
        anchorName: String?,
        isRecording: Boolean,
    ) {
        this.anchorName = anchorName
        this.roomId = roomId
        mLiveViewPagerViewModel.loadWeekRank(anchorName)
        mLiveViewPagerViewModel.loadWeeklyAssemblyList(anchorName, roomId)
        mLiveViewPagerViewModel.loadAnchorActivities(anchorName, roomId)

        initHotHourRankView(anchorName, isRecording)
    }

    /**
     * Last accepted heat value, kept across calls. An input it does not accept leaves the previous
     * value in place.
     */
    private var hotDegree: Int = 0

    /**
     * 等级限制刷新
     */
    fun refreshAwardBurstData(
        explosion: Boolean,
        hotDegree: Int,
        offlineLevelLimit: Int,
        onlineLevelLimit: Int,
    ) {
        luckyGiftView.bindLuckyGiftView { dataBinding, scrollContentViewExContainer ->
            if (!LevelLimitUtils.checkUserLevel(
                    onlineLevelLimit,
                    offlineLevelLimit
                )
            ) {
                scrollContentViewExContainer?.remove()
            } else {
                scrollContentViewExContainer?.add()
                if (explosion) {
                    dataBinding.tvFigureHotDegree.text = "100%"
                    this.hotDegree = 100
                } else {
                    if (hotDegree >= 100) {
                        dataBinding.tvFigureHotDegree.text = "100%"
                        this.hotDegree = 100
                    } else if (hotDegree >= 0 && hotDegree < 100) {
                        dataBinding.tvFigureHotDegree.text = "$hotDegree%"
                        this.hotDegree = hotDegree
                    }

                }
                luckyGiftView.setHotDegree(this.hotDegree)
            }
        }

    }

    /**
     * Timestamp of the newest hot-hour data drawn so far. It is shared by the push path and the
     * initial request in initHotHourRankView.
     */
    private var timeStamp: Long = 0

    /**
     * Drops any push whose timestamp is not newer than the last one drawn, equal ones included.
     * For example, after 1000, pushes stamped 1000 or 900 are ignored and 1001 is drawn. A ranked
     * anchor (rankIndex > 0) shows its rank and the gaps to the neighbours on each side. An
     * unranked one shows the gap needed to enter, and the "next" fields turn INVISIBLE, so they
     * keep their layout space.
     */
    fun refreshHotHourRankViewData(entity: HourHotEntity) {
        //处理无序的情况
        if (timeStamp >= entity.timeStamp) {
            return
        }

        timeStamp = entity.timeStamp
        hotHourRankView.bindContentView { viewBinding, scrollContentViewExContainer ->
            if (entity.rankIndex > 0) {
                viewBinding.tvCurrentRank.text = entity.rankIndex.toString()
                viewBinding.tvToBack.text = entity.gapPrevious.toString()
                viewBinding.tvToNext.text = entity.gapNext.toString()
                viewBinding.tvToBackTitle.text = context.getString(R.string.above_diff)
                viewBinding.tvToNext.visibility = View.VISIBLE
                viewBinding.tvToNextTitle.visibility = View.VISIBLE
            } else {
                viewBinding.tvToBack.text = entity.gapForRank.toString()
                viewBinding.tvToBackTitle.text = context.getString(R.string.need_in_rank)
                viewBinding.tvCurrentRank.text = context.getString(R.string.not_target_in_rank)
                viewBinding.tvToNext.visibility = View.INVISIBLE
                viewBinding.tvToNextTitle.visibility = View.INVISIBLE
            }
            entity.anchor?.apply {
                AvatarLoader.loadAvatar(viewBinding.ivUserAvatar, logoUrl)
            }
        }
    }

    /**
     * Starts the container when the panel becomes visible and stops it when hidden.
     */
    fun onVisibilityChanged(isVisible: Boolean) {
        mLiveActivityContainer?.apply {
            if (isVisible) {
                start()
            } else {
                stop()
            }
        }

    }

    /**
     * 倒计时
     */
    private var fansTaskCountdownDisposable: Disposable? = null
    /**
     * expireAt is compared with System.currentTimeMillis, so it is an epoch time in milliseconds.
     * Any earlier countdown is cancelled before a new one is subscribed, so only one runs at a
     * time. When not recording, the container is started here and stopped on completion.
     */
    fun startFansTaskCountdown(expireAt: Long) {
        if (expireAt > 0) {
            if (!isRecording) {
                mLiveActivityContainer?.start()
            }
            cancelCountdown()
            // Integer division truncates. For example, expireAt = now + 90_500 gives 90 seconds.
            val countdownSecond = (expireAt - System.currentTimeMillis()) / 1000
            ApiUtils
                .countdown(countdownSecond)
                .subscribe(object : TimeCountdownObserver<Long>() {
                    override fun onNext(aLong: Long) {
                        super.onNext(aLong)
                        // Each tick is formatted and shown both on the panel, after a "任务" prefix,
                        // and in the dialog, after the fans_task string.
                        val time = TimeFormatUtils.format(aLong.toInt())
                        fansView.setText("任务$time")
                        mFansTaskDialog.setCountdownText(context.resources.getString(R.string.fans_task) + time)
                    }

                    // On completion the texts reset and the dialog stops counting. The container
                    // is stopped only when not recording.
                    override fun onComplete() {
                        super.onComplete()
                        fansView.setText(context.resources.getString(R.string.fans_task))
                        mFansTaskDialog.setCountdownText(context.resources.getString(R.string.fans_task))
                        mFansTaskDialog.setCountingDown(false)
                        if (!isRecording) {
                            mLiveActivityContainer?.stop()
                        }
                    }

                    // An error resets the same texts as completion but leaves the container
                    // running.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        fansView.setText(context.resources.getString(R.string.fans_task))
                        mFansTaskDialog.setCountdownText(context.resources.getString(R.string.fans_task))
                        mFansTaskDialog.setCountingDown(false)
                    }

                    // Stores the subscription first, so cancelCountdown can reach it from the
                    // first tick on.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        fansTaskCountdownDisposable = d
                        mFansTaskDialog.setCountingDown(true)
                    }
                })
        } else {
            // A deadline of 0 or less means no task countdown: a running one is cancelled and its
            // texts reset, and the container is stopped when not recording.
            if (fansTaskCountdownDisposable?.isDisposed == false) {
                // The texts are reset only when a countdown was still active. Otherwise only the
                // container stop below applies.
                cancelCountdown()
                fansView.setText(context.resources.getString(R.string.fans_task))
                mFansTaskDialog.setCountdownText(context.resources.getString(R.string.fans_task))
                mFansTaskDialog.setCountingDown(false)
            }
            if (!isRecording) {
                mLiveActivityContainer?.stop()
            }
        }
    }

    /**
     * Does nothing for a null or empty anchor name. It asks for the anchor's hourly hot rank once,
     * and request errors are swallowed. When showAnchorGapInfo is 0, the panel is removed and
     * nothing is drawn.
     */
    private fun initHotHourRankView(name: String?, isRecording: Boolean) {
        if (name.isNullOrEmpty()) {
            return
        }
        hotHourRankView.bindContentView { viewBinding, removeListener ->
            val params = ArrayMap<String, String>()
            params["anchorName"] = name
            ApiUtils.applySchedulers(RequestParamsBuilder.buildHourHotRankRequest(params)).subscribeBy(
                onError = {},
                onNext = onNext@{ entity ->
                    if (entity.showAnchorGapInfo == 0) {
                        removeListener?.remove()
                        return@onNext
                    }
                    // Seeds the ordering check, so pushes older than this response are dropped by
                    // refreshHotHourRankViewData.
                    timeStamp = entity.timeStamp
                    if (entity.rankIndex > 0) {
                        viewBinding.tvCurrentRank.text = entity.rankIndex.toString()
                        viewBinding.tvToBack.text = entity.gapPrevious.toString()
                        viewBinding.tvToNext.text = entity.gapNext.toString()
                        viewBinding.tvToBackTitle.text = context.getString(R.string.above_diff)
                        viewBinding.tvToNext.visibility = View.VISIBLE
                        viewBinding.tvToNextTitle.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvToBack.text = entity.gapForRank.toString()
                        viewBinding.tvToBackTitle.text = context.getString(R.string.need_in_rank)
                        viewBinding.tvCurrentRank.text = context.getString(R.string.not_target_in_rank)
                        viewBinding.tvToNext.visibility = View.INVISIBLE
                        viewBinding.tvToNextTitle.visibility = View.INVISIBLE
                    }
                    // A recording user sees the see-in-rank label, and a viewer sees the help
                    // label.
                    viewBinding.btnHelp.text =
                        context.getString(if (isRecording) R.string.see_in_rank else R.string.to_help)
                    entity.anchor?.logoUrl?.let { logoUrl ->
                        viewBinding.ivUserAvatar.loadImageWithPlaceholder(
                            logoUrl,
                            R.mipmap.somebody,
                            R.mipmap.somebody
                        )
                    }
                    hotHourRankView.setToGiveUp { }
                }
            )
        }
    }

    /**
     * Runs once at construction. Handlers registered here read anchorName and roomId when they
     * fire, and the LiveData observers are bound to lifecycleOwner.
     */
    init {
        val giftEntity = AppResources.getLuckyGift()
        giftEntity?.apply {
            luckyGiftView.dataBinding.ivIconLuckyGiftToSend.loadImage(
                pic ?: ""
            )
        }

        // Ignores taps when the context is destroyed, when taps come too fast, or when the context
        // is not a FragmentActivity. The lucky gift is read again at tap time, and the count
        // picked in the popup goes to sendGiftToAnchor.
        luckyGiftView.dataBinding.ivConsecutiveSend.setOnClickListener {

            if (ActivityUtils.isDestroyed(context)) return@setOnClickListener
            if (ClickGuard.isFastClick()
            ) {
                return@setOnClickListener
            }
            if (context is FragmentActivity) {
                AppResources.getLuckyGift()?.let { bean ->
                    SendGiftNumberPop(context).apply {
                        this.showAt(luckyGiftView.dataBinding.ivConsecutiveSend) {
                            sendGiftToAnchor(bean, it)
                        }
                    }
                }
            }
        }
        annualActivityView.viewBinding.refreshImage.setOnClickListener {
            mLiveViewPagerViewModel.loadAnchorActivities(anchorName, roomId)
        }
        weekRankView.dataBinding.refreshImage.setOnClickListener {
            mLiveViewPagerViewModel.loadWeekRank(anchorName)
        }
        // The luxury panel's refresh button calls the same loadWeekRank as the weekly panel's
        // button.
        weekLuxuryRankView.dataBinding.luxuryRefreshImage.setOnClickListener {
            mLiveViewPagerViewModel.loadWeekRank(anchorName)
        }
        weeklyListAssemblyOrderView.dataBinding.luxuryRefreshImage.setOnClickListener {
            mLiveViewPagerViewModel.loadWeeklyAssemblyList(anchorName, roomId)
        }
        // The dialog is shown only when it is not already added, which stops double shows. The
        // current roomId is passed to the dialog just before showing.
        fansView.apply {
            setImage(R.drawable.icon_fans_task_bg)
            val task = this@LiveRoomLiveActivityManager.context.resources.getString(R.string.fans_task)
            setText(task)
            setOnClickListener {
                if (ActivityUtils.isDestroyed(this@LiveRoomLiveActivityManager.context)) return@setOnClickListener
                if (!mFansTaskDialog.isAdded) {
                    mFansTaskDialog.setRoomId(roomId)
                    mFansTaskDialog.show()
                }
            }
        }

        // The first tap shows the container and the fragment, and the fragment's callback resets
        // the flag and hides the container. A second tap while open only hides the container.
        mLiveActivityContainer.getMoreActivityBtn().setOnClickListener {
            moreActivityIsUnfold = !moreActivityIsUnfold
            if (moreActivityIsUnfold) {
                fragmentContainerView.visibility = View.VISIBLE
                LiveStudioMoreActivityFragment.show(fragmentManager, {
                    moreActivityIsUnfold = false
                    fragmentContainerView.visibility = View.GONE
                })
            } else {
                fragmentContainerView.visibility = View.GONE
            }
        }


        // 获取周日榜
        mLiveViewPagerViewModel.weekRank().observe(lifecycleOwner, { entity ->
            weekRankView.bindRankView { viewBinding, scrollContentViewExContainer ->
                if (entity == null) {
                    scrollContentViewExContainer?.remove()
                    return@bindRankView
                }
                if (entity.rankScore == 0) {
                    weekRankView.setRankVisibility(View.GONE)
                    viewBinding.noRankText.visibility = View.VISIBLE
                    if (TextUtils.equals(anchorName, LoginUserHolder.getUserName())) {
                        viewBinding.noRankText.setText(R.string.not_in_tank_list)
                    } else {
                        viewBinding.noRankText.setText(R.string.recorder_not_in_rank)
                    }
                } else {
                    viewBinding.noRankText.visibility = View.GONE
                    weekRankView.setRankVisibility(View.VISIBLE)
                }
                viewBinding.giftImage.loadGiftIcon(entity.giftIcon)
                viewBinding.giftNumberText.text = context.getString(R.string.number_count, entity.rankScore)
                viewBinding.currentNumberText.text = entity.currentRank.toString()
                viewBinding.fromFirstText.text = context.getString(R.string.number_count, entity.compareFirst)
                viewBinding.fromPreviousText.text = context.getString(R.string.number_count, entity.comparePrev)
                viewBinding.toNextText.text = context.getString(R.string.number_count, entity.compareNext)

            }
        })

        // 周豪礼榜
        mLiveViewPagerViewModel.weekLuxuryRank().observe(lifecycleOwner, { entity ->
            weekLuxuryRankView.bindRankView { dataBinding, scrollContentViewExContainer ->
                if (entity == null) {
                    scrollContentViewExContainer?.remove()
                    return@bindRankView
                }
                bindLuxuryRankData(
                    entity,
                    anchorName ?: "",
                    dataBinding
                )
            }
        })
        // 周榜单
        mLiveViewPagerViewModel.weeklyAssemblyList().observe(lifecycleOwner, { entity ->
            weeklyListAssemblyOrderView.bindContentView { dataBinding, scrollContentViewExContainer ->
                if (entity == null) {
                    scrollContentViewExContainer?.remove()
                    return@bindContentView
                }
                dataBinding.recyclerWeek.layoutManager = LinearLayoutManager(dataBinding.recyclerWeek.context)
                dataBinding.recyclerWeek.adapter = weeklyListAssemblyAdapter
                weeklyListAssemblyAdapter.setNewInstance(entity)
            }
        })
        // 获取年度、月度活动列表
        mLiveViewPagerViewModel.anchorActivities().observe(lifecycleOwner, { activities ->
            mLiveActivityContainer.bindActivities(
                isRecording,
                activities
            )
            annualActivityView.withBinding { viewBinding, scrollContentViewExContainer ->
                val listActivityOnce = activities?.filter { it.type == 0 }
                if (listActivityOnce.isNullOrEmpty()) return@withBinding
                viewBinding.titleName.text = listActivityOnce?.get(0)?.title
                // The action button is shown only when the first activity has more than one
                // button. A null button list counts as no buttons.
                if ((listActivityOnce[0].buttonList?.size ?: 0) > 1) {
                    viewBinding.lookImage.visibility = View.VISIBLE
                    // 动态修改view的margin
                    val refreshImage = viewBinding.refreshImage
                    val layoutParams = refreshImage.layoutParams
                    // Layout params that are not MarginLayoutParams are rebuilt from their width
                    // and height (0 when absent), so that an end margin of 8 dp can be applied.
                    val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
                        ?: ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams(layoutParams?.width ?: 0, layoutParams?.height ?: 0)
                        )
                    MarginLayoutParamsCompat.setMarginEnd(marginParams, 8.dp())
                    refreshImage.layoutParams = marginParams
                    // Every button is visited, so a later button of the same type replaces the
                    // earlier one's click listener. Type 2 opens a full-screen web page. Type 3
                    // relabels the button and opens the gift dialog aimed at the current anchor
                    // and room.
                    listActivityOnce[0].buttonList?.forEach { button ->
                        if (button.type == 2) {
                            val url = button.url ?: ""
                            viewBinding.lookImage.setOnClickListener {
                                WebViewBottomDialog.Builder(null)
                                    .setUrl(url)
                                    .setHeightRatio(1.0f)
                                    .enableFullScreen()
                                    .build()
                                    .showDialog()
                            }
                        }
                        if (button.type == 3) {
                            viewBinding.lookImage.text = "送礼"
                            viewBinding.lookImage.setOnClickListener {
                                GiftDialog.GiftDialogBuilder((ActivityStack.getInstance().currentActivity() as FragmentActivity).supportFragmentManager)
                                    .setPlace(GiftRelatedRepository.GiftPlace.LIVING)
                                    .addTargets(GiftTarget(name = anchorName ?: "", vid = roomId))
                                    .setOnGiftSuccess {

                                    }.build().show()
                            }
                        }
                    }
                }
                // The background image is loaded as a Bitmap and set as the card's background.
                // onLoadCleared does nothing, so the last background stays.
                val activityUrl = listActivityOnce[0].backgroundPic
                if (!activityUrl.isNullOrEmpty()){
                    Glide.with(context)
                        .asBitmap()
                        .load(activityUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val resources = context.resources
                                val bitmapDrawable = BitmapDrawable(resources, resource)
                                viewBinding.activityContent.background = bitmapDrawable
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }

                // The colour gets a 0x44 alpha prefix. For example, "#FF8800" becomes "#44FF8800",
                // about 27% opaque.
                val bgColor = listActivityOnce[0].wordColor
                if (!bgColor.isNullOrEmpty()){
                    viewBinding.rvItem.setBackgroundColor(Color.parseColor("#44${bgColor.replace("#", "")}"))
                }

                // An empty content list shows the no-data text. Otherwise a fresh adapter is set
                // on each emission. The safe cast passes null when the list is not a MutableList.
                val listContent = listActivityOnce[0].contentList
                if (listContent.isNullOrEmpty()){
                    viewBinding.notDataText.visibility = View.VISIBLE
                }else{
                    viewBinding.notDataText.visibility = View.GONE
                    viewBinding.rvItem.layoutManager = LinearLayoutManager(viewBinding.rvItem.context)
                    val adapter = LivingActivityAdapter()
                    viewBinding.rvItem.adapter = adapter
                    adapter.setNewInstance(listActivityOnce[0].contentList as? MutableList<List<String>>)
                }
            }
        })

        // lifecycleScope cancels this collection when the owner is destroyed. giftSending is reset
        // after every state, so a state that arrives while no send from this class is pending
        // shows nothing.
        lifecycleOwner.lifecycleScope.launch {
            mSendGiftRelatedViewModel.getUiState().collect {
                when (it) {
                    is GiftSendState.InsufficientBalance -> {
                        if (giftSending) {
                            InsufficientBalanceDialog(context).show()
                        }
                    }

                    is GiftSendState.GiftError -> {
                        if (giftSending) {
                            ToastUtil.show(BaseApplication.getContext(), it.message)
                        }
                    }

                    is GiftSendState.GiftSent -> {}
                    else -> {}
                }

                giftSending = false
            }
        }
    }

    /**
     * Draws the luxury rank in the same way as the weekly rank observer. The no-rank message
     * depends on whether name is the logged-in user, and the numeric fields are filled even when
     * the score is 0.
     */
    fun bindLuxuryRankData(
        result: GiftWeeklyEntity,
        name: String,
        dataBinding: ViewLuxuryRankWeekBinding,
    ) {
        if (result.rankScore == 0) {
            weekLuxuryRankView.setRankVisibility(View.GONE)
            dataBinding.luxuryNoRankText.visibility = View.VISIBLE
            if (TextUtils.equals(name, LoginUserHolder.getUserName())) {
                dataBinding.luxuryNoRankText.setText(R.string.not_in_tank_list)
            } else {
                dataBinding.luxuryNoRankText.setText(R.string.recorder_not_in_rank)
            }
        } else {
            dataBinding.luxuryNoRankText.visibility = View.GONE
            weekLuxuryRankView.setRankVisibility(View.VISIBLE)
        }
        dataBinding.luxuryGiftImage.loadGiftIcon(result.giftIcon)
        dataBinding.luxuryGiftNumberText.text = context.getString(R.string.number_count, result.rankScore)
        dataBinding.luxuryCurrentNumberText.text = result.currentRank.toString()
        dataBinding.luxuryFromFirstText.text = context.getString(R.string.number_count, result.compareFirst)
        dataBinding.luxuryFromPreviousText.text = context.getString(R.string.number_count, result.comparePrev)
        dataBinding.luxuryToNextText.text = context.getString(R.string.number_count, result.compareNext)
    }

    /**
     * Disposes and clears the subscription only while it is still active. A finished or already
     * disposed one is left as it is.
     */
    private fun cancelCountdown() {
        if (fansTaskCountdownDisposable != null && !fansTaskCountdownDisposable!!.isDisposed) {
            fansTaskCountdownDisposable!!.dispose()
            fansTaskCountdownDisposable = null
        }
    }

    /**
     * Called on the owner's ON_DESTROY. It stops any countdown so ticks no longer touch the views,
     * and releases the container.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(){
        cancelCountdown()
        mLiveActivityContainer.release()
    }
}
