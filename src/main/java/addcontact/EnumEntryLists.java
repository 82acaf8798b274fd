package addcontact;

import model.AddressType;
import model.EmailType;
import model.EventType;
import model.PhoneType;

import kotlin.enums.EnumEntries;

public abstract class EnumEntryLists {
    /**
     * Each list is read once, when the class is first loaded, from that enum's entries.
     */
    public static final EnumEntries entries$0 = PhoneType.getEntries();
    public static final EnumEntries entries$1 = EmailType.getEntries();
    public static final EnumEntries entries$2 = AddressType.getEntries();
    public static final EnumEntries entries$3 = EventType.getEntries();
}
