/*
 * Provider of an item list, a resolvable status text and an int message.
 */
package app.form2;

import com.stripe.android.core.strings.ResolvableString;

import java.util.List;

public interface ItemSource {
  List getItems();

  ResolvableString getStatus();

  int getMessage();
}
