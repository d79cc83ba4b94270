/*
 * Builds a Glide image request for a url, using the application context when no context is given,
 * fixing the size only when both sides are positive, and applying an optional transformation.
 */
package utils.kkutils.img.implement.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

import utils.kkutils.AppTool;
import utils.kkutils.ImgTool;

public class ImgToolGlide {
    public ImgToolGlide() {
    }

    /**
     * A Glide request for url (see ImgTool.getFullUrl), sized w x h, with transformation applied if not null.
     */
    public RequestBuilder<Drawable> initBuilder(Context context, String url, Transformation<Bitmap> transformation, int w, int h) {
        if (context == null) {
            context = AppTool.getApplication();
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(ImgTool.getFullUrl(url));
        // With 0 or a negative side, e.g. w=100 and h=0, no override is set and Glide sizes the
        // image itself.
        if (w > 0 && h > 0) {
            builder = builder.override(w, h);
        }
        if (transformation != null) {
            builder = builder.transform(transformation);
        }
        // The request has not started yet: the caller still loads it into a target.
        return builder;
    }
}
