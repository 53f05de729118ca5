package app.random;

import app.platform.PlatformRandom;
import app.system.ApiLevel;

public abstract class RandomBase {
  public static final DefaultRandom DEFAULT;
  public static final RandomSource defaultImpl;

  static {
    DEFAULT = new DefaultRandom();
    Integer apiLevel = ApiLevel.current;
    // Below API 34 this uses FallbackRandom. At 34 or above, or when the level is null, it uses
    // PlatformRandom.
    defaultImpl = apiLevel != null && apiLevel.intValue() < 34
        ? new FallbackRandom()
        : new PlatformRandom();
  }

  public RandomBase() {
  }

  public abstract int nextBits(int bitCount);

  public abstract int nextInt();

  public int nextIntInRange(int from, int until) {
    // until is exclusive, so from == until is empty and throws.
    if (until <= from) {
      Integer fromValue = from;
      Integer untilValue = until;
      String message = "Random range is empty: [" + fromValue + ", " + untilValue + ").";
      throw new IllegalArgumentException(message.toString());
    }
    int range = until - from;
    // The width overflowed int: draw until a value falls inside the range.
    if (range <= 0 && range != Integer.MIN_VALUE) {
      int rnd;
      do {
        rnd = nextInt();
      } while (from > rnd || rnd >= until);
      return rnd;
    }
    int result;
    // With range 8, the check gives 8 & -8 == 8. That draws 31 - 28 = 3 bits, giving 0..7.
    if ((-range & range) == range) {
      // Power of two: take exactly the needed number of bits.
      result = nextBits(31 - Integer.numberOfLeadingZeros(range));
    } else {
      // Reject draws from the incomplete last block to avoid modulo bias.
      int n;
      do {
        n = nextInt() >>> 1;
        result = n % range;
      } while (range - 1 + (n - result) < 0);
    }
    return from + result;
  }
}
