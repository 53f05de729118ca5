/*
 * Holds six shared Compose lambda wrappers. Each is built once in the static initializer from a
 * block in ComposableSingletonLambda, with its own integer key and tracking off. Reading any field
 * triggers class initialization, so every wrapper exists before the first caller sees it.
 */
package app.donations.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
   public static final ComposableLambda firstLambda;
   public static final ComposableLambda secondLambda;
   public static final ComposableLambda thirdLambda;
   public static final ComposableLambda fourthLambda;
   public static final ComposableLambda fifthLambda;
   public static final ComposableLambda sixthLambda;

   static {
      // Fields and blocks pair up by position: fourthLambda wraps donationScreenPriceButtonA and
      // sixthLambda wraps donationScreenPriceButtonB. Renaming or reordering either side changes
      // which content a caller gets.
      firstLambda = ComposableLambdaKt.composableLambdaInstance(1080571072, false, ComposableSingletonLambda.donationScreenLambda1);
      secondLambda = ComposableLambdaKt.composableLambdaInstance(-446850835, false, ComposableSingletonLambda.donationScreenLambda2);
      thirdLambda = ComposableLambdaKt.composableLambdaInstance(-645943725, false, ComposableSingletonLambda.donationScreenLambda3);
      fourthLambda = ComposableLambdaKt.composableLambdaInstance(-945446554, false, ComposableSingletonLambda.donationScreenPriceButtonA);
      fifthLambda = ComposableLambdaKt.composableLambdaInstance(-844685118, false, ComposableSingletonLambda.donationScreenLambda5);
      sixthLambda = ComposableLambdaKt.composableLambdaInstance(1526437141, false, ComposableSingletonLambda.donationScreenPriceButtonB);
   }
}
