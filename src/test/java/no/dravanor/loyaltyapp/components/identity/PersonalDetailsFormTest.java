/*
 * Builds the configured profile Form into a FormView, fills it through
 * PersonalDetailsFormPopulator and reads it back through PersonalDetailsFormSerializer. Both are
 * given the same field list, and AppRule supplies the application.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.snapdrive.AppRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The profile form is filled from the member the server sends and read back into the body it saves. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsFormTest {
    /**
     * AppRule supplies the application the Config and the views are built on.
     */
    @Rule public final AppRule app = new AppRule();

    @Test
    public void aShortZipAndTheChildrensYearsFillTheFormAndComeBackAsTheSavedBody() throws Exception {
        Form form = ApplicationScope.getComponent(app.app()).getConfig().getProfileForm();
        FormView view = new FormViewCreator().onCreateView(new LinearLayout(app.app()), form);
        // This is run before fromJson of UserProfileRRO, as in UserProfileRROTest.
        UserProfileRRO.initBuilder();
        UserProfileRRO member = AbstractRRO.fromJson(UserProfileRRO.class, "{\"first_name\": \"Kari\","
                + " \"last_name\": \"Nordmann\", \"birthday\": \"1985-04-12\", \"gender\": \"Kvinne\","
                + " \"email\": \"kari@example.com\", \"zip_code\": \"155\", \"child_birth_years\": [2014, 2017],"
                + " \"interests\": [\"Sport\"]}");

        new PersonalDetailsFormPopulator(form.getFields()).populateForm(member.getPersonalDetails(), view);
        // The three-digit zip 155 comes back padded to four digits as 0155.
        assertEquals("0155", view.getFieldValue("zip_code"));
        // The array of children's birth years shows as a single comma-separated text.
        assertEquals("2014, 2017", view.getFieldValue("child_birth_years"));
        // address is absent from the member JSON, so its field is empty.
        assertEquals("", view.getFieldValue("address"));

        JSONObject body = new PersonalDetailsFormSerializer(form.getFields()).serializePersonalDetails(view).toJson();
        assertEquals("0155", body.getString("zip_code"));
        // The serializer turns the comma-separated text back into a JSON array of numbers.
        assertEquals("[2014,2017]", body.getJSONArray("child_birth_years").toString());
        // The empty field is still sent, as an empty string.
        assertEquals("", body.getString("address"));
        // interests is present in the member JSON, yet it is left out of this saved body.
        assertFalse(body.has("interests"));
    }
}
