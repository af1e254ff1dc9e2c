/*
 * Shared callback through which list rows report focus and clicks to their owner.
 */
package app.callbacks;

import java.io.Serializable;

/**
 * Told of a list row: its item, its position, and whether it was chosen (true) or only focused.
 */
public interface SelectionCallback {
    /**
     * The return value is free; LiveOptionListener returns null.
     */
    Object dispatch(Object item, Object position, Serializable selected);
}
