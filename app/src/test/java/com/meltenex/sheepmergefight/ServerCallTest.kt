/*
 * Checks that a failed call through BaseViewModel.launch and the Retrofit ApiService reaches
 * onError as a ServerException. The local GameServer answers 401 to a call made without login, and
 * a stopped server gives -100. call() runs one launch and polls the main looper until either
 * callback has stored its value.
 */
package com.meltenex.sheepmergefight

import android.os.Looper
import android.provider.Settings
import androidx.core.ServerException
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.ApiService
import com.meltenex.sheepmergefight.http.param.Param
import com.meltenex.sheepmergefight.http.param.ParamBuilder
import com.meltenex.sheepmergefight.server.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Calls through BaseViewModel.launch, the Retrofit ApiService and the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class ServerCallTest {
    private class Vm : BaseViewModel()

    private lateinit var server: GameServer

    @Before fun start() {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        server = GameServer.start()
    }

    @After fun stop() = server.stop()

    /** Runs one launch and waits on the main looper for its answer (the data or the error). */
    private fun <T> call(block: suspend (ApiService, String, Param) -> T?, launcher: ParamBuilder.() -> Param = { a() }): Any? {
        var answer: Any? = null
        // Success data and errors share one slot; a null result leaves it null, so call() then
        // runs out its rounds and returns null.
        Vm().launch(block, launcher, onSuccess = { answer = it }, onError = { answer = it })
        // About 5 s of wall time at most.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer != null) return answer
            Thread.sleep(10)
        }
        return answer
    }

    @Test fun errorsReachOnErrorWithTheirCode() {
        // The block ignores the token and no login has run, so the server refuses the call and the
        // app toasts its message.
        val refused = call({ api, _, p -> api.getGiftBox(p).apiResult().data }) as ServerException
        assertEquals(401, refused.b())
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast())
        server.stop()
        assertEquals(-100, (call({ api, _, p -> api.getGiftBox(p).apiResult().data }) as ServerException).b())
    }
}
