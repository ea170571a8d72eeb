/*
 * Holds the gift panel's backend calls. Each call goes through BaseViewModel.request with a call
 * builder, a success handler and an error handler. Arguments pass through params(), which leaves
 * out null values, so optional fields such as vid, name or pkId are simply absent. Only
 * usePackageGift passes errors back and publishes to treasureChestList; the other calls report
 * success only.
 */
package com.lorvedor.module.livestudio.model

import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.PackageGift
import common.network.http.base.repository.buildParams
import com.google.gson.Gson

/** The gift panel's requests beside the plain gift sends: text and drawing gifts, the backpack and its uses. */
class GiftModel : BaseViewModel() {
    /**
     * Created lazily on the first request.
     */
    private val service by lazy { EVBaseNetworkClient.createService(GiftService::class.java) }
    /**
     * Written only here and exposed read-only through getTreasureChestList.
     */
    private val treasureChestList = MutableLiveData<ArrayList<TreasureChestBean>>()

    /** The rewards of each treasure chest opened from the backpack. */
    fun getTreasureChestList(): LiveData<ArrayList<TreasureChestBean>> = treasureChestList

    /**
     * Adds to the base params from buildParams() and skips null values. For example, params("vid"
     * to null, "name" to "a") puts only name.
     */
    private fun params(vararg pairs: Pair<String, Any?>) = buildParams().apply { pairs.forEach { (k, v) -> v?.let { put(k, it) } } }

    /**
     * The count travels as the "number" field, as the caller's string.
     */
    fun sendTextGift(giftId: String, count: String, vid: String, name: String, extra: String, onSuccess: () -> Unit) =
        request({ service.sendTextGift(params("goodsId" to giftId, "number" to count, "vid" to vid, "name" to name, "extra" to extra)) },
            { onSuccess() }, {})

    fun sendGraffitiGift(w: Int, h: Int, statusBarHeight: Int, vid: String?, name: String?, pkId: String?, points: List<Point>, onSuccess: () -> Unit) =
        request({
            // Points go as one JSON string of [x, y] pairs, so (10,20) and (30,40) become
            // [[10,20],[30,40]]. The canvas width, height and status bar height are sent with
            // them.
            service.sendGraffitiGift(params("width" to w, "height" to h, "statusBarHeight" to statusBarHeight, "vid" to vid,
                "name" to name, "pkId" to pkId, "points" to Gson().toJson(points.map { intArrayOf(it.x, it.y) })))
        }, { onSuccess() }, {})

    fun loadPackage(onLoaded: (List<PackageGift>) -> Unit) = request({ service.packageList(params()) }, onLoaded, {})

    fun usePackageGift(type: Int, toolId: String, count: String, vid: String?, name: String?, onSuccess: () -> Unit, onError: (String) -> Unit) =
        request({ service.usePackage(params("type" to type, "toolId" to toolId, "number" to count, "vid" to vid, "name" to name)) }, {
            // Reads the "chest" array from the JsonObject answer. A missing or empty array leaves
            // treasureChestList unchanged, so observers get no new value. onSuccess runs in both
            // cases.
            it.getAsJsonArray("chest")?.takeIf { chest -> chest.size() > 0 }?.let { chest ->
                treasureChestList.value = Gson().fromJson(chest, object : TypeToken<ArrayList<TreasureChestBean>>() {}.type)
            }
            onSuccess()
        }, { onError(it.errorMsg) })

    /**
     * Sends the same fields as usePackageGift but ignores the answer and any error.
     */
    fun consumePackageGift(type: Int, toolId: String, count: String, vid: String?, name: String?, onSuccess: () -> Unit) =
        request({ service.consumePackage(params("type" to type, "toolId" to toolId, "number" to count, "vid" to vid, "name" to name)) },
            { onSuccess() }, {})

    /**
     * Errors are ignored, so onSuccess is the caller's only signal that the change went through.
     */
    fun changeNickName(toolId: String, nickName: String, onSuccess: () -> Unit) =
        request({ service.changeNickName(params("toolId" to toolId, "nickname" to nickName)) }, { onSuccess() }, {})

    /**
     * Like changeNickName, only success reaches the caller.
     */
    fun sendPackageMessage(toolId: String, message: String, onSuccess: () -> Unit) =
        request({ service.sendPackageMessage(params("toolId" to toolId, "message" to message)) }, { onSuccess() }, {})
}
