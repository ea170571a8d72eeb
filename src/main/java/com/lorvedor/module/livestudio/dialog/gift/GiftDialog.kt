/*
 * Shows a bottom-sheet gift panel where the user picks a regular, graffiti or backpack gift and a
 * recipient. The dialog checks whether that gift may be given, then sends or uses it through view
 * models and network calls. A nested builder collects targets, place, limits and callbacks;
 * onViewCreated reads them to set up the gift view, and later code reads them again on every
 * selection and send. Selections arrive through the listener overrides near the end and are routed
 * to checkGiftUsable, onGraffitiSelected or onPackageSelected; each leaves at most one selected*
 * field set and then refreshes the buttons. Event-bus subscriptions and view-model state flows
 * keep balance, noble level and tips current until onDestroy detaches the forever observer,
 * handler posts and Rx subscriptions.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.databinding.DialogGiftBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.GuardianTipDialog
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.dialog.NickNameInputDialog
import com.lorvedor.module.livestudio.dialog.NobleUpgradeDialog
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.module.livestudio.dialog.PackageGiveDialog
import com.lorvedor.module.livestudio.dialog.PackageUseInputDialog
import com.lorvedor.module.livestudio.dialog.RechargeAwardDialog
import com.lorvedor.module.livestudio.dialog.ShenHaoDialog
import com.lorvedor.module.livestudio.dialog.TreasureChestDialog
import com.lorvedor.module.livestudio.fragment.gift.GiftSelectListener
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.view.GiftPerformanceListener
import com.lorvedor.module.livestudio.view.SeatStateListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.IntParser
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ScreenUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebUrlHelper
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.pay.PayHelper
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.PackageGift
import com.obtavo.app_base.BaseApplication
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.datalayer_user_related.bean.UserProperty
import com.obtavo.datalayer_user_related.event.MyNobleUpdateEvent
import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository.GiftPlace
import com.obtavo.domainlayer_public_related.model.GiftCountInfo
import com.obtavo.domainlayer_public_related.model.GiftSendRequest
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserNobleRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.obtavo.domainlayer_public_related.model.noble.NobleRequestEvent
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import data.user.cache.manager.NobleCache
import data.user.property.cache.UserPropertyCache
import io.reactivex.Observer as RxObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All configuration comes from the builder, which the dialog keeps and goes on reading, and
 * sometimes writing, for its whole life.
 */
class GiftDialog private constructor(private val builder: GiftDialogBuilder) : BaseBottomDialog(null),
    SeatStateListener, GiftSelectListener {
    /**
     * The fragment framework calls a public no-argument constructor when it recreates a dialog;
     * that path gets a builder with a null fragment manager, no targets and default flags.
     */
    constructor() : this(GiftDialogBuilder(null))

    /**
     * Fluent configuration holder: every setter returns the same builder so calls chain, and
     * build() passes this very instance to the dialog, so later writes by the dialog (giftPlace,
     * permissions fields) land here.
     */
    class GiftDialogBuilder(val fragmentManager: FragmentManager?) {
        // Set only through setDismissOnOutsideTouch. When true, onViewCreated hides the recharge
        // banner and sendGiftByPlace keeps a non-living place instead of forcing LIVING.
        var isFullScreen = false
            private set
        // Handed to the gift view's tabs in onViewCreated, which first copies giftPlace and
        // isCanceled into it.
        var permissions: NewGiftPermissions = NewGiftPermissions()
            private set
        // Read through the GiftPerformanceListener given to the gift view, so the view asks for it
        // on demand.
        var isPerformanceMode = false
            private set
        // The only field with a public setter. sendGiftByPlace may overwrite it with LIVING at
        // send time, and that change stays for later sends and for the continuous-delivery dialog.
        var giftPlace: GiftPlace = GiftPlace.LIVING
        var isFinishOnTouch = false
            private set
        // Set only through setMultPeopleMic. It is copied into permissions.isMultPeopleMic, and
        // when true it makes onViewCreated show the head-row target picker whatever the place.
        var isCanceled = false
            private set
        var ownerName: String? = null
            private set
        // Passed only to the continuous-delivery dialog used outside voice and cloud rooms.
        var rect: IntArray? = null
            private set
        // Candidate recipients. Only entries with isEnable count, and the first enabled one is the
        // current target. Both add methods append, so adding the same target twice keeps two
        // entries.
        var giftTargets: ArrayList<GiftTarget> = arrayListOf()
            private set
        // Forwarded with maxCount to giftView.initTabs; the dialog does not read either value
        // itself.
        var countNumber: Int? = null
            private set
        var maxCount: Int = 0
            private set
        // Invoked only from packageUse, after a backpack item is used successfully; regular gift
        // sends in this class never call it.
        var giftSuccessCallback: ((GiftSuccessData) -> Unit)? = null
            private set

        // Called with the gift id each time selectGift accepts a gift, after buttons are updated.
        var giftIdCallback: ((Int) -> Unit)? = null
            private set

        // Used only for backpack type 18: packageUse dismisses the panel and then, 100 ms later,
        // passes this dialog and the item here.
        var packageCallback: ((GiftDialog, PackageGift) -> Unit)? = null
            private set

        fun setPerformance(d: Boolean): GiftDialogBuilder {
            this.isPerformanceMode = d
            return this
        }

        fun setCount(countNumber: Int?): GiftDialogBuilder {
            this.countNumber = countNumber
            return this
        }

        fun setSelectedGiftIdCallback(selectedGiftIdCallback: (Int) -> Unit): GiftDialogBuilder {
            this.giftIdCallback = selectedGiftIdCallback
            return this
        }

        fun setPackageCallback(callback: ((GiftDialog, PackageGift) -> Unit)?): GiftDialogBuilder {
            this.packageCallback = callback
            return this
        }

        fun setOnGiftSuccess(callback: ((GiftSuccessData) -> Unit)?): GiftDialogBuilder {
            this.giftSuccessCallback = callback
            return this
        }

        fun setMax(maxCount: Int): GiftDialogBuilder {
            this.maxCount = maxCount
            return this
        }

        fun build(): GiftDialog {
            return GiftDialog(this)
        }

        fun enableFinishOnTouch(f: Boolean): GiftDialogBuilder {
            this.isFinishOnTouch = f
            return this
        }

        fun setDismissOnOutsideTouch(b: Boolean): GiftDialogBuilder {
            this.isFullScreen = b
            return this
        }

        fun setMultPeopleMic(g: Boolean): GiftDialogBuilder {
            this.isCanceled = g
            return this
        }

        fun setGiftRect(rect: IntArray): GiftDialogBuilder {
            this.rect = rect
            return this
        }

        fun setOwner(ownerName: String?): GiftDialogBuilder {
            this.ownerName = ownerName
            return this
        }

        fun setPlace(mGiftPlace: GiftPlace): GiftDialogBuilder {
            this.giftPlace = mGiftPlace
            return this
        }

        // Appends in list order without clearing or de-duplicating existing targets.
        fun addTargetList(giftTargets: ArrayList<GiftTarget>): GiftDialogBuilder {
            for (target in giftTargets) {
                this.giftTargets.add(target)
            }
            return this
        }

        fun addTargets(vararg giftTargets: GiftTarget): GiftDialogBuilder {
            for (target in giftTargets) {
                this.giftTargets.add(target)
            }
            return this
        }

        fun setNewGiftPermissions(mNewGiftPermissions: NewGiftPermissions): GiftDialogBuilder {
            this.permissions = mNewGiftPermissions
            return this
        }
    }

    private lateinit var mViewBinding: DialogGiftBinding
    /**
     * Kept so the nickname success callback can dismiss the input dialog it belongs to.
     */
    private var sendDialog: NickNameInputDialog? = null
    private var selectedGift: DBResourcesGiftEntity? = null //保存选中的礼物
    /**
     * Together with selectedGift and selectedPackageGift, at most one of the three is non-null;
     * every selection path nulls the other two and updateButtonStates relies on that.
     */
    private var selectedGraffitiGift: DBResourcesGiftEntity? = null
    private var selectedPackageGift: PackageGift? = null
    /**
     * Quantity for regular gift sends. setConfirmBgVisible resets it to 1, and sendGiftConfirm
     * reloads it from the sendNumber text, so that text view holds the value actually sent.
     */
    private var sendCount = 1

    private val mUserInfoRelatedViewModel by lazy { UserStaticInfoRelatedViewModel() }

    /**
     * Scoped to this dialog through ViewModelProvider(this), like the noble and send view models
     * below.
     */
    private val giftModel by lazy { ViewModelProvider(this).get(GiftModel::class.java) }

    private val mUserNobleRelatedViewModel by lazy {
        ViewModelProvider(this).get(UserNobleRelatedViewModel::class.java)
    }

    private val mSendGiftRelatedViewModel by lazy {
        ViewModelProvider(this).get(SendGiftRelatedViewModel::class.java)
    }

    /**
     * Main-looper handler; only the type 18 delayed callback is posted on it, and onDestroy drops
     * anything still pending.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Holds the guardian and fans-level subscriptions; onDestroy clears them, so no callback
     * reaches this dialog after destruction.
     */
    private val rxDisposables = CompositeDisposable()

    /**
     * One lazily created instance, so the object registered with observeForever in onViewCreated
     * is the same one removed in onDestroy.
     */
    private val treasureChestListObserver by lazy { TreasureChestListObserver() }

    /**
     * Gates dismissal when the root layout around the panel is tapped.
     */
    private var dismissOnOutsideTouch = true

    /**
     * Returns a fresh list of enabled targets in builder order; for example, targets [A on, B off,
     * C on] give [A, C]. Callers treat a size above 1 as a multi-recipient send and reject
     * single-recipient gifts.
     */
    private fun getSelectedTargets() = ArrayList<GiftTarget>().apply {
        builder.giftTargets.forEach {
            if (it.isEnable) add(it)
        }
    }

    /**
     * Returns the first enabled target, or null if none is enabled; with [A off, B on, C on] it
     * returns B. Most check and send paths stop with a toast when this is null.
     */
    private fun getCurrentTarget(): GiftTarget? {
        builder.giftTargets.forEach {
            if (it.isEnable) return it
        }
        return null
    }

    /**
     * Asks the noble view model for fresh data; the UI state it produces is collected in
     * onViewCreated, which then redraws the noble view from NobleCache.
     */
    private fun requestNobleInfo() {
        mUserNobleRelatedViewModel.dispatch(NobleRequestEvent(2))
    }

    /**
     * Anchors the window to the bottom end corner at full height. In portrait it spans the full
     * width; in landscape its width is set to whatever ScreenUtils.getScreenHeight returns, so the
     * panel sits against the end edge.
     */
    override fun initWindow(window: Window) {
        val attributes = window.attributes
        attributes.gravity = Gravity.END or Gravity.BOTTOM
        if (!ScreenUtils.isLandscape(requireActivity())) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        } else {
            attributes.width = ScreenUtils.getScreenHeight(requireContext())
        }
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.windowAnimations = R.style.AnimBottom
        window.attributes = attributes
        // Zero decor padding plus a transparent background let the layout itself fill the window
        // edge to edge.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Keeps the content behind the panel almost undimmed.
     */
    override val dimAmount: Float? get() = 0.1f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Wires the whole panel in a fixed order: button and view listeners first, then subscriptions
     * and collectors, then an initial selection reset, and finally the InitIntent dispatch once
     * the send-state collector is running.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unlike InitIntent at the end, this intent is sent before any of the state collectors
        // below are launched.
        mSendGiftRelatedViewModel.dispatch(GiftSendRequest.LoadLimitGiftIntent)
        super.onViewCreated(view, savedInstanceState)
        // A dialog built with setDismissOnOutsideTouch(true) never shows the recharge banner on
        // creation.
        if (builder.isFullScreen) {
            setShowIvRechargeHint(false)
        }

        mViewBinding.apply {
            // clRoot is the full-window root, so a tap outside the panel content lands here.
            clRoot.setOnClickListener {
                if (dismissOnOutsideTouch) dismiss()
            }
            // Clears any leftover strokes; tapping the graffiti view itself dismisses the dialog.
            graffitiView.clear()
            graffitiView.setClickListener {
                dismiss()
            }
            // The dialog registers as both menu and selection listener; the view's callbacks come
            // back through the *Override methods at the end of the class.
            giftView.setOnGiftMenuSelectedListener(this@GiftDialog)
            giftView.setOnGiftSelectedListener(this@GiftDialog)
            giftView.setPerformanceListener(object : GiftPerformanceListener {
                override fun isPerformanceMode(): Boolean {
                    return builder.isPerformanceMode
                }
            })
            // 点击涂鸦切换按钮
            graffitiView.getSwitchGraffiti().setOnClickListener {
                // Hides the switch button and brings the gift list back, reversing what
                // onGraffitiSelected did; the graffiti selection and strokes are left as they are.
                graffitiView.getSwitchGraffiti().visibility = View.GONE
                giftView.visibility = View.VISIBLE
            }
            // Both writes must come before initTabs, which receives the permissions object.
            builder.permissions.mGiftPlace = builder.giftPlace
            builder.permissions.isMultPeopleMic = builder.isCanceled
            giftView.initTabs(
                childFragmentManager,
                builder.isFinishOnTouch,
                builder.isFullScreen,
                builder.permissions,
                builder.ownerName,
                builder.countNumber,
                builder.maxCount
            )
            // Chooses the recipient UI. Cloud or voice rooms, or multi-mic, show the head row with
            // all builder targets; any other non-living place shows a single target; LIVING
            // without multi-mic shows neither.
            if (builder.giftPlace == GiftPlace.CLOUD_ROOM || builder.giftPlace == GiftPlace.VOICE_ROOM || builder.isCanceled) {
                giftView.showUserHeads(builder.giftTargets)
            } else if (builder.giftPlace != GiftPlace.LIVING) {
                giftView.showSingleSendTarget(builder.giftTargets)
            }

            tvBalance.setOnClickListener {
                PayHelper.openRecharge(requireActivity(), true)
            }
            btnConfirm.setOnClickListener {
                sendGiftConfirm()
            }
            countView.setOnClickListener {
                // Parses the typed count: "5" becomes 5, while text that is not an integer, such
                // as "abc", falls back to 1. The value goes to the count view, the number label
                // and sendCount.
                NormalInputDialog(builder.fragmentManager, countView.currentCount) {
                    if (it.toIntOrNull() != null) {
                        sendCount = it.toInt()
                    } else {
                        sendCount = 1
                    }
                    countView.setCount(sendCount)
                    sendNumber.text = sendCount.toString()
                }.showDialog()
            }
            tvPackageRecord.setOnClickListener {
                showPackageRecord()
            }
            // assetDelay runs after packageGive returns, so the clear only happens once that call
            // has read the selection and count; later callbacks use values already captured.
            btnGive.setOnClickListener {
                packageGive()
                assetDelay()
            }

            // Same order as give: the use call reads the selected item first, then the selection
            // is cleared.
            btnUse.setOnClickListener {
                packageUse()
                assetDelay()
            }
            // observeForever is not bound to the lifecycle, so onDestroy must remove it. Each list
            // the model publishes opens a new TreasureChestDialog.
            giftModel.getTreasureChestList().observeForever(treasureChestListObserver)
            btnConfirmBg.setOnClickListener {
                // The popup writes the chosen number only into the sendNumber label;
                // sendGiftConfirm parses that label at send time.
                SendGiftNumberPop(requireContext()).showAtView(btnConfirmBg) {
                    sendNumber.text = it.toString()
                }
            }
            // Same flow as the noble upgrade dialogs: opens the noble center for the current
            // target's vid.
            giftNobleView.setOpenOnClickListener {
                showNobleCenter()
            }

            giftNobleView.setMoreOnClickListener {
                // Opens the asset page at 80% height with tab=asset appended; a null URL from
                // AppConfig becomes an empty string.
                WebViewBottomDialog.Builder(parentFragmentManager).setUrl(
                    WebUrlHelper.appendParams(
                        AppConfig.getMyAssetUrl() ?: "", Pair("tab", "asset")
                    )
                ).setHeightRatio(0.8f).build().show(parentFragmentManager, "WebViewBottomDialog")
            }

            giftNobleView.setShenHaoOnClickListener {
                // Same web sheet at 70% height for the shen hao page, again using an empty string
                // when the URL is null.
                WebViewBottomDialog.Builder(parentFragmentManager)
                    .setUrl(AppConfig.getShenHaoUrl() ?: "")
                    .setHeightRatio(0.7f)
                    .build().show(parentFragmentManager, "WebViewBottomDialog")
            }
        }

        // Kicks off the first noble request; the collector just below redraws the noble view on
        // each state.
        requestNobleInfo()

        lifecycleScope.launch {
            mUserNobleRelatedViewModel.getUiState().collect {
                // Reads the level from NobleCache, not from the emitted state, so the view shows
                // whatever the cache holds when the state arrives.
                mViewBinding.giftNobleView.setNoble(NobleCache.getHighestNobleLevel())
            }
        }

        // Event-bus subscriptions are keyed by the class name, stay active until the lifecycle
        // reaches DESTROYED and deliver on Main.immediate. A PackageGift or gift entity posted
        // anywhere refreshes the tip view.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                PackageGift::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { packageGift: PackageGift ->
                mViewBinding.viewGiftTip.setData(packageGift)
            }
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                DBResourcesGiftEntity::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { giftEntity: DBResourcesGiftEntity ->
                mViewBinding.viewGiftTip.setData(giftEntity)
            }

        // Shows the cached level right away, before any request or event has returned.
        mViewBinding.giftNobleView.setNoble(NobleCache.getHighestNobleLevel())

        // Here the event carries the new level itself, so the cache is not consulted.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                MyNobleUpdateEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { event: MyNobleUpdateEvent ->
                mViewBinding.giftNobleView.setNoble(event.nobleLevel)
            }

        // The only subscription here that passes true as the last flag. The payload is only
        // logged; both labels are rebuilt from UserPropertyCache as "label:value", so a coin label
        // with ecoin 120 renders as that label, a colon, and 120.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                UserProperty::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                true
            ) { userProperty: UserProperty ->
                LogUtils2.log("UserPropertyManager", "UserPropertyManager = $userProperty")
                val property = UserPropertyCache.getUserProperty()
                mViewBinding.tvBalance.text = String.format(
                    "%s:%s",
                    context?.getString(R.string.default_coin_amount_get),
                    property.ecoin.toString()
                )
                mViewBinding.tvDiamonds.text = String.format(
                    "%s:%s",
                    context?.getString(R.string.diamonds),
                    property.barley.toString()
                )
                // Also reloads the backpack tab, so item counts follow balance changes.
                lifecycleScope.launch {
                    mViewBinding.giftView.refreshPackage()
                }
            }

        // Starts from an empty selection: clearSelection sets the count maximum to 1 and disables
        // confirm, give and use.
        assetDelay(false)

        // Every send-state emission re-requests noble info, so the noble view tracks changes that
        // follow a gift send.
        lifecycleScope.launch {
            mSendGiftRelatedViewModel.getUiState().collect {
                requestNobleInfo()
            }
        }

        // Dispatched last, after the collector above has been launched.
        mSendGiftRelatedViewModel.dispatch(GiftSendRequest.InitIntent)
    }

    /**
     * Looks up the platform's status bar dimension by name; getIdentifier returns 0 when it is
     * missing, and the method then returns 0.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) return context.resources.getDimensionPixelOffset(resourceId)
        return 0
    }

    /**
     * Final step of every successful regular-gift check. It makes this gift the only selection and
     * resets the count to 1 through setConfirmBgVisible.
     */
    private fun selectGift(gift: DBResourcesGiftEntity) {
        selectedGift = gift
        selectedGraffitiGift = null
        selectedPackageGift = null
        // A type 19 gift whose id is a key in the user's free-gift map hides the number picker, so
        // it goes out with count 1; any other gift shows the picker.
        if (gift.type == 19 && UserPropertyCache.getUserFreeGiftProperty().map.containsKey(gift.id)) {
            setConfirmBgVisible(false)
        } else {
            setConfirmBgVisible(true)
        }

        // Clears graffiti strokes, because a regular gift now replaces any graffiti selection.
        mViewBinding.graffitiView.clear()
        updateButtonStates()
        builder.giftIdCallback?.invoke(gift.id)
    }

    /**
     * Builds the send intent for the current place. isReface is passed through unchanged to every
     * intent and room send.
     */
    private fun sendGiftByPlace(gift: DBResourcesGiftEntity, number: Int, isReface: Boolean) {
        // Coerces the place: unless the dialog is full screen or in a voice or cloud room, it
        // becomes LIVING. For example, IM with isFullScreen false is sent as LIVING. The write
        // goes into the builder, so it persists.
        if (!builder.isFullScreen && builder.giftPlace != GiftPlace.VOICE_ROOM && builder.giftPlace != GiftPlace.CLOUD_ROOM) {
            builder.giftPlace = GiftPlace.LIVING
        }

        val currentTarget = getCurrentTarget()
        // Without an enabled target nothing is dispatched; only a toast is shown.
        if (currentTarget == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            return
        }
        when (builder.giftPlace) {
            // The live-room intent is the only one carrying the target's pkId and vid.
            GiftPlace.LIVING -> {
                mSendGiftRelatedViewModel.dispatch(
                    GiftSendRequest.LivingIntent(
                        getCurrentTarget()?.name ?: "",
                        GiftCountInfo(
                            gift.id.toString(),
                            number,
                            gift.name,
                            gift.pic
                        ),
                        getCurrentTarget()?.pkId,
                        getCurrentTarget()?.vid,
                        isReface = isReface
                    )
                )
            }
            GiftPlace.IM -> {
                mSendGiftRelatedViewModel.dispatch(
                    GiftSendRequest.ImIntent(
                        getCurrentTarget()?.name ?: "", GiftCountInfo(
                            gift.id.toString(),
                            number,
                            gift.name,
                            gift.pic
                        ),
                        isReface = isReface
                    )
                )
            }
            // The cycle intent carries the target's giftBizId in place of vid.
            GiftPlace.CYCLE -> {
                mSendGiftRelatedViewModel.dispatch(
                    GiftSendRequest.CycleIntent(
                        getCurrentTarget()?.name ?: "", GiftCountInfo(
                            gift.id.toString(),
                            number,
                            gift.name,
                            gift.pic
                        ),
                        getCurrentTarget()?.giftBizId,
                        isReface = isReface
                    )
                )
            }
            // Both room places go through sendGiftToRoom so that every enabled target is
            // addressed, not just the first.
            GiftPlace.CLOUD_ROOM, GiftPlace.VOICE_ROOM -> {
                if (getCurrentTarget() == null) {
                    ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
                    return
                }
                sendGiftToRoom(gift, number, isReface, builder.giftPlace)
            }
            else -> {
                // Any remaining place, including IM when not coerced above, ends here with only
                // the name and count info.
                mSendGiftRelatedViewModel.dispatch(
                    GiftSendRequest.UserCenterIntent(
                        getCurrentTarget()?.name ?: "", GiftCountInfo(
                            gift.id.toString(),
                            number,
                            gift.name,
                            gift.pic
                        ), isReface
                    )
                )
            }
        }
    }

    /**
     * Sends one room intent for all enabled targets, joined as comma lists.
     */
    private fun sendGiftToRoom(
        gift: DBResourcesGiftEntity, number: Int, isReface: Boolean, place: GiftPlace
    ) {
        val listName = StringBuilder()
        val listId = StringBuilder()
        // For targets A with giftBizId 11 and B with null, the lists become "A,B" and "11,",
        // because a null id appends an empty item.
        getSelectedTargets().forEach {
            listName.append(it.name).append(",")
            listId.append(it.giftBizId ?: "").append(",")
        }
        // Removes the trailing comma only when something was appended; with no enabled targets
        // both strings stay empty.
        if (listName.isNotEmpty()) listName.deleteCharAt(listName.length - 1)
        if (listId.isNotEmpty()) listId.deleteCharAt(listId.length - 1)
        mSendGiftRelatedViewModel.dispatch(
            GiftSendRequest.RoomIntent(
                listName.toString(), GiftCountInfo(
                    gift.id.toString(),
                    number,
                    gift.name,
                    gift.pic
                ),
                listId.toString(),
                getCurrentTarget()?.vid,
                if (place.giftPositionType == 4) 4 else 6,
                isReface
            )
        )
    }

    // 直接发送
    private fun goContinuousDeliveryDialog(gift: DBResourcesGiftEntity, number: Int) {
        // Sends the chosen count once right away, then opens the continuous-delivery dialog
        // starting at that number; each onSend from it re-sends through sendGiftByPlace with the
        // count it supplies.
        sendGiftByPlace(gift, number, true)

        when (builder.giftPlace) {
            // Room variant: an empty name plus the full enabled-target list; the other branch
            // passes the current target's name and the builder's rect.
            GiftPlace.VOICE_ROOM, GiftPlace.CLOUD_ROOM -> {
                //连送弹窗
                ContinuousDeliveryDialog(
                    requireContext(), "", gift.id.toString(), gift.pic ?: "",
                    getCurrentTarget()?.vid ?: "",
                    builder.giftPlace, getSelectedTargets(),
                    onDismiss = { },
                    onSend = { sendGiftByPlace(gift, it, true) }
                ).showWithNumber(number)
            }
            else -> {
                ContinuousDeliveryDialog(
                    requireContext(),
                    getCurrentTarget()?.name ?: "",
                    gift.id.toString(),
                    gift.pic ?: "",
                    getCurrentTarget()?.vid ?: "",
                    builder.giftPlace,
                    rect = builder.rect,
                    onDismiss = { },
                    onSend = { sendGiftByPlace(gift, it, true) }
                ).showWithNumber(number)
            }
        }
    }

    /**
     * In a voice room only a toast is shown. Elsewhere a tip dialog appears whose confirm action
     * opens the audience panel for the current target, using empty strings for missing fields.
     */
    private fun showGuardianTipDialog(target: String, guardianLevel: Int) {
        if (builder.giftPlace == GiftPlace.VOICE_ROOM) {
            ToastUtil.show(requireContext(), "未开通TA的守护，无法赠送")
            return
        }
        GuardianTipDialog(
            builder.fragmentManager,
            false,
            guardianLevel,
            target
        ) {
            //开通守护
            AudienceFragment.showPanel(
                builder.fragmentManager,
                getCurrentTarget()?.name ?: "",
                getCurrentTarget()?.nickName ?: "",
                getCurrentTarget()?.headUrl ?: "",
                getCurrentTarget()?.vid ?: "",
                true
            )
        }.showDialog()
    }

    /**
     * Gate run when a regular gift is tapped. A pass ends in selectGift; a fail shows a toast or
     * upsell dialog and drops the highlight, usually through clearAllDelay.
     */
    private fun checkGiftUsable(gift: DBResourcesGiftEntity) {
        LogUtils2.log(
            "UserFreeGiftProperty",
            "type = ${gift.type.toString()}  id=${gift.id}  noble=${gift.nobleLevel}  highestNoble=${NobleCache.getHighestNobleLevel()}"
        )
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            clearAllDelay()
            return
        }
        // A null type falls through to else, so such a gift is selected without further checks.
        when (gift.type?.toInt()) {
            7 -> {//贵族
                // The highest noble level must reach the gift's level; for example, level 3
                // against a gift needing 5 fails, and level 5 passes.
                if (NobleCache.getHighestNobleLevel() < gift.nobleLevel) {
                    val giftView = mViewBinding.giftView
                    // Failure here only resets the gift view's highlight 500 ms later through the
                    // view's own post; the selection fields keep whatever they held before.
                    giftView.postDelayed({
                        giftView.resetSelection()
                    }, 500)
                    // Confirming the upgrade dismisses this panel first and then opens the noble
                    // center.
                    NobleUpgradeDialog(requireContext()) {
                        dismiss()
                        showNobleCenter()
                    }.show()
                } else {
                    selectGift(gift)
                }
            }
            8 -> {//守护
                // Single-recipient gift; the guardian check is asynchronous, so selection happens
                // only when its callback reports true.
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                    clearAllDelay()
                } else {
                    checkGuardianLevel(gift, getCurrentTarget()?.name) {
                        if (!it) {
                            clearAllDelay()
                        } else {
                            selectGift(gift)
                        }
                    }
                }
            }
            20 -> {//神豪
                if (UserPropertyCache.isShenHao()) {
                    selectGift(gift)
                } else {
                    // Clears the full selection after 500 ms in lifecycleScope, while the upsell
                    // dialog opens at once.
                    lifecycleScope.launch {
                        delay(500)
                        clearSelection()
                    }
                    ShenHaoDialog().show(
                        childFragmentManager,
                        ShenHaoDialog::class.java.simpleName
                    )
                }
            }
            26 -> {//贵族
                // The same level rule as type 7, but failure clears the whole selection rather
                // than only the view highlight.
                if (NobleCache.getHighestNobleLevel() >= gift.nobleLevel) {
                    selectGift(gift)
                } else {
                    lifecycleScope.launch {
                        delay(500)
                        clearSelection()
                    }
                    NobleUpgradeDialog(requireContext()) {
                        dismiss()
                        showNobleCenter()
                    }.show()
                }
            }
            12 -> {//粉丝
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                    clearAllDelay()
                } else {
                    // Asynchronous fans-level check; selection waits for its callback.
                    sendFansGift(gift, getCurrentTarget()?.name) {
                        if (!it) {
                            clearAllDelay()
                        } else {
                            selectGift(gift)
                        }
                    }
                }
            }
            19 -> {//svip
                val userInfo = AppLocalConfig.getUserInfo()
                // A missing local user info counts as not svip.
                if ((userInfo != null) && userInfo.isSvip) {
                    selectGift(gift)
                } else {
                    clearAllDelay()
                    SvipVipDialog().showVipDialog(parentFragmentManager)
                }
            }
            // Types 5 and 14 need exactly one enabled target and have no other condition here.
            5 -> {
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                    clearAllDelay()
                } else {
                    selectGift(gift)
                }
            }
            14 -> {
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                    clearAllDelay()
                } else {
                    selectGift(gift)
                }
            }
            else -> {
                selectGift(gift)
            }
        }
    }

    /**
     * 判断粉丝等级
     */
    private fun sendFansGift(gift: DBResourcesGiftEntity, target: String?, callback: (Boolean) -> Unit) {
        // These early exits toast and return without invoking callback.
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            return
        }
        if (getSelectedTargets().size > 1) {
            ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
            return
        }

        // Set on any emitted item and reported on completion, so a request that completes without
        // items reports false, and an error reports false too.
        var flag = false

        GiftApi.getFansLevel(target)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Tracked so onDestroy can dispose of a request still in flight.
                    rxDisposables.add(d)
                }

                override fun onNext(t: Any) {
                    flag = true
                }

                override fun onError(e: Throwable) {
                    callback(false)
                }

                override fun onComplete() {
                    callback(flag)
                }
            })
    }

    // 发送礼物确认
    private fun sendGift(gift: DBResourcesGiftEntity) {
        // At send time the same rules are checked again, but a failure here only shows a dialog or
        // toast and leaves the selection in place.
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            return
        }
        // Types 26, 19 and 5 have no case here and fall to else, going straight to continuous
        // delivery.
        when (gift.type?.toInt()) {
            7 -> {//贵族
                if (NobleCache.getHighestNobleLevel() < gift.nobleLevel) {
                    NobleUpgradeDialog(requireContext()) {
                        dismiss()
                        showNobleCenter()
                    }.show()
                } else {
                    goContinuousDeliveryDialog(gift, sendCount)
                }
            }
            8 -> {//守护
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                } else {
                    checkGuardianLevel(gift, getCurrentTarget()?.name) {
                        // Continuous delivery starts only when the guardian check succeeds; on
                        // failure the tip dialog comes from checkGuardianLevel.
                        if (it) goContinuousDeliveryDialog(gift, sendCount)
                    }
                }
            }
            20 -> {//神豪
                if (UserPropertyCache.isShenHao()) {
                    goContinuousDeliveryDialog(gift, sendCount)
                } else {
                    ShenHaoDialog().show(
                        childFragmentManager,
                        ShenHaoDialog::class.java.simpleName
                    )
                }
            }
            12 -> {//粉丝
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                } else {
                    sendFansGift(gift, getCurrentTarget()?.name) {
                        if (it) goContinuousDeliveryDialog(gift, sendCount)
                    }
                }
            }
            14 -> {
                if (getSelectedTargets().size > 1) {
                    ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
                } else {
                    // Type 14 skips continuous delivery: one request with sendCount and the
                    // current target's vid and name, and success clears the selection.
                    giftModel.sendTextGift(
                        gift.id.toString(),
                        sendCount.toString(),
                        getCurrentTarget()?.vid ?: "",
                        getCurrentTarget()?.name ?: "",
                        ""
                    ) {
                        assetDelay(false)
                        clearSelection()
                    }
                }
            }
            else -> {
                goContinuousDeliveryDialog(gift, sendCount)
            }
        }
    }

    /**
     * Graffiti always goes to one target, and the strokes must reach the canvas minimum before
     * sending.
     */
    private fun sendGraffiti(gift: DBResourcesGiftEntity) {
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            return
        }
        if (getSelectedTargets().size > 1) {
            ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
            return
        }
        // With a minimum of 10 and 7 points drawn, the toast shows the minimum 10 and nothing is
        // sent.
        if (mViewBinding.graffitiView.list.size < mViewBinding.graffitiView.min) {
            ToastUtil.show(
                context?.applicationContext,
                getString(R.string.draw_at_least_10_to_send, mViewBinding.graffitiView.min)
            )
            return
        }
        // The draw area size, status bar height and point list are read at send time and passed
        // together to the model.
        val statusBarHeight = getStatusBarHeight(requireContext())
        val drawWidth = mViewBinding.graffitiView.drawWidth
        val drawHeight = mViewBinding.graffitiView.drawHeight
        val list = mViewBinding.graffitiView.list
        giftModel.sendGraffitiGift(
            drawWidth,
            drawHeight,
            statusBarHeight,
            getCurrentTarget()?.vid,
            getCurrentTarget()?.name,
            getCurrentTarget()?.pkId,
            list
        ) {
            // On success the canvas is cleared and the dialog closes before the confirmation
            // toast.
            mViewBinding.graffitiView.clear()
            dismiss()
            ToastUtil.show(context?.applicationContext, "发送涂鸦礼物：" + gift.name + " 成功")
        }
    }

    /**
     * 校验守护值
     */
    private fun checkGuardianLevel(
        gift: DBResourcesGiftEntity, target: String?, callback: (Boolean) -> Unit
    ) {
        // A guardian level of 0 means no requirement, so the callback runs at once without a
        // network call.
        if (gift.guardianLevel == 0) {
            callback(true)
            return
        }
        GiftApi.getGuardianLevel(target)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<Any> {
                override fun onSubscribe(d: Disposable) {
                    rxDisposables.add(d)
                }

                // Any emitted item counts as passing; completion itself calls nothing.
                override fun onNext(t: Any) {
                    callback(true)
                }

                // The tip names the target, and is shown before callback(false).
                override fun onError(e: Throwable) {
                    showGuardianTipDialog(target ?: "", gift.guardianLevel)
                    callback(false)
                }

                override fun onComplete() {
                }
            })
    }

    //刷新礼物资产
    private fun assetDelay(isRefresh: Boolean = true) {
        // Runs clearSelection inside lifecycleScope, so the call does nothing once the lifecycle
        // has been destroyed.
        lifecycleScope.launch {
            clearSelection()
        }
    }

    //更新banner状态
    private fun setShowIvRechargeHint(show: Boolean) {
        if (show) {
            // The banner stays hidden unless there is a recharge award or a banner URL.
            if (TextUtils.isEmpty(AppConfig.getRechargeBannerUrl())
                && !UserPropertyCache.hasRechargeAward()
            ) {
                mViewBinding.ivBanner.setVisibility(View.GONE)
                return
            }

            // The award image comes first, then the recharge image, so with both present the award
            // slide is shown first.
            val images: MutableList<Int> = arrayListOf()
            if (UserPropertyCache.hasRechargeAward()) {
                images.add(R.drawable.bg_gift_receive_gifttop)
            }

            if (!TextUtils.isEmpty(AppConfig.getRechargeBannerUrl())) images.add(R.drawable.ic_vip_recharge)
            mViewBinding.ivBanner.setVisibility(View.VISIBLE)
            mViewBinding.ivBanner.setAdapter(object : BannerImageAdapter<Int>(images) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    holder.imageView.setImageResource(data)
                }
            }).setOnBannerListener { data, _ ->
                if (data == R.drawable.bg_gift_receive_gifttop) {
                    RechargeAwardDialog.show(
                        childFragmentManager,
                        UserPropertyCache.getRechargeAward()
                    )
                } else if (!TextUtils.isEmpty(AppConfig.getRechargeBannerUrl())) {
                    val url = AppConfig.getRechargeBannerUrl()
                    if (url != null) {
                        WebViewBottomDialog.Builder(childFragmentManager).setUrl(url)
                            .hideTitle().setHeightRatio(1f).build().showDialog()
                    }
                }
            }
        } else {
            mViewBinding.ivBanner.setVisibility(View.GONE)
        }
    }

    /**
     * Removing the forever observer is needed because LiveData would otherwise keep this dialog
     * referenced and could open chest dialogs after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftModel.getTreasureChestList().removeObserver(treasureChestListObserver)
        // Also drops the pending type 18 callback if the dialog is destroyed within its 100 ms
        // delay.
        mHandler.removeCallbacksAndMessages(null)
        rxDisposables.clear()
    }

    /**
     * Overrides a listener method, so the gift view side can call it too. It nulls all three
     * selections, caps the count at 1, clears strokes and highlight, and disables every action
     * button.
     */
    override fun clearSelection() {
        selectedGift = null
        selectedGraffitiGift = null
        selectedPackageGift = null
        mViewBinding.countView.setMaxCount(1)
        mViewBinding.apply {
            graffitiView.clear()
            giftView.resetSelection()
        }
        updateButtonStates()
    }

    /**
     * Clears after 500 ms in lifecycleScope; if the lifecycle ends first, the coroutine is
     * cancelled and nothing is cleared.
     */
    fun clearAllDelay() {
        lifecycleScope.launch {
            delay(500)
            clearSelection()
        }
    }

    /**
     * The noble center needs the current target's vid; if the module service is not available, the
     * safe call skips it.
     */
    private fun showNobleCenter() {
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有vid")
            return
        }
        AutoService.loadAppModuleService()?.showHaftNobleCenter(
            parentFragmentManager,
            getCurrentTarget()?.vid ?: "",
            NobleCache.getHighestNobleLevel()
        )
    }

    /**
     * Uses the builder's fragment manager, which is null on the no-argument constructor path.
     */
    private fun showPackageRecord() {
        PackageRecordDialog.Builder(builder.fragmentManager).build()
            .showDialog()
    }

    /**
     * Hands the count and item to PackageGiveDialog; success shows a toast and reloads the
     * backpack.
     */
    private fun packageGive() {
        if (selectedPackageGift == null) {
            ToastUtil.show(context?.applicationContext, "请选择背包物品")
            return
        }
        // Read before assetDelay clears the selection, because the click handler calls this first.
        val currentCount = mViewBinding.countView.currentCount
        ToastUtil.show(
            context?.applicationContext,
            "赠送背包中的 " + selectedPackageGift?.tool_name + ' ' + currentCount + '个'
        )
        PackageGiveDialog(
            requireContext(),
            currentCount,
            selectedPackageGift?.tool_name ?: "",
            selectedPackageGift?.tool_id.toString()
        ) {
            Toast.makeText(context, context?.getString(R.string.txt_donate_success), Toast.LENGTH_SHORT)
                .show()
            mViewBinding.giftView.refreshPackage()
        }.show()
    }

    /**
     * Uses the selected backpack item for the current single target. Each type has its own rule,
     * and most successes refresh the backpack and report GiftSuccessData.
     */
    private fun packageUse() {
        if (selectedPackageGift == null) {
            ToastUtil.show(context?.applicationContext, "请选择背包物品")
            return
        }
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            return
        }
        if (getSelectedTargets().size > 1) {
            ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
            return
        }
        val currentCount = mViewBinding.countView.currentCount
        // The item is captured as data, so callbacks that run after the selection is cleared still
        // see it.
        selectedPackageGift?.let { data ->
            LogUtils2.log("packageUse", "data.type=" + data.type)
            when (data.type) {
                1 -> {
                    giftModel.usePackageGift(
                        data.type,
                        data.tool_id.toString(),
                        currentCount.toString(),
                        getCurrentTarget()?.vid,
                        getCurrentTarget()?.name,
                        {
                            // Type 1 updates the local counts with the amount used instead of
                            // reloading the whole backpack.
                            mViewBinding.giftView.updatePackageCounts(data.tool_id, currentCount)
                            // number is the item's own number field, not the amount just used, and
                            // the last flag is false in every report from this method.
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        },
                        { ToastUtil.show(EVBaseNetworkClient.getContext(), it) }
                    )
                }
                3 -> {
                    // Type 3 accepts exactly one unit: a count of 2 is refused with a toast, and 1
                    // sends "1".
                    if (currentCount != 1) {
                        ToastUtil.show(context, "坐骑一次只能使用一个")
                    } else {
                        giftModel.consumePackageGift(
                            data.type,
                            data.tool_id.toString(),
                            "1",
                            getCurrentTarget()?.vid,
                            getCurrentTarget()?.name
                        ) {
                            mViewBinding.giftView.refreshPackage()
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        }
                    }
                }
                6 -> {
                    giftModel.usePackageGift(
                        data.type,
                        data.tool_id.toString(),
                        currentCount.toString(),
                        getCurrentTarget()?.vid,
                        getCurrentTarget()?.name,
                        {
                            ToastUtil.show(requireContext(), "发送" + data.tool_name + " 成功")
                            mViewBinding.giftView.refreshPackage()
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        },
                        { ToastUtil.show(EVBaseNetworkClient.getContext(), it) }
                    )
                }
                7 -> {
                    // The count must reach use_number, but exactly use_number is consumed. For
                    // example, with use_number 10, a count of 12 consumes 10 and a count of 8 only
                    // shows the toast.
                    if (currentCount < data.use_number) {
                        ToastUtil.show(
                            EVBaseNetworkClient.getContext(),
                            String.format("%s个碎片才可以兑换哦～", data.use_number)
                        )
                    } else {
                        giftModel.consumePackageGift(
                            data.type,
                            data.tool_id.toString(),
                            data.use_number.toString(),
                            getCurrentTarget()?.vid,
                            getCurrentTarget()?.name
                        ) {
                            mViewBinding.giftView.refreshPackage()
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        }
                    }
                }
                8 -> {
                    giftModel.usePackageGift(
                        data.type,
                        data.tool_id.toString(),
                        currentCount.toString(),
                        getCurrentTarget()?.vid,
                        getCurrentTarget()?.name,
                        {
                            clearSelection()
                            mViewBinding.giftView.refreshPackage()
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        },
                        { ToastUtil.show(EVBaseNetworkClient.getContext(), it) }
                    )
                }
                13 -> {
                    // With no host activity, sendDialog becomes null and nothing is shown.
                    sendDialog = activity?.let { hostActivity ->
                        NickNameInputDialog(hostActivity) { nickName ->
                            giftModel.changeNickName(data.tool_id.toString(), nickName) {
                                sendDialog?.dismiss()
                                mViewBinding.giftView.refreshPackage()
                                builder.giftSuccessCallback?.invoke(
                                    GiftSuccessData(
                                        data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                    )
                                )
                            }
                        }
                    }
                    sendDialog?.show()
                }
                14 -> {
                    giftModel.usePackageGift(
                        data.type,
                        data.tool_id.toString(),
                        currentCount.toString(),
                        getCurrentTarget()?.vid,
                        getCurrentTarget()?.name,
                        {
                            mViewBinding.giftView.refreshPackage()
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        },
                        { ToastUtil.show(EVBaseNetworkClient.getContext(), it) }
                    )
                }
                17 -> {
                    // Type 17 asks for a message and sends it with the item id; success clears the
                    // selection and reloads the backpack.
                    PackageUseInputDialog(requireContext()) { message ->
                        giftModel.sendPackageMessage(data.tool_id.toString(), message) {
                            clearSelection()
                            mViewBinding.giftView.refreshPackage()
                        }
                    }.show()
                }
                18 -> {
                    // The panel is dismissed first; the callback runs 100 ms later on the main
                    // handler with this dialog and the item.
                    dismiss()
                    mHandler.postDelayed({
                        builder.packageCallback?.invoke(this, data)
                    }, 100L)
                }
                else -> {
                    // Fallback for every other type: the three exact error messages shown here
                    // open the insufficient-balance dialog, and any other message becomes a
                    // generic failure toast.
                    giftModel.usePackageGift(
                        selectedPackageGift!!.type,
                        selectedPackageGift!!.tool_id.toString(),
                        currentCount.toString(),
                        getCurrentTarget()?.vid,
                        getCurrentTarget()?.name,
                        {
                            clearSelection()
                            mViewBinding.giftView.refreshPackage()
                            builder.giftSuccessCallback?.invoke(
                                GiftSuccessData(
                                    data.tool_id.toString(), data.tool_name, data.icon_url, data.number, false
                                )
                            )
                        },
                        { message ->
                            if (!TextUtils.equals(message, "金币不足")
                                && !TextUtils.equals(message, "钻石不足")
                                && !TextUtils.equals(message, "贵族币不足")
                            ) {
                                ToastUtil.show(EVBaseNetworkClient.getContext(), "使用失败")
                            } else {
                                InsufficientBalanceDialog(requireContext()).show()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the picker's layout space. Either way, the count is reset to 1 in both the
     * field and the label.
     */
    private fun setConfirmBgVisible(visible: Boolean) {
        mViewBinding.btnConfirmBg.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        sendCount = 1
        mViewBinding.sendNumber.text = "1"
    }

    /**
     * Exactly one state applies: a regular or graffiti gift enables only confirm, a backpack item
     * enables give and, unless its type is 21, use, and no selection disables all three.
     */
    private fun updateButtonStates() {
        mViewBinding.apply {
            if (selectedGift != null) {
                btnConfirm.isEnabled = true
                btnGive.isEnabled = false
                btnUse.isEnabled = false
            } else if (selectedGraffitiGift != null) {
                btnConfirm.isEnabled = true
                btnGive.isEnabled = false
                btnUse.isEnabled = false
            } else if (selectedPackageGift != null) {
                btnConfirm.isEnabled = false
                btnGive.isEnabled = true
                btnUse.isEnabled = selectedPackageGift!!.type != 21
            } else {
                btnGive.isEnabled = false
                btnUse.isEnabled = false
                btnConfirm.isEnabled = false
            }
        }
    }

    /**
     * Each list the model publishes opens a new TreasureChestDialog with that data.
     */
    inner class TreasureChestListObserver : Observer<ArrayList<TreasureChestBean>> {
        override fun onChanged(t: ArrayList<TreasureChestBean>) {
            TreasureChestDialog(requireContext()).setData(t).show()
        }
    }

    /**
     * isShowing lives in the companion object, so this write is seen by every instance of the
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        isShowing = false
    }

    /**
     * The *Override methods forward the view's callbacks to the private handlers below.
     */
    override fun onSeatStateChangedOverride(
        seatIndex: Int,
        hasSeat: Boolean,
        isPublicChat: Boolean
    ) {
        onSeatStateChanged(seatIndex, hasSeat, isPublicChat)
    }

    override fun onGiftSelectedOverride(giftsBean: DBResourcesGiftEntity) {
        checkGiftUsable(giftsBean)
    }

    override fun onGraffitiSelectedOverride(giftsBean: DBResourcesGiftEntity) {
        onGraffitiSelected(giftsBean)
    }

    override fun onPackageSelectedOverride(packageGift: PackageGift) {
        onPackageSelected(packageGift)
    }

    /**
     * Parses the label with IntParser and a default of 1. A regular gift takes priority over
     * graffiti, and a backpack selection is not handled here.
     */
    private fun sendGiftConfirm() {
        sendCount = IntParser.parseInt(mViewBinding.sendNumber.text.toString(), 1)
        selectedGift?.let {
            sendGift(it)
            return
        }
        selectedGraffitiGift?.let {
            sendGraffiti(it)
            return
        }
    }

    /**
     * Graffiti is visible only with a seat and a graffiti selection; the banner shows when there
     * is no seat, and public chat swaps the gift group for the backpack group.
     */
    private fun onSeatStateChanged(
        seatIndex: Int,
        hasSeat: Boolean,
        isPublicChat: Boolean
    ) {
        mViewBinding.apply {
            graffitiView.setVisibility(if (hasSeat && selectedGraffitiGift != null) View.VISIBLE else View.GONE)
            setShowIvRechargeHint(!hasSeat)
            groupGift.setVisibility(if (isPublicChat) View.GONE else View.VISIBLE)
            groupPackage.setVisibility(if (!isPublicChat) View.GONE else View.VISIBLE)
            updateButtonStates()
        }
    }

    /**
     * Graffiti needs exactly one enabled target; on failure the highlight is dropped after 500 ms.
     */
    private fun onGraffitiSelected(gift: DBResourcesGiftEntity) {
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            clearAllDelay()
            return
        }
        if (getSelectedTargets().size > 1) {
            ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
            clearAllDelay()
            return
        }
        selectedGift = null
        selectedGraffitiGift = gift
        selectedPackageGift = null
        // Hides the count picker; graffiti cost comes from the strokes, not from a count.
        setConfirmBgVisible(false)
        //涂鸦面板是否显示
        mViewBinding.apply {
            // Swaps the gift list for the canvas and shows the switch button that swaps back.
            graffitiView.visibility = View.VISIBLE
            giftView.visibility = View.GONE
            graffitiView.getSwitchGraffiti().visibility = View.VISIBLE
            graffitiView.setGiftInfo(
                gift.pic ?: "",
                gift.id, gift.cost
            )
            graffitiView.setCost(gift.cost, gift.costType)
        }
        updateButtonStates()
    }

    /**
     * A backpack item needs exactly one enabled target, like graffiti.
     */
    private fun onPackageSelected(packageGift: PackageGift) {
        if (getCurrentTarget() == null) {
            ToastUtil.show(BaseApplication.getAppContext(), "没有赠送目标")
            clearAllDelay()
            return
        }
        if (getSelectedTargets().size > 1) {
            ToastUtil.show(BaseApplication.getAppContext(), "该礼物只能赠送单个人")
            clearAllDelay()
            return
        }
        selectedGift = null
        selectedGraffitiGift = null
        selectedPackageGift = packageGift
        setConfirmBgVisible(false)

        mViewBinding.apply {
            // The count range follows the item: with number 5 and use_number 1, the picker allows
            // up to 5 and starts at 1.
            countView.setMaxCount(packageGift.number)
            countView.setCount(packageGift.use_number)
            // Strokes are dropped because the graffiti selection was just nulled.
            graffitiView.clear()
        }

        updateButtonStates()
    }

    /**
     * Shared by every instance; isShowing starts true and is set to false by any instance's
     * dismiss.
     */
    companion object {
        private val TAG = GiftDialog::class.java.simpleName
        private var isShowing: Boolean = true
        private val cachedGifts = ArrayList<DBResourcesGiftEntity>()
    }
}
