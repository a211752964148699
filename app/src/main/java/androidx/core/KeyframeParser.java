/*
 * Builds animation keyframes from a streaming reader, choosing between a plain static value, a
 * single-dimension keyframe and a multi-dimension keyframe. The keyframe readers go through named
 * fields, collect times, start and end values, hold flags and tangents, and then turn the tangents
 * into an interpolator through b. b memoises interpolators as weak references in a static sparse
 * array keyed by a hash of the tangents. All cache reads and writes lock on the class. Hold
 * keyframes and keyframes without tangents share one linear interpolator.
 */
package androidx.core;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.EOFException;
import java.lang.ref.WeakReference;

public abstract class KeyframeParser {
    /**
     * Cache of weakly held interpolators keyed by tangent hash; g creates it on first use, and h
     * writes to it directly, so g must have run first, which b ensures by calling a before h.
     */
    public static SparseArrayCompat b_3;
    /**
     * A single linear interpolator shared by every hold keyframe and every keyframe lacking
     * tangents.
     */
    public static final Interpolator a_4 = new LinearInterpolator();
    /**
     * Names listed in the same order as the switch cases in d and e, where case 0 fills time, 1
     * and 2 the start and end values, 3 and 4 the tangents, 5 the hold flag, and 6 and 7 the path
     * tangents.
     */
    public static md0.a c = md0.a.a("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Names for the per-dimension tangent object read in e: case 0 for the first name, case 1 for
     * the second.
     */
    public static md0.a d = md0.a.a("x", "y");

    /**
     * Calling g inside the lock creates the cache on first use; the result is null when nothing is
     * stored under the hash.
     */
    public static WeakReference a(int hash) {
        WeakReference weakReference;
        synchronized (KeyframeParser.class) {
            weakReference = (WeakReference) g().get(hash);
        }
        return weakReference;
    }

    /**
     * Returns an interpolator for the given tangent pair, reusing a cached one while it is still
     * reachable. The PointF arguments are modified in place.
     */
    public static Interpolator b(PointF outTangent, PointF inTangent) {
        Interpolator interpolator;
        outTangent.x = om0.b(outTangent.x, -1.0f, 1.0f);
        outTangent.y = om0.b(outTangent.y, -100.0f, 100.0f);
        inTangent.x = om0.b(inTangent.x, -1.0f, 1.0f);
        inTangent.y = om0.b(inTangent.y, -100.0f, 100.0f);
        // The hash is taken after the tangents are adjusted, so inputs that adjust to the same
        // values share one cache entry.
        int hash = br1.i(outTangent.x, outTangent.y, inTangent.x, inTangent.y);
        WeakReference reference = a(hash);
        if (reference != null) {
            interpolator = (Interpolator) reference.get();
        } else {
            interpolator = null;
        }
        // A new interpolator is built when none was cached or the cached one has been garbage
        // collected.
        if (reference == null || interpolator == null) {
            try {
                interpolator = PathInterpolatorCompat.create(outTangent.x, outTangent.y, inTangent.x, inTangent.y);
            } catch (IllegalArgumentException e) {
                // On the looping-path error, the build is retried with the first x capped at 1 and
                // the second x floored at 0; any other argument error falls back to a linear
                // interpolator.
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    interpolator = PathInterpolatorCompat.create(Math.min(outTangent.x, 1.0f), outTangent.y, Math.max(inTangent.x, 0.0f), inTangent.y);
                } else {
                    interpolator = new LinearInterpolator();
                }
            }
            try {
                // Overwrites any entry whose interpolator was collected, so the slot again points
                // at a live object.
                h(hash, new WeakReference(interpolator));
            } catch (ArrayIndexOutOfBoundsException unused) {
                // caching is best effort
            }
        }
        return interpolator;
    }

    /**
     * Animated multi-dimensional input goes to e, other animated input goes to d, and anything
     * else becomes a static keyframe through f.
     */
    public static ve0 c(md0 reader, li0 composition, float scale, gr1 valueParser, boolean animated, boolean multiDimensional) throws gd0, EOFException {
        if (animated && multiDimensional) {
            return e(composition, reader, scale, valueParser);
        }
        if (animated) {
            return d(composition, reader, scale, valueParser);
        }
        return f(reader, scale, valueParser);
    }

    /**
     * Reads one keyframe with a single interpolator. The ease tangents are read at scale 1, while
     * the path tangents use the caller's scale and are stored on the keyframe.
     */
    public static ve0 d(li0 composition, md0 reader, float scale, gr1 valueParser) throws gd0, EOFException {
        reader.c();
        float time = 0.0f;
        PointF outTangent = null;
        PointF inTangent = null;
        PointF pathOut = null;
        PointF pathIn = null;
        int hold = 0;
        Object startValue = null;
        Object endValue = null;
        while (reader.h()) {
            switch (reader.T(c)) {
                case 0:
                    time = (float) reader.D();
                    break;
                case 1:
                    startValue = valueParser.a(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.a(reader, scale);
                    break;
                case 3:
                    outTangent = ud0.e(reader, 1.0f);
                    break;
                case 4:
                    inTangent = ud0.e(reader, 1.0f);
                    break;
                case 5:
                    // Only a hold value of exactly 1 counts as a hold.
                    if (reader.G() == 1) {
                        hold = 1;
                        break;
                    } else {
                        hold = 0;
                        break;
                    }
                case 6:
                    pathOut = ud0.e(reader, scale);
                    break;
                case 7:
                    pathIn = ud0.e(reader, scale);
                    break;
                default:
                    reader.V();
                    break;
            }
        }
        reader.e();
        Interpolator interpolator;
        // A hold freezes the value by copying the start into the end and uses the linear
        // interpolator. Otherwise both tangents are needed to shape the curve, and a missing one
        // falls back to linear.
        if (hold != 0) {
            interpolator = a_4;
            endValue = startValue;
        } else if (outTangent != null && inTangent != null) {
            interpolator = b(outTangent, inTangent);
        } else {
            interpolator = a_4;
        }
        ve0 keyframe = new ve0(composition, startValue, endValue, interpolator, time, null);
        keyframe.o = pathOut;
        keyframe.p = pathIn;
        return keyframe;
    }

    /**
     * Like d, but each tangent may be a single point or an object giving separate values per
     * dimension, which yields separate interpolators for the two dimensions.
     */
    public static ve0 e(li0 composition, md0 reader, float scale, gr1 valueParser) throws gd0, EOFException {
        ve0 keyframe;
        reader.c();
        PointF outTangent = null;
        PointF inTangent = null;
        boolean hold = false;
        PointF xOutTangent = null;
        PointF yOutTangent = null;
        PointF xInTangent = null;
        PointF yInTangent = null;
        PointF pathOut = null;
        PointF pathIn = null;
        float time = 0.0f;
        Object startValue = null;
        Object endValue = null;
        while (reader.h()) {
            switch (reader.T(c)) {
                case 0:
                    time = (float) reader.D();
                    break;
                case 1:
                    startValue = valueParser.a(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.a(reader, scale);
                    break;
                case 3:
                    // In the object form, each name holds either one number used for both
                    // dimensions or a first number and an optional second one; a missing second
                    // number repeats the first.
                    if (reader.Q() == md0.b.BEGIN_OBJECT) {
                        reader.c();
                        float xDimX = 0.0f;
                        float xDimY = 0.0f;
                        float yDimX = 0.0f;
                        float yDimY = 0.0f;
                        while (reader.h()) {
                            int i = reader.T(d);
                            if (i != 0) {
                                if (i != 1) {
                                    reader.V();
                                } else if (reader.Q() != md0.b.NUMBER) {
                                    reader.b();
                                    xDimY = (float) reader.D();
                                    if (reader.Q() != md0.b.NUMBER) {
                                        yDimY = xDimY;
                                    } else {
                                        yDimY = (float) reader.D();
                                    }
                                    reader.d();
                                } else {
                                    yDimY = (float) reader.D();
                                    xDimY = yDimY;
                                }
                            } else if (reader.Q() != md0.b.NUMBER) {
                                reader.b();
                                xDimX = (float) reader.D();
                                if (reader.Q() != md0.b.NUMBER) {
                                    yDimX = xDimX;
                                } else {
                                    yDimX = (float) reader.D();
                                }
                                reader.d();
                            } else {
                                yDimX = (float) reader.D();
                                xDimX = yDimX;
                            }
                        }
                        // Values are regrouped by dimension: first entries build the
                        // first-dimension tangent and second entries the second. If the first name
                        // holds 0.1 then 0.2 and the second holds 0.3 then 0.4, this gives (0.1,
                        // 0.3) and (0.2, 0.4).
                        xOutTangent = new PointF(xDimX, xDimY);
                        yOutTangent = new PointF(yDimX, yDimY);
                        reader.e();
                        break;
                    } else {
                        outTangent = ud0.e(reader, scale);
                        break;
                    }
                case 4:
                    // Same per-dimension parsing as the out tangent, filling the in-tangent pair.
                    if (reader.Q() == md0.b.BEGIN_OBJECT) {
                        reader.c();
                        float xDimX2 = 0.0f;
                        float xDimY2 = 0.0f;
                        float yDimX2 = 0.0f;
                        float yDimY2 = 0.0f;
                        while (reader.h()) {
                            int i2 = reader.T(d);
                            if (i2 != 0) {
                                if (i2 != 1) {
                                    reader.V();
                                } else if (reader.Q() != md0.b.NUMBER) {
                                    reader.b();
                                    xDimY2 = (float) reader.D();
                                    if (reader.Q() != md0.b.NUMBER) {
                                        yDimY2 = xDimY2;
                                    } else {
                                        yDimY2 = (float) reader.D();
                                    }
                                    reader.d();
                                } else {
                                    yDimY2 = (float) reader.D();
                                    xDimY2 = yDimY2;
                                }
                            } else if (reader.Q() != md0.b.NUMBER) {
                                reader.b();
                                xDimX2 = (float) reader.D();
                                if (reader.Q() != md0.b.NUMBER) {
                                    yDimX2 = xDimX2;
                                } else {
                                    yDimX2 = (float) reader.D();
                                }
                                reader.d();
                            } else {
                                yDimX2 = (float) reader.D();
                                xDimX2 = yDimX2;
                            }
                        }
                        xInTangent = new PointF(xDimX2, xDimY2);
                        yInTangent = new PointF(yDimX2, yDimY2);
                        reader.e();
                        break;
                    } else {
                        inTangent = ud0.e(reader, scale);
                        break;
                    }
                case 5:
                    hold = reader.G() == 1;
                    break;
                case 6:
                    pathOut = ud0.e(reader, scale);
                    break;
                case 7:
                    pathIn = ud0.e(reader, scale);
                    break;
                default:
                    reader.V();
                    break;
            }
        }
        reader.e();
        Interpolator interpolator;
        Interpolator xInterpolator;
        Interpolator yInterpolator;
        // The checks run in order: hold first, then a single tangent pair, then per-dimension
        // tangents only when all four points exist, and linear otherwise. A mix such as a plain
        // out tangent with a per-dimension in tangent ends up linear.
        if (hold) {
            interpolator = a_4;
            endValue = startValue;
            xInterpolator = null;
            yInterpolator = null;
        } else if (outTangent != null && inTangent != null) {
            interpolator = b(outTangent, inTangent);
            xInterpolator = null;
            yInterpolator = null;
        } else if (xOutTangent != null && yOutTangent != null && xInTangent != null && yInTangent != null) {
            xInterpolator = b(xOutTangent, xInTangent);
            yInterpolator = b(yOutTangent, yInTangent);
            interpolator = null;
        } else {
            interpolator = a_4;
            xInterpolator = null;
            yInterpolator = null;
        }
        // The two-interpolator constructor is used only when the per-dimension branch produced
        // both interpolators.
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new ve0(composition, startValue, endValue, xInterpolator, yInterpolator, time, null);
        } else {
            keyframe = new ve0(composition, startValue, endValue, interpolator, time, null);
        }
        keyframe.o = pathOut;
        keyframe.p = pathIn;
        return keyframe;
    }

    /**
     * A static value has no time or interpolator, so only the parsed value is stored.
     */
    public static ve0 f(md0 reader, float scale, gr1 valueParser) throws gd0, EOFException {
        return new ve0(valueParser.a(reader, scale));
    }

    /**
     * Not locked itself; callers such as a call it while holding the class lock.
     */
    public static SparseArrayCompat g() {
        if (b_3 == null) {
            b_3 = new SparseArrayCompat();
        }
        return b_3;
    }

    /**
     * Assumes the cache already exists, since it uses the field directly instead of going through
     * g.
     */
    public static void h(int hash, WeakReference weakReference) {
        synchronized (KeyframeParser.class) {
            b_3.put(hash, weakReference);
        }
    }
}
