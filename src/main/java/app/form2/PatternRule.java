/*
 * Base rule that holds a minimum length, a maximum length and a regex pattern, all fixed at
 * construction.
 */
package app.form2;

import app.text.RegexPattern;

public abstract class PatternRule {
  public final int maxLength;
  public final int minLength;
  public final RegexPattern pattern;

  public PatternRule(int minLength, int maxLength, RegexPattern pattern) {
    this.minLength = minLength;
    this.maxLength = maxLength;
    this.pattern = pattern;
  }
}
