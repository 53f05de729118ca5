package app.pay

/** A payment method outside the payment sheet that a donation can go through (Samsung Pay, PayPal): a DonationConfig. */
interface PaymentProvider
