/*
 * Hosts LiveStudioProgramFragment in a bare activity and drives the programme strip, its editor
 * dialog, the icon picker and ProgramViewModel against the test backend. The strip loads
 * programme/list or takes a preloaded list, and offers editing only in the anchor view. The editor
 * deletes and adds rows through programme/delete and programme/add, and confirming it refreshes
 * the strip. Rows are read from laid-out RecyclerView children and dialogs are found by tag, so
 * the main looper is idled after clicks that open them. Refusals surface as toasts or as the view
 * model's ErrorState.
 */
package com.sugarmeet

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import androidx.fragment.app.DialogFragment
import com.talteren.bridge.liveprogrambill.AddProgramFragment
import com.talteren.bridge.liveprogrambill.LiveEditProgramFragment
import com.talteren.bridge.liveprogrambill.LiveStudioProgramFragment
import com.talteren.bridge.liveprogrambill.model.ProgramIntent
import com.talteren.bridge.liveprogrambill.model.ProgramViewModel
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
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
    /**
     * setTheme runs before super.onCreate so the AppCompat widgets inflate with the app theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // commitNow attaches the fragment synchronously, so it is in place when setup() returns.
        supportFragmentManager.beginTransaction().add(R.id.container, LiveStudioProgramFragment()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class ProgrammeTest {
    /**
     * The request log is cleared at construction, so last() and requests() see only this test's
     * calls.
     */
    private val backend = BackendStandIn.start().apply { clearRequests() }

    private fun startRoom() = Robolectric.buildActivity(ProgrammeHostActivity::class.java).setup().get()

    /**
     * Looks ids up by their resource name at run time.
     */
    private fun ProgrammeHostActivity.view(name: String): View =
        findViewById(resources.getIdentifier(name, "id", packageName))

    private fun ProgrammeHostActivity.rows(): List<String> = (view("rv_program") as RecyclerView).rows()

    /**
     * Reads only the children the RecyclerView has laid out, not the adapter's full list.
     */
    private fun RecyclerView.rows(): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_program).text.toString() }

    /**
     * Returns null when no dialog with that tag is in the fragment manager, which is how the tests
     * tell that a dialog has closed.
     */
    private fun ProgrammeHostActivity.dialog(tag: String): View? =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view

    @Test
    fun anchorStripShowsOnlyAuditedRowsFromTheBackend() {
        backend.answer(
            "programme/list",
            """[{"programmesId": 1, "title": "Song", "iconId": 1, "audit": 2},
                {"programmesId": 2, "title": "Dance", "iconId": 2, "audit": 1}]"""
        )
        val room = startRoom()
        LiveStudioProgramFragment.show(room.supportFragmentManager, true, true, null)
        waitFor { room.rows().isNotEmpty() }
        // Of Song (audit 2) and Dance (audit 1), only Song is shown in this view.
        assertEquals(listOf("Song"), room.rows())
        assertEquals(View.VISIBLE, room.view("tv_edit").visibility)
        assertEquals("true", backend.last("programme/list")!!.fields["isAnchor"])

        // The first click folds the list away and turns the arrow to 180 degrees; the second click
        // shows the list again.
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
        // A preloaded list is shown as given, without a programme/list request, and its audit 1
        // row appears in this non-editing view.
        LiveStudioProgramFragment.show(room.supportFragmentManager, false, false, preloaded)
        waitFor { room.rows().isNotEmpty() }
        assertEquals(listOf("Talk"), room.rows())
        assertEquals(View.GONE, room.view("tv_edit").visibility)
        assertNull(backend.last("programme/list"))
    }

    @Test
    fun refreshFetchesTheNamedAnchorsListAndAnEmptyNameClearsIt() {
        backend.answer("programme/list", """[{"programmesId": 4, "title": "Quiz", "iconId": 1, "audit": 1}]""")
        val room = startRoom()
        LiveStudioProgramFragment.requestRefresh(room.supportFragmentManager, false, "anchor7")
        waitFor { room.rows().isNotEmpty() }
        assertEquals(listOf("Quiz"), room.rows())
        // The refresh sends exactly two fields: the given id as userId and the flag as isAnchor.
        assertEquals(mapOf("userId" to "anchor7", "isAnchor" to "false"), backend.last("programme/list")!!.fields)

        // An empty answer hides the list rather than showing an empty one.
        backend.answer("programme/list", "[]")
        LiveStudioProgramFragment.requestRefresh(room.supportFragmentManager, true, "anchor7")
        waitFor { room.view("rv_program").visibility == View.GONE }
        assertEquals(View.GONE, room.view("rv_program").visibility)

        // An empty name clears the adapter without a request, so the three refreshes make only two
        // programme/list calls.
        LiveStudioProgramFragment.requestRefresh(room.supportFragmentManager, false, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, (room.view("rv_program") as RecyclerView).adapter!!.itemCount)
        assertEquals(2, backend.requests().count { it.path == "programme/list" })
    }

    @Test
    fun anchorEditsTheListAndClosingRefreshesTheStrip() {
        backend.answer("programme/list", """[{"programmesId": 1, "title": "Song", "iconId": 1, "audit": 2}]""")
        backend.answer("programme/add", """{"programmesId": 9}""")
        val room = startRoom()
        LiveStudioProgramFragment.show(room.supportFragmentManager, true, true, null)
        waitFor { room.rows().isNotEmpty() }
        // tv_edit opens LiveEditProgramFragment as a dialog, which is found by its tag once the
        // looper has run.
        room.view("tv_edit").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = room.dialog("LiveEditProgramFragment")!!
        val list = editor.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Song"), list.rows())

        // Deleting sends the row's programmesId and removes the row from the editor's list.
        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        waitFor { backend.last("programme/delete") != null }
        assertEquals("1", backend.last("programme/delete")!!.fields["programmesId"])
        assertEquals(0, list.adapter!!.itemCount)

        editor.findViewById<View>(R.id.tv_editor).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = room.dialog("AddProgramFragment")!!
        picker.findViewById<EditText>(R.id.et_editor).setText("Magic")
        // Inside the room, the picker only hands its choice back to the editor and closes without
        // posting programme/add.
        picker.findViewById<View>(R.id.btn_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(room.dialog("AddProgramFragment"))
        assertEquals(0, backend.requests().count { it.path == "programme/add" })

        // The editor's own add button posts the picked title and icon 1, then shows the new row.
        editor.findViewById<View>(R.id.btn_add).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(mapOf("title" to "Magic", "iconId" to "1"), backend.last("programme/add")!!.fields)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Magic"), list.rows())
        // tapping add again without a new pick sends nothing
        editor.findViewById<View>(R.id.btn_add).performClick()
        // This wait should end without its condition holding; the assertion after it confirms the
        // count is still one.
        waitFor(1000) { backend.requests().count { it.path == "programme/add" } > 1 }
        assertEquals(1, backend.requests().count { it.path == "programme/add" })

        // Confirming closes the editor and makes the strip fetch programme/list a second time.
        editor.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { backend.requests().count { it.path == "programme/list" } == 2 }
        assertNull(room.dialog("LiveEditProgramFragment"))
        assertEquals(2, backend.requests().count { it.path == "programme/list" })
    }

    @Test
    fun editorRefusesASixteenthRow() {
        val room = startRoom()
        // Fifteen rows fill the editor, so asking for another shows the limit toast instead of
        // opening the picker.
        val full = ArrayList((1..15).map { LiveProgramBean(programmesId = it, title = "P$it") })
        LiveEditProgramFragment(full) {}.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        room.dialog("LiveEditProgramFragment")!!.findViewById<View>(R.id.tv_editor).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("最多添加15条", ShadowToast.getTextOfLatestToast())
        assertNull(room.dialog("AddProgramFragment"))
    }

    @Test
    fun pickerOutsideTheRoomSendsTheAddItselfAndShowsARefusal() {
        val room = startRoom()
        var result: Triple<Boolean, String, Int>? = null
        // Outside the room, the picker posts programme/add itself and reports (ok, text, icon)
        // through the callback.
        AddProgramFragment(inLiveRoom = false) { ok, text, icon -> result = Triple(ok, text, icon) }.show()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = room.dialog("AddProgramFragment")!!
        val icons = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The first icon starts selected, which is why the adds below report icon 1.
        assertTrue(icons.getChildAt(0).isSelected)
        assertEquals(false, icons.getChildAt(1).isSelected)
        val editor = picker.findViewById<EditText>(R.id.et_editor)
        // Input is capped at 20 characters, so the 25 typed become 20.
        editor.setText("x".repeat(25))
        assertEquals(20, editor.text!!.length)

        editor.setText("Magic")
        backend.refuse("programme/add", 3001, "名称已存在")
        val add = picker.findViewById<View>(R.id.btn_add)
        add.performClick()
        // The button stays disabled while the request runs and is enabled again when it fails,
        // after which the backend's message shows as a toast.
        assertEquals(false, add.isEnabled)
        waitFor { add.isEnabled }
        assertEquals("名称已存在", ShadowToast.getTextOfLatestToast())

        backend.answer("programme/add", """{"programmesId": 5}""")
        add.performClick()
        waitFor { result != null }
        assertEquals(Triple(true, "Magic", 1), result)
        assertEquals(mapOf("title" to "Magic", "iconId" to "1"), backend.last("programme/add")!!.fields)
    }

    @Test
    fun viewModelSendsTheShowSwitchAndPostsARefusal() {
        val viewModel = ProgramViewModel()
        viewModel.sendIntent(ProgramIntent.IntentShowProgram(false))
        waitFor { backend.last("programme/show") != null }
        // show=false is the only field sent.
        assertEquals(mapOf("show" to "false"), backend.last("programme/show")!!.fields)

        backend.refuse("programme/list", 401, "未登录")
        viewModel.sendIntent(ProgramIntent.IntentGetProgram("anchor7", false))
        var error: ApiState.ErrorState? = null
        // The refused list request ends in ApiState.ErrorState carrying the backend's errorMsg;
        // the value seen when the wait ends is kept for the check below.
        waitFor { (viewModel.getState().value as? ApiState.ErrorState)?.also { error = it } != null }
        assertEquals("未登录", error!!.error.errorMsg)
    }
}
