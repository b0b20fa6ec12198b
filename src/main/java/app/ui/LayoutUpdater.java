/*
 * A no-argument function object that fits the card inside the view returned by RoundImageView.d,
 * shrinking each side by jd.a of twice the radius. It then sets the corner radius to half the
 * shorter new side, so the card is drawn as a circle or pill, and asks for a new layout.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import c.e.b.a.g.g.jd;

import com.tomlonghurst.roundimageview.RoundImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutUpdater extends Lambda implements Function0 {
    public final CardView card;
    public final RoundImageView image;
    public final float radius;

    @Override
    public Object invoke() {
        // For example, if that view is 200 tall and jd.a returns 20, the card height becomes 180.
        int height = RoundImageView.d(this.image).getHeight() - jd.a(this.radius * 2);
        int width = RoundImageView.d(this.image).getWidth() - jd.a(this.radius * 2);
        this.card.getLayoutParams().height = height;
        this.card.getLayoutParams().width = width;
        // The halving is integer division done before the float cast: sides 180 and 161 give min
        // 161, then 161 / 2 = 80, then 80.0.
        this.card.setRadius((float) (Math.min(height, width) / 2));
        // Editing the fields of the existing LayoutParams in place does not by itself start a new
        // layout pass, so this call is what applies the new size.
        this.card.requestLayout();
        return Unit.INSTANCE;
    }

    public LayoutUpdater(CardView card, RoundImageView image, float radius) {
        super(0);
        this.card = card;
        this.image = image;
        this.radius = radius;
    }
}
