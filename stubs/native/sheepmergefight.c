/*
 * Stand-in for the app's closed native library libsheepmergefight.so (not rebuilt): it gives
 * DetectExceptionUtils.getXposedStat() a real answer on this machine. 2 means an Xposed framework
 * is mapped into this process or installed on the system, 0 means none was found.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

JNIEXPORT jint JNICALL
Java_com_meltenex_sheepmergefight_utils_DetectExceptionUtils_getXposedStat(JNIEnv *env, jobject self) {
    char line[512];
    int found = access("/system/framework/XposedBridge.jar", F_OK) == 0;
    FILE *maps = fopen("/proc/self/maps", "r");
    while (maps && !found && fgets(line, sizeof line, maps)) found = strstr(line, "XposedBridge") != NULL;
    if (maps) fclose(maps);
    return found ? 2 : 0;
}
