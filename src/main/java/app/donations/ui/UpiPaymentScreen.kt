package app.donations.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.donations.navigation.UpiNavigationData
import app.donations.ui2.SggButton
import app.executors.DonationTextStyles.Companion.scaledSp
import app.model.UpiDonorInfo
import app.payment5.FormSubmissionError
import app.payment5.TransactionFailed
import app.payment5.TransactionSuccess
import app.payment5.UpiDonorInfoViewModel
import app.payment5.UpiFormValid
import com.samsung.sree.R
import routing.RouteBuilder
import java.util.Locale

/**
 * The UPI leg of the donation graph: the donor's details for the receipt (when the link asks for the form),
 * then the person's UPI app, whose answer LambdaDispatcher kind 1 reads. A confirmed payment is kept for the UPI
 * donations sync and thanked; a failed one opens the failure screen. [amount] is in rupees, as the link gives it.
 */
@Composable
fun UpiUserDataFormScreen(
    navController: NavController,
    paymentOptions: UpiNavigationData,
    goal: Int,
    amount: Long,
    currency: String,
    viewModel: UpiDonorInfoViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Remembered so the same preferences handle survives recompositions; it only supplies defaults
    // for the form fields, and a missing key gives an empty string.
    val saved = remember { context.getSharedPreferences("upi_donor_info", Context.MODE_PRIVATE) }
    // The details of the last valid submission, kept for the donation record.
    val donor = remember { mutableStateOf<UpiDonorInfo?>(null) }
    // Registered unconditionally during composition, so the launcher exists before any
    // LaunchedEffect below calls launch; the callback is remembered per viewModel rather than
    // rebuilt on each recomposition.
    val upiApp = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(viewModel) { LambdaDispatcher(viewModel, 1) } as (ActivityResult) -> Unit
    )
    // Runs the cancel action first and then leaves the screen; the lambda is rebuilt only when the
    // view model, controller or activity changes.
    val onCancel = remember(viewModel, navController, activity) {
        { UpiCancelAction(viewModel, 0)(); FinishOrNavigateUp(1, "upi_donation", navController, activity)() }
    }
    // Without the form, the UPI app opens at once.
    LaunchedEffect(Unit) { if (!paymentOptions.showForm) openUpiApp(upiApp, paymentOptions, amount, currency, viewModel) }
    // Each effect is keyed on the state object, so a new state value starts its effect once, and
    // recomposing with the same state does not rerun it.
    when (val state = viewModel.formErrors.collectAsState().value) {
        UpiFormValid -> LaunchedEffect(state) { openUpiApp(upiApp, paymentOptions, amount, currency, viewModel) }
        is TransactionSuccess -> LaunchedEffect(state) {
            // When the form is skipped, donor.value is still null, so the record gets no donor
            // details; recording happens before navigation.
            viewModel.recordDonation(state.transactionId, paymentOptions.payeeAddress, goal, amount, currency, donor.value)
            navController.navigate(RouteBuilder.build("/donation_upi_successful") {
                it.entries["goal"] = goal
                it.entries["amount"] = amount
                it.entries["donor_email"] = donor.value?.email ?: "" // the route takes an email; without the form there is none
            })
        }
        is TransactionFailed -> LaunchedEffect(state) {
            // Also reached when openUpiApp fails to find an app, because that path sets formErrors
            // to TransactionFailed.
            navController.navigate(RouteBuilder.build("/donation_failure") { it.entries["donation_type"] = "upi_donation" })
        }
        else -> Unit
    }
    // Without the form, the LaunchedEffect above has already opened the UPI app, so nothing else
    // is drawn.
    if (paymentOptions.showForm) {
        // The form shows what was last entered: with its errors, else the last valid submission, else the saved details.
        val errors = viewModel.formErrors.collectAsState().value as? FormSubmissionError
        UpiUserDataFormContent(
            errors?.enteredName ?: donor.value?.name ?: saved.getString("name", "")!!,
            errors?.enteredEmail ?: donor.value?.email ?: saved.getString("email", "")!!,
            errors?.enteredPan ?: donor.value?.pan ?: saved.getString("pan", "")!!,
            errors?.enteredAddress ?: donor.value?.address ?: saved.getString("address", "")!!,
            errors?.nameError,
            errors?.emailError,
            errors?.panError,
            errors?.addressError,
            onCancel,
        ) { name, email, pan, address, rememberMe ->
            donor.value = UpiDonorInfo(name, email, pan, address)
            // donor is set before submitting, even if validation then rejects the input; in that
            // case the error's entered values take precedence in the form above.
            DonorDetailsSubmitter(viewModel, context)(name, email, pan, address, rememberMe)
        }
    }
}

/** Hands the payment to the person's UPI app (the UPI deep link: payee, merchant code, reference, note, amount). */
private fun openUpiApp(
    upiApp: ManagedActivityResultLauncher<Intent, ActivityResult>,
    payment: UpiNavigationData,
    amount: Long,
    currency: String,
    viewModel: UpiDonorInfoViewModel,
) {
    // Two decimals with Locale.US keep a dot as separator whatever the device locale, so 250
    // rupees becomes "250.00".
    val uri = Uri.parse("upi://pay").buildUpon()
        .appendQueryParameter("pa", payment.payeeAddress)
        .appendQueryParameter("pn", payment.payeeName)
        .appendQueryParameter("mc", payment.merchantCode)
        .appendQueryParameter("tr", payment.transactionReference)
        .appendQueryParameter("tn", payment.transactionNote)
        .appendQueryParameter("am", String.format(Locale.US, "%.2f", amount.toDouble()))
        .appendQueryParameter("cu", currency)
        .build()
    try {
        upiApp.launch(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        // e.message may be null.
        viewModel.formErrors.value = TransactionFailed(e.message)
    }
}

/** The donor's details: name, email, PAN and address, each with its error under it, and whether to keep them. */
@Composable
fun UpiUserDataFormContent(
    name: String,
    email: String,
    pan: String,
    address: String,
    nameError: String?,
    emailError: String?,
    panError: String?,
    addressError: String?,
    onCancel: () -> Unit,
    onSubmit: (String, String, String, String, Boolean) -> Unit,
) {
    // Each field's text state is keyed on its incoming value, so a new value from the caller
    // resets that field, while typing in between is kept.
    val fields = listOf(
        Triple(R.string.upi_form_full_name, remember(name) { mutableStateOf(name) }, nameError),
        Triple(R.string.upi_form_email, remember(email) { mutableStateOf(email) }, emailError),
        Triple(R.string.upi_form_pan, remember(pan) { mutableStateOf(pan) }, panError),
        Triple(R.string.upi_form_address, remember(address) { mutableStateOf(address) }, addressError),
    )
    // Not keyed, so the choice starts checked and survives recompositions of the form.
    val rememberMe = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        IconButton(onClick = onCancel, content = ComposableSingletonLambda.upiCloseIcon as @Composable () -> Unit)
        Text(
            text = stringResource(R.string.upi_form_title),
            color = colorResource(R.color.card_title_text),
            fontSize = scaledSp(18),
            fontWeight = FontWeight.Bold,
        )
        for ((label, value, error) in fields) {
            // The field's error flag and supporting text both come from its error; a null error
            // shows no text under the field.
            OutlinedTextField(
                value = value.value,
                onValueChange = { value.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(label)) },
                isError = error != null,
                supportingText = error?.let { { Text(it) } },
                singleLine = true,
            )
        }
        SaveInfoForFuture(rememberMe.value) { rememberMe.value = it }
        // Values are read by list index in the order name, email, PAN, address to match onSubmit's
        // parameters, so reordering the list would swap the submitted values.
        SggButton(
            Modifier.fillMaxWidth(),
            stringResource(R.string.donation_continue_button),
            onClick = { onSubmit(fields[0].second.value, fields[1].second.value, fields[2].second.value, fields[3].second.value, rememberMe.value) },
        )
    }
}

/** The form's "save my details" switch. */
@Composable
fun SaveInfoForFuture(enabled: Boolean, content: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Controlled checkbox: it shows enabled and changes only when the caller updates its state
        // from the callback.
        Checkbox(checked = enabled, onCheckedChange = content)
        Text(text = stringResource(R.string.upi_form_save_info), color = colorResource(R.color.card_title_text))
    }
}
