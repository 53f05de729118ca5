package impact.video

/**
 * An entry of the impact video pager: a Video to play or an Ads placement to show.
 */
sealed class VideoPagerItem
