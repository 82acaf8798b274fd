package addcontact;

import app.collections.CollectionUtils;
import app.parcel.creators.PhoneEnumFour;
import app.parcel.creators.PhoneEnumOne;
import app.parcel.creators.PhoneEnumThree;
import app.parcel.creators.PhoneEnumTwo;

import kotlin.enums.EnumEntries;

public abstract class EnumEntryLists {
    /**
     * Each list is built once, when the class is first loaded, from that enum's values().
     */
    public static final EnumEntries entries$0 = CollectionUtils.toEnumEntries(PhoneEnumOne.values());
    public static final EnumEntries entries$1 = CollectionUtils.toEnumEntries(PhoneEnumTwo.values());
    public static final EnumEntries entries$2 = CollectionUtils.toEnumEntries(PhoneEnumThree.values());
    public static final EnumEntries entries$3 = CollectionUtils.toEnumEntries(PhoneEnumFour.values());
}
