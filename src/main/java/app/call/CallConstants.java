/*
 * Gathers fixed string keys and a region dial-code table into one static holder. The strings fall
 * into groups: a dotted action name, three call extras, three reminder and event keys, and several
 * event-name keys, some of which come in request, show, failed and success sets. Nothing here is
 * computed. Every value is fixed at class load except pendingValue, which any code may overwrite.
 * COUNTRY_DIAL_CODES pairs two-letter region codes with plus-prefixed dial prefixes, and many
 * regions share one prefix.
 */
package app.call;

import country.CountryCode;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, and INSTANCE is built with it.
 */
public final class CallConstants {
    /**
     * The only value written as a full dotted name. The other keys are short snake_case strings,
     * so code matching this one must compare the whole dotted text exactly.
     */
    public static final String ACTION_AFTER_CALL_SHOW = "com.demo.aftercall.action.show";
    /**
     * Call details, phone number and call type are kept under three distinct keys, so values
     * stored under them never collide.
     */
    public static final String EXTRA_CALL_DETAILS = "call_details";
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    /**
     * The constant name says call type but the key text is phone_state. Anything that reads the
     * value by literal string must use phone_state.
     */
    public static final String EXTRA_PHONE_CALL_TYPE = "phone_state";

    /**
     * Reminder id and name carry an extra_ prefix in their text, while EXTRA_EVENT_ID's text is
     * just event_id. The prefix on the Java name therefore does not carry into every value.
     */
    public static final String EXTRA_REMINDER_ID = "extra_reminder_id";
    public static final String EXTRA_REMINDER_NAME = "extra_reminder_name";
    public static final String EXTRA_EVENT_ID = "event_id";

    /**
     * From here on the E_ prefix exists only on the Java names. Each string value is the rest of
     * the name in lowercase, for example E_NOT_IMPLEMENTED_CASE gives not_implemented_case.
     */
    public static final String E_NOT_IMPLEMENTED_CASE = "not_implemented_case";
    /**
     * The constant name ends in an underscore, but its value transaction_id does not.
     */
    public static final String E_TRANSACTION_ID_ = "transaction_id";
    /**
     * Network state is expressed as two separate keys rather than one key with a boolean value. A
     * consumer therefore has to check for either name.
     */
    public static final String E_IS_NETWORK_AVAILABLE = "is_network_available";
    public static final String E_IS_NETWORK_NOT_AVAILABLE = "is_network_not_available";

    /**
     * A four-key set in request, show, failed, success order. Each value is the lowercase constant
     * name minus E_, so E_CDO_ADS_SHOW gives cdo_ads_show.
     */
    public static final String E_CDO_ADS_REQUEST = "cdo_ads_request";
    public static final String E_CDO_ADS_SHOW = "cdo_ads_show";
    public static final String E_CDO_ADS_FAILED = "cdo_ads_failed";
    public static final String E_CDO_ADS_SUCCESS = "cdo_ads_success";
    /**
     * New and existing users are told apart only by which of these two keys is chosen. Their
     * values differ only in the middle word.
     */
    public static final String E_CDO_NEW_USER = "cdo_new_user";
    public static final String E_CDO_EXISTING_USER = "cdo_existing_user";

    /**
     * A second four-key set whose values all end in _from_cdo. None equals a value in the
     * E_CDO_ADS_ set above; for example, cdo_ads_request and ads_request_from_cdo are different
     * strings, so a match against one set never hits the other.
     */
    public static final String E_ADS_REQUEST_FROM_CDO = "ads_request_from_cdo";
    public static final String E_ADS_REQUEST_SHOW_FROM_CDO = "ads_request_show_from_cdo";
    public static final String E_ADS_REQUEST_FAILED_FROM_CDO = "ads_request_failed_from_cdo";
    public static final String E_ADS_REQUEST_SUCCESS_FROM_CDO = "ads_request_success_from_cdo";

    /**
     * The only non-final field. It is a static String that starts as null and holds whatever was
     * last assigned, shared by every user of the class in the process. Readers must cope with null
     * until something sets it.
     */
    public static String pendingValue;

    /**
     * Created once when the class loads. The class has no instance fields, so this object carries
     * no state of its own, and all data lives in the statics.
     */
    public static final CallConstants INSTANCE = new CallConstants();

    /**
     * Each entry pairs a two-letter region code with its dial prefix, written with a leading plus.
     * US, CA, JM and BB come first, and the rest follow in alphabetical order of code. Prefixes
     * are not unique: +1 covers many regions, +7 covers KZ and RU, +44 covers GB, IM and JE, and
     * +61 covers AU, CC and CX. A prefix search that takes the first match in array order
     * therefore gets US for +1, since US sits at index 0.
     */
    public static final CountryCode[] COUNTRY_DIAL_CODES = new CountryCode[]{
            new CountryCode("US", "+1"),
            new CountryCode("CA", "+1"),
            new CountryCode("JM", "+1"),
            new CountryCode("BB", "+1"),
            new CountryCode("AD", "+376"),
            new CountryCode("AE", "+971"),
            new CountryCode("AF", "+93"),
            new CountryCode("AG", "+1"),
            new CountryCode("AI", "+1"),
            new CountryCode("AL", "+355"),
            new CountryCode("AM", "+374"),
            new CountryCode("AO", "+244"),
            new CountryCode("AQ", "+672"),
            new CountryCode("AR", "+54"),
            new CountryCode("AS", "+1"),
            new CountryCode("AT", "+43"),
            new CountryCode("AU", "+61"),
            new CountryCode("AW", "+297"),
            new CountryCode("AZ", "+994"),
            new CountryCode("BA", "+387"),
            new CountryCode("BD", "+880"),
            new CountryCode("BE", "+32"),
            new CountryCode("BF", "+226"),
            new CountryCode("BG", "+359"),
            new CountryCode("BH", "+973"),
            new CountryCode("BI", "+257"),
            new CountryCode("BJ", "+229"),
            new CountryCode("BL", "+590"),
            new CountryCode("BM", "+1"),
            new CountryCode("BN", "+673"),
            new CountryCode("BO", "+591"),
            new CountryCode("BR", "+55"),
            new CountryCode("BS", "+1"),
            new CountryCode("BT", "+975"),
            new CountryCode("BW", "+267"),
            new CountryCode("BY", "+375"),
            new CountryCode("BZ", "+501"),
            new CountryCode("CC", "+61"),
            new CountryCode("CD", "+243"),
            new CountryCode("CF", "+236"),
            new CountryCode("CG", "+242"),
            new CountryCode("CH", "+41"),
            new CountryCode("CI", "+225"),
            new CountryCode("CK", "+682"),
            new CountryCode("CL", "+56"),
            new CountryCode("CM", "+237"),
            new CountryCode("CN", "+86"),
            new CountryCode("CO", "+57"),
            new CountryCode("CR", "+506"),
            new CountryCode("CU", "+53"),
            new CountryCode("CV", "+238"),
            new CountryCode("CX", "+61"),
            new CountryCode("CY", "+357"),
            new CountryCode("CZ", "+420"),
            new CountryCode("DE", "+49"),
            new CountryCode("DJ", "+253"),
            new CountryCode("DK", "+45"),
            new CountryCode("DM", "+1"),
            new CountryCode("DO", "+1"),
            new CountryCode("DZ", "+213"),
            new CountryCode("EC", "+593"),
            new CountryCode("EE", "+372"),
            new CountryCode("EG", "+20"),
            new CountryCode("EH", "+212"),
            new CountryCode("ER", "+291"),
            new CountryCode("ES", "+34"),
            new CountryCode("ET", "+251"),
            new CountryCode("FI", "+358"),
            new CountryCode("FJ", "+679"),
            new CountryCode("FK", "+500"),
            new CountryCode("FM", "+691"),
            new CountryCode("FO", "+298"),
            new CountryCode("FR", "+33"),
            new CountryCode("GA", "+241"),
            new CountryCode("GB", "+44"),
            new CountryCode("GD", "+1"),
            new CountryCode("GE", "+995"),
            new CountryCode("GH", "+233"),
            new CountryCode("GI", "+350"),
            new CountryCode("GL", "+299"),
            new CountryCode("GM", "+220"),
            new CountryCode("GN", "+224"),
            new CountryCode("GQ", "+240"),
            new CountryCode("GR", "+30"),
            new CountryCode("GT", "+502"),
            new CountryCode("GU", "+1"),
            new CountryCode("GW", "+245"),
            new CountryCode("GY", "+592"),
            new CountryCode("HN", "+504"),
            new CountryCode("HR", "+385"),
            new CountryCode("HT", "+509"),
            new CountryCode("HU", "+36"),
            new CountryCode("ID", "+62"),
            new CountryCode("IE", "+353"),
            new CountryCode("IL", "+972"),
            new CountryCode("IM", "+44"),
            new CountryCode("IN", "+91"),
            new CountryCode("IO", "+246"),
            new CountryCode("IQ", "+964"),
            new CountryCode("IR", "+98"),
            new CountryCode("IS", "+354"),
            new CountryCode("IT", "+39"),
            new CountryCode("JE", "+44"),
            new CountryCode("JO", "+962"),
            new CountryCode("JP", "+81"),
            new CountryCode("KE", "+254"),
            new CountryCode("KG", "+996"),
            new CountryCode("KH", "+855"),
            new CountryCode("KI", "+686"),
            new CountryCode("KM", "+269"),
            new CountryCode("KN", "+1"),
            new CountryCode("KP", "+850"),
            new CountryCode("KR", "+82"),
            new CountryCode("KW", "+965"),
            new CountryCode("KY", "+345"),
            new CountryCode("KZ", "+7"),
            new CountryCode("LA", "+856"),
            new CountryCode("LB", "+961"),
            new CountryCode("LC", "+1"),
            new CountryCode("LI", "+423"),
            new CountryCode("LK", "+94"),
            new CountryCode("LR", "+231"),
            new CountryCode("LS", "+266"),
            new CountryCode("LT", "+370"),
            new CountryCode("LU", "+352"),
            new CountryCode("LV", "+371"),
            new CountryCode("LY", "+218"),
            new CountryCode("MA", "+212"),
            new CountryCode("MC", "+377"),
            new CountryCode("MD", "+373"),
            new CountryCode("ME", "+382"),
            new CountryCode("MF", "+590"),
            new CountryCode("MG", "+261"),
            new CountryCode("MH", "+692"),
            new CountryCode("MK", "+389"),
            new CountryCode("ML", "+223"),
            new CountryCode("MM", "+95"),
            new CountryCode("MN", "+976"),
            new CountryCode("MP", "+1"),
            new CountryCode("MR", "+222"),
            new CountryCode("MS", "+1"),
            new CountryCode("MT", "+356"),
            new CountryCode("MU", "+230"),
            new CountryCode("MV", "+960"),
            new CountryCode("MW", "+265"),
            new CountryCode("MX", "+52"),
            new CountryCode("MY", "+60"),
            new CountryCode("MZ", "+258"),
            new CountryCode("NA", "+264"),
            new CountryCode("NC", "+687"),
            new CountryCode("NE", "+227"),
            new CountryCode("NG", "+234"),
            new CountryCode("NI", "+505"),
            new CountryCode("NL", "+31"),
            new CountryCode("NO", "+47"),
            new CountryCode("NP", "+977"),
            new CountryCode("NR", "+674"),
            new CountryCode("NU", "+683"),
            new CountryCode("NZ", "+64"),
            new CountryCode("OM", "+968"),
            new CountryCode("PA", "+507"),
            new CountryCode("PE", "+51"),
            new CountryCode("PF", "+689"),
            new CountryCode("PG", "+675"),
            new CountryCode("PH", "+63"),
            new CountryCode("PK", "+92"),
            new CountryCode("PL", "+48"),
            new CountryCode("PM", "+508"),
            new CountryCode("PN", "+872"),
            new CountryCode("PR", "+1"),
            new CountryCode("PT", "+351"),
            new CountryCode("PW", "+680"),
            new CountryCode("PY", "+595"),
            new CountryCode("QA", "+974"),
            new CountryCode("RO", "+40"),
            new CountryCode("RS", "+381"),
            new CountryCode("RU", "+7"),
            new CountryCode("RW", "+250"),
            new CountryCode("SA", "+966"),
            new CountryCode("SB", "+677"),
            new CountryCode("SC", "+248"),
            new CountryCode("SD", "+249"),
            new CountryCode("SE", "+46"),
            new CountryCode("SG", "+65"),
            new CountryCode("SH", "+290"),
            new CountryCode("SI", "+386"),
            new CountryCode("SJ", "+47"),
            new CountryCode("SK", "+421"),
            new CountryCode("SL", "+232"),
            new CountryCode("SM", "+378"),
            new CountryCode("SN", "+221"),
            new CountryCode("SO", "+252"),
            new CountryCode("SR", "+597"),
            new CountryCode("ST", "+239"),
            new CountryCode("SV", "+503"),
            new CountryCode("SY", "+963"),
            new CountryCode("SZ", "+268"),
            new CountryCode("TC", "+1"),
            new CountryCode("TD", "+235"),
            new CountryCode("TG", "+228"),
            new CountryCode("TH", "+66"),
            new CountryCode("TJ", "+992"),
            new CountryCode("TK", "+690"),
            new CountryCode("TL", "+670"),
            new CountryCode("TM", "+993"),
            new CountryCode("TN", "+216"),
            new CountryCode("TO", "+676"),
            new CountryCode("TR", "+90"),
            new CountryCode("TT", "+1"),
            new CountryCode("TV", "+688"),
            new CountryCode("TZ", "+255"),
            new CountryCode("UA", "+380"),
            new CountryCode("UG", "+256"),
            new CountryCode("UY", "+598"),
            new CountryCode("UZ", "+998"),
            new CountryCode("VA", "+379"),
            new CountryCode("VC", "+1"),
            new CountryCode("VE", "+58"),
            new CountryCode("VG", "+1"),
            new CountryCode("VI", "+1"),
            new CountryCode("VN", "+84"),
            new CountryCode("VU", "+678"),
            new CountryCode("WF", "+681"),
            new CountryCode("WS", "+685"),
            new CountryCode("YE", "+967"),
            new CountryCode("YT", "+262"),
            new CountryCode("ZA", "+27"),
            new CountryCode("ZM", "+260"),
            new CountryCode("ZW", "+263")
    };


}
