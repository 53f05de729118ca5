/* Stand-in for Google Mobile Ads (see ../MobileAds.kt): the AdMob adapter class, the key of its extras bundle. */
package com.google.ads.mediation.admob

class AdMobAdapter
