/*
 * Holds the task screen's state: one TaskState value plus task lists keyed 1 for daily tasks and 2
 * for achievement tasks. UI actions enter through dispatch, which loads the lists, claims a reward
 * or shows a retry error. loadTasks replaces both lists from the server response, while a
 * successful claim only removes the claimed task locally. Both then call updateClaimState, which
 * recomputes the claimable flags from the lists.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.core.GameUiState
import androidx.core.kq1
import androidx.core.lq
import androidx.core.TaskRetry
import androidx.core.TaskState
import androidx.core.DailyRegularRewardData
import androidx.core.x30

import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.http.bean.task.TaskItem
import com.meltenex.sheepmergefight.http.bean.task.TaskListBean
import com.meltenex.sheepmergefight.http.bean.task.TaskRewardBean

class TaskViewModel : BaseViewModel() {

    private val _uiState: MutableState<TaskState> by lazy {
        mutableStateOf(TaskState())
    }
    val state: State<TaskState> get() = _uiState

    /**
     * Keyed by task type, so claimReward's taskType picks the list to edit; snapshot lists let
     * observers see in-place removals.
     */
    private val _taskLists: SnapshotStateMap<Int, SnapshotStateList<TaskItem>> by lazy {
        mutableStateMapOf()
    }

    val taskListsMap: Map<Int, SnapshotStateList<TaskItem>> get() = _taskLists

    /**
     * Each action variant maps to exactly one method; Empty triggers a full reload.
     */
    fun dispatch(action: TaskAction) {
        when (action) {
            is TaskAction.Empty -> loadTasks()
            is TaskAction.GetTaskReward -> {
                claimReward(action.taskType, action.taskId, action.currentNum, action.num)
            }

            is TaskAction.TaskRetryDialog -> {
                showClaimError(action.retryData)
            }
        }
    }

    // Flags each task list that holds a task ready to be claimed; TaskState.b copies the state,
    // the mask marks the fields that keep their current value.
    private fun updateClaimState() {
        // A task counts as claimable once currentNum reaches taskCondition, e.g. 5 of 5 qualifies
        // but 4 of 5 does not; a missing list leaves its flag unchanged.
        _taskLists[1]?.let { list ->
            _uiState.value = TaskState.b(
                _uiState.value, false,
                list.any { it.currentNum >= it.taskCondition },
                false, null, 13, null
            )
        }
        _taskLists[2]?.let { list ->
            _uiState.value = TaskState.b(
                _uiState.value, false, false,
                list.any { it.currentNum >= it.taskCondition },
                null, 11, null
            )
        }
        // Publishes the OR of the two state checks to the GameUiState singleton, so it must run
        // after both list checks above.
        GameUiState.getInstance().j().value =
            _uiState.value.d() || _uiState.value.c()

    }

    /**
     * Loading stays on until either callback; on error the existing lists are left as they were.
     */
    fun loadTasks() {
        launch(
            block = { api, url, params -> api.getTaskList(url, params).apiResult().data },
            launcher = { m(lq.a.a()) },
            onStart = {
                setLoading(true)
            },
            onSuccess = { result: TaskListBean ->
                _taskLists[1] = result.dayTasks.toMutableStateList()
                _taskLists[2] = result.achievementTasks.toMutableStateList()
                setLoading(false)
                updateClaimState()
            },
            onError = { setLoading(false) }
        )
    }

    /**
     * currentNum may be null and is passed to the request as is; num is only used for the success
     * dialog and retry data.
     */
    fun claimReward(taskType: Int, taskId: Int, currentNum: Int?, num: Int) {
        launch(
            block = { api, url, params -> api.claimTaskReward(url, params).apiResult().data },
            launcher = { n(taskId, currentNum) },
            onStart = {
                setLoading(true)
            },
            onSuccess = { result: TaskRewardBean ->
                setLoading(false)
                kq1.a.h(result.assetsVO)
                x30.b.a(AppAction.ShowSuccessDialog(DailyRegularRewardData(1, num)))
                _taskLists[taskType]?.let { list ->
                    list.find { it.taskId == taskId }?.let {
                        // Removes only the first task with this taskId; nothing happens if the
                        // task is already gone or the type has no list.
                        list.remove(it)
                    }
                }
                updateClaimState()
            },
            onError = { apiError ->
                if (apiError.b() == -100 || apiError.b() == 502) {
                    // For codes -100 and 502 the claim's arguments are kept in an TaskRetry, so a retry
                    // can repeat the same claim; other errors only clear the loading flag.
                    _uiState.value = TaskState.b(
                        _uiState.value, false, false, false,
                        TaskRetry(true, apiError.b(), taskType, taskId, currentNum, num),
                        6, null
                    )
                } else {
                    // The retry branch does not call setLoading here, so loading is not cleared on
                    // that path.
                    setLoading(false)
                }
            }
        )
    }

    /**
     * Stores the given retry data, or null, through the same copy call.
     */
    fun showClaimError(errorInfo: TaskRetry?) {
        _uiState.value = TaskState.b(_uiState.value, false, false, false, errorInfo, 7, null)
    }

    private fun setLoading(loading: Boolean) {
        // Writes the loading flag and passes false and null for the other arguments, leaving the
        // mask to choose which fields keep their values.
        _uiState.value = TaskState.b(_uiState.value, loading, false, false, null, 14, null)
    }

}
