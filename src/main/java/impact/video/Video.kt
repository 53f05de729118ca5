/*
 * Wraps a video item as one page of the video pager.
 */
package impact.video

import app.video.VideoItem

data class Video(val video: VideoItem): VideoPagerItem()
