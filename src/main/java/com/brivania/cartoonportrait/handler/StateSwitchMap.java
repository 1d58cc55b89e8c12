/*
 * Builds a lookup from TaskInfo.State ordinals to case numbers: CANCEL 1, ERROR 2, COMPLETED 3,
 * and every other slot 0.
 */
package com.brivania.cartoonportrait.handler;

import com.github.http.TaskInfo;

class StateSwitchMap {
    static final int[] $SwitchMap$com$github$http$TaskInfo$State;

    static {
        // Forces the enum to initialise first; each NoSuchFieldError catch leaves that slot at 0
        // if the constant is absent at runtime.
        TaskInfo.State.values();
        $SwitchMap$com$github$http$TaskInfo$State = new int[7];
        try {
            $SwitchMap$com$github$http$TaskInfo$State[TaskInfo.State.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$github$http$TaskInfo$State[TaskInfo.State.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$github$http$TaskInfo$State[TaskInfo.State.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
