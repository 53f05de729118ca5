package app.form2;

import com.stripe.android.uicore.elements.IdentifierSpec;
import app.contract.DescribedParcelable;
import app.flow.ValueFlow;

/**
 * Screen contract: config, settings, readiness, two value flows, and a visibility setter.
 */
public interface ScreenState {
  IdentifierSpec getConfig();

  DescribedParcelable getSettings();

  boolean isReady();

  ValueFlow getPrimary();

  ValueFlow getSecondary();

  void setVisible(boolean visible);
}
