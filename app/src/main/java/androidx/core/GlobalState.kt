package androidx.core

import com.meltenex.sheepmergefight.http.bean.game.GameAdInfo

/**
 * The app-level state: blocking, the auth count (h), an offered update, the auth error, the
 * detected environment problem (d), whether the privacy consent shows, and the internal ad.
 */
data class GlobalState(
    val blocking: Boolean,
    val authCount: Int,
    val upgradeInfo: UpdateInfo?,
    val authError: AuthError?,
    val detectException: DetectException?,
    val showPrivacyPolicy: Boolean,
    val gameAd: GameAdInfo?,
) {
    /** Bit i of mask set gives field i+1 its default. */
    constructor(
        blocking: Boolean, authCount: Int, upgradeInfo: UpdateInfo?, authError: AuthError?, detectException: DetectException?,
        showPrivacyPolicy: Boolean, gameAd: GameAdInfo?, mask: Int, marker: Any?,
    ) : this(
        if (mask and 1 != 0) false else blocking, if (mask and 2 != 0) 0 else authCount,
        if (mask and 4 != 0) null else upgradeInfo, if (mask and 8 != 0) null else authError,
        if (mask and 16 != 0) null else detectException, if (mask and 32 != 0) false else showPrivacyPolicy,
        if (mask and 64 != 0) null else gameAd,
    )

    fun d(): DetectException? = detectException

    fun h(): Int = authCount

    companion object {
        /** copy: bit i of mask set keeps field i+1 of old. */
        fun b(
            old: GlobalState, blocking: Boolean, authCount: Int, upgradeInfo: UpdateInfo?, authError: AuthError?, detectException: DetectException?,
            showPrivacyPolicy: Boolean, gameAd: GameAdInfo?, mask: Int, marker: Any?,
        ) = GlobalState(
            if (mask and 1 != 0) old.blocking else blocking, if (mask and 2 != 0) old.authCount else authCount,
            if (mask and 4 != 0) old.upgradeInfo else upgradeInfo, if (mask and 8 != 0) old.authError else authError,
            if (mask and 16 != 0) old.detectException else detectException,
            if (mask and 32 != 0) old.showPrivacyPolicy else showPrivacyPolicy, if (mask and 64 != 0) old.gameAd else gameAd,
        )
    }
}
