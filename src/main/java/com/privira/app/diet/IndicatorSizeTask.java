/*
 * Copies the indicator view's measured width into all three rulers, which use half of it when
 * aligning to a mark; it is posted so that width is known when it runs.
 */
package com.privira.app.diet;

final class IndicatorSizeTask implements Runnable {
    final PersonalInfoFragment fragment;

    IndicatorSizeTask(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.heightRuler.setIndicatorSize(fragment.indicatorView.getWidth());
        fragment.weightRuler.setIndicatorSize(fragment.indicatorView.getWidth());
        fragment.bornRuler.setIndicatorSize(fragment.indicatorView.getWidth());
    }
}
