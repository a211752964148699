/*
 * Checks whether the app runs in an environment it treats as suspect: a hooking framework reported
 * by native code, an x86 ABI, an unexpected files directory, certain installed packages, or a
 * second running copy. detectEnvironment runs the checks in a fixed order and reports the first
 * that fires as a flag and a code. The files-directory check also runs the installed-package scan
 * and the single-instance socket, so it binds a process-wide socket the first time a bind
 * succeeds. Exceptions from the package scan reach callers unchanged.
 */
package com.meltenex.sheepmergefight.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.LocalServerSocket;
import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

@StabilityInferred(parameters = 0)
public final class DetectExceptionUtils {
    public static final DetectExceptionUtils INSTANCE = new DetectExceptionUtils();
    /**
     * Once bound, it is held for the life of the process, so the name stays claimed; volatile so
     * every thread sees the bound socket.
     */
    public static volatile LocalServerSocket serverSocket = null;

    /**
     * Implemented in the native library loaded below; only a return of 2 is read as active.
     */
    public final native int getXposedStat();
    static {
        // Runs at class initialization, before any call to getXposedStat can resolve.
        System.loadLibrary("sheepmergefight");
    }
    // Binding the abstract socket fails if another instance of the app already holds it.
    public final boolean isSocketInUse(String name) {
        // After one successful bind, later calls skip binding and return false whatever name they
        // pass; after a failure the field stays null, so the next call tries again.
        if (serverSocket == null) {
            try {
                serverSocket = new LocalServerSocket(name);
            } catch (IOException e) {
                return true;
            }
        }
        return false;
    }
    // Result codes: 1 = Xposed, 2 = x86 ABI, 4 = suspicious files dir or clone environment, -1 = none.
    public final Pair<Boolean, Integer> detectEnvironment(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The order sets precedence: on an x86 device with Xposed active the result is (true, 1),
        // and the files-directory check runs only when both earlier checks pass.
        if (DetectExceptionUtils.INSTANCE.isXposedActive()) {
            return new Pair<>(true, 1);
        } else if (DetectExceptionUtils.INSTANCE.isX86Abi()) {
            return new Pair<>(true, 2);
        } else if (DetectExceptionUtils.INSTANCE.isFilesDirSuspicious(context)) {
            return new Pair<>(true, 4);
        }
        return new Pair<>(false, -1);
    }
    public final boolean isFilesDirSuspicious(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String filesDir = context.getFilesDir().getAbsolutePath();
        // Accepted forms are the /data/data path or a /data/user/<id> path; for example,
        // /data/user/0/com.meltenex.sheepmergefight/files matches.
        boolean b = filesDir.equals("/data/data/com.meltenex.sheepmergefight/files") || Pattern.matches("(?i)^/data/user/[^/]+(?:/[0-9]+)?(?:/com.meltenex.sheepmergefight/files)?$", context.getFilesDir().getAbsolutePath());
        // Computed before the path test, so the package scan runs, and can throw, even when the
        // path is already rejected.
        boolean b3 = DetectExceptionUtils.INSTANCE.hasSuspiciousApps(context);
        if (b) {
            String absolutePath = context.getFilesDir().getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "context.filesDir.absolutePath");
            // This is a case-sensitive substring test on the whole path, so
            // /data/user/999/com.meltenex.sheepmergefight/files passes the pattern but is flagged
            // here.
            if (StringsKt.contains(absolutePath, "999", false)) return true;
            // Because || short-circuits, the socket bind is tried only when no suspect package was
            // found.
            if (b3 || DetectExceptionUtils.INSTANCE.isSocketInUse("SheepMergeFight")) return true;
            return false;
        }
        // Any path outside the accepted forms is flagged without further checks.
        return true;
    }
    public final boolean isX86Abi() {
        String[] abis = Build.SUPPORTED_ABIS;
        Intrinsics.checkNotNullExpressionValue(abis, "SUPPORTED_ABIS");
        // Array membership uses equality, so a list holding only x86_64 is not flagged.
        if (ArraysKt.contains(abis, "x86") || ArraysKt.contains(abis, "X86")) return true;
        return false;
    }
    public final boolean isXposedActive() {
        if (getXposedStat() == 2) {
            return true;
        }
        return false;
    }
    public final boolean hasSuspiciousApps(Context context) {
        try {
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
            Intrinsics.checkNotNullExpressionValue(installedPackages, "context.packageManager.getInstalledPackages(0)");
            if (installedPackages.isEmpty()) {
                // An empty installed-package list is itself treated as suspect.
                return true;
            }
            List<PackageInfo> list = installedPackages;
            if (list instanceof Collection && list.isEmpty()) {
                return false;
            }
            for (PackageInfo packageInfo : list) {
                String packageName = packageInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "it.packageName");
                // Case-insensitive substring match; the first package containing the marker ends
                // the scan with true.
                if (StringsKt.contains(packageName, "com.vmos.pro.intent", true)) {
                    return true;
                }
            }
            List<PackageInfo> qihooPackages = new ArrayList<>();
            for (Object obj : list) {
                String packageName2 = ((PackageInfo) obj).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName2, "it.packageName");
                if (StringsKt.contains(packageName2, "qihoo.magic", true)) {
                    qihooPackages.add((PackageInfo) obj);
                }
            }
            if (!qihooPackages.isEmpty()) {
                for (PackageInfo packageInfo2 : qihooPackages) {
                    // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills
                    // requestedPermissions; the test below needs an exact match of the app's own
                    // permission name.
                    String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageInfo2.packageName, 4096).requestedPermissions;
                    Intrinsics.checkNotNullExpressionValue(requestedPermissions, "info.requestedPermissions");
                    if (ArraysKt.contains(requestedPermissions, "com.meltenex.sheepmergefight.permission")) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable thrown) {
            // Checked exceptions such as NameNotFoundException from getPackageInfo leave this
            // method unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw and is never produced.
        throw (T) thrown;
    }
}
