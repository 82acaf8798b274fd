/*
 * Holds references to the views of a call screen: images, text views, motion layouts, ripple
 * backgrounds, key rows, dividers, a search field, a contact list and a nested binding object.
 * There is no inflate method, so a caller looks up each view and passes it to one long
 * constructor. The constructor fills two sets of final fields from the same arguments:
 * descriptively named fields, and alias fields that reuse other names for some of those views.
 * Both sets point at the same objects, so a change made through one field shows through its alias.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.priroro.contact.phonedialer.presentation.callingmodule.views.ClickableMotionLayout;
import com.priroro.contact.phonedialer.presentation.callingmodule.views.RippleBackground;
import com.simplemobiletools.commons.views.MyEditText;

public final class DialerCallBinding {
    public final LinearLayout actionRowOne;

    public final LinearLayout actionRowThree;

    public final LinearLayout actionRowTwo;

    public final AppCompatImageView addCallIcon;

    public final ImageView avatarImage;

    public final ImageView bluetoothIcon;

    public final View bottomDivider;

    public final ClickableMotionLayout bottomMotionLayout;

    public final AppCompatImageView backIcon;

    public final TextView captionFive;

    public final TextView captionFour;

    public final TextView captionOne;

    public final TextView captionSeven;

    public final TextView captionSix;

    public final TextView captionThree;

    public final TextView captionTwo;

    public final ImageView callIcon;

    /**
     * The same object is also stored in imgBT and audioDeviceIcon, so three fields name one view.
     */
    public final AppCompatImageView closeIcon;

    public final LinearLayout contactRow;

    public final RecyclerView contactList;

    public final AppCompatImageView contactsIcon;

    public final RippleBackground pulseBackground;

    public final ImageView dialPadToggle;

    /**
     * Holds another binding object rather than a view; it is stored as passed, and its own views
     * stay reachable through its fields.
     */
    public final DialpadBinding dialPadBinding;

    public final View dividerOne;

    public final View dividerThree;

    public final View dividerTwo;

    public final TextView durationText;

    public final ImageView endCallIcon;

    public final ImageView flashIcon;

    public final TextView hintText;

    public final AppCompatImageView holdIcon;

    public final LinearLayout keypadRow;

    public final ImageView keypadIcon;

    public final LinearLayout keyRowEight;

    public final LinearLayout keyRowFive;

    public final LinearLayout keyRowFour;

    public final LinearLayout keyRowHash;

    public final LinearLayout keyRowNine;

    public final LinearLayout keyRowOne;

    public final LinearLayout keyRowSeven;

    public final LinearLayout keyRowSix;

    public final LinearLayout keyRowStar;

    public final LinearLayout keyRowThree;

    public final LinearLayout keyRowTwo;

    public final LinearLayout keyRowZero;

    public final TextView labelText;

    public final AppCompatImageView moreIcon;

    public final AppCompatImageView muteIcon;

    public final LinearLayout optionsRow;

    public final ConstraintLayout topPanel;

    public final ClickableMotionLayout motionLayout;

    public final MyEditText searchField;

    public final ImageView lockIcon;

    public final TextView nameText;

    public final TextView numberText;

    public final RippleBackground ringBackground;

    public final ImageView recordIcon;

    /**
     * Also stored as root, so both fields refer to the same layout.
     */
    public final ConstraintLayout rootLayout;

    public final TextView statusText;

    public final ClickableMotionLayout swipeLayout;

    public final ImageView speakerIcon;

    public final TextView timerText;

    public final AppCompatImageView transferIcon;

    public final View topDivider;

    public final ImageView videoIcon;

    /** The same views under the names of their ids in activity_call_new. */
    public final ClickableMotionLayout mlPickUp;

    /**
     * Filled from the swipeLayout parameter, so it is the same view as swipeLayout.
     */
    public final ClickableMotionLayout mlHangUp;

    /**
     * Filled from the holdIcon parameter.
     */
    public final AppCompatImageView callToggleHold;

    /**
     * Filled from the contactList parameter, so it shares the list and its adapter with
     * contactList.
     */
    public final RecyclerView rvCallerList;

    /**
     * Filled from the moreIcon parameter.
     */
    public final AppCompatImageView callToggleMicrophone;

    /**
     * Filled from the transferIcon parameter.
     */
    public final AppCompatImageView callToggleSpeaker;

    /**
     * Filled from the closeIcon parameter, the same object audioDeviceIcon gets.
     */
    public final AppCompatImageView imgBT;

    /**
     * Filled from the hintText parameter.
     */
    public final TextView holdStatusLabel;

    /**
     * Filled from the optionsRow parameter.
     */
    public final LinearLayout dialpadWrapper;

    /**
     * Filled from the durationText parameter.
     */
    public final TextView callerNumber;

    /**
     * Filled from the muteIcon parameter.
     */
    public final AppCompatImageView callDialpad;

    /**
     * Filled from the keyRowFour parameter.
     */
    public final LinearLayout llCallAdd;

    /**
     * Filled from the statusText parameter.
     */
    public final TextView callerNameLabel;

    /**
     * Filled from the bluetoothIcon parameter.
     */
    public final ImageView callerAvatar;

    /**
     * Filled from the keypadRow parameter.
     */
    public final LinearLayout ll1;

    /**
     * Filled from the endCallIcon parameter.
     */
    public final ImageView callLeftArrow;

    /**
     * Filled from the recordIcon parameter.
     */
    public final ImageView callRightArrow;

    /**
     * Filled from the rootLayout parameter, the same object as the rootLayout field.
     */
    public final ConstraintLayout root;

    /**
     * Filled from the captionTwo parameter.
     */
    public final TextView audioDeviceText;

    /**
     * Filled from the closeIcon parameter, the same object imgBT gets.
     */
    public final AppCompatImageView audioDeviceIcon;

    /**
     * Arguments are positional, and many neighbouring parameters share a type, such as the runs of
     * ImageView, AppCompatImageView, TextView and LinearLayout, so two swapped arguments still
     * compile. Their order also differs from the field declaration order, so callers must follow
     * this list and not the fields.
     */
    public DialerCallBinding(
            ConstraintLayout rootLayout,
            ImageView avatarImage,
            TextView nameText,
            ImageView callIcon,
            TextView numberText,
            AppCompatImageView muteIcon,
            ImageView speakerIcon,
            ImageView keypadIcon,
            AppCompatImageView addCallIcon,
            AppCompatImageView contactsIcon,
            ImageView endCallIcon,
            ClickableMotionLayout motionLayout,
            AppCompatImageView backIcon,
            ImageView recordIcon,
            TextView timerText,
            ImageView videoIcon,
            AppCompatImageView holdIcon,
            AppCompatImageView moreIcon,
            AppCompatImageView transferIcon,
            ImageView bluetoothIcon,
            TextView statusText,
            TextView durationText,
            ConstraintLayout topPanel,
            DialpadBinding dialPadBinding,
            ImageView dialPadToggle,
            MyEditText searchField,
            LinearLayout optionsRow,
            View topDivider,
            View bottomDivider,
            TextView hintText,
            AppCompatImageView closeIcon,
            ImageView flashIcon,
            ImageView lockIcon,
            LinearLayout keypadRow,
            LinearLayout keyRowOne,
            LinearLayout keyRowTwo,
            LinearLayout keyRowThree,
            LinearLayout keyRowFour,
            LinearLayout keyRowFive,
            LinearLayout keyRowSix,
            LinearLayout keyRowSeven,
            LinearLayout keyRowEight,
            LinearLayout keyRowNine,
            LinearLayout keyRowStar,
            LinearLayout keyRowZero,
            LinearLayout keyRowHash,
            LinearLayout actionRowOne,
            LinearLayout actionRowTwo,
            LinearLayout actionRowThree,
            RippleBackground pulseBackground,
            RippleBackground ringBackground,
            ClickableMotionLayout swipeLayout,
            ClickableMotionLayout bottomMotionLayout,
            TextView labelText,
            LinearLayout contactRow,
            RecyclerView contactList,
            View dividerOne,
            View dividerTwo,
            View dividerThree,
            TextView captionOne,
            TextView captionTwo,
            TextView captionThree,
            TextView captionFour,
            TextView captionFive,
            TextView captionSix,
            TextView captionSeven) {
        // Alias assignments read parameters, not fields, so placing them before the named
        // assignments changes nothing; each final field is still assigned exactly once.
        this.mlPickUp = bottomMotionLayout;
        this.mlHangUp = swipeLayout;
        this.callToggleHold = holdIcon;
        this.rvCallerList = contactList;
        this.callToggleMicrophone = moreIcon;
        this.callToggleSpeaker = transferIcon;
        this.imgBT = closeIcon;
        this.holdStatusLabel = hintText;
        this.dialpadWrapper = optionsRow;
        this.callerNumber = durationText;
        this.callDialpad = muteIcon;
        this.llCallAdd = keyRowFour;
        this.callerNameLabel = statusText;
        this.callerAvatar = bluetoothIcon;
        this.ll1 = keypadRow;
        this.callLeftArrow = endCallIcon;
        this.callRightArrow = recordIcon;
        this.root = rootLayout;
        this.audioDeviceText = captionTwo;
        // imgBT and audioDeviceIcon both receive closeIcon, so a listener or visibility set
        // through either one affects the same single view.
        this.audioDeviceIcon = closeIcon;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.callIcon = callIcon;
        this.numberText = numberText;
        this.muteIcon = muteIcon;
        this.speakerIcon = speakerIcon;
        this.keypadIcon = keypadIcon;
        this.addCallIcon = addCallIcon;
        this.contactsIcon = contactsIcon;
        this.endCallIcon = endCallIcon;
        this.motionLayout = motionLayout;
        this.backIcon = backIcon;
        this.recordIcon = recordIcon;
        this.timerText = timerText;
        this.videoIcon = videoIcon;
        this.holdIcon = holdIcon;
        this.moreIcon = moreIcon;
        this.transferIcon = transferIcon;
        this.bluetoothIcon = bluetoothIcon;
        this.statusText = statusText;
        this.durationText = durationText;
        this.topPanel = topPanel;
        this.dialPadBinding = dialPadBinding;
        this.dialPadToggle = dialPadToggle;
        this.searchField = searchField;
        this.optionsRow = optionsRow;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.hintText = hintText;
        this.closeIcon = closeIcon;
        this.flashIcon = flashIcon;
        this.lockIcon = lockIcon;
        this.keypadRow = keypadRow;
        this.keyRowOne = keyRowOne;
        this.keyRowTwo = keyRowTwo;
        this.keyRowThree = keyRowThree;
        this.keyRowFour = keyRowFour;
        this.keyRowFive = keyRowFive;
        this.keyRowSix = keyRowSix;
        this.keyRowSeven = keyRowSeven;
        this.keyRowEight = keyRowEight;
        this.keyRowNine = keyRowNine;
        this.keyRowStar = keyRowStar;
        this.keyRowZero = keyRowZero;
        this.keyRowHash = keyRowHash;
        this.actionRowOne = actionRowOne;
        this.actionRowTwo = actionRowTwo;
        this.actionRowThree = actionRowThree;
        this.pulseBackground = pulseBackground;
        this.ringBackground = ringBackground;
        this.swipeLayout = swipeLayout;
        this.bottomMotionLayout = bottomMotionLayout;
        this.labelText = labelText;
        this.contactRow = contactRow;
        this.contactList = contactList;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.captionSix = captionSix;
        this.captionSeven = captionSeven;
    }
}
