/*
 * Builds a ButtonDialogFragment with its click listener and a bundle of title, description and
 * button_text strings.
 */
package app.calllog2;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnboardingFactory {
    public static ButtonDialogFragment create(
            String title, String msg, String btnName, Function1<? super Boolean, Unit> clickListener) {
        Pair titlePair = new Pair("title", title);
        Pair descriptionPair = new Pair("description", msg);
        Pair buttonTextPair = new Pair("button_text", btnName);
        ButtonDialogFragment dialog = new ButtonDialogFragment(clickListener);
        // Arguments are attached before the fragment is returned, so they are in place before it
        // is shown or recreated.
        dialog.setArguments(BundleKt.bundleOf(titlePair, descriptionPair, buttonTextPair));
        return dialog;
    }
}
