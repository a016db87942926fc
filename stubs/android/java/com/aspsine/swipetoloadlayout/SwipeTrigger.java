// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout 1.0.x) SwipeTrigger: the phases of a header or footer while it is pulled.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y is the pull distance in pixels, negative for a footer pulled up. */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
