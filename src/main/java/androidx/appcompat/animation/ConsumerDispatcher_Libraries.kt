/*
 * Left out of the build for good (README): kind 0 of androidx.appcompat.animation.ConsumerDispatcher, which R8
 * merged in from One UI's recoil animator (SeslRecoilAnimator, not served); no file builds that kind.
 */
package androidx.appcompat.animation

fun consumerDispatcherLibraryKind(value: Any?) {
    SeslRecoilAnimator.Holder.a(value as SeslRecoilAnimator)
}
