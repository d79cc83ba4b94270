package douyin.util.simple;

/**
 * One page of the swipe player: its title, cover image, video and the app's own item behind it.
 */
public class VideoBean {
    public String title;
    public String coverUrl;
    public String videoUrl;
    public Object data;

    public VideoBean(String title, String coverUrl, String videoUrl, Object data) {
        this.title = title;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.data = data;
    }
}
