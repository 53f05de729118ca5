/*
 * Abstract base that passes null to AbstractBase and exposes a shared EmptyTag.
 */
package app.features;

public abstract class HeaderBase extends AbstractBase {
   public static final EmptyTag defaultInstance = new EmptyTag(null);

   protected HeaderBase() {
      super(null);
   }
}
