/*
 * An input filter that keeps a text field within a whole-number range. It builds the text that the
 * edit would leave and accepts the edit only if that text is empty or parses to a value within the
 * bounds.
 */
package com.mellavo.squatsdaily.data;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit stand only where the text it leaves is empty or a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter {
	private final int min;
	private final int max;

	/**
	 * Both bounds are parsed once, here, so a bound that is not a whole number throws
	 * NumberFormatException when the filter is built, not while typing.
	 */
	public InputFilterMinMax(String min, String max) {
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The text before the edited span, plus the new characters, plus the text after it. For
		// example, with dest "99", the cursor at the end and "5" typed, this gives "995".
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (result.isEmpty()) {
			// Returning null accepts the edit as typed, so the field can be cleared completely
			// even when min is above zero.
			return null;
		}
		try {
			int value = Integer.parseInt(result);
			if (value >= min && value <= max) {
				return null;
			}
		} catch (NumberFormatException e) {
			// not a whole number: refused below
		}
		// Keeping what the edit would replace refuses it, deletions included.
		return dest.subSequence(dstart, dend);
	}
}
