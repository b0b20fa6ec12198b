package g;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp's OkHttpClient under the name the project calls it by.
 */
public class H {
    public final OkHttpClient client;

    public H() {
        this.client = new OkHttpClient();
    }

    public H(a_2 builder) {
        this.client = builder.builder.build();
    }

    /** The client's builder, started from an existing client. */
    public static class a_2 {
        public final OkHttpClient.Builder builder;

        public a_2(H client) {
            this.builder = client.client.newBuilder();
        }

        /** connectTimeout */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }
    }
}
