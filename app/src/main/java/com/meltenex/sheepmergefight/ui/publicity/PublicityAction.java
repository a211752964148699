/*
 * Describes publicity-screen actions as subclasses of one abstract base. Empty is a data-free
 * object shared through INSTANCE, and BuyPublicity carries one int type fixed at construction.
 * BuyPublicity compares, hashes and prints by that int, while Empty keeps identity equality from
 * Object.
 */
package com.meltenex.sheepmergefight.ui.publicity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PublicityAction {

    public PublicityAction() {
    }

    // The marker argument is ignored; subclasses call this with null.
    public PublicityAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Has no equals override, so a newly constructed Empty never equals INSTANCE.
     */
    public static final class Empty extends PublicityAction {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class BuyPublicity extends PublicityAction {
        public final int type;

        public BuyPublicity(int type) {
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
            if (!(o instanceof BuyPublicity)) {
                return false;
            }
        
            BuyPublicity buyPublicity = (BuyPublicity) o;
            return this.type == buyPublicity.type;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode yields the int itself, so type 2 hashes to 2, matching equals on
            // the same field.
            return Integer.hashCode(this.type);
        }

        @Override
        public String toString() {
            return "BuyPublicity(type=" + this.type + ")";
        }
    }

   
}
