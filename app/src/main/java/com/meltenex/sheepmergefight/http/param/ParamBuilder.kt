/*
 * Every public builder funnels into the private param. That function fills only the fields its
 * caller names, leaves the rest null and always adds a freshly made nonce. To make the nonce, the
 * user id and two clock readings go through Gson to JSON, and that JSON and uv's payload key are
 * passed to o.a.d. Only b also attaches the device fields that device collects.
 */
package com.meltenex.sheepmergefight.http.param

import android.os.SystemClock
import androidx.core.AppSettings
import androidx.core.DeviceInfo
import androidx.core.o
import androidx.core.uv
import com.google.gson.Gson
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.http.utils.encryp.AndroidAdsParam
import com.meltenex.sheepmergefight.http.utils.encryp.Nonce

/**
 * Builds the request bodies (the receiver of the view models' param lambdas). Every body carries
 * the nonce: the player's uid and the send time as encrypted JSON, by which the server knows the player.
 */
object ParamBuilder {
    /** The body of the calls that send nothing else. */
    fun a(): Param = param()

    /** Device login: the device fields. */
    fun b(): Param = param(device = device())

    /** Web-account bind: the signed wid of the link. */
    fun c(sign: String): Param = param(wid = sign)

    fun d(diamond: Int): Param = param(diamondNum = diamond)

    /** Internal-ad report: operateType 1 shown, 2 clicked. */
    fun e(adId: String, operateType: Int): Param = param(adId = adId, operateType = operateType)

    fun f(account: String, avatar: String, userName: String, idToken: String, mail: String, accountType: Int): Param =
        param(account = account, avatar = avatar, userName = userName, idToken = idToken, mail = mail, accountType = accountType)

    fun g(frequency: Int): Param = param(frequency = frequency)

    fun h(level: Int, aSign: Int): Param = param(level = level, aSign = aSign)

    /**
     * Builds the same body as m: only level besides the nonce.
     */
    fun i(level: Int): Param = param(level = level)

    fun j(currentNum: Int, type: Int): Param = param(currentNum = currentNum, type = type)

    fun k(vdoNum: Int, goodsId: Int): Param = param(vdoNum = vdoNum, goodsId = goodsId)

    fun l(data: String): Param = param(data = data)

    fun m(level: Int): Param = param(level = level)

    /**
     * currentNum is nullable, so a claim can leave it out; taskId goes out in the aTaskId field.
     */
    fun n(taskId: Int, currentNum: Int?): Param = param(aTaskId = taskId, currentNum = currentNum)

    fun o(type: Int): Param = param(type = type)

    /**
     * The positional order must match Param's constructor, and the two nulls fill slots that no
     * builder sets. Many fields share Int or String, so a swapped position still compiles.
     */
    private fun param(
        device: AndroidAdsParam? = null, level: Int? = null, aSign: Int? = null, currentNum: Int? = null,
        aTaskId: Int? = null, vdoNum: Int? = null, goodsId: Int? = null, frequency: Int? = null, type: Int? = null,
        diamondNum: Int? = null, accountType: Int? = null, operateType: Int? = null, data: String? = null,
        userName: String? = null, mail: String? = null, avatar: String? = null, account: String? = null,
        wid: String? = null, adId: String? = null, idToken: String? = null,
    ) = Param(
        device, null, null, level, aSign, currentNum, aTaskId, vdoNum, goodsId, frequency, type, diamondNum,
        accountType, operateType, data, userName, mail, avatar, account, wid, adId, idToken, nonce()
    )

    /**
     * A new nonce is made for every body, so each one carries the times of its own building and
     * the userId current at that moment.
     */
    private fun nonce(): String {
        // Both clocks are sent. currentTimeMillis follows the wall clock the user can change,
        // while elapsedRealtime counts from boot and ignores clock changes.
        val nonce = Nonce(AppSettings.INSTANCE.userId, System.currentTimeMillis(), SystemClock.elapsedRealtime())
        return o.a.d(Gson().toJson(nonce), uv.a.b())
    }

    private fun device(): AndroidAdsParam {
        // Reads the application through App.instance, so this may only run after App.onCreate.
        val context = App.instance
        return AndroidAdsParam().apply {
            androidId = DeviceInfo.getAndroidId(context)
            board = DeviceInfo.getBoard()
            bootloader = DeviceInfo.getBootloader()
            brand = DeviceInfo.getBrand()
            fingerprint = DeviceInfo.getFingerprint()
            manufacturer = DeviceInfo.getManufacturer()
            model = DeviceInfo.getModel()
            product = DeviceInfo.getProduct()
            osRelease = DeviceInfo.getReleaseVersion()
            osBid = DeviceInfo.getBuildId()
            romDisplay = DeviceInfo.getBuildDisplay()
            // minSdk receives the value of getSdkVersion, turned into text.
            minSdk = DeviceInfo.getSdkVersion().toString()
            lang = DeviceInfo.getDisplayLanguage2()
            country = DeviceInfo.getSimCountryCode(context)
            setRoot(DeviceInfo.getRootFlag())
        }
    }
}
