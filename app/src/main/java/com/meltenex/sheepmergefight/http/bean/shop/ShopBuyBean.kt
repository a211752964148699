/*
 * Holds optional assets and prop objects; vdoNum has no default, so every construction must pass
 * it, possibly null.
 */
package com.meltenex.sheepmergefight.http.bean.shop

import com.meltenex.sheepmergefight.http.bean.props.PropsBean
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

data class ShopBuyBean(
    val assetsVO: UserAssetsVO? = null,
    val propVO: PropsBean? = null,
    val vdoNum: Int?,
)
