/*
 * Holds a navigation item's title and icon resource id, and resolves the title when it is shown,
 * either as a string resource id or as literal text.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.content.Context;

public class ActionLabel {

    protected String title;
    protected int icon;

    /**
     * The resource id is kept as decimal text so both constructors share one field, and getTitle
     * parses it back into an id.
     */
    public ActionLabel(int title, int icon) {
        this(String.valueOf(title), icon);
    }

    public ActionLabel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle(Context context) {
        String title;
        try {
            title = context.getString(Integer.valueOf(this.title));
        } catch (NumberFormatException e) {
            title = this.title;
        }
        return title;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        
        if (o instanceof ActionLabel) {
            return title.equals(((ActionLabel) o).title) && icon == (((ActionLabel) o).icon);
            
        } else {
            return false;
        }
    }
}
