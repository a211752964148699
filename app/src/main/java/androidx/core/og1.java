/*
 * Finds and applies special merges on a board of buildings. checkSpecial works out which specials
 * the player's level unlocks that are not yet owned, and sets the availability flag. It then
 * passes a prefix of the 2x2 position table to collectSpecialMerges, which posts an UpdateSpecial
 * event listing each group whose building levels equal a merge-table row. performSpecialMerge
 * re-checks one offered group, turns it into a single special building, then calls
 * collectOwnedSpecials and checkSpecial so the offers match the new board. Each method that reads
 * or changes the board synchronizes on the buildings list, and nested calls take that same lock
 * again.
 */
package androidx.core;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.unit.IntOffsetKt;

import com.meltenex.sheepmergefight.app.App;
import com.meltenex.sheepmergefight.ui.game.GameAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public abstract class og1 {
    /**
     * Scans each group of positions. For every group whose levels equal a merge-table row, it
     * records a SpecialMergeInfo of group index and merge index, but only if that row's special is
     * still in notOwnedSpecial. Example: buildings at positions 0, 1, 4 and 5, all at level 4,
     * equal row 0, so (0, 0) is added if 1001 is not owned. The rows are distinct lists, so a
     * group can match at most one row.
     */
    public static final void collectSpecialMerges(final List buildings, final List positions, final List notOwnedSpecial) {
        synchronized(buildings) {
            // withIndex numbers the groups from 0 in the order given. Because checkSpecial passes
            // a prefix of buildPositionTable, this number is also the index that
            // performSpecialMerge reads back from the full table.
            Iterator positionIter = CollectionsKt.withIndex(
                            positions.listIterator()
                        );
            List mergeTable = og1.buildMergeTable();
            List specialMergesInfo = new ArrayList();

            while(positionIter.hasNext()) {
                IndexedValue group = (IndexedValue)positionIter.next();
                Iterator groupPositionIter = ((List)group.getValue()).iterator();
                // An empty position adds nothing, so a group with a gap yields fewer than four
                // levels and can equal no row.
                List groupLevels = new ArrayList();

                while(groupPositionIter.hasNext()) {
                    int pos = ((Number)groupPositionIter.next()).intValue();
                    // Linear search for each position; if several buildings share a position, the
                    // first one in list order wins.
                    Iterator buildingIter = ((Iterable)buildings).iterator();

                    // First building standing on this position, or null
                    Object found;
                    while(true) {
                        if (!buildingIter.hasNext()) {
                            found = null;
                            break;
                        }

                        Object element = buildingIter.next();
                        Building building = (Building)element;
                        boolean matches;
                        if (building.getPosition() == pos) {
                            matches = true;
                        } else {
                            matches = false;
                        }

                        if (matches) {
                            found = element;
                            break;
                        }
                    }

                    Building match = (Building)found;
                    if (match != null) {
                        // A blocked building counts as -1, which no row holds, so it rules out its
                        // whole group.
                        groupLevels.add(xe.isBlocked(match) ? -1 : match.getLevel());
                    }
                }

                int index = 0;

                // The row index is the merge index: toSpecialId(index) names the special, and SpecialMergeInfo
                // keeps the index for performSpecialMerge.
                for(ListIterator mergeIter = mergeTable.listIterator(); mergeIter.hasNext(); ++index) {
                    List mergeLevels = (List)mergeIter.next();
                    // List equality compares element by element in order, so row {14, 14, 15, 15}
                    // needs level 14 on the group's top pair and 15 on its bottom pair.
                    if (Intrinsics.areEqual(mergeLevels, CollectionsKt.toList(groupLevels)) && notOwnedSpecial.contains(og1.toSpecialId(index))) {
                        specialMergesInfo.add(new SpecialMergeInfo(group.getIndex(), index));
                    }
                }
            }

            // Posted even when nothing matched, so an empty list replaces any earlier offers.
            t20.eventBus.post(new GameAction.UpdateSpecial(specialMergesInfo));
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final void checkSpecial(List buildings, Set ownedSpecial) {
        synchronized(buildings) {
            // The player's current level decides how many specials are unlocked.
            int level = ((Number)s20.INSTANCE.getLevelState().getValue()).intValue();
            int size;
            List notOwned;
            // Number of specials unlocked at the current level
            int unlockedCount = level >= 50 ? 8 : (level >= 40 ? 7 : (level >= 35 ? 6 : (level >= 30 ? 5 : (level >= 25 ? 4 : (level >= 20 ? 3 : (level >= 15 ? 2 : (level >= 10 ? 1 : 0)))))));
            // R.array.special
            int[] specials = App.provider.getContext().getResources().getIntArray(2130903042);
            // Keeps the first unlockedCount entries of the resource array and drops any that are
            // already owned. Example: level 27 unlocks 4, so the first four entries minus
            // ownedSpecial remain. Below level 10 the list is empty.
            notOwned = CollectionsKt.toList(CollectionsKt.subtract(ArraysKt.take(specials, unlockedCount), ownedSpecial));
            // Board size here is the number of entries in buildings.
            size = buildings.size();
            new StringBuilder().append("checkSpecial  --> notOwned:").append(notOwned);
            if (!notOwned.isEmpty()) {
                GameUiState.Companion.getInstance().getSpecialAvailableState().setValue(true);
                // Larger boards open more groups, taken from the front of the position table. 16
                // or more buildings scan all 9, 15 scan 8, 14 scan 7, 12 or 13 scan 6, and 11 scan
                // 5. Below 11 nothing is scanned and the offer list is cleared, though the flag
                // above is still set to true.
                if (size >= 16) {
                    og1.collectSpecialMerges(buildings, CollectionsKt.take(og1.buildPositionTable(), 9), notOwned);
                } else if (size >= 15) {
                    og1.collectSpecialMerges(buildings, CollectionsKt.take(og1.buildPositionTable(), 8), notOwned);
                } else if (size >= 14) {
                    og1.collectSpecialMerges(buildings, CollectionsKt.take(og1.buildPositionTable(), 7), notOwned);
                } else if (size >= 12) {
                    og1.collectSpecialMerges(buildings, CollectionsKt.take(og1.buildPositionTable(), 6), notOwned);
                } else if (size >= 11) {
                    og1.collectSpecialMerges(buildings, CollectionsKt.take(og1.buildPositionTable(), 5), notOwned);
                } else {
                    t20.eventBus.post(new GameAction.UpdateSpecial(CollectionsKt.emptyList()));
                }
            } else {
                // Reached when every unlocked special is owned or none is unlocked; the flag goes
                // false and the offers are cleared.
                GameUiState.Companion.getInstance().getSpecialAvailableState().setValue(false);
                t20.eventBus.post(new GameAction.UpdateSpecial(CollectionsKt.emptyList()));
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    // Groups of four board positions forming a 2x2 square
    public static final List buildPositionTable() {
        // Positions are numbered row by row on a 4-wide board of 16 cells, and each group lists
        // its top pair, then its bottom pair. The order matters: levels are compared with
        // buildMergeTable rows in this order, and SpecialMergeInfo stores the group's list index.
        return CollectionsKt.listOf(
            new List[]{
            CollectionsKt.listOf(
                    new Integer[]{
                            0, 1, 4, 5})
                ,CollectionsKt.listOf(
                    new Integer[]{
                            1, 2, 5, 6})
                ,CollectionsKt.listOf(
                    new Integer[]{
                            2, 3, 6, 7})
                ,CollectionsKt.listOf(
                    new Integer[]{
                        4, 5, 8, 9})
                ,CollectionsKt.listOf(
                    new Integer[]{5, 6, 9, 10})
                ,CollectionsKt.listOf(
                    new Integer[]{6, 7, 10, 11})
                ,CollectionsKt.listOf(
                    new Integer[]{8, 9, 12, 13})
                ,CollectionsKt.listOf(
                    new Integer[]{9, 10, 13, 14})
                ,CollectionsKt.listOf(
                    new Integer[]{10, 11, 14, 15})
                });
    }

    /**
     * Gathers each distinct building level that xe.isBonusLevel accepts, in first-seen order, so
     * two buildings holding the same special count once. The set is stored in s20 before
     * xe.updateStats runs, and it is also returned; performSpecialMerge passes it straight to
     * checkSpecial.
     */
    public static final Set collectOwnedSpecials(final List buildings) {
        Set ownedSpecials;
        synchronized(buildings) {
            Iterator iter = buildings.iterator();
            ownedSpecials = new LinkedHashSet();

            while(iter.hasNext()) {
                Building building = (Building)iter.next();
                if (xe.isBonusLevel(building.getLevel())) {
                    ownedSpecials.add(building.getLevel());
                }
            }

            s20.INSTANCE.setOwnedSpecials(ownedSpecials);
            xe.updateStats(buildings);
        }
        return ownedSpecials;
    }

    /**
     * Merge indexes 0 to 6 map to 1001 to 1007. Every other value maps to 1008, including 7 for
     * the last merge-table row and any out-of-range index.
     */
    public static final int toSpecialId(int index) {
        int specialId;
        switch(index) {
            case 0:
                specialId = 1001;
                break;
            case 1:
                specialId = 1002;
                break;
            case 2:
                specialId = 1003;
                break;
            case 3:
                specialId = 1004;
                break;
            case 4:
                specialId = 1005;
                break;
            case 5:
                specialId = 1006;
                break;
            case 6:
                specialId = 1007;
                break;
            default:
                specialId = 1008;
        }

        return specialId;
    }

    /**
     * Ids 1002 to 1008 rise in steps of 0.02, from 0.12 to 0.24; 1001 and any unknown id get 0.1.
     */
    public static final float getSpecialRate(int specialId) {
        float rate;
        switch(specialId) {
            case 1002:
                rate = 0.12F;
                break;
            case 1003:
                rate = 0.14F;
                break;
            case 1004:
                rate = 0.16F;
                break;
            case 1005:
                rate = 0.18F;
                break;
            case 1006:
                rate = 0.2F;
                break;
            case 1007:
                rate = 0.22F;
                break;
            case 1008:
                rate = 0.24F;
                break;
            default:
                rate = 0.1F;
        }

        return rate;
    }

    public static final String formatSpecialRate(int specialId) {
        // The rate is scaled to a percentage and truncated by the int cast. For example, 1006
        // gives 0.2 * 100 = 20, which becomes the text +20%.
        return "+" + (int)(og1.getSpecialRate(specialId) * (float)100) + "%";
    }

    public static final String getSpecialName(int specialId) {
        int nameRes;
        // Picks a string resource for each id; 1001 and any unknown id share the default resource.
        switch(specialId) {
            case 1002:
                nameRes = 2131886222;
                break;
            case 1003:
                nameRes = 2131886223;
                break;
            case 1004:
                nameRes = 2131886224;
                break;
            case 1005:
                nameRes = 2131886225;
                break;
            case 1006:
                nameRes = 2131886226;
                break;
            case 1007:
                nameRes = 2131886227;
                break;
            case 1008:
                nameRes = 2131886228;
                break;
            default:
                nameRes = 2131886221;
        }

        return oo.getString(nameRes);
    }

    // Isometric screen offset of a cell on a 3-column grid
    public static final long getSpecialOffset(int cell) {
        // Cells are numbered row by row, three to a row, so cell 5 is column 2, row 1.
        int column = cell % 3;
        int row = cell / 3;
        App.Provider provider = App.provider;
        int width = provider.getContext().getResources().getDisplayMetrics().widthPixels;
        // x shifts right for each column and left for each row. With a 1080-pixel width, cell 5
        // gives round(1 * 144) = 144, and cell 3 (column 0, row 1) gives -144.
        int x = MathKt.roundToInt((float)(column - row) * (0.13333334F * (float)width));
        int height = provider.getContext().getResources().getDisplayMetrics().widthPixels;
        // y grows with column plus row, so cells on the same anti-diagonal, such as 1 and 3, share
        // a y.
        int y = MathKt.roundToInt((float)(column + row) * (0.08611111F * (float)height));
        // Both coordinates are packed into one long as an IntOffset.
        return IntOffsetKt.IntOffset(x, y);
    }

    // Building levels required in a group for each special merge
    public static final List buildMergeTable() {
        // Row k is merge index k and produces special toSpecialId(k). Each row lists its levels in
        // the group's order: top pair, then bottom pair.
        return CollectionsKt.listOf(
            new List[]{
                CollectionsKt.listOf(
                    new Integer[]{4, 4, 4, 4})
                ,CollectionsKt.listOf(
                    new Integer[]{10, 10, 10, 10})
                ,CollectionsKt.listOf(
                    new Integer[]{14, 14, 15, 15})
                ,CollectionsKt.listOf(
                    new Integer[]{20, 20, 20, 20})
                ,CollectionsKt.listOf(
                    new Integer[]{24, 24, 25, 25})
                ,CollectionsKt.listOf(
                    new Integer[]{30, 30, 30, 30})
                ,CollectionsKt.listOf(
                    new Integer[]{34, 34, 34, 34})
                ,CollectionsKt.listOf(
                    new Integer[]{44, 44, 44, 44})
                }
                );
    }

    /**
     * Applies one offer from collectSpecialMerges after checking that the square still holds the
     * required levels. It then refreshes owned specials and offers whether or not the merge
     * happened.
     */
    public static final void performSpecialMerge(final List buildings, final kotlinx.coroutines.CoroutineScope coroutineScope, final SpecialMergeInfo specialMerge) {
        synchronized(buildings) {
            // The group index addresses the full position table. It matches the index from
            // collectSpecialMerges because checkSpecial passes that scan a prefix of this table.
            Iterator positionIter = ((List)buildPositionTable().get(specialMerge.getGroupIndex())).iterator();
            List mergeLevels = (List)buildMergeTable().get(specialMerge.getMergeIndex());
            List found = new ArrayList();
            List foundLevels = new ArrayList();

            while(positionIter.hasNext()) {
                int pos = ((Number)positionIter.next()).intValue();
                // Searches from the end of the list, so here the last building on a position is
                // taken.
                ListIterator iter = buildings.listIterator(buildings.size());

                // Last building standing on this position, or -1
                int foundIndex;
                while(true) {
                    if (!iter.hasPrevious()) {
                        foundIndex = -1;
                        break;
                    }

                    if (((Building)iter.previous()).getPosition() == pos) {
                        // After previous(), nextIndex() is the index of the element just returned.
                        foundIndex = iter.nextIndex();
                        break;
                    }
                }

                int index = foundIndex;
                if (index != -1) {
                    found.add(new MatchedSlot(pos, index));
                    // Blocked buildings again count as -1, so a square that has become blocked
                    // fails the check below.
                    foundLevels.add(xe.isBlocked((Building)buildings.get(index)) ? -1 : ((Building)buildings.get(index)).getLevel());
                }
            }

            // As in collectSpecialMerges, the levels must equal the row in order and count, so a
            // square that changed since the offer is left as it is.
            if (Intrinsics.areEqual(mergeLevels, foundLevels)) {
                if (found.size() > 1) {
                    // Sorting by position puts the highest position last, and that slot is the one
                    // kept. For group 0 (positions 0, 1, 4, 5), positions 0, 1 and 4 are cleared
                    // and 5 becomes the special.
                    CollectionsKt.sortWith((List)found, new Comparator() {
                        @Override
                        public final int compare(Object a, Object b) {
                            return ComparisonsKt.compareValues(((MatchedSlot)a).getPosition(), ((MatchedSlot)b).getPosition());
                        }
                    });
                }

                ListIterator candidateIter = found.listIterator();

                // All but the last candidate are cleared, the last becomes the special
                while(candidateIter.hasNext()) {
                    MatchedSlot candidate = (MatchedSlot)candidateIter.next();
                    // hasNext, called after next, tells whether this candidate is the last one.
                    if (candidateIter.hasNext()) {
                        Building building = (Building)buildings.get(candidate.getIndex());
                        // The cleared slot becomes a copy carrying -1 in the same argument where
                        // the kept slot's copy carries the special id.
                        buildings.set(candidate.getIndex(), Building.copy$default(building, 0, -1, false, 0, 9, (Object)null));
                        // Each changed slot starts its animation in coroutineScope.
                        eq.playMergeAnimation((Building)buildings.get(candidate.getIndex()), coroutineScope);
                    } else {
                        Building building = (Building)buildings.get(candidate.getIndex());
                        buildings.set(candidate.getIndex(), Building.copy$default(building, 0, og1.toSpecialId(specialMerge.getMergeIndex()), false, 0, 9, (Object)null));
                        eq.playMergeAnimation((Building)buildings.get(candidate.getIndex()), coroutineScope);
                    }
                }

                // Posted only when the merge went through, carrying the new special's id.
                t20.eventBus.post(new GameAction.ShowBuildingUpdate(true, og1.toSpecialId(specialMerge.getMergeIndex())));
            }

            // Runs even when the check failed, so stale offers are replaced. The nested
            // checkSpecial re-enters the lock already held on buildings.
            Set ownedSpecials = collectOwnedSpecials(buildings);
            og1.checkSpecial(buildings, ownedSpecials);
            Unit unit = Unit.INSTANCE;
        }
    }

}
