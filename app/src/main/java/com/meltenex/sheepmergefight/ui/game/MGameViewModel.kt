/*
 * Keeps the state of a merge-board game screen: a snapshot list of Building tiles, a list of
 * SpecialMergeInfo slots, and Compose state holders for a GuideState, a bf level-up record, a
 * highest level and a buy count. The UI sends GameAction values to handleAction, which passes each
 * one to a private handler. Most handlers either launch in viewModelScope and give the tile list
 * to helper objects, or replace a state value with a positional copy of itself. Server calls go
 * through BaseViewModel's launch, which takes request, parameter, start, success and error
 * callbacks. The board is restored either from the app database or from a server payload that is
 * passed through o.a and parsed as GameSyncBean JSON, and it is uploaded back the same way.
 */
package com.meltenex.sheepmergefight.ui.game

import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.bf
import androidx.core.eq
import androidx.core.GsonUtils
import kotlin.random.Random
import androidx.core.k21
import androidx.core.kq1
import androidx.core.lq
import androidx.core.lq1
import androidx.core.o
import androidx.core.og1
import androidx.core.oo
import androidx.core.pm1
import androidx.core.SpecialMergeInfo
import androidx.core.s20
import androidx.core.Building
import androidx.core.GuideState
import androidx.core.uv
import androidx.core.x30
import androidx.core.xe
import androidx.lifecycle.viewModelScope
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.configs.bean.sync.GameSyncBean
import com.meltenex.sheepmergefight.global.AppAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MGameViewModel : BaseViewModel() {

    /**
     * Every clear and addAll on this snapshot list is visible to Compose readers of tileList, so
     * the board is replaced in place rather than by assigning a new list.
     */
    private val _tileList by lazy {
        mutableStateListOf<Building>()
    }

    private val _slotList by lazy {
        mutableStateListOf<SpecialMergeInfo>()
    }

    private val _gameUiState by lazy {
        mutableStateOf(GuideState())
    }

    /**
     * A multi-field bf record that the level-up flows rewrite with positional copy calls. The
     * third field is set to true while a reward request runs, and the eighth field holds 1 or 2
     * when a request fails.
     */
    private val _levelUpState by lazy {
        mutableStateOf(bf())
    }

    /**
     * Starts at 1, but setLevel in init replaces it before the UI reads it.
     */
    private val _highestLevelState by lazy {
        mutableStateOf(1)
    }

    private val _buyCountState by lazy {
        mutableStateOf(0)
    }

    val tileList: SnapshotStateList<Building>
        get() = _tileList

    val levelUpState: State<bf>
        get() = _levelUpState

    val gameUiState: State<GuideState>
        get() = _gameUiState

    val buyCountState: State<Int>
        get() = _buyCountState

    val highestLevelState: State<Int>
        get() = _highestLevelState

    val slotList: SnapshotStateList<SpecialMergeInfo>
        get() = _slotList

    /**
     * initState runs first, so the saved-board read and the tutorial flag are scheduled before
     * setLevel reads s20.p() for the highest level.
     */
    init {
        initState()
        setLevel(s20.p().value.toInt())
    }


    private fun mergeTiles(
        index: Int,
        useIndex: Boolean,
        round: Int,
        showToast: Boolean,
    ) {
        // Gives xe.d the board, this coroutine's scope and the two mutable holders, so xe.d can
        // change the buy count and the highest level directly.
        viewModelScope.launch {
            xe.d(
                _tileList,
                this,
                index,
                useIndex,
                round,
                _buyCountState,
                _highestLevelState,
                showToast,
            )
        }
    }

    fun claimLevelUp() {

        // If c() returns null, no request is made and the state is not changed.
        val levelDialog = levelUpState.value.c()

        levelDialog?.let {

            // While the claim request runs, onStart sets the third field to true. onSuccess sets
            // it back to false, copies c() into the fifth field with the server's doubleReward,
            // sets the sixth field to false, and applies the returned assets.
            launch({ api, appId, params ->
                api.claimLevelUpReward(appId, params).apiResult().data
            }, { h(levelDialog.level, levelDialog.aSign) }, onStart = {
                _levelUpState.value = _levelUpState.value.let { current ->
                    current.copy(current.component1(), current.component2(), true)
                }
            }, onSuccess = {
                val current = _levelUpState.value
                val doubleReward = it.doubleReward
                _levelUpState.value = current.copy(
                    current.component1(),
                    current.component2(),
                    false,
                    current.component4(),
                    levelUpState.value.c()?.copy(
                        doubleReward = doubleReward
                    ),
                    false
                )
                kq1.h(it.assetsVO)
                pm1.d(oo.d(R.string.reward_claimed_toast))

            }, onError = { error ->
                if (error.b() == -100 || error.b() == 502) {
                    // Only codes -100 and 502 are recorded: the eighth field is set to 2, which
                    // marks a failed claim (fetchLevelReward uses 1), and the ninth field holds
                    // the code.
                    _levelUpState.value = _levelUpState.value.let { current ->
                        current.copy(
                            current.component1(),
                            current.component2(),
                            false,
                            current.component4(),
                            current.component5(),
                            current.component6(),
                            current.component7(),
                            2,
                            error.b()
                        )
                    }
                }
            })
        }
    }

    /**
     * Fetches level reward from server
     * If successful, updates level and assets
     */
    private fun fetchLevelReward(level: Int) {
        // On success, the fourth field is set to true and the whole response goes into the fifth
        // field. The response's level is then given to lq.X and its assets to kq1.h.
        launch({ api, appId, params ->
            api.getLevelReward(appId, params).apiResult().data
        }, { i(level) }, onStart = {
            _levelUpState.value = _levelUpState.value.let { current ->
                current.copy(current.component1(), current.component2(), true)
            }
        }, onSuccess = {
            _levelUpState.value = _levelUpState.value.let { current ->
                current.copy(current.component1(), current.component2(), false, true, it)
            }
            lq.X(it.level)
            kq1.h(it.assetsVO)
        }, onError = { error ->
            if (error.b() == -100 || error.b() == 502) {
                // For codes -100 and 502, the eighth field is set to 1 to mark a failed fetch. The
                // fourth field is still set to true, as it is on success.
                _levelUpState.value = _levelUpState.value.let { current ->
                    current.copy(
                        current.component1(),
                        current.component2(),
                        false,
                        true,
                        current.component5(),
                        current.component6(),
                        current.component7(),
                        1,
                        error.b()
                    )
                }
            }
        })
    }

    /**
     * Restores the board from the server. If the payload is absent, blank or cannot be read, the
     * board falls back to resetBoard. In every one of these outcomes lq.Z(lq.B()) is called at
     * least once.
     */
    fun loadGameData() {
        launch({ api, _, params ->
            api.getGameData(params).apiResult().data
        }, onSuccess = { resp ->
            if (!resp.gameData.isNullOrEmpty()) {
                // Any exception while reading or parsing the payload lands in onFailure.
                // resetBoard starts its own coroutine, so failures inside it are not caught here.
                runCatching {
                    val decrypted = o.a.b(resp.gameData, uv.a.b())
                    val gameData = GsonUtils.fromJson(decrypted, GameSyncBean::class.java)
                    // Only payloads with version 1 and at least one tile are accepted. A version-1
                    // payload with an empty content list also resets the board.
                    if (gameData.version == 1 && gameData.content.isNotEmpty()) {
                        s20.y(gameData.highestLevel)
                        s20.B(gameData.totalCoins)
                        _tileList.clear()
                        _tileList.addAll(gameData.content)
                        eq.b(_tileList, viewModelScope)

                        // xe.j is posted to the main dispatcher, so it runs after this block has
                        // finished replacing the list.
                        viewModelScope.launch(Dispatchers.Main) {
                            xe.j(tileList)
                        }

                        lq.Z(lq.B())
                        // Sets the first and seventh fields to false and the eighth to
                        // Int.MAX_VALUE. The same value is given to lq.b0 below, so a restored
                        // game skips the tutorial range 1 to 13 that initState checks.
                        _gameUiState.value = _gameUiState.value.let { current ->
                            current.copy(
                                false,
                                current.component2(),
                                current.component3(),
                                current.component4(),
                                current.component5(),
                                current.component6(),
                                false,
                                Int.MAX_VALUE
                            )
                        }
                        lq.N(gameData.shopData)
                        lq.b0(Int.MAX_VALUE)
                        // Sends the board that was just restored straight back to the server.
                        syncGameData()
                    } else {
                        resetBoard()
                    }
                }.onSuccess {
                    // This also runs after the resetBoard branch, because that branch throws
                    // nothing. A restored board therefore calls lq.Z(lq.B()) twice.
                    lq.Z(lq.B())
                }.onFailure {
                    lq.Z(lq.B())
                    resetBoard()
                }
            } else {
                lq.Z(lq.B())
                resetBoard()
            }
        })
    }

    /**
     * Only levels 1, 2, 9 and 10 have their own labels. For example, level 5 or level 11 both
     * resolve to R.string.level_normal.
     */
    fun getLevelLabel(level: Int): String {
        return oo.d(
            when (level) {
                1 -> R.string.level_beginner
                2 -> R.string.level_apprentice
                9 -> R.string.level_survivor
                10 -> R.string.level_hero
                else -> R.string.level_normal
            }
        )
    }

    /**
     * Builds the four starting tiles, resets the tutorial fields to step 1, redraws the board, and
     * clears the first GuideState field one second later.
     */
    private fun resetBoard() {
        viewModelScope.launch {
            eq.a(this)
            // Starting board holds the tiles 0, 1, 4 and 5
            val newTileList = mutableListOf<Building>().also { tempList ->
                repeat(4) {
                    var id = if (it > 1) 2 else 0
                    tempList.add(Building(id + it, -1))
                }
            }
            eq.b(newTileList, this)
            lq1.a.i()
            s20.y(lq.d())
            _tileList.clear()
            _tileList.addAll(newTileList)
            // The seventh field set to true and the eighth set to 1 place the tutorial at step 1,
            // which matches lq.b0(1) just below.
            _gameUiState.value = _gameUiState.value.let { current ->
                current.copy(
                    current.component1(),
                    current.component2(),
                    current.component3(),
                    current.component4(),
                    current.component5(),
                    current.component6(),
                    true,
                    1
                )
            }
            lq.b0(1)
            xe.j(tileList)
            // The first GuideState field stays as it was for one second after the new board is
            // shown, and is then set to false.
            delay(1_000L)
            _gameUiState.value = _gameUiState.value.copy(false)
        }
    }

    /**
     * The saved-board read only starts when lq1.a.c() is true. The tutorial step from lq.v() is
     * read synchronously, but it is written to state inside a coroutine.
     */
    private fun initState() {
        if (lq1.a.c()) {
            observeSavedGames()
        }
        val tutorialStep = lq.v()

        viewModelScope.launch {
            // The seventh field is true only for steps 1 to 13. For example, step 0 or step 14
            // gives false.
            _gameUiState.value = _gameUiState.value.let { current ->
                current.copy(
                    current.component1(),
                    current.component2(),
                    current.component3(),
                    current.component4(),
                    current.component5(),
                    current.component6(),
                    tutorialStep in 1..<14,
                    tutorialStep
                )
            }
        }
    }

    /**
     * Waits one second on the IO dispatcher, then reads every saved Building from gameDao. An
     * empty table starts a fresh board instead.
     */
    private fun observeSavedGames() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(1_000L)
            // The flow emits one snapshot of getAll() and then completes, so later database
            // changes are not observed.
            flow {
                emit(App.instance().database().gameDao().getAll())
            }.onEach { buildings ->
                if (buildings.isEmpty()) {
                    resetBoard()
                } else {
                    _tileList.clear()
                    _tileList.addAll(buildings)
                    // xe.j runs on the main dispatcher, and the list replacement above has already
                    // happened by then.
                    viewModelScope.launch(Dispatchers.Main) {
                        xe.j(tileList)
                    }
                    delay(1_000L)
                    _gameUiState.value = _gameUiState.value.copy(false)
                }
            }.collect { }
        }
    }

    private fun applyGameEvent(event: SpecialMergeInfo) {
        viewModelScope.launch {
            og1.performSpecialMerge(
                _tileList,
                this,
                event,
            )
        }
    }

    /**
     * Moves the eighth field one step forward and recomputes the tutorial flag. For example, 13
     * becomes 14, which turns the flag off.
     */
    private fun increaseLevel() {
        val nextLevel = gameUiState.value.i() + 1
        _gameUiState.value = _gameUiState.value.let { current ->
            current.copy(
                current.component1(),
                current.component2(),
                current.component3(),
                current.component4(),
                current.component5(),
                current.component6(),
                nextLevel in 1..<14,
                nextLevel
            )
        }
        // Reads i() back from the updated state and passes it to lq.b0.
        lq.b0(
            gameUiState.value.i()
        )
    }


    /**
     * Overwrites the first eight fields in one copy: the visibility flag, the level, the two
     * request flags set to false, the fifth field set to null, the sixth to true, doubleReward,
     * and 0 in the eighth field, which clears any recorded failure.
     */
    private fun setDialogVisible(existing: Boolean, level: Int, doubleReward: Boolean = false) {
        _levelUpState.value = _levelUpState.value.copy(
            existing,
            level,
            false,
            false,
            null,
            true,
            doubleReward,
            0
        )
    }

    private fun setCountdown(timeInMillis: Long) {
        // The time is capped at two hours, 7,200,000 ms. For example, 3 hours becomes 7,200,000.
        // Smaller values, including zero and negatives, pass through unchanged.
        val timeToSet = timeInMillis.coerceAtMost(2 * 60 * 60 * 1000L)

        _gameUiState.value = _gameUiState.value.let { current ->
            current.copy(
                current.component1(),
                current.component2(),
                current.component3(),
                current.component4(),
                timeToSet,
                lq1.a.a(timeToSet)
            )
        }

        // The offline-earning dialog action carries true only when the capped time is above zero.
        x30.b.a(
            AppAction.ShowOfflineEarningDialog(
                timeToSet > 0L
            )
        )
    }

    /**
     * Snapshots the board with toList and collects the level and coin values into a GameSyncBean.
     * loadGameData only accepts a payload like this when its version is 1.
     */
    private fun syncGameData() {
        viewModelScope.launch {
            val data = GameSyncBean(
                s20.p().value.toInt(),
                _tileList.toList(),
                lq.h(),
                1,
                s20.w().value.toDouble()
            )
            // If JSON serialisation or o.a.d throws, the error is dropped and nothing is uploaded.
            runCatching {
                val json = GsonUtils.toJson(data)
                val encrypted = o.a.d(json, uv.a.b())
                uploadGameData(encrypted)
            }
        }
    }


    /**
     * Both callbacks are empty, so the result of the upload does not change any state.
     */
    private fun uploadGameData(gameDataB64: String) {
        launch(
            { api, appId, params -> api.uploadGameData(appId, params).apiResult().data },
            { l(gameDataB64) },
            onSuccess = { },
            onError = { },
        )
    }

    /**
     * Above level 6, nextInt(level - 6, level - 3) gives one of three values. For example, level
     * 10 gives 4, 5 or 6, and level 7 gives 1, 2 or 3. Levels up to 6 give 1.
     */
    private fun setLevel(level: Int) {
        _highestLevelState.value = if (level > 6) {
            Random.nextInt(level - 6, level - 3)
        } else {
            1
        }
        // The buy count is derived from the highest level that was just chosen, so it must be set
        // after it.
        _buyCountState.value = lq.i(highestLevelState.value)
    }

    /**
     * Stores the action's position value in the second GuideState field.
     */
    private fun setTimeLeft(timeLeft: Long) {
        _gameUiState.value = _gameUiState.value.let { current ->
            current.copy(current.component1(), timeLeft)
        }
    }

    /**
     * Replaces the slot list as a whole, so passing an empty list empties it.
     */
    private fun replaceTiles(replaceTiles: List<SpecialMergeInfo>) {
        viewModelScope.launch {
            _slotList.clear()
            _slotList.addAll(replaceTiles)
        }

    }

    /**
     * Lets xe.a change the board first, then xe.j runs on the result.
     */
    private fun dropTile(building: Building) {
        viewModelScope.launch {
            xe.a(_tileList, building, this)
            xe.j(tileList)
        }
    }

    /**
     * The new tile is added at the end of the list before eq.b runs. When round is above lq.r(),
     * the level dialog opens with doubleReward set to true.
     */
    private fun spawnTile(scope: CoroutineScope, type: Int, round: Int) {
        _tileList.add(Building(type, -1))
        eq.b(_tileList, scope)
        if (round > lq.r()) {
            setDialogVisible(true, round, true)
        }
    }

    /**
     * Round 3 adds two tiles of types 2 and 6, and it opens the doubled-reward dialog under the
     * same lq.r() check as spawnTile.
     */
    private fun spawnMergeTiles(round: Int) {
        viewModelScope.launch {
            _tileList.add(Building(2, -1))
            _tileList.add(Building(6, -1))
            eq.b(
                _tileList, this
            )
            if (round > lq.r()) {
                setDialogVisible(true, round, true)
            }
        }
    }

    private fun setRewardInfo(info: k21?) {
        _gameUiState.value = _gameUiState.value.let { current ->
            current.copy(current.component1(), current.component2(), info)
        }
    }

    /**
     * Sets the fourth GuideState field to -2, which differs from every id that onTileSelected can
     * store there.
     */
    private fun resetSelection() {
        viewModelScope.launch {
            _gameUiState.value = _gameUiState.value.let { current ->
                current.copy(current.component1(), current.component2(), current.component3(), -2)
            }
        }
    }

    private fun moveTile(
        building: Building,
        from: Long,
        to: Long,
        translationOffset: MutableState<*>,
        translationOffset2: MutableState<*>,
    ) {
        // The selection is cleared before xe.b is given the board, the move positions, the f()
        // value from GuideState and both offset holders.
        resetSelection()
        viewModelScope.launch {
            val scope = this
            xe.b(
                _tileList,
                building,
                from,
                to,
                gameUiState.value.f(),
                translationOffset,
                translationOffset2,
                scope,
                { key: Int ->
                    scope.launch {
                        // Every callback from xe.b waits half a second before it reacts to its
                        // key.
                        delay(500L)
                        // Keys 3 to 6 and 9 to 15 add tiles. For example, key 5 adds a tile of
                        // type 9, and key 9 adds a type 3. Keys 11 to 15 add a tile whose type
                        // equals the key.
                        when (key) {
                            3 -> {
                                spawnMergeTiles(key)
                            }

                            4 -> spawnTile(this, 8, key)
                            5 -> spawnTile(this, 9, key)
                            6 -> spawnTile(this, 10, key)
                            9 -> spawnTile(this, 3, key)
                            10 -> spawnTile(this, 7, key)
                            11 -> spawnTile(this, 11, key)
                            12 -> spawnTile(this, 12, key)
                            13 -> spawnTile(this, 13, key)
                            14 -> spawnTile(this, 14, key)
                            15 -> spawnTile(this, 15, key)
                            else -> {
                                // Keys with no tile mapping, such as 7 or 8, only open the dialog,
                                // and only without doubleReward.
                                if (key > lq.r()) {
                                    setDialogVisible(true, key)
                                }
                            }
                        }
                    }
                },
            )
            // This runs after xe.b returns, so it does not wait for callback work launched in
            // scope.
            xe.j(tileList)
        }
    }

    private fun onTileSelected(building: Building) {
        viewModelScope.launch {
            val id = building.d()
            // Only ids above zero are stored, so tiles with id zero or below leave the selection
            // as it is.
            if (id > 0) {
                _gameUiState.value = _gameUiState.value.let { current ->
                    current.copy(current.component1(), current.component2(), current.component3(), id)
                }
            }
        }
    }

    /**
     * Each GameAction subtype goes to exactly one handler, and every handler returns without
     * waiting for the coroutines it starts.
     */
    fun handleAction(action: GameAction) {
        when (action) {
            is GameAction.HandleDragStart -> {
                onTileSelected(action.building)
            }

            is GameAction.CheckAndMove -> {
                moveTile(
                    action.building,
                    action.offset,
                    action.position,
                    action.translationX,
                    action.translationY
                )
            }

            is GameAction.GenerateBuilding -> {
                // The action's fields are passed to mergeTiles by position: level, showToast,
                // useType, random.
                mergeTiles(
                    action.level,
                    action.showToast,
                    action.useType,
                    action.random
                )
            }

            is GameAction.BoxClick -> {
                dropTile(action.building)
            }

            is GameAction.RecyclePosition -> {
                setTimeLeft(
                    action.position
                )
            }

            is GameAction.UpdateSpecial -> {
                replaceTiles(action.special)
            }

            is GameAction.MergeSpecial -> {
                applyGameEvent(action.special)
            }

            is GameAction.ShowBuildingUpdate -> {
                setDialogVisible(action.show, action.type)
            }

            is GameAction.ShowOfflineBill -> {
                setCountdown(
                    action.time
                )
            }

            is GameAction.LevelUpReward -> {
                fetchLevelReward(
                    action.level,
                )
            }
            is GameAction.Undo -> {
                claimLevelUp()
            }

            is GameAction.Dismiss -> {
                syncGameData()
            }
            is GameAction.ClearSelection -> {
                loadGameData()
            }

            is GameAction.Refresh -> {
                increaseLevel()
            }
            is GameAction.UpdateHighestLevel -> {
                setLevel(action.level)
            }
            is GameAction.ChangeRecycleState -> {
                setRewardInfo(
                    action.recycleState
                )
            }
        }
    }
}
