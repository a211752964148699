/*
 * Carries optional user assets for a building purchase, and they default to null.
 */
package com.meltenex.sheepmergefight.http.bean.building

import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

data class BuildingBuyBean (
    val assetsVO: UserAssetsVO? = null,
)
