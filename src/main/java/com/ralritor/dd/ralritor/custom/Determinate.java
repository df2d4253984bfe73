package com.ralritor.dd.ralritor.custom;

/**
 * Implemented by progress views that show a known progress value out of a maximum.
 */
public interface Determinate {

    /**
     * Updates the current amount.
     *
     * @param value The new value
     */
    void setProgress(int value);

    /**
     * Sets the maximum value.
     *
     * @param value The new value
     */
    void setMax(int value);
}
