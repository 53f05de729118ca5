/*
 * Relays a Stripe intent by wrapping it with the params' client secret in the matching relay
 * action and passing that action to a starter built for the context.
 */
package app.payment

import app.payments.core.PaymentParams
import host.PaymentContext
import model.PaymentIntent
import model.SetupIntentState
import model.StripeIntent
import relay.PaymentIntentRelay
import relay.RelayAction
import relay.RelayStarter
import relay.SetupIntentRelay

internal class PaymentRelayHandler(
    private val paymentRelayStarterFactory: (PaymentContext) -> RelayStarter,
) : RelayHandler<StripeIntent>() {

    override suspend fun relay(
        context: PaymentContext,
        stripeIntent: StripeIntent,
        params: PaymentParams,
    ) {
        val pk = params.clientSecret
        // Only payment and setup intents are handled; any other intent type throws
        // NoWhenBranchMatchedException.
        val action: RelayAction = when (stripeIntent) {
            is PaymentIntent -> PaymentIntentRelay(stripeIntent, pk)
            is SetupIntentState -> SetupIntentRelay(stripeIntent, pk)
            else -> throw NoWhenBranchMatchedException()
        }
        paymentRelayStarterFactory(context).handle(action)
    }
}
