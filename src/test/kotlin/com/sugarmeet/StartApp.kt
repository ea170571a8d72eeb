/*
 * Runs the app's launch path once under Robolectric and records what appears. The backend is
 * started once for the class. The test then resolves the launcher activity through the package
 * manager and drives it through its lifecycle. It waits for `AppConfig.configEntity` to be filled
 * by the start-up config fetch and prints that config as JSON. Finally it walks the window's decor
 * view for visible texts, and measures, lays out and draws it into a 1080×1920 bitmap saved as
 * PNG.
 */
package com.sugarmeet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.brivatix.common.util.JsonUtils
import com.talteren.network.AppConfig
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): with the backend stand-in running, Robolectric creates the manifest's
 * Application, then starts the manifest's launcher activity, prints the texts on its screen and
 * writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** The backend stand-in listens before Robolectric creates the Application, whose start fetches `app/config`. */
        @JvmStatic
        @BeforeClass
        fun startTheBackend() {
            BackendStandIn.start()
        }
    }

    @Test
    fun start() {
        // Robolectric has already created the manifest's Application before the test body runs, so
        // this call only fetches it.
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // The intent matches only MAIN/LAUNCHER activities in this package; `firstOrNull` takes
        // the first match, or null when none is declared.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
        if (info == null) {
            println("The manifest names no launcher activity.")
            return
        }
        // Setting the class name makes the launcher intent explicit for the resolved activity
        // while keeping its action and category.
        val intent = Intent(launcher).setClassName(app, info.activityInfo.name)
        // The class is loaded by name because it is only known at run time; `setup()` drives
        // create, start, postCreate, resume and visible.
        val activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(android.app.Activity::class.java), intent)
            .setup().get()
        // Draining the main looper lets tasks posted during creation and resume run before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        println("Activity: ${activity.javaClass.name}")
        // The config arrives asynchronously, so printing it any earlier could show null.
        waitFor { AppConfig.configEntity != null }
        println("Config saved at the start: ${JsonUtils.toJson(AppConfig.configEntity)}")
        val root = activity.window.decorView
        printTexts(root)
        // The view is measured exactly at 1080×1920 and laid out at the origin so that `draw` has
        // real bounds to paint into.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // Real pixels reach the bitmap because the class runs in NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        // The `target` directory must already exist, since `outputStream` does not create parent
        // folders.
        val file = File("target/screen.png")
        // `use` closes the stream even if `compress` throws; PNG is lossless, so the quality value
        // 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
    }

    /**
     * Depth-first walk: a non-visible view hides its whole subtree, because the method returns
     * before its children are visited. TextView subclasses such as buttons print too, and blank
     * texts are skipped.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
