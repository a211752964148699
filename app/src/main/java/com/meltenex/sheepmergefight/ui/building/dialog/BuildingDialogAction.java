/*
 * Three dialog actions for a building at a level: buying with diamonds for a given diamond count,
 * buying with a video, or generating a house with a use type. Each subclass is an immutable value
 * whose equals, hashCode and toString come from its int fields. Two actions built with the same
 * numbers are therefore equal and can stand in for each other as map keys or state.
 */
package com.meltenex.sheepmergefight.ui.building.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BuildingDialogAction {
    public BuildingDialogAction() {
    }
    /**
     * The marker is ignored. Every subclass calls super(null) to reach this constructor, which
     * only delegates to the no-argument one.
     */
    public BuildingDialogAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class BuyWithDiamond extends BuildingDialogAction {
        /**
         * Fields are public final and are also exposed through getters. Both read the same value,
         * set once in the constructor.
         */
        public final int level;
        public final int diamondNum;

        public BuyWithDiamond(int level, int diamondNum) {
            super(null);
            this.level = level;
            this.diamondNum = diamondNum;
        }

        /**
         * Equality requires the same subclass, so a GenerateHouse never equals a BuyWithDiamond,
         * even with matching numbers.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BuyWithDiamond)) {
                return false;
            } else {
                BuyWithDiamond that = (BuyWithDiamond) other;
                if (this.level != that.level) {
                    return false;
                } else {
                    return this.diamondNum == that.diamondNum;
                }
            }
        }

        public final int getDiamondNum() {
            return this.diamondNum;
        }

        public final int getLevel() {
            return this.level;
        }

        /**
         * The hash is level * 31 + diamondNum. For level 3 and 50 diamonds that is 93 + 50 = 143.
         */
        public int hashCode() {
            return this.level * 31 + this.diamondNum;
        }

        public String toString() {
            return "BuyWithDiamond(level=" + this.level + ", diamondNum=" + this.diamondNum + ")";
        }
    }

    public static final class BuyWithVideo extends BuildingDialogAction {
        public final int level;

        public BuyWithVideo(int level) {
            super(null);
            this.level = level;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
               if (!(other instanceof BuyWithVideo)) {
                  return false;
               } else {
                  BuyWithVideo that = (BuyWithVideo) other;
                  return this.level == that.level;
               }
            }
        }

        public final int getLevel() {
            return this.level;
        }

        public int hashCode() {
            // The level alone is the hash, so BuyWithVideo(143) hashes like BuyWithDiamond(3, 50),
            // but equals still tells them apart by type.
            return this.level;
        }

        public String toString() {
            return "BuyWithVideo(level=" + this.level + ")";
        }
    }

    public static final class GenerateHouse extends BuildingDialogAction {
        public final int level;
        public final int useType;

        public GenerateHouse(int level, int useType) {
            super(null);
            this.level = level;
            this.useType = useType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GenerateHouse)) {
                return false;
            } else {
               GenerateHouse that = (GenerateHouse) other;
               if (this.level != that.level) {
                  return false;
               } else {
                  return this.useType == that.useType;
               }
            }
        }

        public final int getLevel() {
            return this.level;
        }

        public final int getUseType() {
            return this.useType;
        }

        public int hashCode() {
            // Uses the same formula as BuyWithDiamond, level * 31 + useType, so GenerateHouse(2,
            // 1) gives 63.
            return this.level * 31 + this.useType;
        }

        public String toString() {
            return "GenerateHouse(level=" + this.level + ", useType=" + this.useType + ")";
        }
    }
}
