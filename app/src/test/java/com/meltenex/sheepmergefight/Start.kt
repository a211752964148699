package com.meltenex.sheepmergefight

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.Analytics
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import kotlin.system.exitProcess

/**
 * The start command: the stand-in server and MainActivity under Robolectric for [seconds] of the host's clock; writes [png].
 * With "agreed" the privacy policy counts as agreed at an earlier start (the host keeps no data between runs).
 */
fun main(args: Array<String>) {
    System.setProperty("start.seconds", args.getOrElse(0) { "5" })
    System.setProperty("start.png", args.getOrElse(1) { "target/start.png" })
    System.setProperty("start.agreed", (args.getOrNull(2) == "agreed").toString())
    val result = JUnitCore.runClasses(StartRun::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/** Not a test (surefire skips the name); main() runs it. The screen is printed each time its texts change, since the app may end itself. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    val rule = createAndroidComposeRule<MainActivity>()

    /** The stand-in server runs inside the host (it reads the app's settings) before the activity starts. */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        lateinit var server: GameServer
        override fun before() {
            server = GameServer.start()
            val context = ApplicationProvider.getApplicationContext<Context>()
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "start-device") // a phone has one
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // and plays the app's sounds
            if (System.getProperty("start.agreed").toBoolean()) Analytics.instance.logAgree()
        }
        override fun after() = server.stop()
    }).around(rule)

    @Test fun run() {
        val png = File(System.getProperty("start.png")!!)
        val start = System.nanoTime()
        val until = start + (System.getProperty("start.seconds")!!.toDouble() * 1e9).toLong()
        var shown = emptyList<String>()
        while (System.nanoTime() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
            val texts = Screen.texts(rule)
            if (texts != shown) {
                shown = texts
                val bitmap = Screen.png(rule.activity, png)
                println("%.1f s TEXTS ON SCREEN: %s".format((System.nanoTime() - start) / 1e9, texts))
                println("SCREENSHOT: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
            }
        }
    }
}
