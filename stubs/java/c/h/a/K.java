package c.h.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * Picasso's RequestCreator under the name the project calls it by.
 */
public final class K {
    public final RequestCreator request;

    public K(RequestCreator request) {
        this.request = request;
    }

    /** placeholder */
    public K b(int resId) {
        request.placeholder(resId);
        return this;
    }

    /** error */
    public K a(int resId) {
        request.error(resId);
        return this;
    }

    /** into */
    public void a(ImageView target) {
        request.into(target);
    }
}
