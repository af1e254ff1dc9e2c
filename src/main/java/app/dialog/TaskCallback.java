/*
 * One parameterless action that a caller runs later, when it chooses.
 */
package app.dialog;

/**
 * A task run on demand (app.tasks.DispatchTask opens a movie from the VOD list).
 */
public interface TaskCallback {
    void runTask();
}
