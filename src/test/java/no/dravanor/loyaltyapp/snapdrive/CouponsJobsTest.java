/*
 * Drives the offers screens through AppRule against the stub server, using three seeded members.
 * BASIS is expected to lack the level one offer needs. Tests reach the main screen past the
 * welcome pages and find an offer cell in the grid of the tab the pager rests on. From there they
 * follow the cell to the details pager to swipe, activate and like offers. openOffer bundles that
 * path, and cell and shownHeaders always read the current page's grid. likesOnServer checks likes
 * through the server's own offers API, and offerPageReceivers counts registered receivers by
 * reflection. Results arrive on the main looper, so the checks wait instead of asserting at once.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.coupons.details.DetailsActivity;
import no.dravanor.loyaltyapp.components.coupons.details.ItemFragment;
import no.dravanor.loyaltyapp.components.identity.LoginConfirmationDialogFragment;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

import static no.dravanor.loyaltyapp.snapdrive.AppRule.rowTexts;
import static no.dravanor.loyaltyapp.snapdrive.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponsJobsTest {
    /**
     * National numbers without a country code; likesOnServer builds the full number by putting 47
     * in front, so these must stay in this form.
     */
    private static final String BASIS = "41234567";
    private static final String GULL = "98765432";
    private static final String SOLV = "45678901";

    @Rule public final AppRule app = new AppRule();

    @Test
    public void theOffersEntryShowsTheCollectionsAsTabsWithTheirOffers() throws Exception {
        app.storeSession(BASIS);
        Activity offers = app.openFromDrawer(app.startPastWelcome(), R.string.offers_title);
        assertTrue(offers instanceof CollectionsActivity);
        ViewPager pager = (ViewPager) offers.findViewById(R.id.contentView);
        // Polls until the first tab's grid has two cells; before loading, shownHeaders returns an
        // empty list.
        app.waitFor("the first tab's offers", () -> shownHeaders(pager).size() == 2);

        TabLayout tabs = (TabLayout) offers.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Ukens tilbud", tabs.getTabAt(0).getText().toString());
        assertEquals("For medlemmer", tabs.getTabAt(1).getText().toString());
        assertTrue(shownHeaders(pager).contains("Kaffe til halv pris"));
        assertTrue(shownHeaders(pager).contains("20 % på én bok"));

        AppRule.selectTab(tabs, 1);
        app.waitFor("the second tab's offers", () -> shownHeaders(pager).contains("Gratis bolle"));
        assertTrue(shownHeaders(pager).contains("30 % på sko"));
        // Exactly two cells, so none of the first tab's offers leak onto the second.
        assertEquals(2, shownHeaders(pager).size());
    }

    @Test
    @Config(qualifiers = "h200dp") // short enough for the offers to scroll
    public void aGridScrolledAfterTheScreenTurnedStaysWhereItWasOnReturn() throws Exception {
        app.storeSession(BASIS);
        // The screen is recreated as a configuration change would do it before the grid is
        // touched, so the scroll below is made on the new instance.
        Activity offers = app.recreate(app.startPastWelcome());
        ViewPager pager = (ViewPager) offers.findViewById(R.id.contentView);
        app.waitFor("the first tab's offers", () -> shownHeaders(pager).size() > 0);
        RecyclerView grid = grid(app.shownPage(pager));
        // Scrolls 200 pixels down. The h200dp qualifier makes the grid shorter than its content,
        // so the offset can grow above zero.
        grid.scrollBy(0, 200);
        app.idle();
        int scrolled = grid.computeVerticalScrollOffset();
        assertTrue(scrolled > 0);

        // Steps the controller through leaving the screen and returning to it. The offset measured
        // before must be unchanged afterwards.
        app.controller(offers).pause().stop().restart().start().resume();
        app.idle();
        assertEquals(scrolled, grid.computeVerticalScrollOffset());
    }

    @Test
    public void openingAnOfferShowsItsDetailsAndSwipingShowsTheNext() throws Exception {
        Activity details = openOffer(BASIS, 0, "Kaffe til halv pris");
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        View page = app.shownPage(pager);
        assertEquals("Kaffe til halv pris", text(page, R.id.header));
        assertEquals("Kaffebaren", text(page, R.id.title));
        // "1 / 2" means the first of the two offers in the first tab.
        assertEquals("1 / 2", text(page, R.id.position));

        // swipeToNext drags from 80% to 20% of the pager's width, and shownPage then steps the
        // settling scroll until the second page rests.
        swipeToNext(pager);
        View next = app.shownPage(pager);
        assertEquals("20 % på én bok", text(next, R.id.header));
        assertEquals("2 / 2", text(next, R.id.position));
    }

    @Test
    public void activatingAnOfferAsksToConfirmThenCountsDownUntilItIsUsed() throws Exception {
        Activity details = openOffer(GULL, 0, "Kaffe til halv pris");
        View page = app.shownPage((ViewPager) details.findViewById(R.id.pager));
        page.findViewById(R.id.activation_button).performClick();
        AlertDialog confirmation = app.dialog(details, "offer_activate_confirmation");
        // The message must equal the resource formatted with 30, the same figure the countdown
        // below starts from at most.
        assertEquals(app.app().getString(R.string.offer_activation_consequences, 30), dialogMessage(confirmation));

        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView timer = (TextView) page.findViewById(R.id.activation_timer);
        app.waitFor("the countdown", () -> timer.getText().length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.progress_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.activation_button).getVisibility());
        // By the time the wait sees the first value, real seconds may have passed, so anything
        // from 25 to 30 is accepted.
        int first = Integer.parseInt(timer.getText().toString());
        assertTrue("starts at " + first, first <= 30 && first >= 25);
        // The seconds left are read from the wall clock, so the test waits real time for the end.
        app.waitFor("the offer to be used", () -> page.findViewById(R.id.activation_details).getVisibility() == View.VISIBLE);
        // Once the offer is used, the details show and the progress container is hidden again.
        assertEquals(View.GONE, page.findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void activatingAnOfferAboveTheMembersLevelShowsTheInsufficientLevelDialog() throws Exception {
        // A BASIS member opens an offer on the second tab that the refusal below reports as
        // needing the level Gull.
        Activity details = openOffer(BASIS, 1, "30 % på sko");
        app.shownPage((ViewPager) details.findViewById(R.id.pager)).findViewById(R.id.activation_button).performClick();
        app.dialog(details, "offer_activate_confirmation").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog refusal = app.dialog(details, "offer_activate_insufficient_level");
        assertEquals(app.app().getString(R.string.bonus_program_insufficient_level_error, "Gull"), dialogMessage(refusal));
        // After the refusal, no progress dialog may be left on screen.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    @Test
    public void likingAnOfferAndUnlikingItChangesItsLikeCountOnTheServer() throws Exception {
        Activity details = openOffer(SOLV, 0, "Kaffe til halv pris");
        app.shownPage((ViewPager) details.findViewById(R.id.pager));
        // The baseline count for offer id 101 is read first, so the checks below compare against
        // it rather than against a fixed number.
        int likes = likesOnServer(SOLV, 101);
        // The receiver count is taken before any change so it can be compared after the two
        // rebinds.
        int receivers = offerPageReceivers();
        View favourite = details.findViewById(R.id.favourite_button);
        assertFalse(favourite.isSelected());

        favourite.performClick();
        // Each click sends a like or an unlike. The wait polls the server until the count has
        // moved by one, and the button's selected state must follow.
        app.waitFor("the like on the server", () -> likesOnServer(SOLV, 101) == likes + 1);
        assertTrue(favourite.isSelected());
        favourite.performClick();
        app.waitFor("the unlike on the server", () -> likesOnServer(SOLV, 101) == likes);
        assertFalse(favourite.isSelected());
        // Each change rebinds the page, which keeps one change receiver.
        assertEquals(receivers, offerPageReceivers());
    }

    @Test
    public void withoutASessionOpeningAnOfferAsksToSignIn() {
        Activity login = app.startPastWelcome();
        login.findViewById(R.id.skip).performClick();
        Activity offers = app.next();
        assertTrue(offers instanceof CollectionsActivity);

        // Without a session the tap must first ask: the question dialog appears while no activity
        // has been started yet.
        cell((ViewPager) offers.findViewById(R.id.contentView), "Kaffe til halv pris").performClick();
        AlertDialog question = app.dialog(offers, LoginConfirmationDialogFragment.class.getSimpleName());
        assertNull(shadowOf(app.app()).peekNextStartedActivity());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.next() instanceof LoginActivity);
    }

    /** Signs in, opens the main screen, picks the tab and taps the offer; returns its details screen. */
    private Activity openOffer(String number, int tab, String header) throws IOException {
        app.storeSession(number);
        Activity offers = app.startPastWelcome();
        TabLayout tabs = (TabLayout) offers.findViewById(R.id.tabs);
        // Tab 0 is already shown. For any other tab the test waits until enough tabs exist,
        // because selectTab reads the tab strip's child at that index.
        if (tab > 0) {
            app.waitFor("the tabs", () -> tabs.getTabCount() > tab);
            AppRule.selectTab(tabs, tab);
        }
        cell((ViewPager) offers.findViewById(R.id.contentView), header).performClick();
        Activity details = app.next();
        assertTrue(details instanceof DetailsActivity);
        return details;
    }

    /** The grid cell of the shown tab that shows this offer header. */
    private View cell(ViewPager pager, String header) {
        // The supplier finds the shown grid again on every poll, since the page can change while
        // the pager settles or the tab loads.
        return app.row(() -> grid(app.shownPage(pager)), R.id.header, header);
    }

    private List<String> shownHeaders(ViewPager pager) {
        return rowTexts(grid(app.shownPage(pager)), R.id.header);
    }

    private static RecyclerView grid(View page) {
        // Each tab page holds its offers in the RecyclerView with the id recycler.
        return (RecyclerView) page.findViewById(R.id.recycler);
    }

    /** Drags the pager from right to left by a finger's touches. */
    private static void swipeToNext(ViewPager pager) {
        // All touches run along the vertical middle of the pager.
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        // Six moves of 10% of the width each, 10 ms apart, take the finger from 80% to 20%. The
        // drag then ends there at 70 ms with ACTION_UP.
        for (int step = 1; step <= 6; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    pager.getWidth() * (0.8f - step * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 70, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
    }

    private static String dialogMessage(AlertDialog dialog) {
        // android.R.id.message is the platform's message view inside an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** How many receivers the offer pages hold registered for offer changes. */
    private int offerPageReceivers() throws ReflectiveOperationException {
        // Reads LocalBroadcastManager's private receiver map by reflection; its keys are the
        // registered receivers.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return (int) ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(app.app()))).keySet().stream()
                .filter(receiver -> receiver.getClass().getName().startsWith(ItemFragment.class.getName())).count();
    }

    /** The offer's like count as the stand-in reports it to the member through its own API. */
    private int likesOnServer(String number, int offerId) {
        JsonObject body = new JsonObject();
        // The offers API takes the API key, country code, national number and the latest SMS token
        // as the password.
        body.addProperty("apiKey", app.app().getString(R.string.api_key));
        body.addProperty("countryCode", "47");
        body.addProperty("mobileNumber", number);
        body.addProperty("password", app.server().lastToken("47" + number));
        try {
            // The request is a POST because a body is passed, and json requires a 200. The loops
            // then search every collection's offers for the id.
            for (JsonElement collection : AppRule.json(app.request("offers/getactive", body.toString())).getAsJsonArray("collections")) {
                for (JsonElement offer : collection.getAsJsonObject().getAsJsonArray("offers")) {
                    if (offer.getAsJsonObject().get("offerId").getAsInt() == offerId) {
                        return offer.getAsJsonObject().get("numberOfTotalLikes").getAsInt();
                    }
                }
            }
        } catch (IOException e) {
            // IO failures are rethrown unchecked because this method is called inside
            // BooleanSupplier lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
        // Reaching here means no collection lists the offer, which fails the test instead of
        // returning a count.
        throw new AssertionError("no offer " + offerId);
    }
}
