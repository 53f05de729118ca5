package receipt

/** Hilt entry point of ReceiptActivity: the activity casts its generated component to it before injecting. */
interface ReceiptComponent
