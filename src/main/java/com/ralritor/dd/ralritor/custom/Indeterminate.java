package com.ralritor.dd.ralritor.custom;

/**
 * Implemented by progress views that only spin and have no progress value.
 */
public interface Indeterminate {

    /**
     * Sets the speed of the spin animation
     *
     * @param scale The speed scale
     */
    void setAnimationSpeed(float scale);
}
