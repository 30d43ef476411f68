/*
 * Single-method callback that passes an int code when a task changes.
 */
package com.bradavex.taihe_bluetooth.core.listener;

/**
 * 任务执行监听器
 */

public interface TaskExecuteListener {
    void taskChangeListener(int code);
}
