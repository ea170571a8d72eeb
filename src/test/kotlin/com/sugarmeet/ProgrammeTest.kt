package com.sugarmeet

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.talteren.bridge.liveprogrambill.LiveStudioProgramFragment
import com.talteren.network.bean.studio.LiveProgramBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hosts the programme strip in a container, as the anchor room does with its flProgram. */
class ProgrammeHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        supportFragmentManager.beginTransaction().add(R.id.container, LiveStudioProgramFragment()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class ProgrammeTest {
    private val backend = BackendStandIn.start().apply { clearRequests() }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startRoom() = Robolectric.buildActivity(ProgrammeHostActivity::class.java).setup().get()

    private fun ProgrammeHostActivity.view(name: String): View =
        findViewById(resources.getIdentifier(name, "id", packageName))

    private fun ProgrammeHostActivity.rows(): List<String> {
        val list = view("rv_program") as RecyclerView
        return (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.tv_program)).text.toString() }
    }

    @Test
    fun anchorStripShowsOnlyAuditedRowsFromTheBackend() {
        backend.answer(
            "programme/list",
            """[{"programmesId": 1, "title": "Song", "iconId": 1, "audit": 2},
                {"programmesId": 2, "title": "Dance", "iconId": 2, "audit": 1}]"""
        )
        val room = startRoom()
        LiveStudioProgramFragment.show(room.supportFragmentManager, true, true, null)
        idleUntil { room.rows().isNotEmpty() }
        assertEquals(listOf("Song"), room.rows())
        assertEquals(View.VISIBLE, room.view("tv_edit").visibility)
        assertEquals("true", backend.last("programme/list")!!.fields["isAnchor"])

        room.view("iv_edit").performClick()
        assertEquals(View.GONE, room.view("rv_program").visibility)
        assertEquals(180f, room.view("iv_edit").rotation)
        room.view("iv_edit").performClick()
        assertEquals(View.VISIBLE, room.view("rv_program").visibility)
    }

    @Test
    fun viewerStripShowsThePreloadedListWithoutEditing() {
        val room = startRoom()
        val preloaded = arrayListOf(LiveProgramBean(programmesId = 3, title = "Talk", iconId = 3, audit = 1))
        LiveStudioProgramFragment.show(room.supportFragmentManager, false, false, preloaded)
        idleUntil { room.rows().isNotEmpty() }
        assertEquals(listOf("Talk"), room.rows())
        assertEquals(View.GONE, room.view("tv_edit").visibility)
        assertNull(backend.last("programme/list"))
    }

    @Test
    fun refreshFetchesTheNamedAnchorsListAndAnEmptyNameClearsIt() {
        backend.answer("programme/list", """[{"programmesId": 4, "title": "Quiz", "iconId": 1, "audit": 1}]""")
        val room = startRoom()
        LiveStudioProgramFragment.requestRefresh(room.supportFragmentManager, false, "anchor7")
        idleUntil { room.rows().isNotEmpty() }
        assertEquals(listOf("Quiz"), room.rows())
        assertEquals(mapOf("userId" to "anchor7", "isAnchor" to "false"), backend.last("programme/list")!!.fields)

        backend.answer("programme/list", "[]")
        LiveStudioProgramFragment.requestRefresh(room.supportFragmentManager, true, "anchor7")
        idleUntil { room.view("rv_program").visibility == View.GONE }
        assertEquals(View.GONE, room.view("rv_program").visibility)

        LiveStudioProgramFragment.requestRefresh(room.supportFragmentManager, false, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, (room.view("rv_program") as RecyclerView).adapter!!.itemCount)
        assertEquals(2, backend.requests().size)
    }
}
