/*
 * Models lucky-draw UI actions as subclasses of one abstract base. Idle and Reset carry no data
 * and expose shared INSTANCE objects, while LuckyDrawRetryDialog, StartRotation and
 * LuckyDrawReward hold final fields set once in their constructors. Every subclass reaches the
 * base through the marker constructor with null, which only delegates to the no-argument one. The
 * data-carrying subclasses compare, hash and print by their fields, so two actions built from
 * equal arguments are equal and hash alike.
 */
package com.meltenex.sheepmergefight.ui.luckydraw;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LuckyDrawAction {

    /**
     * Idle overrides neither equals nor hashCode, so equality is by identity. A separately
     * constructed Idle does not equal INSTANCE, so callers should match by type or use the shared
     * object.
     */
    public static final class Idle extends LuckyDrawAction {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class LuckyDrawRetryDialog extends LuckyDrawAction {
        public final boolean isShow;

        public LuckyDrawRetryDialog(boolean isShow) {
            super(null);
            this.isShow = isShow;
        }

        public final boolean getIsShow() {
            return this.isShow;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LuckyDrawRetryDialog)) {
                return false;
            }
        
            LuckyDrawRetryDialog luckyDrawRetryDialog = (LuckyDrawRetryDialog) o;
            return this.isShow == luckyDrawRetryDialog.isShow;
        }

        @Override
        public int hashCode() {
            // Maps true to 1 and false to 0, so hashes agree exactly when equals does.
            return this.isShow ? 1 : 0;
        }

        @Override
        public String toString() {
            return "RetryDialogData(isShow=" + this.isShow + ")";
        }
    }

    public LuckyDrawAction() {
    }

    // The marker argument is ignored; subclasses call this with null.
    public LuckyDrawAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Like Idle, Reset keeps identity equality, so only the same object compares equal to it.
     */
    public static final class Reset extends LuckyDrawAction {
        public static final Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }

    
    public static final class StartRotation extends LuckyDrawAction {
        public final boolean isRotation;
        public final int targetNum;

        public StartRotation(boolean isRotation, int targetNum) {
            super(null);
            this.isRotation = isRotation;
            this.targetNum = targetNum;
        }

        public final boolean getIsRotation() {
            return this.isRotation;
        }

        public final int getTargetNum() {
            return this.targetNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StartRotation)) {
                return false;
            }
            StartRotation startRotation = (StartRotation) o;
            if (this.isRotation != startRotation.isRotation) {
                return false;
            }
            return this.targetNum == startRotation.targetNum;
        }

        @Override
        public int hashCode() {
            int hash = this.isRotation ? 1 : 0;
            // Folds the boolean and the number into a 31-based polynomial. For example, isRotation
            // true with targetNum 5 gives 1 * 31 + 5 = 36, while false with 5 gives 5.
            return (hash * 31) + Integer.hashCode(this.targetNum);
        }

        @Override
        public String toString() {
            return "StartRotation(isRotation=" + this.isRotation + ", targetNum=" + this.targetNum + ")";
        }
    }

    public static final class LuckyDrawReward extends LuckyDrawAction {
        public final int frequency;

        public LuckyDrawReward(int frequency) {
            super(null);
            this.frequency = frequency;
        }

        public final int getFrequency() {
            return this.frequency;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LuckyDrawReward)) {
                return false;
            }
            LuckyDrawReward luckyDrawReward = (LuckyDrawReward) o;
            return this.frequency == luckyDrawReward.frequency;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so frequency 3 hashes to 3, consistent with
            // equals on the same field.
            return Integer.hashCode(this.frequency);
        }

        @Override
        public String toString() {
            return "LuckyDrawReward(frequency=" + this.frequency + ")";
        }
    }
}
