/*
 * Checks that HumanErrorMessageFactory, built on the Robolectric application context with a
 * NetworkingErrorMessageFactory on the same context, turns a failure that carries no HTTP answer
 * into the generic unknown-error text.
 */
package no.dravanor.loyaltyapp.components.articles;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.networking2.error.NetworkingErrorMessageFactory;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HumanErrorMessageFactoryTest {

    @Test
    public void anErrorWithoutAnHttpAnswerGetsTheUnknownErrorText() {
        Context context = RuntimeEnvironment.getApplication();
        HumanErrorMessageFactory factory = new HumanErrorMessageFactory(context, new NetworkingErrorMessageFactory(context));
        // An IOException has no HTTP answer attached, and the expected text is read from the same
        // context's resources instead of a literal.
        assertEquals(context.getString(R.string.error_unknown), factory.getMessage(new IOException("connection refused")));
    }
}
