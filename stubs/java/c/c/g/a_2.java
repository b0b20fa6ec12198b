package c.c.g;

/**
 * Networking stand-in: the library's image loader set-up. The app loads its images with
 * Picasso, so nothing is set up here.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a() {
    }
}
