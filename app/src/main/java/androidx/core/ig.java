/*
 * Unchecked exception with a fixed message that wraps a throwable raised by code outside the image
 * library.
 */
package androidx.core;

public final class ig extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public ig(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
