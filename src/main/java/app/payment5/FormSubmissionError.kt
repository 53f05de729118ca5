/*
 * UPI form state that keeps the entered values with a nullable error message per field.
 */
package app.payment5

data class FormSubmissionError(
    val enteredName: String,
    val enteredEmail: String,
    val enteredPan: String,
    val enteredAddress: String,
    val nameError: String?,
    val emailError: String?,
    val panError: String?,
    val addressError: String?,
) : UpiFlowState
