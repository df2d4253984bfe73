/*
 * STAND-IN for the Scrollable library (ru.noties.scrollable), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package ru.noties.scrollable;

/** Told each time a ScrollableLayout scrolls: its new and old scroll, and how far it can scroll. */
public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
