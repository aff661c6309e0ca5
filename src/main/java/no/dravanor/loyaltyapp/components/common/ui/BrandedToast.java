/*
 * Shows toasts whose text carries the app's default font as a typeface span; the resource overload
 * resolves the string and delegates.
 */
package no.dravanor.loyaltyapp.components.common.ui;

import android.content.Context;
import android.widget.Toast;

public class BrandedToast {

    public static void showText(Context context, int textRes, int toastDuration) {
        showText(context, context.getString(textRes), toastDuration);
    }

    public static void showText(Context context, String text, int toastDuration) {
        ViewBrander brander = new ViewBrander(context);
        CharSequence styledText = brander.getTextWithDefaultTypeface(text);
        // The toast is made with the application context, while the font is loaded through the
        // context passed in.
        Toast.makeText(context.getApplicationContext(), styledText, toastDuration).show();
    }
}
