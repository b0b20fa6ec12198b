package c.c.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.function.Consumer;

import c.c.g.b_2;
import c.c.g.f_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Networking stand-in (the project's networking library is not served): a GET request run over
 * OkHttp. Its answer reaches the listener on the main thread; a request cancelled by its tag
 * answers nothing.
 */
public class g_2<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final a_2<T> builder;
    private Call call;
    private volatile boolean cancelled;

    public g_2(a_2<T> builder) {
        this.builder = builder;
    }

    /** Answers the body as a JSON object; a status other than 2xx is an error. */
    public void a(final c.c.f.b_2 listener) {
        send(response -> {
            if (!response.isSuccessful()) {
                throw new c.c.d.a_2("HTTP " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            return () -> listener.a(json);
        }, listener::a);
    }

    /** Answers the HTTP response, whatever its status. */
    public void a(final c.c.f.c_2 listener) {
        send(response -> {
            return () -> listener.a(response);
        }, listener::a);
    }

    /** The request's tag. */
    public Object tag() {
        return builder.d;
    }

    /** Cancels the request: no answer is delivered. */
    public void cancel() {
        cancelled = true;
        call.cancel();
    }

    private interface Reader {
        Runnable read(Response response) throws Exception;
    }

    private void send(final Reader reader, final Consumer<c.c.d.a_2> onError) {
        OkHttpClient client = builder.n != null ? builder.n : f_2.client();
        call = client.newCall(new Request.Builder().url(builder.url).build());
        b_2.a().add(this);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                c.c.d.a_2 error = new c.c.d.a_2(e);
                deliver(() -> onError.accept(error));
            }

            @Override
            public void onResponse(Call answered, Response response) {
                Runnable answer;
                try (Response closing = response) {
                    answer = reader.read(closing);
                } catch (Exception e) {
                    c.c.d.a_2 error = e instanceof c.c.d.a_2 ? (c.c.d.a_2) e : new c.c.d.a_2(e);
                    answer = () -> onError.accept(error);
                }
                deliver(answer);
            }
        });
    }

    private void deliver(final Runnable answer) {
        b_2.a().remove(this);
        MAIN.post(() -> {
            if (!cancelled) {
                answer.run();
            }
        });
    }

    /** A GET request's builder: {@code d} tag, {@code n} client, {@code a} priority. */
    public static class a_2<T> {
        public final String url;
        public Object d;
        public OkHttpClient n;
        public k a;

        public a_2(String url) {
            this.url = url;
        }
    }
}
