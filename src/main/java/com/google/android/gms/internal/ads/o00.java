/*
 * Pairs a required non-null p00 source with two long values, each starting at -1.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class o00 {
  public long a;
  public long b;
  public final p00 c;
  
	public o00(p00 source) {
		super();
		Objects.requireNonNull(source);
		this.c = source;
		
		a = -1L;
		b = -1L;
	}
}
