package com.meltenex.sheepmergefight.http.result;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.ServerException;

/**
 * api 接口返回结果封装
 */
@StabilityInferred(parameters = 1)
public class ApiResult<T> {
    public static final int $stable = 0;
    private final int code;
    private final String message;
    private final T data;

    public ApiResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public ApiResult() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields take their defaults: code 0, null
        // message and null data. apiResult() always rejects that result.
        this(0, null, null, 7, null);
    }

    /**
     * Succeeds only when code is 1 and data is non-null. Code 1 with null data still throws ServerException
     * carrying the code and message.
     */
    public final Result<T> apiResult() throws ServerException {
        if (this.code != 1 || this.data == null) {
            throw new ServerException(Integer.valueOf(this.code), this.message);
        }

        return new Result<>(this.code, this.message, this.data);
    }

    public final T getData() {
        return this.data;
    }

    // Fills in defaults for the parameters whose bits are set in mask.
    @SuppressWarnings("unchecked")
    public ApiResult(int code, String message, Object data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? null : message, (T) ((mask & 4) != 0 ? null : data));
    }
}
