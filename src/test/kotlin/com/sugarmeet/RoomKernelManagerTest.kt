/*
 * Runs RoomKernelManager's create, connect and enter calls against the test backend and the RTC
 * engine, while Peer objects in the same rooms record what they hear. The callbacks append labels
 * or "fail <code>" to results, so the number of entries tells each test when an asynchronous call
 * has finished. Each test starts by destroying RTCEngine, so a room entered earlier does not carry
 * over.
 */
package com.sugarmeet

import backend.BackendStandIn
import com.obtavo.liteav.kernel.KernelScene
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.kernel.RoomKernelManager
import com.obtavo.liteav.rtc.engine.RTCEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomKernelManagerTest {
    private val backend = BackendStandIn.start()
    private val manager = RoomKernelManager.getInstance()
    private val results = ArrayList<String>()
    /**
     * This is the shared failure callback; it records only the code and returns Unit to match the
     * expected lambda type.
     */
    private val fail = { code: Int, _: String -> results.add("fail $code"); Unit }

    private fun create(label: String) {
        manager.kernelCreateRoom("room1", LivePermission.PUBLIC, KernelScene.VIDEO, fail = fail, success = { results.add(label) })
    }

    @Test
    fun createsEntersAndConnectsRoomsThroughTheBackendAndTheEngine() {
        RTCEngine.destroy()
        val watcher = Peer("watcher", "room1")
        create("created")
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("created"), results)
        // After the room is created, the manager reports enter success with the current user's id.
        assertEquals("user1", backend.last("video/live/kernel/room/enter/success")!!.fields["userId"])

        // created again while streaming: the engine leaves the room and enters it anew
        create("created again")
        waitFor { results.size == 2 }
        assertEquals("created again", results[1])
        // The watcher hears the first entry with audio switched on and then off, then a leave and
        // a fresh entry for the second create.
        assertEquals(listOf("enter user1", "audio user1 true", "audio user1 false", "leave user1", "enter user1", "audio user1 true"), watcher.heard)

        val pk = Peer("pk", "room9")
        manager.kernelConnectOtherRoom("room1", "room9", "pk", fail, { results.add("connected") })
        waitFor { results.size == 3 }
        assertEquals("connected", results[2])
        assertEquals("room9", backend.last("video/live/kernel/room/connect/success")!!.fields["otherRoomId"])

        manager.kernelEnterRoom("room2", fail, null, { results.add("entered") })
        waitFor { results.size == 4 }
        assertEquals("entered", results[3])
        assertEquals("room2", backend.last("video/live/kernel/room/enter/success")!!.fields["roomId"])
        // Leaves room2 and the peers' rooms, so neither the engine nor the peers stay in them.
        RTCEngine.getOrCreateInstance(org.robolectric.RuntimeEnvironment.getApplication()).exitRoom { }
        watcher.cloud.exitRoom(); pk.cloud.exitRoom()
        idle()
    }

    @Test
    fun eachFailingStepReportsItsCode() {
        RTCEngine.destroy()
        backend.refuse("video/live/kernel/room/create", 500, "busy")
        create("created")
        waitFor { results.isNotEmpty() }
        // The defaults are reloaded so that, of the next two calls, the connect fails on its
        // unknown room and the enter fails on the refused token.
        backend.load(java.nio.file.Paths.get(BackendStandIn.DATA_FILE))
        manager.kernelConnectOtherRoom("room1", "nowhere", "nobody", fail)
        backend.refuse("video/live/kernel/room/token", 500, "no token")
        manager.kernelEnterRoom("room3", fail, null, null)
        waitFor { results.size == 3 }
        backend.load(java.nio.file.Paths.get(BackendStandIn.DATA_FILE))
        // The results are compared as a set because the two later failures can arrive in either
        // order; each failing step gives its own code.
        assertEquals(setOf("fail 2", "fail 10002", "fail 5"), results.toSet())
    }
}
