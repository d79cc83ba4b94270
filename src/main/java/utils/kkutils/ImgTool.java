package utils.kkutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import utils.kkutils.common.LogTool;

/**
 * Images into ImageViews, with Glide.
 */
public class ImgTool {
    /**
     * Prefix of the server's relative image paths (the server sends it as imgSrc).
     */
    public static String defaultPreStr = "";

    /**
     * The url to load: absolute urls (http, https, file, content, android.resource, data) and existing files
     * as they are, others after defaultPreStr.
     */
    public static String getFullUrl(String url) {
        if (url == null || url.length() == 0) {
            return url;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file:")
                || lower.startsWith("content:") || lower.startsWith("android.resource:") || lower.startsWith("data:")
                || (url.startsWith("/") && new File(url).exists())) {
            return url;
        }
        String pre = defaultPreStr == null ? "" : defaultPreStr;
        if (pre.endsWith("/") && url.startsWith("/")) {
            return pre + url.substring(1);
        }
        return pre + url;
    }

    /**
     * What Glide loads for src: a url String (see getFullUrl), an Integer drawable id, a File, or anything
     * else Glide takes.
     */
    static Object toModel(Object src) {
        if (src instanceof String) {
            return getFullUrl((String) src);
        }
        return src;
    }

    static RequestManager with(ImageView imageView) {
        Context context = imageView.getContext();
        return Glide.with(context);
    }

    /**
     * Loads src (url, drawable id, File) into imageView; null or "" clears it.
     */
    public static void loadImage(Object src, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            Object model = toModel(src);
            if (model == null || "".equals(model)) {
                with(imageView).clear(imageView);
                imageView.setImageDrawable(null);
                return;
            }
            with(imageView).load(model).into(imageView);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Loads url as it is, bypassing the memory and disk caches and without transformation (e.g. a captcha).
     */
    public static void loadOriginalImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            with(imageView).load(toModel(url))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontTransform()
                    .into(imageView);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * The full url with Aliyun OSS resizing to w x h appended.
     */
    public static String convertByAliYun(String url, int w, int h) {
        String full = getFullUrl(url == null ? "" : url);
        return full + (full.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + w + ",h_" + h;
    }
}
