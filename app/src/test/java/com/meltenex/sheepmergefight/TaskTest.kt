package com.meltenex.sheepmergefight

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.core.AppSettings
import androidx.core.PlayerStateHolder
import androidx.core.wi1
import androidx.core.x30
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.task.TaskAction
import com.meltenex.sheepmergefight.ui.task.TaskClaimClickAction
import com.meltenex.sheepmergefight.ui.task.TaskViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The task lists and the claim, through TaskViewModel and the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: GameServer
    private val model = TaskViewModel()

    private fun await(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Before fun start() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        server = GameServer.start()
        val host = ComponentName(context, ComponentActivity::class.java)
        shadowOf(context.packageManager).addActivityIfNotPresent(host)
        x30.b.c().c(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        var auth: UserBean? = null
        model.launch({ api, token, p -> api.e(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        await { auth != null }
        AppSettings.INSTANCE.userId = auth!!.userInfo!!.uid
        AppSettings.INSTANCE.userToken = auth!!.token
        PlayerStateHolder.setGold(auth!!.userInfo!!.goldNum)
    }

    @After fun stop() = server.stop()

    @Test fun aFinishedDailyTaskIsClaimedOnceAndCreditsItsGold() {
        var opened = false
        model.launch({ api, _, p -> api.claimGiftBox(p).apiResult().data }, onSuccess = { opened = true; PlayerStateHolder.updateAssets(it.assetsVO) })
        await { opened }
        model.dispatch(TaskAction.Empty.INSTANCE)
        await { model.taskListsMap[1] != null }
        val daily = model.taskListsMap[1]!!
        val giftBox = daily.first { it.taskId == 2 }
        assertTrue(daily.any { it.currentNum < it.taskCondition })
        assertTrue(model.state.value.d())
        val gold = PlayerStateHolder.getGoldState().value

        TaskClaimClickAction(giftBox, model)()
        await { giftBox !in daily }
        assertEquals(gold + giftBox.taskRewardGold, PlayerStateHolder.getGoldState().value)
        assertEquals(wi1(1, giftBox.taskRewardGold), x30.b.b().observeDialogState.value.congratulation)
        assertFalse(model.state.value.d())

        model.dispatch(TaskAction.Empty.INSTANCE)
        await { model.taskListsMap[1] !== daily }
        assertTrue(model.taskListsMap[1]!!.none { it.taskId == 2 })
    }
}
