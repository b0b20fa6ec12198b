/*
 * Checks three view updaters against a CardView holding two child cards found by their IdRes ids,
 * plus a RoundImageView. CardBackgroundUpdater colours the outline card from the image's
 * outlineColor, or makes it transparent when the radius is zero or less. LayoutUpdater sizes the
 * picture card from the image's layout, and RadiusUpdater rounds a card to half its shorter side.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.tomlonghurst.roundimageview.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatersTest {
    private final CardView card = new CardView(RuntimeEnvironment.getApplication());
    /**
     * Fields initialise in order, so card exists before child adds these cards to it.
     */
    private final CardView picture = child(IdRes.picture_card_circle);
    private final CardView outline = child(IdRes.picture_card_circle_outline);
    private final RoundImageView image = new RoundImageView(card.getContext(), null);

    private CardView child(int id) {
        CardView child = new CardView(card.getContext());
        child.setId(id);
        // Green marks a card that no updater has touched.
        child.setCardBackgroundColor(Color.GREEN);
        card.addView(child);
        return child;
    }

    private static int colour(CardView card) {
        return card.getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void outlineColourInnerSizeAndRadius() {
        image.outlineColor = Color.RED;
        new CardBackgroundUpdater(card, image, 5f).invoke();
        assertEquals(Color.RED, colour(outline));
        assertEquals(Color.GREEN, colour(picture));

        // The inset is 10 dp in pixels. The image is laid out at 101 + inset by 80 + inset, yet
        // the picture gets 101 × 80, so LayoutUpdater takes the inset off. The radius is 80 / 2 =
        // 40.
        int inset = Math.round(10 * Resources.getSystem().getDisplayMetrics().density);
        RoundImageView.d(image).layout(0, 0, 101 + inset, 80 + inset);
        picture.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        new LayoutUpdater(picture, image, 5f).invoke();
        assertEquals(101, picture.getLayoutParams().width);
        assertEquals(80, picture.getLayoutParams().height);
        assertEquals(40f, picture.getRadius(), 0f);

        outline.layout(0, 0, 101, 80);
        new RadiusUpdater(outline).invoke();
        // The outline card is 101 × 80, so half of the shorter side is again 40.
        assertEquals(40f, outline.getRadius(), 0f);
    }

    @Test
    public void outlineIsTransparentForARadiusOfZeroOrLess() {
        image.outlineColor = Color.RED;
        new CardBackgroundUpdater(card, image, 0f).invoke();
        assertEquals(Color.TRANSPARENT, colour(outline));
        // The card is set back to red so that the -1 case proves transparency on its own.
        outline.setCardBackgroundColor(Color.RED);
        new CardBackgroundUpdater(card, image, -1f).invoke();
        assertEquals(Color.TRANSPARENT, colour(outline));
    }
}
