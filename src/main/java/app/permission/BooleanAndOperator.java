/*
 * Combines two Boolean values with logical AND. A null argument throws NullPointerException when
 * it is unboxed.
 */
package app.permission;

import java.util.function.BinaryOperator;

public final class BooleanAndOperator implements BinaryOperator {
	@Override
	public final Object apply(Object t, Object u) {
		Boolean first = (Boolean) t;
		Boolean second = (Boolean) u;
		return first && second;
	}
}
