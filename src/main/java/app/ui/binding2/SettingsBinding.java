/*
 * Inflates the Settings tab and looks up its rows once in the private constructor. Rows are typed
 * as plain View, so any widget type fits them, while the three value labels are TextView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priroro.contact.phonedialer.R;

/**
 * Binding of fragment_settings: the Settings tab's rows and their value labels.
 */
public final class SettingsBinding {
    /**
     * root is a plain View, so inflate needs no cast and accepts a layout with any root type.
     */
    public final View root;
    public final View sim;
    public final TextView selectedSim;
    public final View changeLanguage;
    public final TextView language;
    public final View appTheme;
    public final TextView themeTv;
    public final View otherSettings;
    public final View blockedNumbers;
    public final View deleteAllContacts;
    public final View premium;
    public final View persmium;
    public final View tvShareApp;
    public final View tvRateUs;
    public final View feedback;
    public final View privacyPolicy;
    public final View termsOfUse;
    public final View clAdsConsent;
    public final View aboutUs;

    private SettingsBinding(View root) {
        this.root = root;
        // Each clickable row is followed by the label showing its current value: sim with
        // selectedSim, changeLanguage with language, appTheme with themeTv. Ids absent from the
        // layout leave null fields.
        this.sim = root.findViewById(R.id.cl_simSelection);
        // Assigning the generic findViewById result to a TextView field casts it, so if
        // tv_simSelection_value is not a TextView this throws ClassCastException.
        this.selectedSim = root.findViewById(R.id.tv_simSelection_value);
        this.changeLanguage = root.findViewById(R.id.cl_language);
        this.language = root.findViewById(R.id.tv_language_value);
        this.appTheme = root.findViewById(R.id.cl_theme);
        this.themeTv = root.findViewById(R.id.tv_theme_value);
        this.otherSettings = root.findViewById(R.id.cl_other_settings);
        this.blockedNumbers = root.findViewById(R.id.cl_block_number);
        this.deleteAllContacts = root.findViewById(R.id.tv_delete_all_contacts);
        this.premium = root.findViewById(R.id.cl_premium);
        this.persmium = root.findViewById(R.id.cl_persmium);
        this.tvShareApp = root.findViewById(R.id.tv_share_app);
        this.tvRateUs = root.findViewById(R.id.tv_rate_us);
        this.feedback = root.findViewById(R.id.tv_feedback);
        this.privacyPolicy = root.findViewById(R.id.tv_privacy_policy);
        this.termsOfUse = root.findViewById(R.id.tv_terms_condition);
        this.clAdsConsent = root.findViewById(R.id.cl_ads_consent);
        this.aboutUs = root.findViewById(R.id.tv_about_us);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return new SettingsBinding(inflater.inflate(R.layout.fragment_settings, null, false));
    }
}
