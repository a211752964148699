// Stand-in for the game's server (not rebuilt): a small HTTP server on this machine's loopback that answers the app's API calls in the {code, message, data} envelope from what each request carries and what it stores per player.
package com.meltenex.sheepmergefight.server

import androidx.core.o
import androidx.core.uv
import com.google.gson.Gson
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.http.bean.activation.ActivationInfoBean
import com.meltenex.sheepmergefight.http.bean.bind.BindWebBean
import com.meltenex.sheepmergefight.http.bean.bind.BindWidBean
import com.meltenex.sheepmergefight.http.bean.building.BuildingBuyBean
import com.meltenex.sheepmergefight.http.bean.game.GameAdBean
import com.meltenex.sheepmergefight.http.bean.game.GameAdInfo
import com.meltenex.sheepmergefight.http.bean.game.GameDataBean
import com.meltenex.sheepmergefight.http.bean.game.LevelRewardBean
import com.meltenex.sheepmergefight.http.bean.giftbox.GiftBoxBean
import com.meltenex.sheepmergefight.http.bean.login.LoginBean
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawBean
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawInfo
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawRewardBean
import com.meltenex.sheepmergefight.http.bean.props.PropsBean
import com.meltenex.sheepmergefight.http.bean.publicity.PublicityStateBean
import com.meltenex.sheepmergefight.http.bean.shop.ShopBuyBean
import com.meltenex.sheepmergefight.http.bean.shop.ShopListBean
import com.meltenex.sheepmergefight.http.bean.shop.ShopSku
import com.meltenex.sheepmergefight.http.bean.task.TaskItem
import com.meltenex.sheepmergefight.http.bean.task.TaskListBean
import com.meltenex.sheepmergefight.http.bean.task.TaskRewardBean
import com.meltenex.sheepmergefight.http.bean.upgrade.UpgradeBean
import com.meltenex.sheepmergefight.http.bean.user.AppInfo
import com.meltenex.sheepmergefight.http.bean.user.MergeGameDataVO
import com.meltenex.sheepmergefight.http.bean.user.User
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.http.param.Param
import com.meltenex.sheepmergefight.http.utils.encryp.Nonce
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.time.LocalDate
import java.util.UUID
import kotlin.random.Random

class GameServer private constructor(private val key: String, port: Int) {
    private class Fail(val code: Int, message: String) : Exception(message)

    private class Player(val uid: Int, val device: String) {
        val token = UUID.randomUUID().toString()
        var gold = 500
        var diamond = 20
        var level = 1
        var board: String? = null
        var wid: Int? = null
        var account: String? = null
        var userName: String? = null
        var avatar: String? = null
        var activated = false
        var totalDraws = 0
        var giftBoxAt = 0L
        var incomeLevel = 0
        var saleLevel = 0
        var levelSign = 0
        var doubled = false
        var publicityEnd = 0L
        val claimed = mutableSetOf<Int>()
        val adEvents = mutableMapOf<String, Int>()
        // counted per day
        var day = ""
        var draws = 0
        var gifts = 0
        var videos = 0
        var publicityAds = 0
        var publicityBought = false
        val shopVideos = mutableMapOf<Int, Int>()
    }

    private val gson = Gson()
    private val players = mutableListOf<Player>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** When set, the login answer says an update exists at this address. */
    @Volatile var updateUrl: String? = null

    /** The internal ads the server hands out (the one this player clicked least first). */
    val ads = mutableListOf(GameAdInfo("1", "https://localhost/ad/1.png", "https://localhost/ad/1"))

    init {
        server.createContext("/") { exchange -> reply(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun reply(exchange: HttpExchange) {
        val envelope = try {
            val name = exchange.requestURI.path.substringAfterLast('/')
            val param = runCatching { gson.fromJson(exchange.requestBody.reader().readText(), Param::class.java) }
                .getOrNull() ?: throw Fail(400, "malformed request")
            val (code, data) = synchronized(players) { answer(name, param, exchange.requestHeaders.getFirst("token")) }
            mapOf("code" to code, "message" to "ok", "data" to data)
        } catch (f: Fail) {
            mapOf("code" to f.code, "message" to f.message)
        }
        val body = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun answer(name: String, p: Param, token: String?): Pair<Int, Any?> {
        val uid = runCatching { gson.fromJson(o.a.b(p.nonce, key), Nonce::class.java).uid }.getOrNull()
            ?: throw Fail(401, "bad nonce")
        if (name == "e") return 1 to login(p)
        val me = players.find { it.uid == uid } ?: throw Fail(401, "not logged in")
        if (token != null && token != me.token) throw Fail(401, "token expired")
        me.today()
        val now = System.currentTimeMillis()
        return 1 to when (name) {
            "t" -> return bind(me, p.wid ?: throw Fail(400, "no sign"))
            "f" -> "${p.adId}:${p.operateType}".let { mapOf(it to me.adEvents.merge(it, 1, Int::plus)) }
            "j" -> GameAdBean(ads.minByOrNull { me.adEvents["${it.id}:2"] ?: 0 } ?: throw Fail(0, "no ad"))
            "i" -> ActivationInfoBean(me.totalDraws, me.account != null, ACTIVATION_DRAWS, true)
            "o" -> {
                if (me.account == null || me.totalDraws < ACTIVATION_DRAWS) throw Fail(0, "activation requirements not met")
                me.activated = true
                LoginBean(user(me))
            }
            "n" -> {
                me.account = p.account ?: throw Fail(400, "no account")
                me.userName = p.userName
                me.avatar = p.avatar
                LoginBean(user(me))
            }
            "getGiftBox" -> GiftBoxBean(me.giftBoxAt - now)
            "claimGiftBox" -> {
                if (now < me.giftBoxAt) throw Fail(0, "gift box not ready")
                val gold = 100 * me.level
                me.gold += gold
                me.gifts++
                me.giftBoxAt = now + GIFT_BOX_WAIT
                GiftBoxBean(GIFT_BOX_WAIT, assets(me), listOf(LuckyDrawInfo(0, gold, 1)))
            }
            "v" -> tasks(me, p.level ?: me.level).filter { it.taskId !in me.claimed }
                .let { list -> TaskListBean(list.filter { it.taskBigType == 1 }, list.filter { it.taskBigType == 2 }) }
            "a" -> {
                val task = tasks(me, p.currentNum ?: me.level).find { it.taskId == p.aTaskId } ?: throw Fail(400, "no such task")
                if (task.taskId in me.claimed || task.currentNum < task.taskCondition) throw Fail(0, "task not finished")
                me.claimed += task.taskId
                me.gold += task.taskRewardGold
                TaskRewardBean(assets(me))
            }
            "w" -> {
                val level = p.level ?: throw Fail(400, "no level")
                if (level <= me.level) throw Fail(0, "level already rewarded")
                me.level = level
                me.gold += 50 * level
                me.levelSign = Random.nextInt(1, 1_000_000)
                me.doubled = false
                LevelRewardBean(level, me.levelSign, gold = 50 * level, assetsVO = assets(me))
            }
            "k" -> {
                if (p.level != me.level || p.aSign != me.levelSign || me.doubled) throw Fail(0, "no reward to double")
                me.doubled = true
                me.gold += 50 * me.level
                LevelRewardBean(me.level, me.levelSign, gold = 50 * me.level, doubleReward = true, assetsVO = assets(me))
            }
            "l" -> GameDataBean(me.board)
            "u" -> GameDataBean(p.data ?: throw Fail(400, "no data")).also { me.board = it.gameData }
            "h" -> {
                pay(me, 0, p.diamondNum ?: throw Fail(400, "no price"))
                BuildingBuyBean(assets(me))
            }
            "q" -> LuckyDrawBean(WHEEL, MAX_DRAWS, me.draws)
            "m" -> {
                if (p.frequency != me.draws || me.draws >= MAX_DRAWS) throw Fail(0, "no draw left")
                val item = WHEEL.random()
                me.draws++
                me.totalDraws++
                LuckyDrawRewardBean(item.itemId, me.draws, grant(me, item.type, item.number), prop(item.type, item.number))
            }
            "d" -> GOODS.map { it.copy(currentVodNum = me.shopVideos[it.goodsId] ?: 0) }
                .let { all -> ShopListBean(all.filter { it.goodsType == 2 }, all.filter { it.goodsType == 1 }, all.filter { it.goodsType == 3 }) }
            "x" -> {
                val sku = GOODS.find { it.goodsId == p.goodsId } ?: throw Fail(400, "no such goods")
                val watched = me.shopVideos[sku.goodsId] ?: 0
                if (sku.goodsUseType == 1) {
                    if (p.vdoNum != watched || watched >= sku.goodsPrice!!.toInt()) throw Fail(0, "no video left")
                    me.shopVideos[sku.goodsId] = watched + 1
                    me.videos++
                } else {
                    pay(me, 0, sku.goodsPrice!!.toInt())
                }
                val vdoNum = if (sku.goodsUseType == 1) watched + 1 else null
                ShopBuyBean(grant(me, sku.goodsType, sku.goodsNum), prop(sku.goodsType, sku.goodsNum), vdoNum)
            }
            "g" -> upgrade(me, null)
            "r" -> {
                when (p.type) {
                    1 -> pay(me, upgrade(me, null).oPrice, 0).also { me.incomeLevel++ }
                    2 -> pay(me, upgrade(me, null).sPrice, 0).also { me.saleLevel++ }
                    else -> throw Fail(400, "no such upgrade")
                }
                upgrade(me, assets(me))
            }
            "b" -> publicity(me, null)
            "c" -> {
                when (p.type) {
                    1 -> {
                        if (p.currentNum != me.publicityAds || me.publicityAds >= PUBLICITY_ADS) throw Fail(0, "no publicity left")
                        me.publicityAds++
                    }
                    2 -> {
                        if (me.publicityBought) throw Fail(0, "publicity already bought")
                        pay(me, 0, PUBLICITY_PRICE)
                        me.publicityBought = true
                    }
                    else -> throw Fail(400, "no such publicity")
                }
                me.publicityEnd = maxOf(now, me.publicityEnd) + HOUR
                publicity(me, assets(me))
            }
            else -> throw Fail(404, "unknown api $name")
        }
    }

    private fun login(p: Param): UserBean {
        val device = p.device?.androidId ?: throw Fail(400, "no device")
        val me = players.find { it.device == device } ?: Player(players.size + 1, device).also { players += it }
        val game = MergeGameDataVO(me.publicityEnd, me.level, income(me), sale(me))
        return UserBean(
            hasUpdate = updateUrl != null, updateUrl = updateUrl, token = me.token, userInfo = user(me),
            appInfo = AppInfo(System.currentTimeMillis(), game)
        )
    }

    private fun bind(me: Player, sign: String): Pair<Int, Any?> {
        val wid = runCatching { gson.fromJson(o.a.b(sign, key), BindWidBean::class.java).wid }.getOrNull()
            ?: throw Fail(400, "bad sign")
        val owner = players.find { it.wid == wid && it != me }
        if (owner != null) return 2 to BindWebBean(uid = owner.uid)
        me.wid = wid
        return 1 to BindWebBean(user(me), me.uid)
    }

    private fun Player.today() {
        val date = LocalDate.now().toString()
        if (day == date) return
        day = date
        draws = 0; gifts = 0; videos = 0; publicityAds = 0; publicityBought = false
        shopVideos.clear()
        claimed.removeAll { it < ACHIEVEMENT }
    }

    /** Daily tasks count on the server; achievements (reach a level) count the level the device sends. */
    private fun tasks(me: Player, level: Int) = listOf(
        TaskItem(1, 1, 2, "Spin the lucky wheel 3 times", 3, me.draws, 200),
        TaskItem(2, 1, 2, "Open the gift box", 1, me.gifts, 100),
        TaskItem(3, 1, 2, "Watch 2 videos in the shop", 2, me.videos, 150),
    ) + listOf(5, 10, 15, 20).map { TaskItem(ACHIEVEMENT + it, 2, 1, "Reach level $it", it, level, it * 100) }

    private fun pay(me: Player, gold: Int, diamond: Int) {
        if (me.gold < gold || me.diamond < diamond) throw Fail(0, "not enough gold or diamonds")
        me.gold -= gold
        me.diamond -= diamond
    }

    /** Type 1 gold, 2 diamonds; type 3 (income minutes) is a prop the device applies. */
    private fun grant(me: Player, type: Int, number: Int): UserAssetsVO {
        if (type == 1) me.gold += number
        if (type == 2) me.diamond += number
        return assets(me)
    }

    private fun prop(type: Int, number: Int) = if (type == 3) PropsBean(10001, number) else null

    private fun income(me: Player) = me.incomeLevel

    private fun sale(me: Player) = me.saleLevel

    private fun upgrade(me: Player, assets: UserAssetsVO?) =
        UpgradeBean(assets, income(me), sale(me), 1000 * (me.incomeLevel + 1), 1000 * (me.saleLevel + 1))

    private fun publicity(me: Player, assets: UserAssetsVO?) = PublicityStateBean(
        PUBLICITY_PRICE, !me.publicityBought, me.publicityAds, PUBLICITY_ADS, me.publicityEnd, HOUR, assets
    )

    private fun assets(me: Player) = UserAssetsVO(me.diamond, me.gold)

    private fun user(me: Player) =
        User(me.uid, if (me.account != null) 1 else 0, me.gold, me.diamond, me.activated, me.token, me.wid, me.userName ?: me.account, me.avatar)

    companion object {
        private const val HOUR = 3_600_000L
        private const val GIFT_BOX_WAIT = 4 * HOUR
        private const val MAX_DRAWS = 10
        private const val ACTIVATION_DRAWS = 3
        private const val ACHIEVEMENT = 100
        private const val PUBLICITY_ADS = 5
        private const val PUBLICITY_PRICE = 30
        private val WHEEL = listOf(
            LuckyDrawInfo(1, 200, 1), LuckyDrawInfo(2, 5, 2), LuckyDrawInfo(3, 500, 1),
            LuckyDrawInfo(4, 10, 3), LuckyDrawInfo(5, 10, 2), LuckyDrawInfo(6, 1000, 1),
        )
        private val GOODS = listOf(
            ShopSku(0, 1, 1000, "5", 1, 1), ShopSku(0, 2, 10, "3", 2, 1), ShopSku(0, 3, 30, "20", 3, 2),
        )

        /** Starts the server on the loopback port of the setting api_base_url, with the payload key the app uses. */
        fun start(): GameServer = GameServer(uv.a.b(), URI(App.instance.getString(R.string.api_base_url)).port)
    }
}
