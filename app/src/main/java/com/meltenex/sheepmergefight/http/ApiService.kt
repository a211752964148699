/*
 * Declares the server endpoints for Retrofit, which turns each suspend method into a POST to its
 * path under the base URL, writes the Param body with Gson and parses the reply into the declared
 * result type. The companion builds one shared implementation the first time it is used. It reads
 * the base URL from resources through App, so App.onCreate must have run first.
 * BaseViewModel.launch hands this instance to its block together with the token and a body built
 * by ParamBuilder.
 */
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
    @POST("api/a") suspend fun claimTaskReward(@Header("token") token: String, @Body param: Param): ApiResult<TaskRewardBean>
    @POST("api/b") suspend fun getPublicityState(@Body param: Param): ApiResult<PublicityStateBean>
    @POST("api/c") suspend fun buyPublicity(@Header("token") token: String, @Body param: Param): ApiResult<PublicityStateBean>
    @POST("api/d") suspend fun getShopList(@Body param: Param): ApiResult<ShopListBean>
    @POST("api/e") suspend fun authDevice(@Header("token") token: String, @Body param: Param): ApiResult<UserBean>
    /**
     * The data of this answer is a plain string-to-int map, not a bean.
     */
    @POST("api/f") suspend fun reportAdEvent(@Header("token") token: String, @Body param: Param): ApiResult<Map<String, Int>>
    /**
     * getUpgradeConfig and upgrade both answer with UpgradeBean; only upgrade carries a token.
     */
    @POST("api/g") suspend fun getUpgradeConfig(@Body param: Param): ApiResult<UpgradeBean>
    @POST("api/h") suspend fun buyBuilding(@Header("token") token: String, @Body param: Param): ApiResult<BuildingBuyBean>
    @POST("api/i") suspend fun getActivationInfo(@Body param: Param): ApiResult<ActivationInfoBean>
    @POST("api/j") suspend fun getGameAd(@Body param: Param): ApiResult<GameAdBean>
    @POST("api/k") suspend fun claimLevelUpReward(@Header("token") token: String, @Body param: Param): ApiResult<LevelRewardBean>
    @POST("api/l") suspend fun getGameData(@Body param: Param): ApiResult<GameDataBean>
    @POST("api/m") suspend fun drawLuckyDraw(@Header("token") token: String, @Body param: Param): ApiResult<LuckyDrawRewardBean>
    @POST("api/n") suspend fun accountLogin(@Header("token") token: String, @Body param: Param): ApiResult<LoginBean>
    /**
     * activate sends no token, while accountLogin does; both answer with LoginBean.
     */
    @POST("api/o") suspend fun activate(@Body param: Param): ApiResult<LoginBean>
    @POST("api/q") suspend fun getLuckyDraw(@Body param: Param): ApiResult<LuckyDrawBean>
    @POST("api/r") suspend fun upgrade(@Header("token") token: String, @Body param: Param): ApiResult<UpgradeBean>
    /**
     * This is the one call whose answer is BindApiResult rather than the ApiResult envelope, so
     * callers read its own fields.
     */
    @POST("api/t") suspend fun bindWeb(@Header("token") token: String, @Body param: Param): BindApiResult
    @POST("api/u") suspend fun uploadGameData(@Header("token") token: String, @Body param: Param): ApiResult<GameDataBean>
    @POST("api/v") suspend fun getTaskList(@Header("token") token: String, @Body param: Param): ApiResult<TaskListBean>
    @POST("api/w") suspend fun getLevelReward(@Header("token") token: String, @Body param: Param): ApiResult<LevelRewardBean>
    @POST("api/x") suspend fun buyShopItem(@Header("token") token: String, @Body param: Param): ApiResult<ShopBuyBean>
    /**
     * Neither gift box call sends a token header, so only the body goes with them.
     */
    @POST("api/getGiftBox") suspend fun getGiftBox(@Body param: Param): ApiResult<GiftBoxBean>
    @POST("api/claimGiftBox") suspend fun claimGiftBox(@Body param: Param): ApiResult<GiftBoxBean>

    /**
     * by lazy builds the service on first access and returns the same instance after that. Its
     * default mode is synchronized, so concurrent first calls still build it once.
     */
    companion object {
        /** Retrofit over OkHttp with Gson, at the base URL of the setting api_base_url. */
        val api: ApiService by lazy {
            // Retrofit requires the base URL to end with a slash; otherwise build() throws
            // IllegalArgumentException.
            Retrofit.Builder()
                .baseUrl(App.instance.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
