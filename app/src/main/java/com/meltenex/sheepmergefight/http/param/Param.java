/*
 * Holds one immutable set of request parameters: 23 nullable fields, set once through the
 * constructor and read back only through getters. The full constructor copies each argument in
 * declaration order. The mask constructor nulls selected arguments before delegating to it. The
 * no-argument constructor passes all nulls with every mask bit set, so every field starts null. A
 * caller that wants some fields fills the full constructor and leaves the rest null.
 */
package com.meltenex.sheepmergefight.http.param;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.lc;

import com.meltenex.sheepmergefight.http.utils.encryp.AndroidAdsParam;

@StabilityInferred(parameters = 0)
public final class Param extends lc {
    public static final int $stable = 8;
    /**
     * Every field is final and nullable. A request built without a value keeps null here for good,
     * because there are no setters.
     */
    private final AndroidAdsParam device;
    private final Integer pageNum;
    private final Integer pageSize;
    private final Integer level;
    private final Integer aSign;
    private final Integer currentNum;
    private final Integer aTaskId;
    private final Integer vdoNum;
    private final Integer goodsId;
    private final Integer frequency;
    private final Integer type;
    private final Integer diamondNum;
    private final Integer accountType;
    private final Integer operateType;
    private final String data;
    private final String userName;
    private final String mail;
    private final String avatar;
    private final String account;
    private final String wid;
    private final String adId;
    private final String idToken;
    private final String nonce;

    public final Integer getASign() {
        return this.aSign;
    }

    public final Integer getATaskId() {
        return this.aTaskId;
    }

    public final String getAccount() {
        return this.account;
    }

    public final Integer getAccountType() {
        return this.accountType;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final Integer getCurrentNum() {
        return this.currentNum;
    }

    public final String getData() {
        return this.data;
    }

    public final AndroidAdsParam getDevice() {
        return this.device;
    }

    public final Integer getDiamondNum() {
        return this.diamondNum;
    }

    public final Integer getFrequency() {
        return this.frequency;
    }

    public final Integer getGoodsId() {
        return this.goodsId;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getMail() {
        return this.mail;
    }

    public final String getNonce() {
        return this.nonce;
    }

    public final Integer getOperateType() {
        return this.operateType;
    }

    public final Integer getPageNum() {
        return this.pageNum;
    }

    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final Integer getVdoNum() {
        return this.vdoNum;
    }

    public final String getWid() {
        return this.wid;
    }

    public Param() {
        // Mask 8388607 equals 2^23 − 1, setting all 23 bits, one per field. This nulls every
        // argument; the arguments passed are already null, so the result is the same either way.
        this((AndroidAdsParam) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 8388607, (DefaultConstructorMarker) null);
    }

    public Param(AndroidAdsParam device, Integer pageNum, Integer pageSize, Integer level, Integer aSign, Integer currentNum, Integer aTaskId, Integer vdoNum, Integer goodsId, Integer frequency, Integer type, Integer diamondNum, Integer accountType, Integer operateType, String data, String userName, String mail, String avatar, String account, String wid, String adId, String idToken, String nonce) {
        // The assignment order follows the parameter list exactly. Reordering parameters here
        // would silently shift values between same-typed fields such as pageNum and pageSize,
        // since they share type Integer.
        this.device = device;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.level = level;
        this.aSign = aSign;
        this.currentNum = currentNum;
        this.aTaskId = aTaskId;
        this.vdoNum = vdoNum;
        this.goodsId = goodsId;
        this.frequency = frequency;
        this.type = type;
        this.diamondNum = diamondNum;
        this.accountType = accountType;
        this.operateType = operateType;
        this.data = data;
        this.userName = userName;
        this.mail = mail;
        this.avatar = avatar;
        this.account = account;
        this.wid = wid;
        this.adId = adId;
        this.idToken = idToken;
        this.nonce = nonce;
    }

    // Each set bit in mask replaces the matching argument with null.
    public Param(AndroidAdsParam device, Integer pageNum, Integer pageSize, Integer level, Integer aSign, Integer currentNum, Integer aTaskId, Integer vdoNum, Integer goodsId, Integer frequency, Integer type, Integer diamondNum, Integer accountType, Integer operateType, String data, String userName, String mail, String avatar, String account, String wid, String adId, String idToken, String nonce, int mask, DefaultConstructorMarker marker) {
        // Bit k (value 2^k) belongs to the k-th parameter, counting from device as bit 0 up to
        // nonce as bit 22 (4194304). For example, mask 6 (2 + 4) nulls pageNum and pageSize and
        // keeps the rest. The marker argument is never read; it only makes this signature distinct
        // from the full constructor.
        this((mask & 1) != 0 ? null : device, (mask & 2) != 0 ? null : pageNum, (mask & 4) != 0 ? null : pageSize, (mask & 8) != 0 ? null : level, (mask & 16) != 0 ? null : aSign, (mask & 32) != 0 ? null : currentNum, (mask & 64) != 0 ? null : aTaskId, (mask & 128) != 0 ? null : vdoNum, (mask & 256) != 0 ? null : goodsId, (mask & 512) != 0 ? null : frequency, (mask & 1024) != 0 ? null : type, (mask & 2048) != 0 ? null : diamondNum, (mask & 4096) != 0 ? null : accountType, (mask & 8192) != 0 ? null : operateType, (mask & 16384) != 0 ? null : data, (mask & 32768) != 0 ? null : userName, (mask & 65536) != 0 ? null : mail, (mask & 131072) != 0 ? null : avatar, (mask & 262144) != 0 ? null : account, (mask & 524288) != 0 ? null : wid, (mask & 1048576) != 0 ? null : adId, (mask & 2097152) != 0 ? null : idToken, (mask & 4194304) != 0 ? null : nonce);
    }
}
