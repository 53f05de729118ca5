package app.ui2

// Stripe's 21.x passive-challenge warmer result (continuation2) that R8 merged into ActivityResultHandler as its
// branch 2. The served Stripe SDK (20.47.3) has no passive challenge and the app never builds an
// ActivityResultHandler of this branch, so this line stays out of the build (README).

import continuation2.WarmerCompleted

fun stripeWarmerResult(value: Any?) {
            value as WarmerCompleted
}
