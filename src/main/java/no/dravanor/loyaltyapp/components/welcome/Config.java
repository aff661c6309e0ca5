/*
 * Holds the list of welcome pages; the nested Builder writes the private field directly and checks
 * it in build.
 */
package no.dravanor.loyaltyapp.components.welcome;

import java.util.List;

public class Config {
    private List<PageModel> pages;

    Config()
    {

    }

    public List<PageModel> getPages() {
        return pages;
    }

    public static class Builder {
        private final Config config;

        public Builder() {
            config = new Config();
        }

        public Builder setPages(List<PageModel> pages) {
            config.pages = pages;

            return this;
        }

        public Config build() {
            validate();

            return config;
        }

        /**
         * Requires a non-null, non-empty page list, but Java assert statements only run when
         * assertions are enabled.
         */
        private void validate() {
            assert config.pages != null;
            assert !(config.pages.isEmpty());
        }
    }
}
