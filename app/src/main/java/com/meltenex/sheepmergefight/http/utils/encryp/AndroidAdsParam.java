/*
 * Holds device, SIM, locale, screen and source details as nullable strings, plus two Integer
 * flags, in one Serializable object. No constructor sets any field, so every field starts null.
 * Each field is written only by its own setter and read back unchanged by its getter, so callers
 * can fill in whatever fields they have, in any order. @Keep stops shrinking from stripping or
 * renaming the class and its members, so the field names stay as written.
 */
package com.meltenex.sheepmergefight.http.utils.encryp;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

/** 安卓参数 */
@Keep
@StabilityInferred(parameters = 0)
public final class AndroidAdsParam implements Serializable {
    public static final int $stable = 8;

    /**
     * All values are kept as strings, including numeric ones such as minSdk, screenDensity and
     * screenSize, so callers must format them before setting them.
     */
    private String advertise;
    private String androidId;
    private String board;
    private String bootloader;
    private String brand;
    private String country;
    private String fingerprint;
    private String imsi;
    private String lang;
    private String manufacturer;
    private String minSdk;
    private String model;
    private String networkCountryIso;
    private String networkOperator;
    private String osBid;
    private String osRelease;
    private String phoneType;
    private String product;
    private String romDisplay;
    private String screenDensity;
    private String screenSize;
    private String serialno;
    private String simCountryIos;
    private String simOperator;
    private String simOperatorName;
    private String simSerialNumber;
    private String source;
    private String sourceSub;
    /**
     * The flags are boxed Integer rather than boolean, so null is a possible state, either never
     * set or set explicitly, alongside whatever integers callers store.
     */
    private Integer isEmulator;
    private Integer isRoot;

    /**
     * Getters return the stored value as is, with no default substituted for null.
     */
    @Nullable
    public final String getAdvertise() {
        return this.advertise;
    }

    @Nullable
    public final String getAndroidId() {
        return this.androidId;
    }

    @Nullable
    public final String getBoard() {
        return this.board;
    }

    @Nullable
    public final String getBootloader() {
        return this.bootloader;
    }

    @Nullable
    public final String getBrand() {
        return this.brand;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Nullable
    public final String getImsi() {
        return this.imsi;
    }

    @Nullable
    public final String getLang() {
        return this.lang;
    }

    @Nullable
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @Nullable
    public final String getMinSdk() {
        return this.minSdk;
    }

    @Nullable
    public final String getModel() {
        return this.model;
    }


    @Nullable
    public final String getNetworkCountryIso() {
        return this.networkCountryIso;
    }

    @Nullable
    public final String getNetworkOperator() {
        return this.networkOperator;
    }

    @Nullable
    public final String getOsBid() {
        return this.osBid;
    }

    @Nullable
    public final String getOsRelease() {
        return this.osRelease;
    }

    @Nullable
    public final String getPhoneType() {
        return this.phoneType;
    }

    @Nullable
    public final String getProduct() {
        return this.product;
    }

    @Nullable
    public final String getRomDisplay() {
        return this.romDisplay;
    }

    @Nullable
    public final String getScreenDensity() {
        return this.screenDensity;
    }

    @Nullable
    public final String getScreenSize() {
        return this.screenSize;
    }

    @Nullable
    public final String getSerialno() {
        return this.serialno;
    }

    @Nullable
    public final String getSimCountryIos() {
        return this.simCountryIos;
    }

    @Nullable
    public final String getSimOperator() {
        return this.simOperator;
    }

    @Nullable
    public final String getSimOperatorName() {
        return this.simOperatorName;
    }

    @Nullable
    public final String getSimSerialNumber() {
        return this.simSerialNumber;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final String getSourceSub() {
        return this.sourceSub;
    }

    /**
     * This getter keeps the field's name and returns a boxed Integer. Unboxing a null result to
     * int throws NullPointerException.
     */
    @Nullable
    public final Integer isEmulator() {
        return this.isEmulator;
    }

    @Nullable
    public final Integer isRoot() {
        return this.isRoot;
    }

    /**
     * Setters accept null and overwrite the previous value without trimming or validation.
     */
    public final void setAdvertise(@Nullable String value) {
        this.advertise = value;
    }

    public final void setAndroidId(@Nullable String value) {
        this.androidId = value;
    }

    public final void setBoard(@Nullable String value) {
        this.board = value;
    }

    public final void setBootloader(@Nullable String value) {
        this.bootloader = value;
    }

    public final void setBrand(@Nullable String value) {
        this.brand = value;
    }

    public final void setCountry(@Nullable String value) {
        this.country = value;
    }

    /**
     * Writes the isEmulator field. The matching getter is isEmulator(), not getEmulator().
     */
    public final void setEmulator(@Nullable Integer value) {
        this.isEmulator = value;
    }

    public final void setFingerprint(@Nullable String value) {
        this.fingerprint = value;
    }

    public final void setImsi(@Nullable String value) {
        this.imsi = value;
    }

    public final void setLang(@Nullable String value) {
        this.lang = value;
    }

    public final void setManufacturer(@Nullable String value) {
        this.manufacturer = value;
    }

    public final void setMinSdk(@Nullable String value) {
        this.minSdk = value;
    }

    public final void setModel(@Nullable String value) {
        this.model = value;
    }


    public final void setNetworkCountryIso(@Nullable String value) {
        this.networkCountryIso = value;
    }

    public final void setNetworkOperator(@Nullable String value) {
        this.networkOperator = value;
    }

    public final void setOsBid(@Nullable String value) {
        this.osBid = value;
    }

    public final void setOsRelease(@Nullable String value) {
        this.osRelease = value;
    }

    public final void setPhoneType(@Nullable String value) {
        this.phoneType = value;
    }

    public final void setProduct(@Nullable String value) {
        this.product = value;
    }

    public final void setRomDisplay(@Nullable String value) {
        this.romDisplay = value;
    }

    /**
     * Writes the isRoot field read by isRoot(). Like setEmulator, it drops the is prefix.
     */
    public final void setRoot(@Nullable Integer value) {
        this.isRoot = value;
    }

    public final void setScreenDensity(@Nullable String value) {
        this.screenDensity = value;
    }

    public final void setScreenSize(@Nullable String value) {
        this.screenSize = value;
    }

    public final void setSerialno(@Nullable String value) {
        this.serialno = value;
    }

    public final void setSimCountryIos(@Nullable String value) {
        this.simCountryIos = value;
    }

    public final void setSimOperator(@Nullable String value) {
        this.simOperator = value;
    }

    public final void setSimOperatorName(@Nullable String value) {
        this.simOperatorName = value;
    }

    public final void setSimSerialNumber(@Nullable String value) {
        this.simSerialNumber = value;
    }

    /**
     * source and sourceSub are separate fields, so setting one leaves the other as it was.
     */
    public final void setSource(@Nullable String value) {
        this.source = value;
    }

    public final void setSourceSub(@Nullable String value) {
        this.sourceSub = value;
    }
}
