package utils.kkutils.common;

/**
 * Video recording settings. Subclasses set the size in their constructor.
 */
public class MediaRecoderTool {
    public int width = 1280;
    public int height = 720;

    public MediaRecoderTool() {
    }
}
