package androidx.core;

/**
 * One board slot: its position on the 4-wide grid, the sheep's level (-1 empty, 1..168 sheep,
 * 1001..1008 specials), merged (it has just merged; drives the slide) and state (1 or 2: an
 * unopened box). Every slot object is a Building, the Room row of the board.
 */
public abstract class MergeItem {
    public final int position;
    public final int level;
    public final boolean merged;
    public final int state;

    MergeItem(int position, int level, boolean merged, int state) {
        this.position = position;
        this.level = level;
        this.merged = merged;
        this.state = state;
    }

    public final int getPosition() {
        return position;
    }

    public final int level() {
        return level;
    }

    public final int getLevel() {
        return level;
    }

    public final boolean getMerged() {
        return merged;
    }

    public final int getState() {
        return state;
    }

    /** A copy; each set bit of mask (1 position, 2 level, 4 merged, 8 state) keeps item's value. */
    public static Building copy$default(MergeItem item, int position, int level, boolean merged, int state, int mask, Object marker) {
        return new Building((mask & 1) != 0 ? item.position : position, (mask & 2) != 0 ? item.level : level,
                (mask & 4) != 0 ? item.merged : merged, (mask & 8) != 0 ? item.state : state);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MergeItem)) return false;
        MergeItem that = (MergeItem) other;
        return position == that.position && level == that.level && merged == that.merged && state == that.state;
    }

    @Override
    public int hashCode() {
        return ((position * 31 + level) * 31 + (merged ? 1 : 0)) * 31 + state;
    }

    @Override
    public String toString() {
        return "MergeItem(position=" + position + ", level=" + level + ", merged=" + merged + ", state=" + state + ")";
    }
}
