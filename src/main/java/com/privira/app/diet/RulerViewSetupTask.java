/*
 * Runs after the ruler is laid out. It installs the scroll listener with the ruler's center in its
 * own coordinates (half the width) and pads both sides by half the width without clipping, so the
 * first and last items can reach the center.
 */
package com.privira.app.diet;

final class RulerViewSetupTask implements Runnable {
    final RulerView ruler;

    RulerViewSetupTask(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public final void run() {
        ruler.addOnScrollListener(new RulerScrollListener(ruler, (ruler.getLeft() + ruler.getRight()) / 2 - ruler.getLeft()));

        ruler.setClipToPadding(false);
        ruler.setPadding(ruler.getWidth() / 2, ruler.getPaddingTop(), ruler.getWidth() / 2, ruler.getPaddingBottom());
    }
}
