/*
 * Describes upgrade-screen actions under one abstract base. Empty is a data-free object shared
 * through INSTANCE, and UpdateDiscount carries one int type set at construction. UpdateDiscount
 * compares, hashes and prints by that int, while Empty inherits identity equality from Object.
 */
package com.meltenex.sheepmergefight.ui.upgrade;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UpgradeAction {

    public UpgradeAction() {
    }

    // The marker argument is ignored; subclasses call this with null.
    public UpgradeAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Lacking an equals override, a freshly built Empty differs from INSTANCE.
     */
    public static final class Empty extends UpgradeAction {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class UpdateDiscount extends UpgradeAction {
        public final int type;

        public UpdateDiscount(int type) {
            super(null);
            this.type = type;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UpdateDiscount)) {
                return false;
            }
        
            UpdateDiscount updateDiscount = (UpdateDiscount) o;
            return this.type == updateDiscount.type;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so type 4 hashes to 4, consistent with
            // equals on type.
            return Integer.hashCode(this.type);
        }

        @Override
        public String toString() {
            return "UpdateDiscount(type=" + this.type + ")";
        }
    }
}
