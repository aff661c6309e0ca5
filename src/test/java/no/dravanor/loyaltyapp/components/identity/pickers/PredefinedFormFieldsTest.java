/*
 * Builds the registration form from the app's Config into a FormView and checks its validation per
 * field, its hints and its gender picker. The validation test sets every field to an accepted
 * value first. It then changes one field at a time to a refused value and restores it, so each
 * failure belongs to the field under test.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.identity.FormView;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.snapdrive.AppRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the registration form the app's identity Config builds from these fields. */
@RunWith(RobolectricTestRunner.class)
public class PredefinedFormFieldsTest {
    /**
     * AppRule supplies the application the Config and the views are built on.
     */
    @Rule public final AppRule app = new AppRule();

    @Test
    public void eachFieldRefusesTextOutsideItsRuleWithItsOwnMessage() {
        FormView form = new FormViewCreator().onCreateView(new LinearLayout(app.app()),
                ApplicationScope.getComponent(app.app()).getConfig().getRegistrationForm());
        // These are values each rule accepts: the birthday is written day/month/year, and an empty
        // zip_code passes because that field is optional.
        String[][] valid = {{"password", "1234"}, {"first_name", "Nina"}, {"last_name", "Berg"},
                {"email", "nina@example.com"}, {"birthday", "15/06/1990"}, {"gender", "Kvinne"}, {"zip_code", ""}};
        for (String[] field : valid) {
            form.getField(field[0]).setValue(field[1]);
        }
        form.validate();
        assertTrue(form.isValid());

        // Each entry breaks one rule: a three-digit password, an empty first name, a year-first
        // date and a gender outside the accepted values.
        String[][] refused = {{"password", "123"}, {"first_name", ""}, {"birthday", "1990-06-15"}, {"gender", "Female"}};
        // The message ids are in the same order as refused, index for index.
        int[] messages = {R.string.error_invalid_password, R.string.error_invalid_first_name,
                R.string.error_invalid_birthday, R.string.error_invalid_gender};
        for (int i = 0; i < refused.length; i++) {
            // Keeps the accepted value so the field can be restored after the check, which leaves
            // only one refused field in each round.
            String before = form.getFieldValue(refused[i][0]);
            form.getField(refused[i][0]).setValue(refused[i][1]);
            // Clears errors left from the previous round before validating again, so getError
            // shows only this round's message.
            form.clearErrors();
            form.validate();
            assertFalse(refused[i][0], form.isValid());
            // With every other field valid, the first invalid field must be the one just changed.
            assertEquals(refused[i][0], form.getFirstInvalidField().getName());
            assertEquals(app.app().getString(messages[i]), field(form, refused[i][0]).getError().toString());
            // Restoring the value keeps the next round's failure down to its own field.
            form.getField(refused[i][0]).setValue(before);
        }
    }

    @Test
    public void requiredFieldsAreMarkedInTheirHint() {
        FormView form = new FormViewCreator().onCreateView(new LinearLayout(app.app()),
                ApplicationScope.getComponent(app.app()).getConfig().getRegistrationForm());
        // A required field gets " *" after its label, while the optional zip_code keeps the bare
        // label.
        assertEquals(app.app().getString(R.string.field_email) + " *", field(form, "email").getHint().toString());
        assertEquals(app.app().getString(R.string.field_zip_code), field(form, "zip_code").getHint().toString());
    }

    @Test
    public void theGenderPickerOpensOnAValueAmongNoneOfItsEntries() {
        // A real Activity is built here because the picker opens as a dialog fragment that the
        // test then looks up on it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FormView form = new FormViewCreator().onCreateView(new LinearLayout(screen),
                ApplicationScope.getComponent(app.app()).getConfig().getRegistrationForm());
        // Gives the form the activity's fragment manager, through which the picker shows its
        // dialog.
        form.onResume(screen.getFragmentManager());
        // Ukjent is a value that matches none of the gender entries.
        form.getField("gender").setValue("Ukjent");

        field(form, "gender").performClick();
        ListView entries = app.dialog(screen, "fragment.dropdown_picker").getListView();
        // No entry is checked, so the list opens with nothing selected.
        assertEquals(0, entries.getCheckedItemCount());
    }

    /**
     * Returns the EditText behind a named field; the cast holds for every field this test passes
     * in.
     */
    private static EditText field(FormView form, String name) {
        return (EditText) form.getField(name).getView();
    }
}
