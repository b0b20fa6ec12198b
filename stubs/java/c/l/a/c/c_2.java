package c.l.a.c;

/**
 * In-app browser stand-in: told when a page starts a download.
 */
public abstract class c_2 {
    public abstract void a(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
