/*
 * Collects device, build, app, SIM, screen and locale details as plain values through one
 * stateless object. Each call reads Build fields, the package manager, TelephonyManager, display
 * metrics or secure settings fresh. Most lookups that can fail catch the error and return a fixed
 * placeholder string instead of throwing. The SIM getters near the end reach TelephonyManager
 * through getTelephonyManager, and the screen getters go through getDisplayMetrics2.
 */
package androidx.core

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import java.io.File
import java.util.Locale

object DeviceInfo {
    fun getDeviceType(context: Context): String {
        // The mask keeps only the size bits of screenLayout, and the masked value is compared
        // against LARGE. Large and extra-large screens count as tablets, so a normal-size screen
        // gives "phone".
        return if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
    }

    fun getBuildId(): String = Build.ID

    fun getBoard(): String = Build.BOARD

    fun getBootloader(): String = Build.BOOTLOADER

    fun getPackageName(context: Context): String? {
        return try {
            // Returns "unknown" rather than null when the lookup throws. The two version getters
            // below make the same getPackageInfo call.
            context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: Throwable) {
            e.printStackTrace()
            "unknown"
        }
    }

    fun getDisplayMetrics2(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }

    fun getFingerprint(): String = Build.FINGERPRINT

    fun getAppVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            "Error"
        }
    }

    fun getAppVersionCode(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long version code is read; older releases only have the int
            // versionCode. Any exception gives "-1".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                "${info.longVersionCode}"
            else
                "${info.versionCode}"
        } catch (e: Exception) {
            e.printStackTrace()
            "-1"
        }
    }

    fun getSimOperatorCode(context: Context?): String {
        return try {
            // A null context makes this cast throw, and the catch turns that into "000".
            val telephonyService = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyService.simOperator
        } catch (e: Throwable) {
            e.printStackTrace()
            "000"
        }
    }

    fun getSimCountryCode(context: Context?): String {
        // Falls back in three steps: the SIM's ISO code uppercased, then the default locale's
        // country, then "ZZ". For example, SIM "fr" gives "FR", while an empty SIM code on a
        // US-locale device gives "US".
        var simCountry: String? =
            try {
                val telephonyService = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountry = telephonyService.simCountryIso
                simCountry.uppercase(Locale.getDefault())
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        if (simCountry.isNullOrEmpty()) {
            simCountry = Locale.getDefault().country.uppercase(Locale.getDefault())
        }

        if (simCountry.isNullOrEmpty()) {
            simCountry = "ZZ"
        }

        return simCountry
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getProduct(): String = Build.PRODUCT

    fun getSerial(): String = Build.SERIAL

    fun getSimCountry(context: Context): String? =
        getTelephonyManager(context)?.simCountryIso

    fun getSimOperator2(context: Context): String? =
        getTelephonyManager(context)?.simOperator

    fun getSimOperatorName(context: Context): String? =
        getTelephonyManager(context)?.simOperatorName

    /**
     * Density is the dp-to-pixel scale factor, so 2.0 means 320 dpi.
     */
    fun getScreenDensity(context: Context): Float? =
        getDisplayMetrics2(context)?.density

    fun getScreenWidth(context: Context): Int? =
        getDisplayMetrics2(context)?.widthPixels

    fun getScreenHeight(context: Context): Int? =
        getDisplayMetrics2(context)?.heightPixels

    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    fun getReleaseVersion(): String = Build.VERSION.RELEASE

    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getDisplayLanguage2(): String {
        return Locale.getDefault().displayLanguage
    }

    fun getTelephonyManager(context: Context?): TelephonyManager? {
        return context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    fun getBuildDisplay(): String = Build.DISPLAY

    /**
     * Returns 1 only when su exists in both /system/bin and /system/xbin. Finding just one of
     * them, or an exception while checking, leaves 0.
     */
    fun getRootFlag(): Int {
        var rootFlag = 0
        try {
            if (File("/system/bin/su").exists() && File("/system/xbin/su").exists()) {
                rootFlag = 1
            }
        } catch (e: Exception) {
        }
        return rootFlag
    }
}
