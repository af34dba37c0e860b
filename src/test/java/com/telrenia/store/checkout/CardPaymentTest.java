/*
 * Drives the saved-cards screen and the checkout page in Robolectric against the local test
 * server, and checks both what the screens show and what the server stored. Each test starts a
 * fresh server and signs the seed user in, so the card ending 4242 is listed before anything else
 * happens. The first test adds a card through the entry form and then works through the
 * primary-card rule and deletion. The other two place an order by card: once with the saved card,
 * and once after that card has vanished, so the charge fails and a new card is entered and used.
 */
package com.telrenia.store.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.MyCards;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.checkout.payment.PaymentCardsActivity;
import com.telrenia.store.activities.checkout.thankyou.ThankyouActivity;
import java.util.Map;
import local.server.Json;
import local.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job d: saved cards, a new card validated and tokenised at the gateway and verified, paying an order by card. */
// a tall screen, so every row of the short lists is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {
    /**
     * In-memory server data, replaced in setUp for each test; assertions read it to see what the
     * app's requests changed.
     */
    private Store store;

    @Before
    public void setUp() {
        // A fresh server per test keeps cards, tokens and orders from one test out of the next;
        // sign-in follows so the session belongs to the seed user the data is keyed on.
        store = TestServer.start().store();
        Shop.amira();
    }

    /**
     * Writes straight into a form field found by resource ID, with no key events; a view that is
     * not an EditText makes the cast throw ClassCastException.
     */
    private static void type(PaymentCardsActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addsVerifiesAndManagesSavedCards() {
        // setup() runs create, start and resume; the controller is kept so the screen can be
        // paused and resumed later to reload its list.
        ActivityController<MyCards> screen = Robolectric.buildActivity(MyCards.class).setup();
        MyCards cards = screen.get();
        // Waiting for the masked number proves the seeded card is listed before a new one is
        // added.
        Shop.waitFor(cards, "**** **** **** 4242");
        shadowOf(cards).clickMenuItem(R.id.action_add_card);
        // Shop.next passes over any other started screens and builds the card form from the intent
        // the menu item started.
        PaymentCardsActivity add = Shop.next(cards, PaymentCardsActivity.class);
        type(add, R.id.cName, "Amira Haddad");
        // A number the form must reject: the verify click below has to set the invalid-number
        // error on the card field.
        type(add, R.id.cCard, "4111111111111112");
        type(add, R.id.cMonth, "12");
        type(add, R.id.cYear, "30");
        type(add, R.id.cCVV, "123");
        add.findViewById(R.id.verify).performClick();
        assertEquals(add.getString(R.string.invalid_card_number), ((TextInputLayout) add.findViewById(R.id.edt_card_number_layout)).getError());
        // No token stored proves the rejection stopped the flow before the server made a card
        // token.
        assertTrue(store.list("card_tokens").isEmpty());

        // Only the number changes; name, month, year and CVV keep the values typed above.
        type(add, R.id.cCard, "4111111111111111");
        add.findViewById(R.id.verify).performClick();
        // The verification answer arrives asynchronously, so the test polls until a dialog exists
        // before reading it.
        TestServer.waitUntil("verification answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        // Brand and last four digits in the message come from the valid number typed above.
        assertEquals("Your Visa card ending in 1111 has been verified and saved.", shadowOf(answer).getMessage().toString());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on isFinishing lets the dialog's click handler run and close the form before the
        // list is reloaded.
        TestServer.waitUntil("card screen closed", add::isFinishing);

        // The pause-resume cycle is what the test relies on to refresh the list with the new card.
        screen.pause().resume();
        Shop.waitFor(cards, "**** **** **** 1111");
        RecyclerView list = cards.findViewById(R.id.overViewRecyclerViewPay);
        // the primary card is kept while another card exists
        Shop.row(list, "**** **** **** 4242").findViewById(R.id.delete).performClick();
        // The first ok confirms the delete prompt; the server's refusal then appears in a further
        // dialog, awaited next.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestServer.waitUntil("refusal", () -> Shop.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Make another card primary before deleting this one"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // Making the new card primary is the precondition for deleting 4242.
        Shop.row(list, "**** **** **** 1111").findViewById(R.id.mPrimary).performClick();
        // The progress overlay hides once the primary change has come back, so the store can be
        // checked.
        TestServer.waitUntil("new primary", () -> !cards.findViewById(R.id.progressLayout).isShown());
        assertTrue(Json.bool(store.find("cards", "last4", "1111"), "primary"));
        // 4242 is now offered "Make primary", showing the list redrew with 1111 as primary.
        assertTrue(Shop.texts(Shop.row(list, "**** **** **** 4242")).contains("Make primary"));
        Shop.row(list, "**** **** **** 4242").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The card must disappear from the screen and from the server's cards list.
        TestServer.waitUntil("card deleted", () -> !Shop.screen(cards).contains("**** **** **** 4242"));
        assertNull(store.find("cards", "last4", "4242"));
    }

    @Test
    public void paysOrderWithSavedCard() {
        CheckOutActivity co = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        Shop.waitFor(co, "Credit or debit card");
        // Choosing card payment makes the page show the saved card in short form, which is awaited
        // next.
        Shop.row(co.findViewById(R.id.overViewRecyclerViewPay), "Credit or debit card").findViewById(R.id.payLay).performClick();
        Shop.waitFor(co, "Visa-xxx-4242");
        // With the saved card shown, placing the order leads to the thank-you screen.
        co.findViewById(R.id.btn_checkout).performClick();

        ThankyouActivity thanks = Shop.next(co, ThankyouActivity.class);
        // The thank-you screen gets the order number as an intent extra, and that number keys the
        // server lookups.
        String number = thanks.getIntent().getStringExtra("number");
        Map<String, Object> order = store.find("orders", "number", number);
        assertEquals("CARD", Json.str(order, "payment"));
        assertTrue(Json.bool(order, "paid"));
        Map<String, Object> payment = store.find("payments", "order", number);
        // The payment's reference is the seed card's token, so the charge went through the saved
        // card.
        assertEquals("card_tok_seed7001", Json.str(payment, "ref"));
        // Compared as a double with a small tolerance, using the assertEquals overload for
        // doubles.
        assertEquals(599, Json.num(payment, "amount", 0), 0.001);
    }

    @Test
    public void refusedCardLeadsToCardFormWhereANewCardPays() {
        CheckOutActivity co = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        Shop.waitFor(co, "Credit or debit card");
        Shop.row(co.findViewById(R.id.overViewRecyclerViewPay), "Credit or debit card").findViewById(R.id.payLay).performClick();
        Shop.waitFor(co, "Visa-xxx-4242");
        store.list("cards").clear(); // the bank withdrew the saved card meanwhile
        // With no card left on the server the charge fails, and checkout opens the card form
        // instead of the thank-you screen.
        co.findViewById(R.id.btn_checkout).performClick();

        PaymentCardsActivity form = Shop.next(co, PaymentCardsActivity.class);
        // The form opened this way carries the refusal message.
        Shop.waitFor(form, "This card could not be charged. Please choose another card.");
        RecyclerView choices = form.findViewById(R.id.overViewRecyclerViewPay);
        Shop.row(choices, "Add new card").findViewById(R.id.layHead).performClick();
        form.findViewById(R.id.payNow).performClick();
        type(form, R.id.cName, "Amira Haddad");
        type(form, R.id.cCard, "5555555555554444");
        type(form, R.id.cMonth, "07");
        type(form, R.id.cYear, "31");
        type(form, R.id.cCVV, "321");
        // With the new card's details filled, payNow verifies and saves the card first and answers
        // with the same dialog as the first test.
        form.findViewById(R.id.payNow).performClick();
        TestServer.waitUntil("verification answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the dialog is confirmed, the new card joins the choices in brand-xxx-last4 form.
        Shop.waitFor(form, "Mastercard-xxx-4444");
        // the new card comes back already ticked; choosing it again goes through the other entry
        Shop.row(choices, "Add new card").findViewById(R.id.layHead).performClick();
        Shop.row(choices, "Mastercard-xxx-4444").findViewById(R.id.layHead).performClick();
        form.findViewById(R.id.payNow).performClick();

        ThankyouActivity thanks = Shop.next(form, ThankyouActivity.class);
        String number = thanks.getIntent().getStringExtra("number");
        assertTrue(Json.bool(store.find("orders", "number", number), "paid"));
        // The payment reference must equal the token the server stored for the new card, which
        // ties the charge to that card.
        assertEquals(Json.str(store.find("cards", "last4", "4444"), "token"), Json.str(store.find("payments", "order", number), "ref"));
    }
}
