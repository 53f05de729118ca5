package support

/** What a Dimmer hands a tap outside its highlighted cards to; the listener carries the lightbox controller. */
interface DimmerListener
