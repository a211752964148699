/*
 * Keeps a shared list of grid items in step with player actions, and persists each change through
 * MergeItemStore. A level of -1 marks an empty slot, and state 1 or 2 marks an item that isBlocked
 * refuses. spawnBuilding fills a random empty slot with a blocked item. openBuilding resets its
 * state to 0. checkAndMove turns a drop into a merge, a level swap or a recycle. updateStats
 * recomputes growth, total value and bonus levels. Each method that reads or writes the list locks
 * on the list itself, so these calls run one at a time. Guide steps 3 to 7 are advanced by
 * dispatching GameAction.Refresh.
 */
package androidx.core;

import androidx.compose.runtime.MutableState;
import com.meltenex.sheepmergefight.ui.game.packed.Offset;

import com.meltenex.sheepmergefight.app.App;
import com.meltenex.sheepmergefight.ui.game.GameAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlinx.coroutines.CoroutineScope;

public abstract class BuildingMergeUtils {
    /**
     * Finds the item by matching position rather than by identity, because the list holds copies.
     * The open sound plays before the lookup, so it sounds even when no item matches.
     */
    public static final void openBuilding(List list, MergeItem building, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(building, "building");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        synchronized (list) {
            SoundManager.Companion.getLazyInstance().playOpenSound();
            Iterator it = list.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (((MergeItem) it.next()).getPosition() == building.getPosition()) {
                    break;
                } else {
                    index++;
                }
            }
            // An index of -1 means no item shares the building's position, so nothing is saved and
            // the guide is not touched.
            if (index == -1) {
                return;
            }
            // only the state is replaced, with 0
            list.set(index, MergeItem.copy$default(building, 0, 0, false, 0, 7, null));
            // Writes the whole list rather than the single item, unlike the save calls in
            // checkAndMove and spawnBuilding.
            MergeItemStore.saveAll(list, coroutineScope);
            AppHolder.Companion holder = AppHolder.Companion;
            if (((GuideState) holder.getViewModel().getGameUiState().getValue()).isActive()) {
                int step = ((GuideState) holder.getViewModel().getGameUiState().getValue()).getStep();
                // Only guide steps 4 and 6 advance on opening; steps 3 and 5 advance in
                // spawnBuilding and step 7 advances in checkAndMove.
                if (step == 4 || step == 6) {
                    holder.dispatch(GameAction.Refresh.INSTANCE);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Resolves a drag that ended at position. A drop on a grid slot merges or swaps with the item
     * there. A drop outside the grid but inside the buy area recycles the item. Any other case
     * snaps the dragged item back by zeroing translationX and translationY.
     */
    public static final void checkAndMove(List list, MergeItem currentBuilding, long position, long pointerPosition, long areaPosition, MutableState translationX, MutableState translationY, CoroutineScope coroutineScope, Function1 updateHighestLevelListener) {
        MergeItem movedCurrent;
        MergeItem movedTarget;
        Intrinsics.checkNotNullParameter(list, "$this$checkAndMove");
        Intrinsics.checkNotNullParameter(currentBuilding, "currentBuilding");
        Intrinsics.checkNotNullParameter(translationX, "translationX");
        Intrinsics.checkNotNullParameter(translationY, "translationY");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(updateHighestLevelListener, "updateHighestLevelListener");
        synchronized (list) {
            // The slot is found from the drop position, with y shifted by the grid's offset for
            // this list size; -1 means the drop fell outside every slot.
            int slotPosition = GridLayoutUtils.findSlotPosition(list.size(), Offset.getX_impl(position), Offset.getY_impl(position) + GridLayoutUtils.getYOffset(list.size()));
            int i = 0;
            if (slotPosition != -1) {
                Iterator it = list.iterator();
                int targetIndex = 0;
                while (true) {
                    if (!it.hasNext()) {
                        targetIndex = -1;
                        break;
                    } else if (((MergeItem) it.next()).getPosition() == slotPosition) {
                        break;
                    } else {
                        targetIndex++;
                    }
                }
                Iterator it2 = list.iterator();
                int currentIndex = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        currentIndex = -1;
                        break;
                    } else if (((MergeItem) it2.next()).getPosition() == currentBuilding.getPosition()) {
                        break;
                    } else {
                        currentIndex++;
                    }
                }
                // Dropping an item back on its own slot makes both indexes equal, so it snaps back
                // like a miss.
                if (targetIndex != -1 && currentIndex != -1 && targetIndex != currentIndex) {
                    MergeItem targetBuilding = (MergeItem) list.get(targetIndex);
                    // A blocked target (state 1 or 2) refuses both merge and swap.
                    if (!isBlocked(targetBuilding)) {
                        // Merging needs equal levels from 1 to 167, so empty slots (-1) never
                        // merge and level 168 never merges; for example, two level 7 items leave
                        // one level 8 item at the target.
                        if (currentBuilding.getLevel() == targetBuilding.getLevel() && 1 <= targetBuilding.getLevel() && targetBuilding.getLevel() < 168) {
                            SoundManager.Companion.getLazyInstance().playMergeSound();
                            // The dragged item's slot is emptied by setting its level to -1 and is
                            // saved before the target changes.
                            list.set(currentIndex, MergeItem.copy$default(currentBuilding, 0, -1, false, 0, 9, null));
                            MergeItemStore.save((MergeItem) list.get(currentIndex), coroutineScope);
                            // The target gains one level, and its boolean flag is set to true,
                            // whereas swaps set it to false.
                            MergeItem merged = MergeItem.copy$default(targetBuilding, 0, targetBuilding.getLevel() + 1, true, 0, 9, null);
                            list.set(targetIndex, merged);
                            MergeItem mergedBuilding = (MergeItem) list.get(targetIndex);
                            // The check reads AppSettings but the write goes to AppState, and the
                            // listener receives the new level, e.g. 9 after two level 8 items
                            // merge when the stored best was 8.
                            if (mergedBuilding.getLevel() > AppSettings.INSTANCE.getHighestLevel()) {
                                AppState.INSTANCE.setHighestLevel(mergedBuilding.getLevel());
                                updateHighestLevelListener.invoke(Integer.valueOf(mergedBuilding.getLevel()));
                            }
                            MergeItemStore.save(mergedBuilding, coroutineScope);
                            AppHolder.Companion holder = AppHolder.Companion;
                            if (((GuideState) holder.getViewModel().getGameUiState().getValue()).isActive() && ((GuideState) holder.getViewModel().getGameUiState().getValue()).getStep() == 7) {
                                holder.dispatch(GameAction.Refresh.INSTANCE);
                            }
                            AppSettings.INSTANCE.onBuildingMerged();
                            // Once the highest level is above 10, each merge also advances the
                            // cycle.
                            if (((Number) AppState.INSTANCE.getHighestLevelState().getValue()).intValue() > 10) {
                                GameDataManager.INSTANCE.advanceCycle(coroutineScope);
                            }
                        } else {
                            // Any other pair swaps levels while each item stays in its slot.
                            // Dropping a level 3 item on an empty slot gives that slot level 3 and
                            // leaves -1 behind, which is how items move.
                            int currentLevel = currentBuilding.getLevel();
                            int targetLevel = targetBuilding.getLevel();
                            movedCurrent = MergeItem.copy$default(currentBuilding, 0, targetLevel, false, 0, 9, null);
                            list.set(currentIndex, movedCurrent);
                            MergeItemStore.save((MergeItem) list.get(currentIndex), coroutineScope);
                            movedTarget = MergeItem.copy$default(targetBuilding, 0, currentLevel, false, 0, 9, null);
                            list.set(targetIndex, movedTarget);
                            MergeItemStore.save((MergeItem) list.get(targetIndex), coroutineScope);
                            // Two level 168 items swap to the same levels, so the dragged one is
                            // snapped back.
                            if (currentBuilding.getLevel() == 168 && targetBuilding.getLevel() == 168) {
                                resetTranslation(translationX, translationY);
                            }
                        }
                    } else {
                        resetTranslation(translationX, translationY);
                    }
                } else {
                    resetTranslation(translationX, translationY);
                }
            } else if (isInBuyArea(pointerPosition, areaPosition)) {
                AppHolder.Companion holder2 = AppHolder.Companion;
                // While the guide is active, a drop in the buy area does nothing at all.
                if (!((GuideState) holder2.getViewModel().getGameUiState().getValue()).isActive()) {
                    if (isNormalLevel(currentBuilding.getLevel())) {
                        // Only levels 1 to 168 report a recycle value, at 80% of the level value;
                        // a level worth 1000 reports 800. Bonus levels are emptied without a
                        // value.
                        double value = TimeUtil.getLevelValue(currentBuilding.getLevel()) * 0.8f;
                        holder2.dispatch(new GameAction.ChangeRecycleState(new CoinValue(value)));
                    }
                    // The recycled copy is placed back by matching position, so the slot keeps its
                    // place and becomes empty.
                    MergeItem recycled = MergeItem.copy$default(currentBuilding, 0, -1, false, 0, 9, null);
                    Iterator it3 = list.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            i = -1;
                            break;
                        } else if (((MergeItem) it3.next()).getPosition() == recycled.getPosition()) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (i != -1) {
                        list.set(i, recycled);
                    }
                    MergeItemStore.save(recycled, coroutineScope);
                }
            } else {
                resetTranslation(translationX, translationY);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Each state is written only when it is nonzero, so an already-reset state is not set again.
     */
    public static final void resetTranslation(MutableState translationX, MutableState translationY) {
        if (((Number) translationX.getValue()).floatValue() != 0.0f) {
            translationX.setValue(Float.valueOf(0.0f));
        }
        if (((Number) translationY.getValue()).floatValue() != 0.0f) {
            translationY.setValue(Float.valueOf(0.0f));
        }
    }

    /**
     * Places a new item of the given level in a random empty slot. buyType 1 is a coin purchase, 2
     * and 3 are free spawns with a toast, and 4 places the item with state 2 instead of 1. Any
     * other buyType changes nothing. With no empty slot, the only effect is the optional full
     * toast.
     */
    public static final void spawnBuilding(List list, CoroutineScope coroutineScope, int level, boolean showFullToast, int buyType, MutableState mainBuyCount, MutableState randomLevel, boolean rollRandomLevel) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(mainBuyCount, "mainBuyCount");
        Intrinsics.checkNotNullParameter(randomLevel, "randomLevel");
        synchronized (list) {
            ArrayList emptyIndexes = new ArrayList();
            int i3 = 0;
            for (Object obj : list) {
                int i4 = i3 + 1;
                // Guards the running index against wrapping past Int.MAX_VALUE into a negative
                // value.
                if (i3 < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (((MergeItem) obj).getLevel() == -1) {
                    emptyIndexes.add(Integer.valueOf(i3));
                }
                i3 = i4;
            }
            if (!emptyIndexes.isEmpty()) {
                if (buyType == 1) {
                    AppSettings appSettingsInstance = AppSettings.INSTANCE;
                    // The price depends on how many items of this level were bought before, which
                    // incrementBuyCount raises after each successful purchase.
                    double price = TimeUtil.getBuyPrice(appSettingsInstance.getBuyCount(level), level);
                    AppState appStateInstance = AppState.INSTANCE;
                    // A price above the coin balance is refused with the same toast as a failed
                    // spend; an equal balance buys.
                    if (!(price <= ((Number) appStateInstance.getCoinsState().getValue()).doubleValue())) {
                        ToastUtils.show$default(UrlOpener.getString(2131886295), null, null, null, null, false, 62, null);
                    } else if (appStateInstance.spendCoins(price)) {
                        Random random = Random.Default;
                        // Every candidate index holds level -1, so a purchase never overwrites an
                        // existing item.
                        int index = ((Number) CollectionsKt.random(emptyIndexes, random)).intValue();
                        // New items get state 1, which isBlocked treats as blocked until
                        // openBuilding resets the state to 0.
                        list.set(index, MergeItem.copy$default((MergeItem) list.get(index), 0, level, false, 1, 5, null));
                        MergeItemStore.save((MergeItem) list.get(index), coroutineScope);
                        appSettingsInstance.incrementBuyCount(level);
                        if (rollRandomLevel) {
                            // Rolls the next offered level from a half-open range. With highest
                            // level 15 it draws from 5 until 12, so 5 to 11. With 6 it draws 1 or
                            // 2. With 4 or less it is always 1.
                            randomLevel.setValue(((Number) appStateInstance.getHighestLevelState().getValue()).intValue() > 4 ? Integer.valueOf(random.nextInt(((Number) appStateInstance.getHighestLevelState().getValue()).intValue() > 10 ? ((Number) appStateInstance.getHighestLevelState().getValue()).intValue() - 10 : 1, ((Number) appStateInstance.getHighestLevelState().getValue()).intValue() - 3)) : Integer.valueOf(1));
                        }
                        // Reads randomLevel after the optional roll, so the count shown matches
                        // the level now offered, not the one just bought.
                        mainBuyCount.setValue(Integer.valueOf(appSettingsInstance.getBuyCount(((Number) randomLevel.getValue()).intValue())));
                        MutableState spawnCount = GameUiState.Companion.getLazyInstance().getSpawnCount();
                        spawnCount.setValue(Integer.valueOf(((Number) spawnCount.getValue()).intValue() + 1));
                        AppHolder.Companion holder = AppHolder.Companion;
                        if (((GuideState) holder.getViewModel().getGameUiState().getValue()).isActive() && (((GuideState) holder.getViewModel().getGameUiState().getValue()).getStep() == 3 || ((GuideState) holder.getViewModel().getGameUiState().getValue()).getStep() == 5)) {
                            holder.dispatch(GameAction.Refresh.INSTANCE);
                        }
                    } else {
                        ToastUtils.show$default(UrlOpener.getString(2131886295), null, null, null, null, false, 62, null);
                    }
                } else if (buyType == 2 || buyType == 3) {
                    // Free spawns skip the price and buy count but still raise spawnCount.
                    int index2 = ((Number) CollectionsKt.random(emptyIndexes, Random.Default)).intValue();
                    list.set(index2, MergeItem.copy$default((MergeItem) list.get(index2), 0, level, false, 1, 5, null));
                    MergeItemStore.save((MergeItem) list.get(index2), coroutineScope);
                    MutableState spawnCount2 = GameUiState.Companion.getLazyInstance().getSpawnCount();
                    spawnCount2.setValue(Integer.valueOf(((Number) spawnCount2.getValue()).intValue() + 1));
                    ToastUtils.show$default(UrlOpener.getString(2131886327), null, null, null, null, false, 62, null);
                } else if (buyType == 4) {
                    int index3 = ((Number) CollectionsKt.random(emptyIndexes, Random.Default)).intValue();
                    // buyType 4 uses state 2, which isBlocked also treats as blocked, and it
                    // raises neither spawnCount nor a toast.
                    list.set(index3, MergeItem.copy$default((MergeItem) list.get(index3), 0, level, false, 2, 5, null));
                    MergeItemStore.save((MergeItem) list.get(index3), coroutineScope);
                }
            } else if (showFullToast) {
                // With a full grid and showFullToast false, the call has no visible effect.
                ToastUtils.show$default(UrlOpener.getString(2131886296), null, null, null, null, false, 62, null);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns true as soon as one item has level -1; an empty list returns false.
     */
    public static final boolean hasEmptySlot(List list) {
        boolean found;
        Intrinsics.checkNotNullParameter(list, "<this>");
        synchronized (list) {
            found = false;
            if (!(list instanceof Collection) || !((Collection) list).isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (((MergeItem) it.next()).getLevel() == -1) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Tests an inclusive box around areaPosition whose margins are fractions of the screen width.
     * On a 1080-pixel-wide screen it spans areaX−24 to areaX+96 and areaY−24 to areaY+174.
     */
    public static final boolean isInBuyArea(long position, long areaPosition) {
        float areaX = Offset.getX_impl(areaPosition);
        App.Companion companion = App.Companion;
        // bounds scale with the screen width
        float left = areaX - (companion.getContext().getResources().getDisplayMetrics().widthPixels * 0.022222223f);
        float right = Offset.getX_impl(areaPosition) + (0.08888889f * companion.getContext().getResources().getDisplayMetrics().widthPixels);
        float x = Offset.getX_impl(position);
        boolean inX = left <= x && x <= right;
        float top = Offset.getY_impl(areaPosition) - (0.022222223f * companion.getContext().getResources().getDisplayMetrics().widthPixels);
        float bottom = Offset.getY_impl(areaPosition) + (0.16111112f * companion.getContext().getResources().getDisplayMetrics().widthPixels);
        float y = Offset.getY_impl(position);
        return top <= y && y <= bottom && inX;
    }

    /**
     * Covers levels 1 to 168, one level more than checkAndMove allows to merge.
     */
    public static final boolean isNormalLevel(int i) {
        return 1 <= i && i < 169;
    }

    /**
     * States 1 and 2 are the two values that spawnBuilding assigns to new items.
     */
    public static final boolean isBlocked(MergeItem mergeItem) {
        Intrinsics.checkNotNullParameter(mergeItem, "<this>");
        return mergeItem.getState() == 1 || mergeItem.getState() == 2;
    }

    /**
     * Bonus levels 1001 to 1008 lie outside the normal range, so they never count toward growth or
     * total value.
     */
    public static final boolean isBonusLevel(int i) {
        return 1001 <= i && i < 1009;
    }

    /**
     * Recomputes growth, total value and the bonus-level set, then hands the bonus set to
     * ItemStrings.checkSpecial.
     */
    public static final void updateStats(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        synchronized (list) {
            int highestLevel = ((Number) AppState.INSTANCE.getHighestLevelState().getValue()).intValue();
            // The base is the weight of one item at the highest level, counting levels above 168
            // as 168 for the power; highest level 5 gives 2^4 × 5 = 80.
            double baseValue = Math.pow(2.0d, (highestLevel < 168 ? highestLevel : 168) - 1) * highestLevel;
            double levelSum = 0.0d;
            double cubicInfusionGauge = 0.0d;
            boolean cubicInfusionMax = false;
            LinkedHashSet bonusLevels = new LinkedHashSet();
            for (MergeItem mergeItem : (List<MergeItem>) list) {
                // Only unblocked normal items count, so freshly spawned items add nothing until
                // opened.
                if (isNormalLevel(mergeItem.getLevel()) && !isBlocked(mergeItem)) {
                    if (mergeItem.getLevel() == ((Number) AppState.INSTANCE.getHighestLevelState().getValue()).intValue()) {
                        cubicInfusionMax = true;
                    }
                    levelSum += Math.pow(2.0d, mergeItem.getLevel() < 1 ? 1 : mergeItem.getLevel() - 1) * mergeItem.getLevel();
                    cubicInfusionGauge += TimeUtil.getLevelValue(mergeItem.getLevel());
                }
                if (isBonusLevel(mergeItem.getLevel())) {
                    bonusLevels.add(Integer.valueOf(mergeItem.getLevel()));
                }
            }
            // Growth stays 0 unless an unblocked item sits at the highest level, and it is clamped
            // to 0–100. With highest level 5, one level 5 (80) plus two level 4 (32 each) sum to
            // 144, giving (144−80)/80 × 100 = 80.
            double growthRate = cubicInfusionMax ? ((levelSum - baseValue) / baseValue) * 100.0d : 0.0d;
            AppState.INSTANCE.setGrowthPercent(growthRate < 0.0d ? 0.0f : growthRate > 100.0d ? 100.0f : (float) growthRate);
            AppState.INSTANCE.setTotalValue(cubicInfusionGauge);
            // The LinkedHashSet keeps each bonus level once, in the order first met in the list,
            // whether the item is blocked or not.
            AppState.INSTANCE.setBonusLevels(bonusLevels);
            ItemStrings.checkSpecial(list, bonusLevels);
            Unit unit = Unit.INSTANCE;
        }
    }
}
