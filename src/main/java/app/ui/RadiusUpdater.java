/*
 * A no-argument function object that sets the card's corner radius to half its current shorter
 * side, using integer division: 120 by 81 gives 40.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RadiusUpdater extends Lambda implements Function0 {
    public final CardView card;

    @Override
    public Object invoke() {
        card.setRadius(Math.min(card.getHeight(), card.getWidth()) / 2);
        return Unit.INSTANCE;
    }

    public RadiusUpdater(CardView card) {
        super(0);
        this.card = card;
    }
}
