package androidx.core

import android.annotation.SuppressLint
import android.content.Context

/** The icon of a sheep level (icon_building_<level>) or of a special (icon_building_special_<id>). */
object ResourceLookup {
    @SuppressLint("DiscouragedApi")
    fun iconResId(context: Context, level: Int): Int = context.resources.getIdentifier(
        if (level > 1000) "icon_building_special_$level" else "icon_building_$level", "drawable", context.packageName
    )
}
