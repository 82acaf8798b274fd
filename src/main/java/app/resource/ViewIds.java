/*
 * Copies view identifiers from the generated R.id class into same-named static int fields, so
 * other code can name a view as ViewIds.x instead of R.id.x. Each field is set once, when the JVM
 * first initializes ViewIds, by reading the matching R.id constant. The class declares no methods,
 * constructors or static blocks, so these fields are all of its state. They are neither final nor
 * private, so any code can read them, and any code can also assign them, and every later reader
 * then sees the new value.
 */
package app.resource;

import com.priroro.contact.phonedialer.R;

/**
 * Being abstract, ViewIds cannot be created with new, and nothing here needs an instance, since
 * every member is static and is reached as ViewIds.name. Only R.id entries are copied; other kinds
 * of R resources are not.
 */
public abstract class ViewIds {
    /**
     * Every line follows this one pattern: the field takes the exact name of an R.id entry and
     * copies that entry's int. If the id is removed or renamed in the resources,
     * R.id.accept_call_background no longer exists and this initializer stops compiling, so the
     * field has to be deleted or renamed in the same change.
     */
    public static int accept_call_background = R.id.accept_call_background;
    public static int accept_call_background_holder = R.id.accept_call_background_holder;
    public static int accept_call_icon = R.id.accept_call_icon;
    /**
     * Lines are kept in plain character-code order, where uppercase letters sort before the
     * underscore and the underscore before lowercase letters. For example, ad comes first, then
     * adAdvertiser, because 'A' (65) is below '_' (95), and ad_view lands after adTitle. Keeping
     * that order when inserting a field makes a near-duplicate easy to see; an exact duplicate
     * name is rejected by Java anyway.
     */
    public static int ad = R.id.ad;
    public static int adAdvertiser = R.id.adAdvertiser;
    public static int adDescription = R.id.adDescription;
    public static int adIcon = R.id.adIcon;
    public static int adTitle = R.id.adTitle;
    public static int ad_view = R.id.ad_view;
    /**
     * Names that share a word are not kept together, because the order goes by leading characters.
     * ads_consent and ads_consent_subtitle sit here, while cl_ads_consent, img_ads_consent and
     * tv_ads_consent_value appear far below, each under its own prefix.
     */
    public static int ads_consent = R.id.ads_consent;
    public static int ads_consent_subtitle = R.id.ads_consent_subtitle;
    public static int after_call = R.id.after_call;
    public static int after_call_subtitle = R.id.after_call_subtitle;
    public static int animatedCard = R.id.animatedCard;
    /**
     * An int field records nothing about the class of the view its id is attached to. The barrier_
     * names, like every other name here, are bare numbers, so any cast after a lookup is checked
     * only at run time.
     */
    public static int barrier_call_detail = R.id.barrier_call_detail;
    public static int barrier_end_option = R.id.barrier_end_option;
    public static int barrier_header = R.id.barrier_header;
    public static int barrier_simSelection = R.id.barrier_simSelection;
    public static int barrier_theme = R.id.barrier_theme;
    /**
     * block_number, block_number_subtitle and block_number_title are three separate entries. The
     * same word also appears as btn_block_number, cl_block_number, et_block_number and
     * img_block_number further down. Each field copies only its own R.id entry, so changing one
     * never changes another.
     */
    public static int block_number = R.id.block_number;
    public static int block_number_subtitle = R.id.block_number_subtitle;
    public static int block_number_title = R.id.block_number_title;
    public static int bottomOption = R.id.bottomOption;
    public static int bottom_barrier = R.id.bottom_barrier;
    public static int bottom_navigation_view = R.id.bottom_navigation_view;
    public static int bottom_options = R.id.bottom_options;
    public static int bottom_vertical_divider = R.id.bottom_vertical_divider;
    /**
     * These fields are not final, so they are not constant expressions. A class that reads
     * ViewIds.btnClose fetches the field at run time instead of having the number folded in at
     * compile time. For the same reason, none of these names can be used as a case label in a
     * switch, which needs constants; a comparison chain on the int has to be used instead.
     */
    public static int btnClose = R.id.btnClose;
    public static int btnDisplayOver = R.id.btnDisplayOver;
    public static int btnDummy = R.id.btnDummy;
    public static int btnPhoneCallPermission = R.id.btnPhoneCallPermission;
    public static int btn_block_number = R.id.btn_block_number;
    public static int btn_cancel = R.id.btn_cancel;
    public static int btn_confirmation = R.id.btn_confirmation;
    public static int btn_grant_permission = R.id.btn_grant_permission;
    public static int btn_okay = R.id.btn_okay;
    public static int btn_rate_us = R.id.btn_rate_us;
    public static int btn_set_as_default = R.id.btn_set_as_default;
    public static int button_pill_background_holder = R.id.button_pill_background_holder;
    public static int button_pill_background_shape = R.id.button_pill_background_shape;
    /**
     * callHang and callHangUp are two different R.id names, so they are two different fields. The
     * same holds for callPickUp here and the call_accept entries below: they differ in spelling,
     * so they map to separate resource entries.
     */
    public static int callAction = R.id.callAction;
    public static int callAdd = R.id.callAdd;
    public static int callButton = R.id.callButton;
    public static int callDialpad = R.id.callDialpad;
    public static int callHang = R.id.callHang;
    public static int callHangUp = R.id.callHangUp;
    public static int callOngoingUI = R.id.callOngoingUI;
    public static int callPickUp = R.id.callPickUp;
    public static int callToAction = R.id.callToAction;
    public static int callToggleHold = R.id.callToggleHold;
    public static int callToggleMicrophone = R.id.callToggleMicrophone;
    public static int callToggleSpeaker = R.id.callToggleSpeaker;
    /**
     * The call_ run sits between callToggleSpeaker and callerAvatar because of character order.
     * 'T' (84) is below '_' (95), which puts callToggleSpeaker first. '_' is below 'e' (101),
     * which puts callerAvatar after call_status_label.
     */
    public static int call_accept = R.id.call_accept;
    public static int call_accept_label = R.id.call_accept_label;
    public static int call_decline = R.id.call_decline;
    public static int call_decline_label = R.id.call_decline_label;
    public static int call_draggable = R.id.call_draggable;
    public static int call_draggable_background = R.id.call_draggable_background;
    public static int call_left_arrow = R.id.call_left_arrow;
    public static int call_right_arrow = R.id.call_right_arrow;
    public static int call_sim_id = R.id.call_sim_id;
    public static int call_sim_image = R.id.call_sim_image;
    public static int call_status_label = R.id.call_status_label;
    public static int callerAvatar = R.id.callerAvatar;
    public static int callerName = R.id.callerName;
    public static int callerNameLabel = R.id.callerNameLabel;
    public static int callerNumber = R.id.callerNumber;
    public static int callerStatus = R.id.callerStatus;
    /**
     * Static initializers run in text order from top to bottom, but here the order has no effect.
     * Each initializer reads only an R.id constant and never another ViewIds field, so no field
     * can see a sibling before that sibling is set.
     */
    public static int cd_bottom = R.id.cd_bottom;
    public static int clAfterCallScreen = R.id.clAfterCallScreen;
    public static int clCallStatus = R.id.clCallStatus;
    public static int clDialPad = R.id.clDialPad;
    public static int clRingingUI = R.id.clRingingUI;
    /**
     * The cl_ run and the earlier clAfterCallScreen, clCallStatus, clDialPad and clRingingUI are
     * separate names. For example, clDialPad and cl_dial_pad are two fields with two entries, and
     * choosing the wrong spelling still compiles.
     */
    public static int cl_account_panel = R.id.cl_account_panel;
    public static int cl_address = R.id.cl_address;
    public static int cl_ads_consent = R.id.cl_ads_consent;
    public static int cl_after_call_screen = R.id.cl_after_call_screen;
    public static int cl_block_number = R.id.cl_block_number;
    public static int cl_block_unknown_number = R.id.cl_block_unknown_number;
    public static int cl_dial_pad = R.id.cl_dial_pad;
    public static int cl_email = R.id.cl_email;
    public static int cl_events = R.id.cl_events;
    public static int cl_language = R.id.cl_language;
    public static int cl_name = R.id.cl_name;
    public static int cl_no_data = R.id.cl_no_data;
    public static int cl_note = R.id.cl_note;
    public static int cl_organization = R.id.cl_organization;
    public static int cl_phone_number = R.id.cl_phone_number;
    public static int cl_search_panel = R.id.cl_search_panel;
    public static int cl_simSelection = R.id.cl_simSelection;
    public static int cl_theme = R.id.cl_theme;
    public static int cl_website = R.id.cl_website;
    /**
     * A field can be overwritten at run time, for example ViewIds.conference_list = anotherId.
     * After that, every later read in the process sees anotherId, while R.id.conference_list keeps
     * its own value. The two agree only as long as nothing assigns to the field.
     */
    public static int conference_coordinator = R.id.conference_coordinator;
    public static int conference_frame = R.id.conference_frame;
    public static int conference_list = R.id.conference_list;
    public static int conference_toolbar = R.id.conference_toolbar;
    public static int contactImage = R.id.contactImage;
    public static int contactName = R.id.contactName;
    /**
     * The cv prefix group also sorts by character code. cvContactName comes before
     * cvContactProfile because 'N' (78) is below 'P' (80), and cvMonthlyPlan comes before
     * cvSubscription because 'M' is below 'S'.
     */
    public static int cvContactName = R.id.cvContactName;
    public static int cvContactProfile = R.id.cvContactProfile;
    public static int cvMonthlyPlan = R.id.cvMonthlyPlan;
    public static int cvSubscription = R.id.cvSubscription;
    public static int description = R.id.description;
    public static int dialPad = R.id.dialPad;
    public static int dial_number_flow = R.id.dial_number_flow;
    public static int dialerLayout = R.id.dialerLayout;
    /**
     * The twelve dialpad...Holder fields are named for the digits 0 to 9 plus Asterisk and
     * Hashtag. No array or index links them, so code that needs them in key order has to list them
     * itself, for instance dialpad0Holder for 0 through dialpad9Holder for 9.
     */
    public static int dialpad0Holder = R.id.dialpad0Holder;
    public static int dialpad1Holder = R.id.dialpad1Holder;
    public static int dialpad2Holder = R.id.dialpad2Holder;
    public static int dialpad3Holder = R.id.dialpad3Holder;
    public static int dialpad4Holder = R.id.dialpad4Holder;
    public static int dialpad5Holder = R.id.dialpad5Holder;
    public static int dialpad6Holder = R.id.dialpad6Holder;
    public static int dialpad7Holder = R.id.dialpad7Holder;
    public static int dialpad8Holder = R.id.dialpad8Holder;
    public static int dialpad9Holder = R.id.dialpad9Holder;
    public static int dialpadAsteriskHolder = R.id.dialpadAsteriskHolder;
    public static int dialpadHashtagHolder = R.id.dialpadHashtagHolder;
    public static int dialpad_close = R.id.dialpad_close;
    public static int dialpad_input = R.id.dialpad_input;
    public static int dialpad_input_holder = R.id.dialpad_input_holder;
    public static int dialpad_wrapper = R.id.dialpad_wrapper;
    public static int divider = R.id.divider;
    public static int divider_block_number = R.id.divider_block_number;
    public static int divider_bottom_menu = R.id.divider_bottom_menu;
    public static int divider_dialer = R.id.divider_dialer;
    public static int edtPhoneNumber = R.id.edtPhoneNumber;
    /**
     * Short generic names such as end, start, main, root, title and theme are kept exactly as the
     * resource names. A field is only as specific as its name, and the name alone does not show
     * which layout uses it.
     */
    public static int end = R.id.end;
    public static int endCall = R.id.endCall;
    /**
     * Fields with the et_ prefix here and the tl_ prefix further down come in matching suffix
     * sets, such as et_email and tl_email. The pairing exists only in the names; each field is
     * still an independent copy of its own R.id entry.
     */
    public static int et_address = R.id.et_address;
    public static int et_address_type = R.id.et_address_type;
    public static int et_block_number = R.id.et_block_number;
    public static int et_dial = R.id.et_dial;
    public static int et_email = R.id.et_email;
    public static int et_email_type = R.id.et_email_type;
    public static int et_event = R.id.et_event;
    public static int et_event_type = R.id.et_event_type;
    public static int et_first_name = R.id.et_first_name;
    public static int et_job_company = R.id.et_job_company;
    public static int et_job_department = R.id.et_job_department;
    public static int et_job_title = R.id.et_job_title;
    public static int et_last_name = R.id.et_last_name;
    public static int et_middle_name = R.id.et_middle_name;
    public static int et_name_prefix = R.id.et_name_prefix;
    public static int et_note = R.id.et_note;
    public static int et_phone_number = R.id.et_phone_number;
    public static int et_phone_number_type = R.id.et_phone_number_type;
    public static int et_phonetic_first_name = R.id.et_phonetic_first_name;
    public static int et_phonetic_last_name = R.id.et_phonetic_last_name;
    public static int et_phonetic_middle_name = R.id.et_phonetic_middle_name;
    public static int et_search = R.id.et_search;
    public static int et_suffix_name = R.id.et_suffix_name;
    public static int et_website = R.id.et_website;
    public static int fab_dial_pad = R.id.fab_dial_pad;
    public static int fast_scroller_thumb_view = R.id.fast_scroller_thumb_view;
    public static int fillRipple = R.id.fillRipple;
    public static int flow_contact_options = R.id.flow_contact_options;
    public static int frame_ad = R.id.frame_ad;
    public static int gThumb = R.id.gThumb;
    public static int general = R.id.general;
    /**
     * The gl group follows character order too. glLeft and glMid come before glPartition...,
     * because 'L' and 'M' sort before 'P'. Inside glPartition, the H names precede V, and HL1 and
     * HL2 come before HR1 and HR2.
     */
    public static int glLeft = R.id.glLeft;
    public static int glMid = R.id.glMid;
    public static int glPartitionHL1 = R.id.glPartitionHL1;
    public static int glPartitionHL2 = R.id.glPartitionHL2;
    public static int glPartitionHR1 = R.id.glPartitionHR1;
    public static int glPartitionHR2 = R.id.glPartitionHR2;
    public static int glPartitionV = R.id.glPartitionV;
    public static int glRight = R.id.glRight;
    public static int glTop = R.id.glTop;
    /**
     * The group_ names share a prefix only. Nothing here ties them into a set, so code that
     * handles several of them together has to name each one.
     */
    public static int group_call_log = R.id.group_call_log;
    public static int group_contact = R.id.group_contact;
    public static int group_contact_details = R.id.group_contact_details;
    public static int group_contact_name = R.id.group_contact_name;
    public static int group_data = R.id.group_data;
    public static int group_notification = R.id.group_notification;
    public static int group_overlay = R.id.group_overlay;
    public static int group_phone_option = R.id.group_phone_option;
    public static int guideline = R.id.guideline;
    /**
     * headerTitle, tv_header_title, tvTitle, tv_title and title are five names and five entries.
     * They are spread across the file because their leading characters differ.
     */
    public static int headerTitle = R.id.headerTitle;
    public static int hold_status_label = R.id.hold_status_label;
    public static int imageView = R.id.imageView;
    public static int imgBT = R.id.imgBT;
    public static int imgBlockUnblock = R.id.imgBlockUnblock;
    public static int imgCallStatus = R.id.imgCallStatus;
    public static int imgCallType = R.id.imgCallType;
    public static int imgMerge = R.id.imgMerge;
    public static int imgSwap = R.id.imgSwap;
    public static int img_account_preview = R.id.img_account_preview;
    public static int img_add_block_number = R.id.img_add_block_number;
    public static int img_add_contact = R.id.img_add_contact;
    public static int img_add_contact_number = R.id.img_add_contact_number;
    public static int img_address = R.id.img_address;
    public static int img_ads_consent = R.id.img_ads_consent;
    public static int img_after_call = R.id.img_after_call;
    public static int img_app_icon = R.id.img_app_icon;
    public static int img_back = R.id.img_back;
    public static int img_best_rating_indicator = R.id.img_best_rating_indicator;
    public static int img_block_number = R.id.img_block_number;
    public static int img_blocked = R.id.img_blocked;
    public static int img_call = R.id.img_call;
    public static int img_call_log = R.id.img_call_log;
    public static int img_call_type_indicator = R.id.img_call_type_indicator;
    public static int img_change_favorite_layout = R.id.img_change_favorite_layout;
    public static int img_check = R.id.img_check;
    public static int img_close = R.id.img_close;
    public static int img_close_selection = R.id.img_close_selection;
    public static int img_contact = R.id.img_contact;
    public static int img_contact_info = R.id.img_contact_info;
    public static int img_dial = R.id.img_dial;
    public static int img_dial_number = R.id.img_dial_number;
    public static int img_email = R.id.img_email;
    public static int img_events = R.id.img_events;
    public static int img_info = R.id.img_info;
    public static int img_language = R.id.img_language;
    public static int img_message = R.id.img_message;
    public static int img_more = R.id.img_more;
    public static int img_name = R.id.img_name;
    public static int img_name_more_fields_indicator = R.id.img_name_more_fields_indicator;
    public static int img_no_data = R.id.img_no_data;
    public static int img_note = R.id.img_note;
    public static int img_notification = R.id.img_notification;
    public static int img_open_dial_pad = R.id.img_open_dial_pad;
    public static int img_organization = R.id.img_organization;
    public static int img_overlay = R.id.img_overlay;
    public static int img_permission = R.id.img_permission;
    public static int img_preview = R.id.img_preview;
    public static int img_profile_photo = R.id.img_profile_photo;
    public static int img_reject = R.id.img_reject;
    public static int img_remove = R.id.img_remove;
    public static int img_remove_dialed_number = R.id.img_remove_dialed_number;
    public static int img_remove_note = R.id.img_remove_note;
    public static int img_remove_work_info = R.id.img_remove_work_info;
    public static int img_route_preview = R.id.img_route_preview;
    public static int img_save_contact = R.id.img_save_contact;
    public static int img_selection = R.id.img_selection;
    public static int img_selection_indicator = R.id.img_selection_indicator;
    public static int img_selection_status = R.id.img_selection_status;
    /**
     * img_sim, img_simSelection and img_sim_selection_indicator sort in that order because of what
     * follows 'img_sim'. The name that ends there comes first, then 'S' (83), then '_' (95).
     */
    public static int img_sim = R.id.img_sim;
    public static int img_simSelection = R.id.img_simSelection;
    public static int img_sim_selection_indicator = R.id.img_sim_selection_indicator;
    public static int img_theme = R.id.img_theme;
    public static int img_video_call = R.id.img_video_call;
    public static int img_website = R.id.img_website;
    public static int incoming_call_holder = R.id.incoming_call_holder;
    public static int item_conference_call_end = R.id.item_conference_call_end;
    public static int item_conference_call_image = R.id.item_conference_call_image;
    public static int item_conference_call_name = R.id.item_conference_call_name;
    public static int item_conference_call_split = R.id.item_conference_call_split;
    /**
     * The iv names come after the img_ and item_ names because 'v' (118) is above both 'm' (109)
     * and 't' (116). ivEditContact and ivEnableImage are ordered by their third letters, 'd'
     * before 'n'.
     */
    public static int ivAddContact = R.id.ivAddContact;
    public static int ivArrow = R.id.ivArrow;
    public static int ivBack = R.id.ivBack;
    public static int ivBg = R.id.ivBg;
    public static int ivContactPhoto = R.id.ivContactPhoto;
    public static int ivEditContact = R.id.ivEditContact;
    public static int ivEnableImage = R.id.ivEnableImage;
    public static int ivFavorite = R.id.ivFavorite;
    public static int ivViewContactDetail = R.id.ivViewContactDetail;
    public static int language = R.id.language;
    public static int language_subtitle = R.id.language_subtitle;
    public static int linearLayout3 = R.id.linearLayout3;
    /**
     * ll1, ll2 and ll3 sort before llBlockUnblock because digits (48 to 57) come before uppercase
     * letters. The ll_ run starts after llTextChar, since '_' follows every uppercase letter.
     */
    public static int ll1 = R.id.ll1;
    public static int ll2 = R.id.ll2;
    public static int ll3 = R.id.ll3;
    /**
     * llBlockUnblock, imgBlockUnblock above and tv_block_unblock below all carry the same words in
     * different styles. Each is a separate field holding its own entry, so a search for one
     * spelling misses the others.
     */
    public static int llBlockUnblock = R.id.llBlockUnblock;
    public static int llBluetooth = R.id.llBluetooth;
    public static int llBottom = R.id.llBottom;
    public static int llCallAdd = R.id.llCallAdd;
    public static int llCallHistory = R.id.llCallHistory;
    public static int llCallHold = R.id.llCallHold;
    public static int llContactsMain = R.id.llContactsMain;
    public static int llDelete = R.id.llDelete;
    public static int llDeleteCallHistory = R.id.llDeleteCallHistory;
    public static int llDisplayOverLay = R.id.llDisplayOverLay;
    public static int llFavourite = R.id.llFavourite;
    public static int llIntroDesc = R.id.llIntroDesc;
    public static int llIntroIcon = R.id.llIntroIcon;
    public static int llKeypad = R.id.llKeypad;
    public static int llLine = R.id.llLine;
    public static int llMain = R.id.llMain;
    public static int llMainDetail = R.id.llMainDetail;
    public static int llMerge = R.id.llMerge;
    public static int llMsg1 = R.id.llMsg1;
    public static int llMsg2 = R.id.llMsg2;
    public static int llMsg3 = R.id.llMsg3;
    public static int llMsg4 = R.id.llMsg4;
    public static int llMsg5 = R.id.llMsg5;
    public static int llMute = R.id.llMute;
    public static int llOption = R.id.llOption;
    public static int llPhoneCallLay = R.id.llPhoneCallLay;
    public static int llPremium = R.id.llPremium;
    public static int llSendMessage = R.id.llSendMessage;
    public static int llShare = R.id.llShare;
    public static int llShareContact = R.id.llShareContact;
    public static int llSlideUpDownView = R.id.llSlideUpDownView;
    public static int llSpeaker = R.id.llSpeaker;
    public static int llStatusTimer = R.id.llStatusTimer;
    public static int llSwap = R.id.llSwap;
    public static int llTextChar = R.id.llTextChar;
    /**
     * ll_0 through ll_9, ll_asterisk and ll_hash form a second set of per-key names, apart from
     * the dialpad...Holder set. ll_asterisk is not next to the digits because ll_account_view and
     * ll_address sort between them.
     */
    public static int ll_0 = R.id.ll_0;
    public static int ll_1 = R.id.ll_1;
    public static int ll_2 = R.id.ll_2;
    public static int ll_3 = R.id.ll_3;
    public static int ll_4 = R.id.ll_4;
    public static int ll_5 = R.id.ll_5;
    public static int ll_6 = R.id.ll_6;
    public static int ll_7 = R.id.ll_7;
    public static int ll_8 = R.id.ll_8;
    public static int ll_9 = R.id.ll_9;
    public static int ll_account_view = R.id.ll_account_view;
    public static int ll_address = R.id.ll_address;
    public static int ll_asterisk = R.id.ll_asterisk;
    public static int ll_call_log_selection = R.id.ll_call_log_selection;
    public static int ll_contact_selection = R.id.ll_contact_selection;
    public static int ll_emails = R.id.ll_emails;
    public static int ll_events = R.id.ll_events;
    public static int ll_hash = R.id.ll_hash;
    public static int ll_phone_numbers = R.id.ll_phone_numbers;
    public static int ll_sim_card = R.id.ll_sim_card;
    public static int ll_website = R.id.ll_website;
    public static int lottieAnimationCrown = R.id.lottieAnimationCrown;
    public static int lottie_view = R.id.lottie_view;
    public static int loutCallHangUp = R.id.loutCallHangUp;
    public static int loutCallPickUp = R.id.loutCallPickUp;
    public static int loutMain = R.id.loutMain;
    /**
     * main and mainContain are separate entries, as are root and rootLayout further down. A name
     * that is a prefix of another implies nothing about how their int values relate.
     */
    public static int main = R.id.main;
    public static int mainContain = R.id.mainContain;
    public static int mediaView = R.id.mediaView;
    public static int mlHangUp = R.id.mlHangUp;
    public static int mlPickUp = R.id.mlPickUp;
    /**
     * The order of the fields only serves finding them; it has no effect at run time. nav_contacts
     * sitting above nav_recent says nothing about where either id is used.
     */
    public static int nav_contacts = R.id.nav_contacts;
    public static int nav_delete = R.id.nav_delete;
    public static int nav_favorites = R.id.nav_favorites;
    public static int nav_recent = R.id.nav_recent;
    public static int nav_settings = R.id.nav_settings;
    /**
     * The notification_ names share a prefix only. Each still needs its own R.id entry for its
     * initializer to compile.
     */
    public static int notification_accept_call = R.id.notification_accept_call;
    public static int notification_actions_holder = R.id.notification_actions_holder;
    public static int notification_call_status = R.id.notification_call_status;
    public static int notification_caller_name = R.id.notification_caller_name;
    public static int notification_decline_call = R.id.notification_decline_call;
    public static int notification_holder = R.id.notification_holder;
    public static int notification_thumbnail = R.id.notification_thumbnail;
    public static int on_hold_caller_name = R.id.on_hold_caller_name;
    public static int on_hold_label = R.id.on_hold_label;
    public static int on_hold_status_holder = R.id.on_hold_status_holder;
    public static int pbDataProgress = R.id.pbDataProgress;
    public static int progressBarPhoneLoading = R.id.progressBarPhoneLoading;
    public static int progressbar = R.id.progressbar;
    public static int rating_bar = R.id.rating_bar;
    /**
     * The rb_ fields and the rg_ fields below (rg_call_log_filter, rg_sim, rg_theme) share words
     * such as sim and theme. For example, rb_sim_1 and rg_sim are both plain ints, and no link
     * between them is recorded here.
     */
    public static int rb_all_calls = R.id.rb_all_calls;
    public static int rb_always_ask = R.id.rb_always_ask;
    public static int rb_dark_theme = R.id.rb_dark_theme;
    public static int rb_incoming_calls = R.id.rb_incoming_calls;
    public static int rb_light_theme = R.id.rb_light_theme;
    public static int rb_missed_calls = R.id.rb_missed_calls;
    public static int rb_outgoing_calls = R.id.rb_outgoing_calls;
    public static int rb_rejected_calls = R.id.rb_rejected_calls;
    public static int rb_sim_1 = R.id.rb_sim_1;
    public static int rb_sim_2 = R.id.rb_sim_2;
    public static int rb_system_theme = R.id.rb_system_theme;
    /**
     * recycler_view and the rv names are all distinct entries. rvCallLog and rv_call_log differ
     * only in case and underscores, yet they are two fields backed by two resource entries, so
     * picking the wrong one compiles and refers to a different id.
     */
    public static int recycler_view = R.id.recycler_view;
    public static int rg_call_log_filter = R.id.rg_call_log_filter;
    public static int rg_sim = R.id.rg_sim;
    public static int rg_theme = R.id.rg_theme;
    public static int rlLoad = R.id.rlLoad;
    public static int rlProfile = R.id.rlProfile;
    public static int rlSwitch = R.id.rlSwitch;
    public static int root = R.id.root;
    public static int rootLayout = R.id.rootLayout;
    public static int rvCallHistoryList = R.id.rvCallHistoryList;
    public static int rvCallLog = R.id.rvCallLog;
    public static int rvCallerList = R.id.rvCallerList;
    public static int rv_audio_route = R.id.rv_audio_route;
    public static int rv_blocked_number = R.id.rv_blocked_number;
    public static int rv_call_log = R.id.rv_call_log;
    public static int rv_conference_list = R.id.rv_conference_list;
    public static int rv_contact_details = R.id.rv_contact_details;
    public static int rv_contacts = R.id.rv_contacts;
    public static int rv_favorite_contacts = R.id.rv_favorite_contacts;
    public static int rv_language = R.id.rv_language;
    public static int rv_quick_message = R.id.rv_quick_message;
    public static int rv_search = R.id.rv_search;
    public static int save_to = R.id.save_to;
    /**
     * scaleBigHangUp and scaleBigPickUp sort before scaleHangUp because 'B' (66) is below 'H'
     * (72). scalePickUpBG follows scalePickUp because the shorter name comes first.
     */
    public static int scaleBigHangUp = R.id.scaleBigHangUp;
    public static int scaleBigPickUp = R.id.scaleBigPickUp;
    public static int scaleHangUp = R.id.scaleHangUp;
    public static int scalePickUp = R.id.scalePickUp;
    public static int scalePickUpBG = R.id.scalePickUpBG;
    public static int scroll_view = R.id.scroll_view;
    public static int setOverlayPermissions = R.id.setOverlayPermissions;
    public static int shapeCard = R.id.shapeCard;
    public static int shimmer = R.id.shimmer;
    public static int shortcut_dialpad_background = R.id.shortcut_dialpad_background;
    public static int side_bar_view = R.id.side_bar_view;
    public static int simSelection = R.id.simSelection;
    public static int simSelection_subtitle = R.id.simSelection_subtitle;
    /**
     * start and startCall are unrelated entries despite the shared prefix, as are end and endCall
     * above. Renaming one does not touch the other.
     */
    public static int start = R.id.start;
    public static int startCall = R.id.startCall;
    public static int strokeRipple = R.id.strokeRipple;
    public static int support = R.id.support;
    public static int switch_after_call = R.id.switch_after_call;
    public static int switch_block_unknown_number = R.id.switch_block_unknown_number;
    public static int tapToContinueButton = R.id.tapToContinueButton;
    public static int textView3 = R.id.textView3;
    public static int theme = R.id.theme;
    public static int theme_subtitle = R.id.theme_subtitle;
    public static int title = R.id.title;
    /**
     * The tl_ run matches the et_ run name for name, for example tl_first_name with et_first_name
     * and tl_website with et_website. If one of a pair is added or removed in the resources, the
     * other field is unaffected here and needs its own edit.
     */
    public static int tl_address = R.id.tl_address;
    public static int tl_address_type = R.id.tl_address_type;
    public static int tl_email = R.id.tl_email;
    public static int tl_email_type = R.id.tl_email_type;
    public static int tl_event = R.id.tl_event;
    public static int tl_event_type = R.id.tl_event_type;
    public static int tl_first_name = R.id.tl_first_name;
    public static int tl_job_company = R.id.tl_job_company;
    public static int tl_job_department = R.id.tl_job_department;
    public static int tl_job_title = R.id.tl_job_title;
    public static int tl_last_name = R.id.tl_last_name;
    public static int tl_middle_name = R.id.tl_middle_name;
    public static int tl_name_prefix = R.id.tl_name_prefix;
    public static int tl_note = R.id.tl_note;
    public static int tl_phone_number = R.id.tl_phone_number;
    public static int tl_phone_number_type = R.id.tl_phone_number_type;
    public static int tl_phonetic_first_name = R.id.tl_phonetic_first_name;
    public static int tl_phonetic_last_name = R.id.tl_phonetic_last_name;
    public static int tl_phonetic_middle_name = R.id.tl_phonetic_middle_name;
    public static int tl_suffix_name = R.id.tl_suffix_name;
    public static int tl_website = R.id.tl_website;
    public static int toolbar = R.id.toolbar;
    public static int tvBlockStatus = R.id.tvBlockStatus;
    public static int tvChar = R.id.tvChar;
    public static int tvContinue = R.id.tvContinue;
    public static int tvDateHeader = R.id.tvDateHeader;
    public static int tvDescription = R.id.tvDescription;
    public static int tvDisplayOverStatus = R.id.tvDisplayOverStatus;
    public static int tvDummyText = R.id.tvDummyText;
    public static int tvGotIt = R.id.tvGotIt;
    public static int tvMonthlyPrice = R.id.tvMonthlyPrice;
    public static int tvMore = R.id.tvMore;
    public static int tvNumber = R.id.tvNumber;
    public static int tvPhoneName = R.id.tvPhoneName;
    public static int tvPhonePermissionStatus = R.id.tvPhonePermissionStatus;
    public static int tvPrivacy = R.id.tvPrivacy;
    public static int tvSimIndexNumber = R.id.tvSimIndexNumber;
    public static int tvTerm = R.id.tvTerm;
    public static int tvTitle = R.id.tvTitle;
    /**
     * tv_Number keeps its capital N from the resource name. It sorts before tv_about_us because
     * 'N' (78) is below 'a' (97). It is a different field from tvNumber above, so both spellings
     * compile and each refers to its own entry.
     */
    public static int tv_Number = R.id.tv_Number;
    public static int tv_about_us = R.id.tv_about_us;
    public static int tv_account_name = R.id.tv_account_name;
    public static int tv_add_new_message = R.id.tv_add_new_message;
    public static int tv_ads_consent_value = R.id.tv_ads_consent_value;
    public static int tv_app_name = R.id.tv_app_name;
    public static int tv_block_list = R.id.tv_block_list;
    public static int tv_block_number_value = R.id.tv_block_number_value;
    public static int tv_block_unblock = R.id.tv_block_unblock;
    public static int tv_call = R.id.tv_call;
    public static int tv_call_log_permission_description = R.id.tv_call_log_permission_description;
    public static int tv_call_log_permission_title = R.id.tv_call_log_permission_title;
    public static int tv_call_status = R.id.tv_call_status;
    public static int tv_contact_name = R.id.tv_contact_name;
    public static int tv_contact_number = R.id.tv_contact_number;
    public static int tv_contact_permission_description = R.id.tv_contact_permission_description;
    public static int tv_contact_permission_title = R.id.tv_contact_permission_title;
    public static int tv_contact_preview = R.id.tv_contact_preview;
    public static int tv_contact_primary = R.id.tv_contact_primary;
    public static int tv_contact_secondary = R.id.tv_contact_secondary;
    public static int tv_contact_type = R.id.tv_contact_type;
    public static int tv_description = R.id.tv_description;
    public static int tv_feedback = R.id.tv_feedback;
    public static int tv_from_camera = R.id.tv_from_camera;
    public static int tv_from_gallery = R.id.tv_from_gallery;
    public static int tv_header_title = R.id.tv_header_title;
    public static int tv_language_value = R.id.tv_language_value;
    public static int tv_may_be_later = R.id.tv_may_be_later;
    public static int tv_message = R.id.tv_message;
    public static int tv_no_data_description = R.id.tv_no_data_description;
    public static int tv_no_data_title = R.id.tv_no_data_title;
    public static int tv_notification_permission_description = R.id.tv_notification_permission_description;
    public static int tv_notification_permission_title = R.id.tv_notification_permission_title;
    public static int tv_overlay_permission_description = R.id.tv_overlay_permission_description;
    public static int tv_overlay_permission_title = R.id.tv_overlay_permission_title;
    public static int tv_permission_description = R.id.tv_permission_description;
    public static int tv_permission_title = R.id.tv_permission_title;
    /**
     * tv_privacy, tv_privacy_policy and tvPrivacy above are three names and three entries. The
     * field names follow the resources exactly, including their mixed naming styles.
     */
    public static int tv_privacy = R.id.tv_privacy;
    public static int tv_privacy_policy = R.id.tv_privacy_policy;
    public static int tv_rate_us = R.id.tv_rate_us;
    public static int tv_rating_information = R.id.tv_rating_information;
    public static int tv_remove_photo = R.id.tv_remove_photo;
    public static int tv_search = R.id.tv_search;
    public static int tv_selection_count = R.id.tv_selection_count;
    public static int tv_share_app = R.id.tv_share_app;
    public static int tv_simSelection_value = R.id.tv_simSelection_value;
    public static int tv_sim_card_label = R.id.tv_sim_card_label;
    public static int tv_sim_index_number = R.id.tv_sim_index_number;
    public static int tv_terms_condition = R.id.tv_terms_condition;
    public static int tv_theme_value = R.id.tv_theme_value;
    public static int tv_title = R.id.tv_title;
    public static int tv_toolbar_title = R.id.tv_toolbar_title;
    public static int tv_version_name = R.id.tv_version_name;
    public static int tv_video_call = R.id.tv_video_call;
    public static int tv_view_contact = R.id.tv_view_contact;
    /**
     * The txt names come after every tv name because 'x' (120) is above 'v' (118). txtAddCall and
     * txtBTConnected sort by their fourth letters, 'A' before 'B'.
     */
    public static int txtAddCall = R.id.txtAddCall;
    public static int txtBTConnected = R.id.txtBTConnected;
    public static int txtCallDuration = R.id.txtCallDuration;
    public static int txtCallStatus = R.id.txtCallStatus;
    public static int txtCallerName = R.id.txtCallerName;
    public static int txtHold = R.id.txtHold;
    public static int txtKeypad = R.id.txtKeypad;
    public static int txtMute = R.id.txtMute;
    public static int txtNoDataFound = R.id.txtNoDataFound;
    public static int txtSpeaker = R.id.txtSpeaker;
    public static int txtType = R.id.txtType;
    /**
     * viewPager and view_pager are two entries that differ only by an underscore and case.
     * viewPager sorts first since 'P' (80) is below '_' (95). Using one where the other was meant
     * still compiles, so the spelling has to match the resource name.
     */
    public static int viewPager = R.id.viewPager;
    public static int view_pager = R.id.view_pager;
    /**
     * web_view is the last field. A new name that sorts after it, for example one that starts with
     * a later letter, goes below this line to keep the order.
     */
    public static int web_view = R.id.web_view;
}
