/*
 * Immutable settings for a dropdown picker: field name, title resource, entry labels, and whether
 * it allows one choice and offers a clear button. It is Parcelable so DropdownPickerFragment can
 * keep it in its arguments, and Builder assembles it.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

class DropdownConfig implements Parcelable {

    private final String fieldName;
    private final int titleId;
    private final List<String> entries;
    private final boolean singleChoice;
    private final boolean clearSelectionEnabled;

    private DropdownConfig(String fieldName, int titleId, List<String> entries,
                           boolean isSingleChoice, boolean clearSelectionEnabled) {
        this.fieldName = fieldName;
        this.titleId = titleId;
        this.entries = entries;
        this.singleChoice = isSingleChoice;
        this.clearSelectionEnabled = clearSelectionEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the order the Parcel constructor must read in.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(fieldName);
        out.writeInt(titleId);
        out.writeStringList(entries);
        // Booleans are written as ints, 1 for true and 0 for false.
        writeBoolean(out, singleChoice);
        writeBoolean(out, clearSelectionEnabled);
    }

    /**
     * Required by the Parcelable contract to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DropdownConfig> CREATOR
            = new Parcelable.Creator<DropdownConfig>() {

        @Override
        public DropdownConfig createFromParcel(Parcel in) {
            return new DropdownConfig(in);
        }

        @Override
        public DropdownConfig[] newArray(int size) {
            return new DropdownConfig[size];
        }
    };

    // fields are read in the same order as writeToParcel writes them
    private DropdownConfig(Parcel in) {
        fieldName = in.readString();
        titleId = in.readInt();
        entries = in.createStringArrayList();
        singleChoice = readBoolean(in);
        clearSelectionEnabled = readBoolean(in);
    }

    private void writeBoolean(Parcel out, boolean flag) {
        out.writeInt(flag ? 1 : 0);
    }

    private boolean readBoolean(Parcel in) {
        // Any value other than 1 reads as false.
        return in.readInt() == 1;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    /**
     * Array form for AlertDialog's item methods, which take arrays; positions match getEntries.
     */
    public String[] getEntriesArray() {
        return entries.toArray(new String[entries.size()]);
    }

    public List<String> getEntries() {
        return entries;
    }

    public int getTitleId() {
        return titleId;
    }

    public boolean isClearSelectionEnabled() {
        return clearSelectionEnabled;
    }

    public static final class Builder {
        private String fieldName;
        private int titleId;
        private List<String> entries;
        /**
         * Builder has no setters for these two, so build always uses these values: single choice
         * and no clear button.
         */
        private boolean singleChoice = true;
        private boolean clearSelectionEnabled = false;

        public Builder setFieldName(String fieldName) {
            this.fieldName = fieldName;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setEntries(List<String> entries) {
            this.entries = entries;
            return this;
        }

        /**
         * Fields never set pass through as null or 0.
         */
        public DropdownConfig build() {
            return new DropdownConfig(fieldName, titleId, entries, singleChoice, clearSelectionEnabled);
        }
    }
}
