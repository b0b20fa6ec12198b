package c.h.a;

import com.squareup.picasso.Picasso;

/**
 * Picasso under the name the project calls it by.
 */
public final class E {
    private static E instance;
    public final Picasso picasso;

    private E(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The instance. */
    public static synchronized E a() {
        if (instance == null) {
            instance = new E(Picasso.get());
        }
        return instance;
    }

    /** load */
    public K a(String path) {
        return new K(picasso.load(path));
    }
}
