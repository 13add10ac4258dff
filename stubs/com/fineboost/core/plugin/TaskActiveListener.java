// Stand-in for the maker's core library (outside code): told when a task's reward is paid.
package com.fineboost.core.plugin;

public interface TaskActiveListener {
    void onActive(String taskId, int coins);
}
