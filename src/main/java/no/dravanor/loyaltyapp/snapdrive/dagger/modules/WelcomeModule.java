/*
 * Defines the welcome screens as three pages, each pairing an image with its text, shown in the
 * order listed.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import java.util.Arrays;

import no.dravanor.loyaltyapp.components.welcome.Config;
import no.dravanor.loyaltyapp.components.welcome.PageModel;
import no.dravanor.loyaltyapp.snapdrive.R;

public class WelcomeModule {

    public Config provideConfig() {
        // Page n uses welcome_page_n for both its drawable and its string, and Arrays.asList keeps
        // the pages in this fixed order.
        return new Config.Builder()
                .setPages(Arrays.asList(
                        new PageModel(R.drawable.welcome_page_1, R.string.welcome_page_1),
                        new PageModel(R.drawable.welcome_page_2, R.string.welcome_page_2),
                        new PageModel(R.drawable.welcome_page_3, R.string.welcome_page_3)))
                .build();
    }
}
