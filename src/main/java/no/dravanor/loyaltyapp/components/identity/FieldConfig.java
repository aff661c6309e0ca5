/*
 * Describes how one input field is set up: icon resource, hint resource, input type and a tag
 * name. `Builder` collects these values, checks them in `build` and returns them inside an
 * immutable private implementation.
 */
package no.dravanor.loyaltyapp.components.identity;

public interface FieldConfig {
    int getIconId();

    int getHintId();

    int getInputType();

    String getTagName();

    public static class Builder {
        private int iconId;
        private int hintId;
        private int inputType;
        private String tagName;

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setHintId(int hintId) {
            this.hintId = hintId;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setTagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public FieldConfig build() {
            // The hint resource id must be nonzero and the tag name non-empty. An icon id or input
            // type left at 0 is accepted. A builder left at its defaults fails here with
            // `IllegalArgumentException`.
            if (hintId == 0 || tagName == null || tagName.isEmpty()) {
                throw new IllegalArgumentException(getClass().getSimpleName() + " hint and tagName must be set");
            }
            return new FieldConfigImpl(iconId, hintId, inputType, tagName);
        }

        /**
         * All fields are final and set once in the constructor, so a built config never changes,
         * even if the builder is reused.
         */
        private static class FieldConfigImpl implements FieldConfig {

            private final int iconId;
            private final int hintId;
            private final int inputType;
            private final String tagName;

            public FieldConfigImpl(int iconId, int hintId, int inputType, String tagName) {
                this.iconId = iconId;
                this.hintId = hintId;
                this.inputType = inputType;
                this.tagName = tagName;
            }

            @Override
            public int getIconId() {
                return this.iconId;
            }

            @Override
            public int getHintId() {
                return this.hintId;
            }

            @Override
            public int getInputType() {
                return this.inputType;
            }

            @Override
            public String getTagName() {
                return this.tagName;
            }
        }
    }
}
