/*
 * Parses a live's custom message JSON into a list of objects and routes each entry's PK keys to
 * two places: the subclass's PK hooks and the event listener. Subclasses supply the stream key,
 * which also answers studioKey, and decide how a PK channel or a reset changes their state.
 * Channel and reset are handled before the listener lookup, so they still take effect when
 * getEventListener returns null.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.JsonUtils
import com.brivatix.live.pusher.view.PusherPreviewView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity

/**
 * A studio with its preview and the PK messages of its live: each entry of a custom message ("ml")
 * that names a PK event reaches the PK event listener, and a PK channel switches the studio's PK mode.
 */
abstract class StudioManager(
    protected val applicationContext: Context,
    storeOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner
) : BaseStudioManager(applicationContext, storeOwner, lifecycleOwner) {
    protected var previewView: PusherPreviewView? = null

    /**
     * Whatever this returns is also what the base class reads as studioKey.
     */
    abstract fun getStreamKey(): String?

    override val studioKey: String?
        get() = getStreamKey()

    abstract fun resetPkState()

    abstract fun onSingleDirectionPk(pkChannelEntity: PkChannelEntity)

    abstract fun onDoubleDirectionPk(entity: PkChannelEntity?)

    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        // When JsonUtils yields null for the whole message, nothing at all is delivered.
        val entries = JsonUtils.fromJson<ArrayList<JsonObject>>(json, object : TypeToken<ArrayList<JsonObject>>() {}.type) ?: return
        for (entry in entries) {
            // The direction comes from the channel's single flag. Only true calls
            // onSingleDirectionPk, and false or a missing flag calls onDoubleDirectionPk. If the
            // channel does not parse into an entity, neither hook runs.
            entry.getAsJsonObject("pk_channel")?.let { channel ->
                val entity = JsonUtils.fromJson(channel.toString(), PkChannelEntity::class.java) ?: return@let
                if (channel.get("single")?.asBoolean == true) onSingleDirectionPk(entity) else onDoubleDirectionPk(entity)
            }
            // Only the presence of pk_reset matters; its value is never read.
            if (entry.has("pk_reset")) resetPkState()
            // The listener is looked up again for each entry. When it is null, the rest of this
            // entry is skipped, but later entries are still scanned for channel and reset.
            val listener = getEventListener() ?: continue
            // One entry may carry several PK keys. Each key present fires its own callback, in the
            // fixed order below.
            entry.get("pk_error")?.let { listener.onError(it.asString) }
            entry.pk("pk_match", PkMatchEntity::class.java)?.let { listener.onMatchFound(it) }
            entry.pk("pk_update", PkMatchEntity::class.java)?.let { listener.onMatchUpdate(it) }
            entry.pk("pk_end", PkEndEntity::class.java)?.let { listener.onEnd(it) }
            entry.pk("pk_exception", PkExceptionEntity::class.java)?.let { listener.onException(it) }
            entry.pk("pk_refuse", PkRefuseEntity::class.java)?.let { listener.onRefuse(it) }
            entry.pk("pk_revenge_apply", PkRevengeApplyEntity::class.java)?.let { listener.onRevengeApply(it) }
            entry.pk("pk_revenge_accept", PkRevengeAcceptEntity::class.java)?.let { listener.onRevengeAccept(it) }
            // Only the pkId string is passed on, or null when the object has no pkId.
            entry.getAsJsonObject("pk_decide_revenge")?.let { listener.onDecideRevenge(it.get("pkId")?.asString) }
        }
    }

    /**
     * Reparses the named member from its JSON text into clazz. A missing key gives null, so that
     * callback is skipped.
     */
    private fun <T> JsonObject.pk(name: String, clazz: Class<T>): T? = get(name)?.let { JsonUtils.fromJson(it.toString(), clazz) }
}
