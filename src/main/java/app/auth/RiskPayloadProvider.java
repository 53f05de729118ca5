/*
 * Single-method contract that supplies a risk payload as a string.
 */
package app.auth;

public interface RiskPayloadProvider {
    String getRiskPayload();
}
