/*
 * One DiffUtil item callback serves many lists, and type picks which list's item class both items
 * are cast to. Items that don't match the type throw ClassCastException. Each type pairs an
 * identity test in areItemsTheSame with a redraw test in areContentsTheSame. DiffUtil asks about
 * contents only for pairs that passed the identity test. Any type outside 0 to 8 falls through to
 * the call log branch. In lists that mix headers and data rows, a header never matches a data row.
 */
package app.calls2

import app.calllog.CallLogData
import app.calllog.CallLogEntry
import app.calllog.CallLogHeader
import app.calllog.CallLogItem
import app.calllog.ContactData
import app.calllog.ContactDetail
import app.calllog.ContactHeader
import app.calllog.ContactListItem
import app.calllog.FavoriteContact
import app.calllog.SearchResultCallLog
import app.calllog.SearchResultContact
import app.calllog.SearchResultHeader
import app.language.Language
import app.parcel.creators.BlockedNumber
import app.parcel.creators.ListEntry
import androidx.recyclerview.widget.DiffUtil
import base.BaseFragment

class DiffItemCallback<T : Any>(
    val type: Int
) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> {
                oldItem as CallerDetails
                newItem as CallerDetails
                // For callers both tests are the same, so a pair that passes identity always has
                // equal contents and is never redrawn in place.
                oldItem.status == newItem.status && oldItem.number == newItem.number
            }
            1 -> {
                oldItem as BlockedNumber
                newItem as BlockedNumber
                // Blocked numbers with the same id are redrawn when the raw or normalized number
                // changes.
                oldItem.number == newItem.number && oldItem.normalizedNumber == newItem.normalizedNumber
            }
            2 -> {
                oldItem as ContactListItem
                newItem as ContactListItem
                when {
                    // Contact rows compare with equals, while headers compare by title only.
                    oldItem is ContactData && newItem is ContactData -> oldItem == newItem
                    oldItem is ContactHeader && newItem is ContactHeader -> oldItem.title == newItem.title
                    else -> false
                }
            }
            3 -> {
                oldItem as ListEntry
                newItem as ListEntry
                // List entries are redrawn when title, subtitle, description or state changes.
                oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle && oldItem.description == newItem.description && oldItem.state == newItem.state
            }
            4 -> {
                oldItem as FavoriteContact
                newItem as FavoriteContact
                // Favorites with the same contactId are redrawn only when the photo or name
                // changes.
                oldItem.photoUri == newItem.photoUri && oldItem.name == newItem.name
            }
            5 -> {
                oldItem as BaseFragment
                newItem as BaseFragment
                // Fragments use one equals test for both identity and contents.
                oldItem == newItem
            }
            6 -> {
                oldItem as CallLogEntry
                newItem as CallLogEntry
                when {
                    // Contacts are redrawn on a title or photo change, and call log results on a
                    // number or date change. Headers compare by type here, exactly as in identity,
                    // so a header is never redrawn in place.
                    oldItem is SearchResultContact && newItem is SearchResultContact -> oldItem.title == newItem.title && oldItem.photoUri == newItem.photoUri
                    oldItem is SearchResultCallLog && newItem is SearchResultCallLog -> oldItem.number == newItem.number && oldItem.date == newItem.date
                    oldItem is SearchResultHeader && newItem is SearchResultHeader -> oldItem.type == newItem.type
                    else -> false
                }
            }
            7 -> {
                oldItem as Language
                newItem as Language
                oldItem == newItem
            }
            8 -> {
                oldItem as ContactDetail
                newItem as ContactDetail
                // Contact details that keep their titleId are redrawn when the icon or description
                // changes.
                oldItem.iconId == newItem.iconId && oldItem.titleId == newItem.titleId && oldItem.description == newItem.description
            }
            else -> {
                oldItem as CallLogItem
                newItem as CallLogItem
                when {
                    // Call log rows are redrawn when any of eight shown fields changes, and
                    // headers when their title changes.
                    oldItem is CallLogData && newItem is CallLogData -> oldItem.id == newItem.id && oldItem.date == newItem.date && oldItem.duration == newItem.duration && oldItem.name == newItem.name && oldItem.callType == newItem.callType && oldItem.number == newItem.number && oldItem.photoUri == newItem.photoUri && oldItem.isNumberSaved == newItem.isNumberSaved
                    oldItem is CallLogHeader && newItem is CallLogHeader -> oldItem.title == newItem.title
                    else -> false
                }
            }
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> {
                oldItem as CallerDetails
                newItem as CallerDetails
                oldItem.status == newItem.status && oldItem.number == newItem.number
            }
            1 -> {
                oldItem as BlockedNumber
                newItem as BlockedNumber
                // Blocked numbers are identified by id alone.
                oldItem.id == newItem.id
            }
            2 -> {
                oldItem as ContactListItem
                newItem as ContactListItem
                when {
                    // Contacts are identified by lookupKey, and section headers by title.
                    oldItem is ContactData && newItem is ContactData -> oldItem.lookupKey == newItem.lookupKey
                    oldItem is ContactHeader && newItem is ContactHeader -> oldItem.title == newItem.title
                    else -> false
                }
            }
            3 -> {
                oldItem as ListEntry
                newItem as ListEntry
                oldItem.id == newItem.id
            }
            4 -> {
                oldItem as FavoriteContact
                newItem as FavoriteContact
                oldItem.contactId == newItem.contactId
            }
            5 -> {
                oldItem as BaseFragment
                newItem as BaseFragment
                oldItem == newItem
            }
            6 -> {
                oldItem as CallLogEntry
                newItem as CallLogEntry
                when {
                    // Search contacts are identified by contactId and call log results by id.
                    oldItem is SearchResultContact && newItem is SearchResultContact -> oldItem.contactId == newItem.contactId
                    oldItem is SearchResultCallLog && newItem is SearchResultCallLog -> oldItem.id == newItem.id
                    oldItem is SearchResultHeader && newItem is SearchResultHeader -> oldItem.type == newItem.type
                    else -> false
                }
            }
            7 -> {
                oldItem as Language
                newItem as Language
                // Languages match on languageCode alone, so toggling a language's selection
                // counts as an update of the same item.
                oldItem.languageCode == newItem.languageCode
            }
            8 -> {
                oldItem as ContactDetail
                newItem as ContactDetail
                // Contact detail rows are identified by titleId alone.
                oldItem.titleId == newItem.titleId
            }
            else -> {
                oldItem as CallLogItem
                newItem as CallLogItem
                when {
                    // position (the count shown after the name) is part of identity, so a row
                    // whose count changes is bound anew.
                    oldItem is CallLogData && newItem is CallLogData -> oldItem.id == newItem.id && oldItem.position == newItem.position
                    oldItem is CallLogHeader && newItem is CallLogHeader -> oldItem.title == newItem.title
                    else -> false
                }
            }
        }
    }
}
