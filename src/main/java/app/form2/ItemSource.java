package app.form2;

import app.contract.ScreenContext;

import java.util.List;

/**
 * Source of an item list, a status context and an int message.
 */
public interface ItemSource {
  List getItems();

  ScreenContext getStatus();

  int getMessage();
}
