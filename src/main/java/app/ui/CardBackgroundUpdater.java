/*
 * A no-argument function object that, when invoked, sets the card background color of the
 * picture_card_circle_outline view found under the stored card. A radius of zero or below clears
 * the color; any positive radius passes the image to RoundImageView.a and uses the int it returns
 * as the color.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import com.tomlonghurst.roundimageview.RoundImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardBackgroundUpdater extends Lambda implements Function0 {
    public final CardView card;
    public final RoundImageView image;
    public final float radius;

    @Override
    public Object invoke() {
        // For example, radius 0.0 gives color 0, which is fully transparent.
        if (this.radius <= 0.0f) {
            ((CardView) this.card.findViewById(IdRes.picture_card_circle_outline)).setCardBackgroundColor(0);
        } else {
            ((CardView) this.card.findViewById(IdRes.picture_card_circle_outline)).setCardBackgroundColor(RoundImageView.a(this.image));
        }
        return Unit.INSTANCE;
    }

    public CardBackgroundUpdater(CardView card, RoundImageView image, float radius) {
        // The arity 0 passed up matches Function0, which takes no arguments.
        super(0);
        this.card = card;
        this.image = image;
        this.radius = radius;
    }
}
