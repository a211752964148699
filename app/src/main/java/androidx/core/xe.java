/*
 * Static entry points that forward, one to one and with unchanged arguments, to the inherited
 * BuildingMergeUtils methods, so callers can reach them by single letters. Each returns exactly
 * what its target returns, and none adds any checks or state of its own.
 */
package androidx.core;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** BuildingMergeUtils under its letter name (letters follow its method order). */
public abstract class xe extends BuildingMergeUtils {
    public static void a(List<Building> list, Building building, CoroutineScope scope) {
        openBuilding(list, building, scope);
    }

    public static void b(List<Building> list, Building building, long position, long pointerPosition, long areaPosition, MutableState<?> translationX, MutableState<?> translationY, CoroutineScope scope, Function1<? super Integer, ?> listener) {
        checkAndMove(list, building, position, pointerPosition, areaPosition, translationX, translationY, scope, listener);
    }

    /**
     * The argument order matches spawnBuilding exactly. level and buyType are both int, so
     * swapping them still compiles.
     */
    public static void d(List<Building> list, CoroutineScope scope, int level, boolean showToast, int buyType, MutableState<Integer> buyCount, MutableState<Integer> buyLevel, boolean random) {
        spawnBuilding(list, scope, level, showToast, buyType, buyCount, buyLevel, random);
    }

    public static boolean e(List<Building> list) {
        return hasEmptySlot(list);
    }

    public static boolean g(int level) {
        return isNormalLevel(level);
    }

    public static void j(List<Building> list) {
        updateStats(list);
    }
}
