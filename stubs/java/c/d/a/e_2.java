package c.d.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item click support for a RecyclerView: a tap or long press on a row reaches the listener
 * with the row's adapter position. Attached once per RecyclerView.
 */
public class e_2 {
    private static final Map<RecyclerView, e_2> ATTACHED = new WeakHashMap<>();

    public final RecyclerView a;
    /** Tap listener. */
    public a_2 b;
    /** Long-press listener. */
    public b_2 c_4;

    private e_2(RecyclerView recyclerView) {
        this.a = recyclerView;
        final View.OnClickListener click = v -> {
            if (b != null) {
                b.a(a, a.getChildViewHolder(v).getAdapterPosition(), v);
            }
        };
        final View.OnLongClickListener longClick = v ->
                c_4 != null && c_4.a(a, a.getChildViewHolder(v).getAdapterPosition(), v);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
                view.setOnLongClickListener(longClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /** The support attached to this RecyclerView, attaching it the first time. */
    public static synchronized e_2 a(RecyclerView recyclerView) {
        e_2 support = ATTACHED.get(recyclerView);
        if (support == null) {
            support = new e_2(recyclerView);
            ATTACHED.put(recyclerView, support);
        }
        return support;
    }

    /** Sets the long-press listener. */
    public void a(b_2 listener) {
        c_4 = listener;
    }

    public interface a_2 {
        void a(RecyclerView recyclerView, int position, View v);
    }

    public interface b_2 {
        boolean a(RecyclerView recyclerView, int position, View v);
    }
}
