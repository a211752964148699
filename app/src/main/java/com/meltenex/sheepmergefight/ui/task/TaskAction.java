/*
 * Defines the action values a task screen passes around: a shared Empty object, a retry dialog
 * holding an optional TaskRetry, and a reward claim described by task type, task id and two
 * counts. Every subclass calls the marker constructor with null, which only chains to the
 * no-argument base constructor. The two kinds with data keep final fields set once in their
 * constructors, and they compare and hash by those fields. Empty keeps Object's identity equality.
 */
package com.meltenex.sheepmergefight.ui.task;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.TaskRetry;
import kotlin.jvm.internal.Intrinsics;

public abstract class TaskAction {

    public TaskAction() { }

    // The marker argument is ignored; subclasses call this with null.
    public TaskAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Empty has no fields and no equals override, so it compares by reference and a separately
     * built Empty never equals INSTANCE.
     */
    public static final class Empty extends TaskAction {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    /**
     * retryData may be null. hashCode maps null to 0, consistent with equals comparing through
     * tb0.b.
     */
    public static final class TaskRetryDialog extends TaskAction {
        public final TaskRetry retryData;

        public TaskRetryDialog(TaskRetry retryData) {
            super(null);
            this.retryData = retryData;
        }

        public final TaskRetry getRetryData() {
            return this.retryData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TaskRetryDialog)) {
                return false;
            }
        
            TaskRetryDialog taskRetryDialog = (TaskRetryDialog) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls retryData.equals,
            // so a dialog with no retry data equals only another dialog with none.
            if (!Intrinsics.areEqual(this.retryData, taskRetryDialog.retryData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.retryData == null ? 0 : this.retryData.hashCode();
        }

        @Override
        public String toString() {
            return "RetryDialogData(retryData=" + this.retryData + ")";
        }
    }

    public static final class GetTaskReward extends TaskAction {
        public final int taskType;
        public final int taskId;
        /**
         * currentNum is the only boxed field and may be null. Both equals and hashCode handle that
         * case.
         */
        public final Integer currentNum;
        public final int num;

        /**
         * No argument is checked here: currentNum may be null and the three ints may take any
         * value, including zero or negatives.
         */
        public GetTaskReward(int taskType, int taskId, Integer currentNum, int num) {
            super(null);
            this.taskType = taskType;
            this.taskId = taskId;
            this.currentNum = currentNum;
            this.num = num;
        }

        public final int getTaskId() {
            return this.taskId;
        }

        public final Integer getCurrentNum() {
            return this.currentNum;
        }

        public final int getNum() {
            return this.num;
        }

        public final int getTaskType() {
            return this.taskType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GetTaskReward)) {
                return false;
            }
            // taskType, taskId, currentNum and num must all match for two rewards to be equal.
            GetTaskReward getTaskReward = (GetTaskReward) o;
            if (this.taskType != getTaskReward.taskType) {
                return false;
            }
            if (this.taskId != getTaskReward.taskId) {
                return false;
            }
            // The boxed currentNum is compared by value through areEqual rather than by reference,
            // so two separately boxed Integers holding 1000 still match.
            if (!Intrinsics.areEqual(this.currentNum, getTaskReward.currentNum)) {
                return false;
            }
            return this.num == getTaskReward.num;
        }

        @Override
        public int hashCode() {
            // A null currentNum contributes 0. For example, GetTaskReward(1, 2, null, 3) gives ((1
            // * 31 + 2) * 31 + 0) * 31 + 3 = 31716.
            int hash = Integer.hashCode(this.taskType);
            // hash2 already includes the next multiply by 31, so the next line only adds
            // currentNum's hash; with taskType 1 and taskId 2, hash2 is (1 * 31 + 2) * 31 = 1023.
            int hash2 = ((hash * 31) + Integer.hashCode(this.taskId)) * 31;
            return ((hash2 + (this.currentNum == null ? 0 : this.currentNum.hashCode())) * 31) + Integer.hashCode(this.num);
        }

        @Override
        public String toString() {
            // The taskId value appears under the label aTaskId, so log text shows that name rather
            // than the field name.
            return "GetTaskReward(taskType=" + this.taskType + ", aTaskId=" + this.taskId + ", currentNum=" + this.currentNum + ", num=" + this.num + ")";
        }
    }
}
