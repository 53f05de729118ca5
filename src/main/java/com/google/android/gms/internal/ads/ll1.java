/*
 * Holds an int, an optional pl1 tracked by a presence bit, and a qs1 value; y dispatches by
 * ordinal to hand out the registered default instance, kl1 builders, fresh instances or a shared
 * lazily built parser.
 */
package com.google.android.gms.internal.ads;

public final class ll1 extends it1 {
  private static final ll1 zze;
  private static volatile hu1 zzf;
  private int zza;
  private int zzb;
  private qs1 zzd = qs1.c;
  private pl1 zzc;
  
  static {
      ll1 defaultInstance = new ll1();
      zze = defaultInstance;
      it1.w(ll1.class, defaultInstance);
  }
		  
  public static kl1 F() {
	  return (kl1)zze.s();
  }
  
  public static ll1 G() {
	  return zze;
  }
  
  public final int C() {
	  return zzb;
  }
  
  public final pl1 D() {
	  pl1 settings = this.zzc;
	  // An unset zzc yields pl1.E() rather than null.
	  return settings == null ? pl1.E(): settings;
  }
  
  public final qs1 E() {
	  return zzd;
  }
  
  public final void H(pl1 settings) {
	  this.zzc = settings;
	  // Bit 0 of zza marks settings as set.
	  zza |= 1;
  }
  
  public final void I(qs1 data) {
	  // getClass throws NullPointerException on null, so zzd is never set to null here.
	  data.getClass();
	  this.zzd = data;
  }
  
  @Override
  public final Object y(ht1 methodToInvoke, it1 otherOps) {
	  switch(methodToInvoke.ordinal()) {
	  case 0:
		  return Byte.valueOf((byte)1);
	  case 2:
		  return new mu1(zze, "", new Object[] { "", "", "", "" });
	  case 3:
		  return new ll1();
	  case 4:
		  return new kl1(zze);
	  case 5:
		  return zze;
	  case 6: {
		  // Lazily create the shared parser with double-checked locking
		  hu1 parser = zzf;
		  if (parser == null) {
			  synchronized (ll1.class) {
				  // Re-read under the lock so racing threads create only one parser.
				  parser = zzf;
				  if (parser == null) {
					  parser = new ft1(zze);
					  zzf = parser;
				  }
			  }
		  }
		  return parser;
	  }
	  default:
		  throw null;
	  }
  }
}
