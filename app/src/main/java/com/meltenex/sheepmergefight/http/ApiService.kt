package com.meltenex.sheepmergefight.http

import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.http.bean.activation.ActivationInfoBean
import com.meltenex.sheepmergefight.http.bean.building.BuildingBuyBean
import com.meltenex.sheepmergefight.http.bean.game.GameAdBean
import com.meltenex.sheepmergefight.http.bean.game.GameDataBean
import com.meltenex.sheepmergefight.http.bean.game.LevelRewardBean
import com.meltenex.sheepmergefight.http.bean.giftbox.GiftBoxBean
import com.meltenex.sheepmergefight.http.bean.login.LoginBean
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawBean
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawRewardBean
import com.meltenex.sheepmergefight.http.bean.publicity.PublicityStateBean
import com.meltenex.sheepmergefight.http.bean.shop.ShopBuyBean
import com.meltenex.sheepmergefight.http.bean.shop.ShopListBean
import com.meltenex.sheepmergefight.http.bean.task.TaskListBean
import com.meltenex.sheepmergefight.http.bean.task.TaskRewardBean
import com.meltenex.sheepmergefight.http.bean.upgrade.UpgradeBean
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.http.param.Param
import com.meltenex.sheepmergefight.http.result.ApiResult
import com.meltenex.sheepmergefight.http.result.BindApiResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The game server's API. Every call posts a Param (whose nonce names the player) and gets the
 * {code, message, data} envelope; the calls with a String send it as the login token (header "token").
 */
interface ApiService {
    @POST("api/a") suspend fun a(@Header("token") token: String, @Body param: Param): ApiResult<TaskRewardBean>
    @POST("api/b") suspend fun b(@Body param: Param): ApiResult<PublicityStateBean>
    @POST("api/c") suspend fun c(@Header("token") token: String, @Body param: Param): ApiResult<PublicityStateBean>
    @POST("api/d") suspend fun d(@Body param: Param): ApiResult<ShopListBean>
    @POST("api/e") suspend fun e(@Header("token") token: String, @Body param: Param): ApiResult<UserBean>
    @POST("api/f") suspend fun f(@Header("token") token: String, @Body param: Param): ApiResult<Map<String, Int>>
    @POST("api/g") suspend fun g(@Body param: Param): ApiResult<UpgradeBean>
    @POST("api/h") suspend fun h(@Header("token") token: String, @Body param: Param): ApiResult<BuildingBuyBean>
    @POST("api/i") suspend fun i(@Body param: Param): ApiResult<ActivationInfoBean>
    @POST("api/j") suspend fun j(@Body param: Param): ApiResult<GameAdBean>
    @POST("api/k") suspend fun k(@Header("token") token: String, @Body param: Param): ApiResult<LevelRewardBean>
    @POST("api/l") suspend fun l(@Body param: Param): ApiResult<GameDataBean>
    @POST("api/m") suspend fun m(@Header("token") token: String, @Body param: Param): ApiResult<LuckyDrawRewardBean>
    @POST("api/n") suspend fun n(@Header("token") token: String, @Body param: Param): ApiResult<LoginBean>
    @POST("api/o") suspend fun o(@Body param: Param): ApiResult<LoginBean>
    @POST("api/q") suspend fun q(@Body param: Param): ApiResult<LuckyDrawBean>
    @POST("api/r") suspend fun r(@Header("token") token: String, @Body param: Param): ApiResult<UpgradeBean>
    @POST("api/t") suspend fun t(@Header("token") token: String, @Body param: Param): BindApiResult
    @POST("api/u") suspend fun u(@Header("token") token: String, @Body param: Param): ApiResult<GameDataBean>
    @POST("api/v") suspend fun v(@Header("token") token: String, @Body param: Param): ApiResult<TaskListBean>
    @POST("api/w") suspend fun w(@Header("token") token: String, @Body param: Param): ApiResult<LevelRewardBean>
    @POST("api/x") suspend fun x(@Header("token") token: String, @Body param: Param): ApiResult<ShopBuyBean>
    @POST("api/getGiftBox") suspend fun getGiftBox(@Body param: Param): ApiResult<GiftBoxBean>
    @POST("api/claimGiftBox") suspend fun claimGiftBox(@Body param: Param): ApiResult<GiftBoxBean>

    companion object {
        /** Retrofit over OkHttp with Gson, at the base URL of the setting api_base_url. */
        val api: ApiService by lazy {
            Retrofit.Builder()
                .baseUrl(App.instance.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
