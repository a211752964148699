/*
 * Describes shop-screen actions under one abstract base. Empty is a shared data-free object,
 * ShopRetryDialog wraps a ShopRetry that may be null, and ShopBuyAction pairs a required ShopSku
 * with a loading flag. The data-carrying subclasses compare, hash and print by their fields. All
 * three ShopBuyAction constructors funnel into the two-argument one, which performs the null check
 * on shopSku.
 */
package com.meltenex.sheepmergefight.ui.shop;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.ShopRetry;
import kotlin.jvm.internal.Intrinsics;

import com.meltenex.sheepmergefight.http.bean.shop.ShopSku;

public abstract class ShopAction {

    public ShopAction() { }

    // The marker argument is ignored; subclasses call this with null.
    public ShopAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Empty extends ShopAction {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class ShopRetryDialog extends ShopAction {
        public final ShopRetry retryData;

        /**
         * retryData is not null-checked, so it may be null; equals and hashCode both handle that
         * case.
         */
        public ShopRetryDialog(ShopRetry retryData) {
            super(null);
            this.retryData = retryData;
        }

        public final ShopRetry getRetryData() {
            return this.retryData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShopRetryDialog)) {
                return false;
            }
        
            ShopRetryDialog shopRetryDialog = (ShopRetryDialog) o;
            // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
            // unequal; otherwise it uses ShopRetry.equals.
            if (!Intrinsics.areEqual(this.retryData, shopRetryDialog.retryData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null retryData hashes to 0, matching the equals rule that two nulls are equal.
            return this.retryData == null ? 0 : this.retryData.hashCode();
        }

        @Override
        public String toString() {
            return "RetryDialogData(retryData=" + this.retryData + ")";
        }
    }
    
    public static final class ShopBuyAction extends ShopAction {
        public final ShopSku shopSku;
        public final boolean isLoading;

        public ShopBuyAction(ShopSku shopSku, boolean isLoading) {
            super(null);
            Intrinsics.checkNotNullParameter(shopSku, "shopSku");
            this.shopSku = shopSku;
            this.isLoading = isLoading;
        }

        // isLoading's default is true.
        public ShopBuyAction(ShopSku shopSku) {
            this(shopSku, true);
        }

        // When bit 2 of the mask is set, isLoading defaults to true.
        public ShopBuyAction(ShopSku shopSku, boolean isLoading, int defaultMask, DefaultConstructorMarker marker) {
            // Only bit value 2 is inspected. A mask of 2 or 3 forces isLoading to true whatever
            // was passed, while a mask of 0 or 1 keeps the given value, so (sku, false, 2, null)
            // builds a loading action.
            this(shopSku, (defaultMask & 2) != 0 ? true : isLoading);
        }

        public final ShopSku getShopSku() {
            return this.shopSku;
        }

        public final boolean getIsLoading() {
            return this.isLoading;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShopBuyAction)) {
                return false;
            }
        
            ShopBuyAction shopBuyAction = (ShopBuyAction) o;
            if (!Intrinsics.areEqual(this.shopSku, shopBuyAction.shopSku)) {
                return false;
            }
            return this.isLoading == shopBuyAction.isLoading;
        }

        @Override
        public int hashCode() {
            // shopSku is non-null after the constructor check, so the hash is shopSku.hashCode() *
            // 31, plus 1 when loading or 0 otherwise.
            return (this.shopSku.hashCode() * 31) + (this.isLoading ? 1 : 0);
        }

        @Override
        public String toString() {
            return "ShopBuyAction(shopSku=" + this.shopSku + ", isLoading=" + this.isLoading + ")";
        }
    }
}
