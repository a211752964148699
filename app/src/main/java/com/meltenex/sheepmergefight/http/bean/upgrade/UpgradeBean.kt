package com.meltenex.sheepmergefight.http.bean.upgrade

import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

/** Upgrade prices (oPrice: offline income, sPrice: sale price) and, after an upgrade, the new values. */
data class UpgradeBean(
    val assetsVO: UserAssetsVO? = null,
    val outlineIncome: Int = 0,
    val salePrice: Int = 0,
    val oPrice: Int = 0,
    val sPrice: Int = 0,
)
