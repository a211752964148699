/*
 * Drives the lucky draw wheel, the shop, the gift box and the publicity dialogs through Compose
 * under Robolectric, each test against a freshly started local GameServer after the device login
 * done in setup. Ads are controlled through AdStartup.rewarded: noAds() unloads every helper and
 * clears its callback, adsLoaded() loads them, and noAdShown() reads any set rewardCallback as a
 * shown ad. Tests that show MainNavPage or MainActivity turn off the Compose clock's auto advance
 * and step it with frames(); the others wait with until(), which only idles the main looper.
 * Balances are checked against the 500 gold and 20 diamonds a new player starts with here.
 */
package com.meltenex.sheepmergefight

import android.os.Looper
import android.provider.Settings
import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.meltenex.sheepmergefight.ui.task.TaskViewModel
import androidx.core.AppSettings
import androidx.core.GameUiState
import androidx.core.TreasureDialog
import androidx.core.AdStartup
import androidx.core.t20
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.game.GameAction
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawDialog
import com.meltenex.sheepmergefight.ui.main.MainNavPage
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import androidx.core.PlayerStateHolder
import androidx.core.x30
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawAction
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawViewModel
import com.meltenex.sheepmergefight.ui.publicity.PublicityAction
import com.meltenex.sheepmergefight.ui.publicity.PublicityViewModel
import com.meltenex.sheepmergefight.ui.shop.ShopViewModel
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel
import com.meltenex.sheepmergefight.ui.upgrade.UpgradeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import com.meltenex.sheepmergefight.ui.MainActivity
import org.robolectric.shadows.ShadowToast
import androidx.core.AppState
import com.meltenex.sheepmergefight.ui.shop.ShopDialog
import com.meltenex.sheepmergefight.ui.publicity.PublicityDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The lucky draw, shop, gift box and publicity dialogs (their rewarded ads on the stand-ins) against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RewardDialogsTest {
    /**
     * Runs when the test instance is built, before any sound plays; Robolectric's media player
     * shadow wants a MediaInfo for each data source, and this provider returns a default one for
     * every source.
     */
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the host plays the app's sounds, as a phone does
    }

    private class Vm : BaseViewModel()

    /**
     * Set in start(); the tests that stop the server start a new one and reassign it here, so
     * stop() after each test ends the current server.
     */
    private lateinit var server: GameServer
    private val context: android.content.Context = ApplicationProvider.getApplicationContext()

    /**
     * Property initializers and init blocks run in the order written, so context is already set
     * here; registering the host during construction also puts it before the compose rule launches
     * its ComponentActivity.
     */
    init {
        Screen.host(context)
    }

    @get:org.junit.Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Polls up to 500 times, each round idling the main looper and then sleeping 10 ms, which
     * gives a condition about 5 s of wall time. It never moves the Compose clock, and on timeout
     * it fails with the given name.
     */
    private fun until(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    @Before fun start() {
        server = GameServer.start()
        login()
    }

    private fun login() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        x30.b.c().c(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())  // the app store the dialogs post to
        var auth: UserBean? = null
        // The block sends authDevice with the token and the built param and returns the answer's
        // data; onSuccess keeps the UserBean so until() can see it arrive.
        Vm().launch({ api, token, p -> api.authDevice(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        until("logged in") { auth != null }
        // Both non-null assertions throw if the answer lacks user info; the stored uid is what
        // storedDiamonds() looks up among the server's players.
        AppSettings.INSTANCE.userId = auth!!.userInfo!!.uid
        AppSettings.INSTANCE.userToken = auth!!.token
    }

    @After fun stop() = server.stop()

    /** The main screen as the app joins it, its clock driven by [frames] (the sheep pulse forever). */
    private fun mainPage(draw: LuckyDrawViewModel = LuckyDrawViewModel()) {
        AppSettings.INSTANCE.setTutorialStep(14)
        // Each call hands over an owner with a new, empty ViewModelStore.
        t20.b.b().c(object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() })
        x30.b.c().c(rule.activity)
        // Turned off before content is set: the sheep animate without end, so an auto-advancing
        // clock would never reach idle. From here on, the Compose clock moves only in frames().
        rule.mainClock.autoAdvance = false
        rule.setContent { MainNavPage(model = draw, treasureViewModel = TreasureViewModel(), taskViewModel = TaskViewModel()) }
    }

    /**
     * Like until(), but each round first moves the Compose clock 20 ms, so 500 rounds cover 10 s
     * of frames; frames(name) { true } advances exactly one frame.
     */
    private fun frames(what: String, cond: () -> Boolean) {
        repeat(500) {
            rule.mainClock.advanceTimeBy(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(5)
        }
        throw AssertionError("never: $what")
    }

    @Test fun aSpinShowsAnAdTurnsTheWheelToTheWonItemAndIsRefusedWithoutAnAdOrDuringTheCooldown() {
        // Every helper starts unloaded, so the first click has no ad to show.
        noAds()
        val vm = LuckyDrawViewModel()
        mainPage(vm)
        androidx.core.DeepLinkHandler.a.b(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://localhost/draw")))   // a link with "draw"
        frames("wheel loaded") { vm.drawData.value.items.isNotEmpty() && vm.drawState.value.c() }
        frames("spin button") { rule.onAllNodesWithText("10/0").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("10/0").performClick()                 // no ad loaded yet: nothing is drawn
        frames("idle") { true }
        assertTrue(!vm.drawState.value.d() && !vm.drawState.value.h())
        adsLoaded()
        rule.onNodeWithText("10/0").performClick()
        frames("spinning") { vm.drawState.value.h() }
        // A rewardCallback set on any helper is how the test sees an ad shown; none was set while
        // no ad was loaded.
        assertTrue(AdStartup.rewarded.any { it.rewardCallback != null })   // the ad was shown
        // The won item is looked up while the wheel still spins, by matching item ids; first()
        // throws if no item matches.
        val won = vm.drawData.value.items.first { it.itemId == vm.drawState.value.g() }
        frames("wheel stopped") { !vm.drawState.value.h() }
        val shown = x30.b.b().observeDialogState.value.congratulation!!
        assertEquals(won.type to won.number, shown.claimType to shown.number)
        // Type 1 adds to gold, type 2 to diamonds, and any other type to neither. For example,
        // winning type 1 with number 50 expects 550 gold and 20 diamonds.
        assertEquals(500 + if (won.type == 1) won.number else 0, PlayerStateHolder.getGoldState().value)
        assertEquals(20 + if (won.type == 2) won.number else 0, PlayerStateHolder.getDiamondsState().value)
        // the cooldown: the button counts down and a click spends nothing
        assertTrue(vm.countdownState.value.d())
        // The callbacks are cleared, so any new show during the cooldown would be seen by
        // noAdShown().
        AdStartup.rewarded.forEach { it.rewardCallback = null }
        // The countdown number is matched only inside a dialog, so the same digits elsewhere on
        // the page are not clicked.
        rule.onNode(hasText(vm.countdownState.value.c().toString()) and hasAnyAncestor(isDialog())).performClick()
        frames("idle") { true }
        assertTrue(noAdShown() && !vm.drawState.value.d())
        assertEquals(1, vm.drawData.value.todayNum)
        // Moves the looper clock 21 s, past the cooldown; the frames that follow let Compose catch
        // up until the button shows the new count.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21))
        frames("spin again") { !vm.countdownState.value.d() && rule.onAllNodesWithText("10/1").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun aShopVideoBuysAfterItsAdAndDiamondsPayUntilTooFew() {
        noAds()
        val vm = ShopViewModel()
        rule.setContent { ShopDialog(vm) {} }
        until("shop loaded") { vm.skus.isNotEmpty() }
        // Matches the label only inside the scrollable list, so the same text shown elsewhere in
        // the dialog is not clicked.
        fun buy(label: String) = rule.onNode(hasText(label) and hasAnyAncestor(hasScrollToIndexAction())).performClick()
        val video = vm.skus.first { it.goodsUseType == 1 && it.goodsType == 1 }
        buy("${video.goodsPrice}/0")                                  // no ad loaded yet: nothing is bought
        rule.waitForIdle()
        assertTrue(noAdShown() && !vm.uiState.value.c())
        adsLoaded()
        buy("${video.goodsPrice}/0")
        until("video bought") { vm.skus.first { it.goodsId == video.goodsId }.currentVodNum == 1 }
        assertTrue(!noAdShown())
        assertEquals(500 + video.goodsNum, PlayerStateHolder.getGoldState().value)
        assertEquals(video.goodsType to video.goodsNum, x30.b.b().observeDialogState.value.congratulation!!.let { it.claimType to it.number })
        val sku = vm.skus.first { it.goodsUseType == 2 }
        buy(sku.goodsPrice!!)
        // Diamonds pay with no ad, and the price string is read as an int: a price of 15 leaves 20
        // - 15 = 5 diamonds.
        until("bought") { PlayerStateHolder.getDiamondsState().value == 20 - sku.goodsPrice!!.toInt() }
        val shown = x30.b.b().observeDialogState.value.congratulation!!
        assertEquals(sku.goodsType, shown.claimType)
        // A refusal needs the price to exceed what is left, so this check assumes a price above
        // 10: at 15, 5 remain and the second buy must fail.
        buy(sku.goodsPrice!!)                                        // too few diamonds left
        until("refused") { ShadowToast.getTextOfLatestToast() == "not enough gold or diamonds" }
        assertEquals(20 - sku.goodsPrice!!.toInt(), PlayerStateHolder.getDiamondsState().value)
        // assertSame shows that the refused buy posted no new congratulation.
        assertSame(shown, x30.b.b().observeDialogState.value.congratulation)
    }

    @Test fun thePublicityBuysStartTheBoostForDiamondsOrAfterAnAdOnly() {
        noAds()
        t20.b.b().c(object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() })
        val vm = PublicityViewModel()
        rule.setContent { PublicityDialog(vm) {} }
        until("loaded") { vm.state.value.h() > 0 }
        rule.onNodeWithText("0/${vm.state.value.h()}").performClick()  // no ad loaded yet: nothing is bought
        rule.waitForIdle()
        assertTrue(noAdShown() && !vm.state.value.g())
        assertEquals(1, AppState.getBuffMultiplier().value)
        // Raised to 100 in the server's player record so the diamond price can be paid.
        storedDiamonds(100)                                            // the stand-in gives 20, the price is more
        rule.onNodeWithText(vm.state.value.e().toString()).performClick()
        // The diamond button is found by its price text, the same value the balance must drop by:
        // a price of 30 leaves 70.
        until("bought with diamonds") { PlayerStateHolder.getDiamondsState().value == 100 - vm.state.value.e() }
        val end = vm.state.value.f()
        // The boost's end time must lie ahead of now, with no ad used to get it.
        assertTrue(noAdShown() && end > System.currentTimeMillis())
        assertEquals(2, AppState.getBuffMultiplier().value)            // the boost in s20
        adsLoaded()
        // With an ad loaded, the ad button buys as well; its end time is compared with the one
        // saved before.
        rule.onNodeWithText("0/${vm.state.value.h()}").performClick()
        until("bought") { vm.state.value.d() == 1 }
        assertTrue(!noAdShown() && vm.state.value.f() > end)           // the ad adds its time
    }

    @Test fun aLoadThatFailsStopsLoading() {
        server.stop()                                                  // no server: each screen's first load fails
        val publicity = PublicityViewModel()
        val box = TreasureViewModel()
        val draw = LuckyDrawViewModel()
        val tasks = TaskViewModel()
        val upgrade = UpgradeViewModel()
        // The toast count before the loads; each failed load is expected to add exactly one.
        val toasts = ShadowToast.shownToastCount()
        publicity.onAction(PublicityAction.Empty.INSTANCE)
        box.loadGiftBox()
        draw.loadLuckyDraw()
        tasks.loadTasks()
        upgrade.loadConfig()
        until("all failed") { ShadowToast.shownToastCount() == toasts + 5 }
        // All five screens must have dropped their loading flag after failing.
        assertEquals(List(5) { false }, listOf(publicity.state.value.g(), box.uiState.value.isLoading, draw.drawState.value.loading, tasks.state.value.isLoading, upgrade.uiState.value.isLoading))
        // Restarted so the @After stop has a running server to stop.
        server = GameServer.start()
    }

    /** Sets the logged-in player's diamonds in the stand-in server's state. */
    private fun storedDiamonds(n: Int) {
        // getDeclaredField sees only fields declared on the runtime class itself; isAccessible
        // lets private fields be read and written.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
        // first() throws if no player has the logged-in uid, and the cast fails if players is not
        // a List.
        val me = (server.field("players").get(server) as List<*>).first { it!!.field("uid").getInt(it) == AppSettings.INSTANCE.userId }!!
        // Written straight into the server's memory, with no API call.
        me.field("diamond").setInt(me, n)
    }

    /** Rewarded ads loaded for the compose host; the facade n sets a helper's callback when it shows one. */
    private fun adsLoaded() {
        AdStartup.a.e(rule.activity)
        AdStartup.a.g(rule.activity, true)
        // Waits until at least one rewarded helper reports loaded; this never succeeds if the list
        // is empty.
        until("ads loaded") { AdStartup.rewarded.any { it.loaded } }
    }

    /**
     * Also true when AdStartup.rewarded is empty.
     */
    private fun noAdShown() = AdStartup.rewarded.all { it.rewardCallback == null }

    /** No ad loaded yet, none shown. */
    private fun noAds() = AdStartup.rewarded.forEach { it.loaded = false; it.rewardCallback = null }

    @Test fun retryAfterA502SpinsWithoutAnAd() {
        noAds()
        val vm = LuckyDrawViewModel()
        rule.setContent { LuckyDrawDialog(vm, Animatable(0f)) {} }
        until("wheel loaded") { vm.drawData.value.items.isNotEmpty() }
        server.stop()                                                // a gateway in front of the game server fails
        // Binds the loopback port named in api_base_url, which the stopped server freed; URI.port
        // is -1 when the URL has no explicit port, so the URL must carry one.
        val gateway = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), URI(context.getString(R.string.api_base_url)).port), 0)
        // Every path answers 502; -1 as the length means no response body follows.
        gateway.createContext("/") { it.sendResponseHeaders(502, -1); it.close() }
        gateway.start()
        // Sent straight to the view model, as if an ad had been watched, so no ad is needed.
        vm.onAction(LuckyDrawAction.LuckyDrawReward(0))              // what the watched ad sends
        until("retry offered") { vm.drawState.value.e() }
        assertEquals(502, vm.drawState.value.f())
        rule.onNodeWithText(context.getString(R.string.common_server_busy)).assertExists()
        gateway.stop(0)
        server = GameServer.start()
        // Repeats the setup's device login against the new server and saves its uid and token
        // again.
        login()
        rule.onNodeWithText("确定").performClick()
        until("spinning") { vm.drawState.value.h() }
        // The retry spins without showing another ad, and the condition awaited as "retry offered"
        // is false again.
        assertTrue(noAdShown() && !vm.drawState.value.e())
        assertEquals(1, vm.drawData.value.todayNum)
    }

    @Test fun theGiftBoxIsClaimedAfterAnAdAndRefusedWithoutOneOrBeforeTheCountdownEnds() {
        noAds()
        val vm = TreasureViewModel()
        rule.setContent { TreasureDialog(vm) {} }
        until("ready") { vm.uiState.value.isReady && !vm.uiState.value.isLoading }
        rule.onNodeWithText(context.getString(R.string.task_receive)).performClick()  // no ad loaded yet
        rule.waitForIdle()
        // The click without an ad changed nothing: the box is still ready, not loading, and no ad
        // was shown.
        assertTrue(noAdShown() && vm.uiState.value.isReady && !vm.uiState.value.isLoading)
        adsLoaded()
        rule.onNodeWithText(context.getString(R.string.task_receive)).performClick()
        until("counting down") { !vm.uiState.value.isReady && vm.countdownText.value.isNotEmpty() }
        // 500 starting gold plus 100 from the box.
        assertEquals(600, PlayerStateHolder.getGoldState().value)
        assertEquals(1, x30.b.b().observeDialogState.value.congratulation!!.rewardList!!.size)
        AdStartup.rewarded.forEach { it.rewardCallback = null }
        rule.onNodeWithText(vm.countdownText.value).performClick()
        rule.waitForIdle()
        assertTrue(noAdShown() && !vm.uiState.value.isLoading)
        // Gold stays at 600: a click during the countdown pays nothing.
        assertEquals(600, PlayerStateHolder.getGoldState().value)
        // Four hours on the looper clock, so the countdown runs out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(4))   // the countdown ends: claim turns on
        until("claimable") { vm.uiState.value.isReady }
        rule.onNodeWithText(context.getString(R.string.task_receive)).assertExists()
    }

    /** Runs last: the routes it posts stay in their LiveData and reopen in the other tests' MainNavPage, whose host has no Hilt. */
    @Test fun zInMainActivityTheTopBarAndTheDrawLinkOpenTheShopAndTheWheel() {
        // A full MainActivity is built and set up, separate from the rule's host.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.mainClock.autoAdvance = false // the sheep pulse forever once a board shows
        // Lets the activity's startup run for 200 ms of looper time before the event is posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        GameUiState.getInstance().refreshEvent.postValue(Unit)      // what the top bar's "+" posts
        // The shop counts as open once a 5/0 price label shows.
        frames("shop") { rule.onAllNodesWithText("5/0").fetchSemanticsNodes().isNotEmpty() }
        activity.onBackPressedDispatcher.onBackPressed()
        androidx.core.DeepLinkHandler.a.b(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://localhost/draw")))
        frames("wheel") { rule.onAllNodesWithText("10/0").fetchSemanticsNodes().isNotEmpty() }
    }

    /** MainNavPage's back on the publicity dialog: tutorial steps 9..11 keep it open, step 12 refreshes the game and closes it. */
    @Test fun thePublicityDialogIgnoresBackInTutorialSteps9To11AndAdvancesAt12() {
        AppSettings.INSTANCE.setPrivacyPolicyAgreed(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val game = t20.b.c()
        rule.mainClock.autoAdvance = false // the sheep pulse forever
        // A new board has four tiles and the counter read by i() at 1; the seven refreshes below
        // bring that counter to 8.
        frames("a new board") { game.tileList.size == 4 && game.gameUiState.value.i() == 1 }
        repeat(7) { t20.b.a(GameAction.Refresh.INSTANCE) }           // what the tips' taps post: step 8 points at publicity
        frames("step 8") { true }
        val width = context.resources.displayMetrics.widthPixels       // the publicity button: the lower image at the right edge
        // Of the clickable nodes that carry no text and whose centre lies past 85% of the screen
        // width, the lowest one on screen is clicked; on a 1080 px wide screen that means a centre
        // x above 918. maxBy throws if no node qualifies.
        rule.onAllNodes(androidx.compose.ui.test.hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.x > 0.85f * width && !it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Text) }
            .maxBy { it.boundsInRoot.center.y }.let { node -> rule.onNode(androidx.compose.ui.test.SemanticsMatcher("publicity") { it.id == node.id }).performClick() }
        val title = context.getString(R.string.publicity_title)
        fun shows() = rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()
        frames("publicity") { shows() }
        // Back goes to the last dialog that is still showing; last() throws if none is.
        fun back() = org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed()
        // Only steps 9 and 11 are tried; the while loop passes over 10.
        for (step in listOf(9, 11)) {
            while (game.gameUiState.value.i() < step) t20.b.a(GameAction.Refresh.INSTANCE)
            back()
            // 20 frames, or 400 ms of Compose time, in which the dialog would close if back were
            // acted on.
            repeat(20) { frames("") { true } }
            assertTrue("back ignored at $step", shows() && game.gameUiState.value.i() == step)
        }
        // One more refresh reaches 12, where back closes the dialog and the counter moves on to
        // 13.
        t20.b.a(GameAction.Refresh.INSTANCE)
        back()
        frames("closed") { !shows() }
        assertEquals(13, game.gameUiState.value.i())
    }

    @Test fun afterTheFirstLoginTheButtonsShowTheirBadges() {
        AppSettings.INSTANCE.setTutorialStep(14)
        t20.b.b().c(object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() })
        x30.b.c().c(rule.activity)
        rule.mainClock.autoAdvance = false // the sheep pulse forever
        rule.setContent { MainNavPage(model = LuckyDrawViewModel(), treasureViewModel = TreasureViewModel(), taskViewModel = TaskViewModel()) }
        x30.b.a(AppAction.Dismiss.INSTANCE)                          // the device login
        val badges = GameUiState.getInstance()
        // Up to 300 frames, or 6 s of Compose time; unlike frames(), it does not fail on timeout,
        // so the asserts below report a failure.
        for (i in 1..300) {
            rule.mainClock.advanceTimeBy(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (badges.getLuckyDrawBadgeState().value && badges.getTreasureBadgeState().value) break
            Thread.sleep(10)
        }
        assertEquals(1, x30.b.b().observeMainState.value.h())
        assertTrue(badges.getLuckyDrawBadgeState().value && badges.getTreasureBadgeState().value)
        assertTrue(!badges.getTaskBadgeState().value)                // no task finished yet
    }
}
