/*
 * Default random generator that passes every draw to RandomBase.defaultImpl. It is serialized as
 * the DefaultRandomHolder proxy, which resolves back to the shared DEFAULT.
 */
package app.random;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class DefaultRandom extends RandomBase implements Serializable {
  /**
   * Direct deserialization always throws, so the proxy is the only way to get an instance back
   * from a stream.
   */
  private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization is supported via proxy only");
  }

  /**
   * The stream writes the holder singleton in place of this object.
   */
  private final Object writeReplace() {
    return DefaultRandomHolder.INSTANCE;
  }

  @Override
  public final int nextBits(int bitCount) {
    return RandomBase.defaultImpl.nextBits(bitCount);
  }

  @Override
  public final int nextInt() {
    return RandomBase.defaultImpl.nextInt();
  }

  @Override
  public final int nextIntInRange(int from, int until) {
    return RandomBase.defaultImpl.nextIntInRange(from, until);
  }
}
