package app.form2;

import app.contract.DescribedParcelable;
import app.flow.ValueFlow;

/**
 * Screen contract: config, settings, readiness, two value flows, and a visibility setter.
 */
public interface ScreenState {
  FieldIdentifier getConfig();

  DescribedParcelable getSettings();

  boolean isReady();

  ValueFlow getPrimary();

  ValueFlow getSecondary();

  void setVisible(boolean visible);
}
