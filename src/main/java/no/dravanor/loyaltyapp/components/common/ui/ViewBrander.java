/*
 * Applies the app's brand to text and widgets. Instance methods wrap text in a Calligraphy
 * typeface span, taking the font from either the default font path string resource or the fontPath
 * attribute of a text appearance style, and return the text unchanged when no path is found.
 * Static methods tint progress indicators, the dialog title divider and number picker selection
 * dividers with the primary colour, using platform tinting on Lollipop and later and a custom
 * drawable before that. Date picker branding combines the dialog and number picker steps.
 */
package no.dravanor.loyaltyapp.components.common.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

import no.dravanor.loyaltyapp.components.common.ui.drawable.LollipopCircularProgressDrawable;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ViewBrander {

    private Context context;

    public ViewBrander(Context context) {
        this.context = context;
    }

    public CharSequence getTextWithDefaultTypeface(String text) {
        String fontPath = context.getString(R.string.font_path);
        return applyTypefaceGracefully(text, fontPath);
    }

    public CharSequence getTextWithStyledTypeface(String text, int textAppearance) {
        String fontPath = obtainStyledFontPath(textAppearance);
        return applyTypefaceGracefully(text, fontPath);
    }

    private String obtainStyledFontPath(int textAppearance) {
        // Reads only the fontPath attribute from the given style; index 0 matches the one-element
        // attribute array, and the TypedArray is recycled after reading.
        TypedArray attrs = context.obtainStyledAttributes(
                textAppearance,
                new int[]{R.attr.fontPath});
        String fontPath = attrs.getString(0);
        attrs.recycle();
        return fontPath;
    }

    private CharSequence applyTypefaceGracefully(String text, String fontPath) {
        CharSequence toReturn = text;
        // A null or empty path skips font loading, so the plain text is returned.
        if (fontPath != null && !fontPath.isEmpty()) {
            Typeface typeface = TypefaceUtils.load(context.getAssets(), fontPath);
            toReturn = CalligraphyUtils.applyTypefaceSpan(text, typeface);
        }
        return toReturn;
    }

    public static void brandProgressDialog(ProgressDialog progressDialog, Context context) {
        progressDialog.setIndeterminateDrawable(getTintedProgressIndeterminateDrawable(context));
    }


    public static void brandProgressBar(ProgressBar progressBar, Context context) {
        Resources res = context.getResources();
        // On Lollipop and later the bar's own indeterminate drawable is tinted; earlier versions
        // get a replacement drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(res.getColorStateList(R.color.primary));
        } else {
            progressBar.setIndeterminateDrawable(getTintedProgressIndeterminateDrawable(context));
        }
    }

    private static Drawable getTintedProgressIndeterminateDrawable(Context context) {
        Resources res = context.getResources();
        Drawable indeterminateDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This ProgressBar is never shown; it is tinted only to borrow its platform
            // indeterminate drawable with the primary colour applied.
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminateTintList(res.getColorStateList(R.color.primary));
            indeterminateDrawable = progressBar.getIndeterminateDrawable();
        } else {
            final float displayDensity = res.getDisplayMetrics().density;
            // The second argument is 4 dp converted to pixels, e.g. 8 px at density 2.0.
            indeterminateDrawable = new LollipopCircularProgressDrawable(
                    res.getColor(R.color.primary), 4 * displayDensity);
        }
        return indeterminateDrawable;
    }

    public static void brandDatePickerDialog(DatePickerDialog datePickerDialog) {
        brandDialog(datePickerDialog);
        Resources res = datePickerDialog.getContext().getResources();
        View dialogView = datePickerDialog.getWindow().getDecorView();
        // The day, month and year pickers are found by their platform ids from the system
        // resources; a picker missing from the layout yields null and is skipped.
        String[] pickerIdentifiers = new String[] { "day", "month", "year" };
        for (String pickerIdentifier : pickerIdentifiers) {
            int pickerViewId = Resources.getSystem().getIdentifier(pickerIdentifier, "id", "android");
            NumberPicker picker = (NumberPicker) dialogView.findViewById(pickerViewId);
            if (picker != null) {
                brandNumberPicker(picker);
            }
        }
    }

    /**
     * Brands a dialog that has a title divider element
     *
     * @param dialog       The dialog to brand
     */
    public static void brandDialog(Dialog dialog) {
        // Any failure, such as findViewById returning null for a missing title divider, is printed
        // and ignored, so the dialog is still shown without branding.
        try {
            Resources res = dialog.getContext().getResources();
            int color = res.getColor(R.color.primary);
            int dividerViewId = res.getIdentifier("titleDivider", "id", "android");
            View titleDivider = dialog.getWindow().getDecorView().findViewById(dividerViewId);
            titleDivider.setBackgroundColor(color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void brandNumberPicker(NumberPicker picker) {
        Resources res = picker.getContext().getResources();
        // The selection divider is replaced by a solid drawable in the primary colour.
        Drawable drawable = new ColorDrawable(res.getColor(R.color.primary));
        overrideNumberPickerSelectionDivider(picker, drawable);
    }

    private static void overrideNumberPickerSelectionDivider(NumberPicker picker, Drawable divider) {
        // The divider is a private field found by name through reflection; if no field has that
        // name nothing changes, and the loop stops at the first match.
        Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
        for (Field field : numberPickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    // Failures when setting the field are printed, not rethrown, which leaves the
                    // picker's own divider in place.
                    field.set(picker, divider);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
