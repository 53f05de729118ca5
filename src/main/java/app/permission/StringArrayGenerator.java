/*
 * Creates an empty String array of the requested length.
 */
package app.permission;

import java.util.function.IntFunction;

public final class StringArrayGenerator implements IntFunction<String[]> {
	@Override
	public final String[] apply(int size) {
		return new String[size];
	}
}
