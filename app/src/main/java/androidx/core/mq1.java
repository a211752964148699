/*
 * Callback with one method that receives a k00 load result.
 */
package androidx.core;

public interface mq1 {
    void a(k00 loadResult);
}
