/*
 * Defines the actions the game screen handles as subclasses of one abstract type: building clicks
 * and drags, moves with drag offsets, generation, special merges, recycling, level and reward
 * updates, offline bills, dialogs and undo. Subclasses that carry data hold final fields, and
 * their equals and hashCode compare every one of those fields, so an action rebuilt with the same
 * data equals the earlier one. ClearSelection, Dismiss, Refresh and Undo carry no data and do not
 * override equals, so they match only by identity, and callers should use their INSTANCE.
 */
package com.meltenex.sheepmergefight.ui.game;

import androidx.compose.runtime.MutableState;
import com.meltenex.sheepmergefight.ui.game.packed.Offset;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.k21;
import androidx.core.SpecialMergeInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.Building;

import java.util.List;

public abstract class GameAction {
    public GameAction() {
    }
    /**
     * The marker argument is unused. Subclasses pass null here, which simply runs the no-argument
     * constructor.
     */
    public GameAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class BoxClick extends GameAction {
        public final Building building;

        public BoxClick(Building building) {
            super(null);

            this.building = building;
        }

        /**
         * equals uses Intrinsics.areEqual, which tolerates null, but hashCode dereferences
         * building. A BoxClick must therefore hold a non-null building before it is hashed, for
         * example as a map key.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BoxClick)) {
                return false;
            } else {
                BoxClick that = (BoxClick) other;
                return Intrinsics.areEqual(this.building, that.building);
            }
        }

        public final Building getBuilding() {
            return this.building;
        }

        public int hashCode() {
            return this.building.hashCode();
        }

        public String toString() {
            return "BoxClick(building=" + this.building + ")";
        }
    }

    public static final class ChangeRecycleState extends GameAction {
        public final k21 recycleState;

        public ChangeRecycleState(k21 recycleState) {
            super(null);
            this.recycleState = recycleState;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ChangeRecycleState)) {
                return false;
            } else {
                ChangeRecycleState that = (ChangeRecycleState) other;
                return Intrinsics.areEqual(this.recycleState, that.recycleState);
            }
        }

        public final k21 getRecycleState() {
            return this.recycleState;
        }

        /**
         * Unlike the other object fields, recycleState may be null here: hashCode maps null to 0,
         * and equals handles it through Intrinsics.areEqual.
         */
        public int hashCode() {
            return this.recycleState == null ? 0 : this.recycleState.hashCode();
        }

        public String toString() {
            return "ChangeRecycleState(recycleState=" + this.recycleState + ")";
        }
    }

    public static final class CheckAndMove extends GameAction {
        public final Building building;
        /**
         * offset and position are packed into longs and are handled only through Offset's
         * equals_impl0, hashCode_impl and toString_impl below.
         */
        public final long offset;
        public final long position;
        /**
         * The translation states are held by reference, so whoever handles the action works on the
         * same state objects the sender holds.
         */
        public final MutableState translationX;
        public final MutableState translationY;

        public CheckAndMove(Building building, long offset, long position, MutableState translationX, MutableState translationY) {
            super(null);

            this.building = building;
            this.offset = offset;
            // offset and position share the same packed long form. Argument order matters, because
            // swapping them produces a different, unequal action.
            this.position = position;
            this.translationX = translationX;
            this.translationY = translationY;
        }

        /**
         * This marker overload only forwards all five values unchanged.
         */
        public CheckAndMove(Building building, long offset, long position, MutableState translationX, MutableState translationY, DefaultConstructorMarker marker) {
            this(building, offset, position, translationX, translationY);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CheckAndMove)) {
                return false;
            } else {
                CheckAndMove that = (CheckAndMove) other;
                // Fields are checked in declaration order, and the first mismatch returns false.
                if (!Intrinsics.areEqual(this.building, that.building)) {
                    return false;
                } else if (!Offset.equals_impl0(this.offset, that.offset)) {
                    return false;
                } else if (!Offset.equals_impl0(this.position, that.position)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.translationX, that.translationX)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.translationY, that.translationY);
                }
            }
        }

        public final Building getBuilding() {
            return this.building;
        }

        public final long getOffset() {
            return this.offset;
        }

        public final long getPosition() {
            return this.position;
        }

        public final MutableState getTranslationX() {
            return this.translationX;
        }

        public final MutableState getTranslationY() {
            return this.translationY;
        }

        public int hashCode() {
            // Each step multiplies by 31 and adds the next field's hash, in the same order as
            // equals. Every object field is dereferenced, so none may be null when hashing.
            return (((this.building.hashCode() * 31 + Offset.hashCode_impl(this.offset)) * 31 + Offset.hashCode_impl(this.position)) * 31 + this.translationX.hashCode()) * 31 + this.translationY.hashCode();
        }

        public String toString() {
            return "CheckAndMove(building=" + this.building + ", offset=" + Offset.toString_impl(this.offset) + ", position=" + Offset.toString_impl(this.position) + ", translationX=" + this.translationX + ", translationY=" + this.translationY + ")";
        }
    }

    public static final class ClearSelection extends GameAction {
        /**
         * This is a shared singleton. The constructor is public, but a new ClearSelection would
         * not equal this one, because equals is inherited from Object.
         */
        public static final GameAction.ClearSelection INSTANCE = new GameAction.ClearSelection();

        public ClearSelection() {
            super(null);
        }
    }

    public static final class Dismiss extends GameAction {
        /**
         * Use INSTANCE: with no equals override, only the same object compares equal.
         */
        public static final GameAction.Dismiss INSTANCE = new GameAction.Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public static final class GenerateBuilding extends GameAction {
        public final int level;
        /**
         * showToast and random are independent flags with no default in the main constructor. Only
         * the marker overload can fill in random.
         */
        public final boolean showToast;
        /**
         * level and useType are stored unchecked, so any int is accepted, including negatives.
         */
        public final int useType;
        public final boolean random;

        public GenerateBuilding(int level, boolean showToast, int useType, boolean random) {
            super(null);

            this.level = level;
            this.showToast = showToast;
            this.useType = useType;
            this.random = random;
        }

        // random defaults to false when bit 8 of mask is set.
        public GenerateBuilding(int level, boolean showToast, int useType, boolean random, int mask, DefaultConstructorMarker marker) {
            // Only bit 8 of mask is read. level, showToast and useType pass through whatever mask
            // holds.
            this(level, showToast, useType, (mask & 8) != 0 ? false : random);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GenerateBuilding)) {
                return false;
            } else {
                GenerateBuilding that = (GenerateBuilding) other;
                if (this.level != that.level) {
                    return false;
                } else if (this.showToast != that.showToast) {
                    return false;
                } else if (this.useType != that.useType) {
                    return false;
                } else {
                    return this.random == that.random;
                }
            }
        }

        public final int getLevel() {
            return this.level;
        }

        public final boolean getShowToast() {
            return this.showToast;
        }

        public final int getUseType() {
            return this.useType;
        }

        public final boolean getRandom() {
            return this.random;
        }

        public int hashCode() {
            // Booleans count as 1 or 0. For level 2, showToast true, useType 1 and random false:
            // 2*31+1 = 63, then 63*31+1 = 1954, then 1954*31+0 = 60574.
            int result = this.level * 31 + (this.showToast ? 1 : 0);
            result = result * 31 + this.useType;
            return result * 31 + (this.random ? 1 : 0);
        }

        public String toString() {
            // The random flag is labelled isRandom in this text, not random, so logs show that
            // label.
            return "GenerateBuilding(level=" + this.level + ", showToast=" + this.showToast + ", useType=" + this.useType + ", isRandom=" + this.random + ")";
        }
    }

    public static final class HandleDragStart extends GameAction {
        public final Building building;

        public HandleDragStart(Building building) {
            super(null);

            this.building = building;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HandleDragStart)) {
                return false;
            } else {
                HandleDragStart that = (HandleDragStart) other;
                return Intrinsics.areEqual(this.building, that.building);
            }
        }

        public final Building getBuilding() {
            return this.building;
        }

        public int hashCode() {
            // Same non-null requirement as BoxClick: equals tolerates a null building, but
            // hashCode does not.
            return this.building.hashCode();
        }

        public String toString() {
            return "HandleDragStart(building=" + this.building + ")";
        }
    }

    public static final class LevelUpReward extends GameAction {
        public final int level;

        public LevelUpReward(int level) {
            super(null);

            this.level = level;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
               if (!(other instanceof LevelUpReward)) {
                  return false;
               } else {
                  LevelUpReward that = (LevelUpReward) other;
                  return this.level == that.level;
               }
            }
        }

        public final int getLevel() {
            return this.level;
        }

        public int hashCode() {
            // The level is the hash, so LevelUpReward(5) and UpdateHighestLevel(5) both hash to 5.
            // equals still separates them by type.
            return this.level;
        }

        public String toString() {
            return "LevelUpReward(level=" + this.level + ")";
        }
    }

    public static final class MergeSpecial extends GameAction {
        public final SpecialMergeInfo special;

        public MergeSpecial(SpecialMergeInfo special) {
            super(null);

            this.special = special;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MergeSpecial)) {
                return false;
            } else {
                MergeSpecial that = (MergeSpecial) other;
                return Intrinsics.areEqual(this.special, that.special);
            }
        }

        public final SpecialMergeInfo getSpecial() {
            return this.special;
        }

        public int hashCode() {
            // special is dereferenced here, so it must be non-null for hashing, even though equals
            // accepts null.
            return this.special.hashCode();
        }

        public String toString() {
            return "MergeSpecial(special=" + this.special + ")";
        }
    }

    public static final class Refresh extends GameAction {
        /**
         * This is a singleton like ClearSelection, so compare against INSTANCE by reference.
         */
        public static final GameAction.Refresh INSTANCE = new GameAction.Refresh();

        public Refresh() {
            super(null);
        }
    }

    public static final class RecyclePosition extends GameAction {
        public final long position;

        public RecyclePosition(long position) {
            super(null);

            this.position = position;
        }

        /**
         * This marker overload forwards the position and ignores the marker.
         */
        public RecyclePosition(long position, DefaultConstructorMarker marker) {
            this(position);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RecyclePosition)) {
                return false;
            } else {
               RecyclePosition that = (RecyclePosition) other;
               // Two positions are equal when Offset.equals_impl0 says so. hashCode uses the
               // matching Offset.hashCode_impl, so equal positions hash alike.
               return Offset.equals_impl0(this.position, that.position);
            }
        }

        public final long getPosition() {
            return this.position;
        }

        public int hashCode() {
            return Offset.hashCode_impl(this.position);
        }

        public String toString() {
            // The text labels the value intOffset, not position, and formats it with
            // Offset.toString_impl rather than as the raw long.
            String positionText = Offset.toString_impl(this.position);
            return "RecyclePosition(intOffset=" + positionText + ")";
        }
    }

    public static final class ShowBuildingUpdate extends GameAction {
        public final boolean show;
        public final int type;

        public ShowBuildingUpdate(boolean show, int type) {
            super(null);

            this.show = show;
            this.type = type;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowBuildingUpdate)) {
                return false;
            } else {
                ShowBuildingUpdate that = (ShowBuildingUpdate) other;
                if (this.show != that.show) {
                    return false;
                } else {
                    return this.type == that.type;
                }
            }
        }

        public final boolean getShow() {
            return this.show;
        }

        public final int getType() {
            return this.type;
        }

        public int hashCode() {
            // show counts as 1 or 0 before the multiply. ShowBuildingUpdate(true, 2) gives 31 + 2
            // = 33, the same as (false, 33), but equals still tells them apart.
            return (this.show ? 1 : 0) * 31 + this.type;
        }

        public String toString() {
            // The flag is labelled isShow in this text, though its getter is getShow.
            return "ShowBuildingUpdate(isShow=" + this.show + ", type=" + this.type + ")";
        }
    }

    public static final class ShowOfflineBill extends GameAction {
        public final long time;

        public ShowOfflineBill(long time) {
            super(null);

            this.time = time;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowOfflineBill)) {
                return false;
            } else {
               ShowOfflineBill that = (ShowOfflineBill) other;
               // time is compared as an exact long, so any difference in the stored value makes
               // two bills unequal.
               return this.time == that.time;
            }
        }

        public final long getTime() {
            return this.time;
        }

        public int hashCode() {
            // Long.hashCode folds the high 32 bits into the low ones with XOR, so a time of 5
            // hashes to 5.
            return Long.hashCode(this.time);
        }

        public String toString() {
            return "ShowOfflineBill(time=" + this.time + ")";
        }
    }

    public static final class UpdateHighestLevel extends GameAction {
        public final int level;

        public UpdateHighestLevel(int level) {
            super(null);

            this.level = level;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
               if (!(other instanceof UpdateHighestLevel)) {
                  return false;
               } else {
                  UpdateHighestLevel that = (UpdateHighestLevel) other;
                  return this.level == that.level;
               }
            }
        }

        public final int getLevel() {
            return this.level;
        }

        public int hashCode() {
            return this.level;
        }

        public String toString() {
            return "UpdateHighestLevel(level=" + this.level + ")";
        }
    }

    public static final class UpdateSpecial extends GameAction {
        /**
         * The constructor stores the given list reference without copying it. Later changes to
         * that list change this action's equals, hashCode and toString.
         */
        public final List<SpecialMergeInfo> special;

        public UpdateSpecial(List<SpecialMergeInfo> special) {
            super(null);

            this.special = special;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateSpecial)) {
                return false;
            } else {
                UpdateSpecial that = (UpdateSpecial) other;
                // List equality goes element by element in order, so the same items in a different
                // order are not equal.
                return Intrinsics.areEqual(this.special, that.special);
            }
        }

        /**
         * The getter returns the raw List type, so callers lose the SpecialMergeInfo element type
         * and must cast.
         */
        public final List getSpecial() {
            return this.special;
        }

        public int hashCode() {
            // hashCode follows the List contract, combining element hashes in order, and throws if
            // special is null.
            return this.special.hashCode();
        }

        public String toString() {
            return "UpdateSpecial(special=" + this.special + ")";
        }
    }

    public static final class Undo extends GameAction {
        /**
         * Undo is compared by identity, so it is recognised only through INSTANCE.
         */
        public static final GameAction.Undo INSTANCE = new GameAction.Undo();

        public Undo() {
            super(null);
        }
    }
}
