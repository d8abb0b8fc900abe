package com.privira.app.view;

import android.graphics.RectF;

/**
 * AutoResizeSizeTester returns exactly -1 when the text fits and 1 otherwise.
 */
interface SizeTester {

	/**
	 * 
	 * @param suggestedSize
	 *            Size of text to be tested
	 * @param availableSpace
	 *            available space in which text must fit
	 * @return an integer < 0 if after applying {@code suggestedSize} to
	 *         text, it takes less space than {@code availableSpace}, > 0
	 *         otherwise
	 */
	int testSize(final int suggestedSize, final RectF availableSpace);
}
