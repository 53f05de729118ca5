package app.ui.compose2

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** A reaction's emoji: the Lottie animation of a raw resource, played once or, with [repeat], in a loop. */
object RawEmojiAnimation {
    @Composable
    fun animate(repeat: Boolean, modifier: Modifier, @RawRes resId: Int) {
        AndroidView(
            factory = { context ->
                LottieAnimationView(context).apply {
                    setAnimation(resId)
                    repeatCount = if (repeat) LottieDrawable.INFINITE else 0
                    playAnimation()
                }
            },
            modifier = modifier
        )
    }
}
