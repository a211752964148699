package androidx.core;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** MergeItem under its letter name, and the board's Room row (one per position). */
@Entity(tableName = "board", primaryKeys = "position")
public final class Building extends MergeItem {
    public Building(int position, int level, boolean merged, int state) {
        super(position, level, merged, state);
    }

    @Ignore
    public Building(int position, int level) {
        this(position, level, false, 0);
    }

    public int d() {
        return level;
    }
}
