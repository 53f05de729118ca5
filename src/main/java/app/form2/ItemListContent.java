/*
 * Compose restart lambda that redraws an item list by calling CvcRecollectionTextField.itemList
 * again with the captured items, enabled flag and change mask.
 */
package app.form2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
  public final int changed;
  public final boolean enabled;
  public final List items;
  public final int kind;
  public ItemListContent(boolean enabled, int changed, int kind, List items) {
    this.kind = kind;
    this.items = items;
    this.enabled = enabled;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    int kind = this.kind;
    Composer composer = (Composer) composerObject;
    ((Integer) changedObject).intValue();
    // Case 0 and every other kind reach the same itemList call with the same flags.
    switch(kind) {
      case 0:
        // The low bit of the stored mask is set before updateChangedFlags. The invoke argument is
        // unboxed but does not feed into the flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CvcRecollectionTextField.itemList(items, enabled, composer, flags);
        return Unit.INSTANCE;
      default:
        break;
    }
    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    CvcRecollectionTextField.itemList(items, enabled, composer, flags);
    return Unit.INSTANCE;
  }
}
