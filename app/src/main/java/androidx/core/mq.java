/*
 * Five constants: local, remote, two disk caches and the memory cache.
 */
package androidx.core;

public enum mq {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
