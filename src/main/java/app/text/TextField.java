/*
 * Read access to a field's enabled flag, label and text value.
 */
package app.text;

public interface TextField {
  boolean isEnabled();

  String getLabel();

  hl.d getText();
}
