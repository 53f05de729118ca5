/*
 * Pattern rule for digit input; DIGITS needs exactly five characters and checks them against a
 * one-or-more-digits regex.
 */
package app.form2;

import app.text.RegexPattern;

public final class DigitPattern extends PatternRule {
  public static final DigitPattern DIGITS;

  static {
    DIGITS = new DigitPattern(5, 5, new RegexPattern("\\d+"));
  }

  public DigitPattern(int minLength, int maxLength, RegexPattern pattern) {
    super(minLength, maxLength, pattern);
  }
}
