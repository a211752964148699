/*
 * Declares content that can be drawn in an animation and that key path lookups can also address.
 */
package androidx.core;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPathElement;

public interface ie0 extends KeyPathElement, Content {
}
