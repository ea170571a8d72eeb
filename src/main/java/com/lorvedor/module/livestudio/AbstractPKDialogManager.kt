/*
 * Builds the anchor's PK dialogs and toasts over the given FragmentManager and sends each user
 * choice to an abstract hook the subclass implements. The subclass does the request and then calls
 * back the matching show or on method here. Nothing is kept between dialogs.
 */
package com.lorvedor.module.livestudio

import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.ToastUtil
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.module.livestudio.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.AlertDialogFragment

/**
 * The anchor's PK dialogs: choosing a kind of PK, the designate anchor list, cancelling a match,
 * a received request, the rules. The pusher screen does each request and reports back here.
 */
abstract class AbstractPKDialogManager(private val fragmentManager: FragmentManager) {
    abstract fun acceptDesignatePKInvite()
    abstract fun rejectDesignatePKInvite()
    abstract fun rejectRandomPKInvite()
    abstract fun acceptRandomPKInvite()
    /**
     * This hook is handed, as a function reference, to DesignatePkAnchorListDialog together with
     * inviteDesignatePK.
     */
    abstract fun searchDesignateAnchors(name: String?): ArrayList<PkDesignateAnchorEntity>
    abstract fun inviteDesignatePK(designatePkAnchorInfo: PkDesignateAnchorEntity)
    abstract fun onApplyRandomPKClick()
    abstract fun onCancelRandomPKClick()
    abstract fun onJoinDesignatePKModeClick()
    abstract fun onLeaveDesignatePKModeClick()
    abstract fun onOneWayPKClick()
    abstract fun onShowPkExplainClick()

    private fun toast(text: String) = ToastUtil.show(EVBaseNetworkClient.getAppContext(), text)

    /**
     * The negative button has no listener, so only the positive button runs action.
     */
    private fun confirm(message: String, action: () -> Unit) = AlertDialogFragment(fragmentManager) {
        setMessage(message)
        setNegativeButton("再等等", null)
        setPositiveButton("确定") { _, _ -> action() }
    }.showDialog()

    fun showSelectPKTypeDialog(oneWayAllowed: Boolean, designateAllowed: Boolean, randomAllowed: Boolean) {
        // Only the allowed kinds are listed, in the order random, one-way, designate, and the
        // rules entry is always last. For example, with only designate allowed there are two
        // items, and which 0 opens designate mode.
        val kinds = listOfNotNull(
            ("随机PK" to ::onApplyRandomPKClick).takeIf { randomAllowed },
            ("单向PK" to ::onOneWayPKClick).takeIf { oneWayAllowed },
            ("指定PK" to ::onJoinDesignatePKModeClick).takeIf { designateAllowed },
            "PK规则" to ::onShowPkExplainClick
        )
        AlertDialogFragment(fragmentManager) {
            setTitle("选择PK方式")
            // Indexing kinds by which keeps each label paired with its own action, however many
            // kinds were filtered out.
            setItems(kinds.map { it.first }.toTypedArray()) { _, which -> kinds[which].second() }
        }.showDialog()
    }

    fun showCancelRandomMatchDialog() = confirm("确定取消随机匹配吗？") { onCancelRandomPKClick() }

    fun showCancelDesignateMatchDialog() = confirm("确定退出指定PK吗？") { onLeaveDesignatePKModeClick() }

    /**
     * Cancelling a one-way PK uses the same hook as cancelling a random match.
     */
    fun showCancelOnewayMatchDialog() = confirm("确定取消单向PK吗？") { onCancelRandomPKClick() }

    fun showReceivedApply(type: PKReceivedApplyDialog.Type, logo: String?, nickname: String?) {
        // Any type other than DESIGNATE is handled as random for both accept and reject.
        val designate = type == PKReceivedApplyDialog.Type.DESIGNATE
        PKReceivedApplyDialog(fragmentManager, type, logo, nickname,
            { if (designate) acceptDesignatePKInvite() else acceptRandomPKInvite() },
            { if (designate) rejectDesignatePKInvite() else rejectRandomPKInvite() }
        ).showDialog()
    }

    /**
     * The entity is not read, so every refusal shows the same toast.
     */
    fun showRefuse(entity: PkRefuseEntity) = toast("对方拒绝了PK")

    /**
     * A null reason falls back to a fixed text.
     */
    fun showException(reason: String?) = toast(reason ?: "PK异常")

    fun showPkExplain(rules: String) = AlertDialogFragment(fragmentManager) {
        setTitle("PK规则")
        setMessage(rules)
        setPositiveButton("知道了", null)
    }.showDialog()

    fun onRandomPKInviteRejected() = toast("已拒绝PK")

    fun onRandomPKApplied() = toast("正在匹配PK对手")

    fun onOneWayPKApplied() = toast("已发起单向PK")

    /**
     * Joining designate mode opens the anchor list, which searches and invites through the two
     * abstract hooks.
     */
    fun onDesignatePKModeJoined() =
        DesignatePkAnchorListDialog(fragmentManager, ::searchDesignateAnchors, ::inviteDesignatePK).showDialog()

    /**
     * The toast shows the nickname, or the name when the nickname is null.
     */
    fun onDesignatePKInviteSent(entity: PkDesignateAnchorEntity) = toast("已向${entity.nickname ?: entity.name}发出PK邀请")
}
