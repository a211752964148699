/*
 * Wraps a bind response of code, message and BindWebBean. apiResult returns the same instance when
 * code is 1 or 2 and otherwise throws ServerException carrying the code and message.
 */
package com.meltenex.sheepmergefight.http.result;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.ServerException;

import com.meltenex.sheepmergefight.http.bean.bind.BindWebBean;

@StabilityInferred(parameters = 0)
public class BindApiResult {
    public static final int $stable = 0;
    private final int code;
    private final String message;
    private final BindWebBean data;

    public BindApiResult(int code, String message, BindWebBean data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    // Codes 1 and 2 both count as success.
    public final BindApiResult apiResult() throws ServerException {
        // Any other code throws, including the 0 set by the no-argument constructor. Data is not
        // checked, so a success may still carry null data.
        if (this.code != 1 && this.code != 2) {
            throw new ServerException(Integer.valueOf(this.code), this.message);
        }

        return this;
    }

    public final int getCode() {
        return this.code;
    }

    public final BindWebBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public BindApiResult() {
        // Mask 7 sets bits 1, 2 and 4, so code becomes 0 and message and data become null.
        this(0, null, null, 7, null);
    }

    // Fills in defaults for the parameters whose bits are set in mask.
    public BindApiResult(int code, String message, BindWebBean data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : data);
    }
}
