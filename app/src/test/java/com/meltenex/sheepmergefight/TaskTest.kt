/*
 * These Robolectric tests drive TaskViewModel from a bare ComponentActivity against a GameServer
 * that each test starts and stops. Before every test the device authorises through the model, the
 * reply's uid, token and gold are copied into AppSettings and PlayerStateHolder, and the gift box
 * is opened so that daily task 2 is finished. Model calls are asynchronous, so each one is
 * followed by await, which steps the compose clock and the main looper until a condition holds.
 * The tests then claim task 2 through action objects, through the composed dialog's buttons, or
 * against a server made to answer 502.
 */
package com.meltenex.sheepmergefight

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.AppSettings
import androidx.core.PlayerStateHolder
import androidx.core.AdStartup
import androidx.core.GameUiState
import androidx.core.DailyRegularRewardData
import androidx.core.x30
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.task.ClaimRewardAction
import com.meltenex.sheepmergefight.ui.task.ResetTaskStateAction
import com.meltenex.sheepmergefight.ui.task.TaskAction
import com.meltenex.sheepmergefight.ui.task.TaskClaimClickAction
import com.meltenex.sheepmergefight.ui.task.TaskViewModel
import com.meltenex.sheepmergefight.ui.task.TaskDialog
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The task lists and the claim, through TaskViewModel, the task dialog and the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: GameServer

    init {
        // Registers ComponentActivity with the shadow package manager so the compose rule can
        // launch this bare activity in the test app.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /** The activity's task model. */
    private val model by lazy { ViewModelProvider(rule.activity)[TaskViewModel::class.java] }

    /**
     * Up to 500 rounds, each advancing the compose clock by 20 ms, idling the main looper, testing
     * done, then sleeping 10 ms so work off the main looper, such as the server's replies, can go
     * on; that allows 10 s of compose time and about 5 s of real sleep before it throws.
     */
    private fun await(done: () -> Boolean) {
        repeat(500) {
            rule.mainClock.advanceTimeBy(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the awaited state never came")
    }

    @Before fun start() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        server = GameServer.start()
        x30.b.c().c(rule.activity)
        var auth: UserBean? = null
        // The reply is kept in auth, and await polls until onSuccess has set it.
        model.launch({ api, token, p -> api.authDevice(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        await { auth != null }
        // auth!! cannot be null here, since await returned only once the callback had set it.
        AppSettings.INSTANCE.userId = auth!!.userInfo!!.uid
        AppSettings.INSTANCE.userToken = auth!!.token
        PlayerStateHolder.setGold(auth!!.userInfo!!.goldNum)
        var opened = false   // opening the gift box finishes the daily task 2
        model.launch({ api, _, p -> api.claimGiftBox(p).apiResult().data }, onSuccess = { opened = true; PlayerStateHolder.updateAssets(it.assetsVO) })
        await { opened }
    }

    @After fun stop() = server.stop()

    /**
     * Dispatches the Empty action and waits until key 1 holds a list object other than the one
     * before, compared by identity, so an old list, even an equal one, cannot end the wait; the
     * new list is returned.
     */
    private fun loadDaily() = model.taskListsMap[1].let { old ->
        model.dispatch(TaskAction.Empty.INSTANCE)
        await { model.taskListsMap[1] != null && model.taskListsMap[1] !== old }
        model.taskListsMap[1]!!
    }

    @Test fun aFinishedDailyTaskIsClaimedOnceCreditsItsGoldAndClearsTheBadge() {
        val daily = loadDaily()
        val giftBox = daily.first { it.taskId == 2 }
        assertTrue(daily.any { it.currentNum < it.taskCondition })
        // Both flags checked here are expected true before the claim and false once task 2 is
        // gone.
        assertTrue(model.state.value.d())
        assertTrue(GameUiState.getInstance().j().value)
        // Gold is read first so the credit can be checked as a difference: with the +100 reward
        // the dialog test shows, gold g must become g + 100.
        val gold = PlayerStateHolder.getGoldState().value

        TaskClaimClickAction(giftBox, model)()
        // The wait relies on the claim removing the row from the very list loadDaily returned.
        await { giftBox !in daily }
        assertEquals(gold + giftBox.taskRewardGold, PlayerStateHolder.getGoldState().value)
        assertEquals(DailyRegularRewardData(1, giftBox.taskRewardGold), x30.b.b().observeDialogState.value.congratulation)
        assertFalse(model.state.value.d())
        assertFalse(GameUiState.getInstance().j().value)

        // A fresh load from the server must lack task 2, so the claim was kept there and not only
        // in the local list.
        assertTrue(loadDaily().none { it.taskId == 2 })
    }

    @Test fun theDialogShowsBothListsAndOnlyAFinishedRowClaimsAfterItsAd() {
        AdStartup.a.e(rule.activity)
        AdStartup.a.g(rule.activity, true)
        // With autoAdvance off, the compose clock moves only through await's advanceTimeBy steps.
        rule.mainClock.autoAdvance = false
        rule.setContent { TaskDialog(model) {} }  // taskDialog with the model given: its hiltViewModel() needs a Hilt activity
        // A row's text joins its title and progress; the box opened in start shows 1/1.
        await { rule.onAllNodesWithText("Open the gift box(1/1)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Spin the lucky wheel 3 times(0/3)").assertExists()
        rule.onNodeWithText("+100").assertExists()
        // Only the finished row may credit gold, so the total must grow by exactly the +100 shown.
        val gold = PlayerStateHolder.getGoldState().value

        // every row's button (the only clickable nodes without text but the close button)
        val buttons = rule.onAllNodes(hasClickAction() and !hasText("", substring = true))
        // Every button is clicked by index; unfinished rows must change nothing, so tasks 1 and 3
        // stay in order and only task 2 leaves.
        repeat(buttons.fetchSemanticsNodes().size) { buttons[it].performClick() }
        await { model.taskListsMap[1]!!.none { it.taskId == 2 } }
        assertEquals(listOf(1, 3), model.taskListsMap[1]!!.map { it.taskId })
        assertEquals(gold + 100, PlayerStateHolder.getGoldState().value)

        rule.onNodeWithText(context.getString(R.string.task_achievement)).performClick()
        // the device sends its daily merges (lq.a()) as the level: none yet for this player
        await { rule.onAllNodesWithText("Reach level 5(0/5)").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun a502ClaimShowsTheRetryWhichCancelClearsAndRetryClaimsAgain() {
        // Reflection reaches GameServer's HttpServer field and its reply method, so the handler
        // for "/" can answer 502 while busy and otherwise hand the exchange to the server's own
        // reply.
        val http = GameServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(server) as HttpServer
        val reply = GameServer::class.java.getDeclaredMethod("reply", HttpExchange::class.java).apply { isAccessible = true }
        var busy = true
        http.removeContext("/")
        // A length of -1 tells HttpExchange to send no response body.
        http.createContext("/") { ex -> if (busy) ex.sendResponseHeaders(502, -1).also { ex.close() } else reply.invoke(server, ex) }
        // busy is false only while the daily list loads, so that load succeeds and just the claims
        // meet the 502.
        busy = false
        val daily = loadDaily()
        val giftBox = daily.first { it.taskId == 2 }
        busy = true

        TaskClaimClickAction(giftBox, model)()
        // The test expects f() to hold the failed claim and a() to give its HTTP status, 502 here.
        await { model.state.value.f() != null }
        assertEquals(502, model.state.value.f()!!.a())
        // The reset acts at once: f() is null right after it, with no await.
        ResetTaskStateAction(model)()
        assertNull(model.state.value.f())

        TaskClaimClickAction(giftBox, model)()
        await { model.state.value.f() != null }
        // The server answers normally again before the retry, so ClaimRewardAction's claim
        // succeeds; f() clears at once and the row leaves daily when the reply arrives.
        busy = false
        ClaimRewardAction(model, model.state.value.f()!!)()
        assertNull(model.state.value.f())
        await { giftBox !in daily }
        assertEquals(DailyRegularRewardData(1, giftBox.taskRewardGold), x30.b.b().observeDialogState.value.congratulation)
    }
}
