package app.calllog2;

import kotlin.Pair;

public final class OnboardingFactory {
    /**
     * Packs title, msg and btnName under the keys title, description and button_text;
     * clickListener goes to the constructor.
     */
    public static ButtonDialogFragment create(
            String title, String msg, String btnName, Kb.b_2 clickListener) {
        Pair titlePair = new Pair("title", title);
        Pair descriptionPair = new Pair("description", msg);
        Pair buttonTextPair = new Pair("button_text", btnName);
        ButtonDialogFragment dialog = new ButtonDialogFragment(clickListener);
        dialog.V(Kc.b_2.o(titlePair, descriptionPair, buttonTextPair));
        return dialog;
    }
}
