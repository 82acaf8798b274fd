/*
 * Resolves one dependency for each kind value from 0 through 11 when get is called, acting as a
 * single switch-based Provider over the graph held in ProviderComponent. Kinds 3, 6 and 10 draw
 * their inputs from the contacts source, permission checker, phone number parser and telephony
 * manager providers on deps, and kind 6 also draws on the date format provider. Kinds 8 and 9
 * return process-wide instances stored in companion fields, while the other kinds construct or
 * look up their value on every call. Any other kind throws AssertionError.
 */
package app.provider

import ads.AdsConsentManager
import ads.SettingsHolder
import android.content.Context
import android.telephony.TelephonyManager
import app.calls.AccountRepository
import app.calls.BlockedNumberRepository
import app.calls.ContactRepository
import app.calls.ContactRepository2
import app.calls.PermissionChecker
import app.util.requireNonNullProvided
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Provider

class ServiceProvider(
   val deps: ProviderComponent,
      val kind: Int
) : Provider<Any?> {

      @Override
   override fun get(): Any {
            // kind is fixed at construction, so each ServiceProvider instance always yields the
            // same sort of object, and because the return type is Any, callers must cast the
            // result, as kinds 3, 6 and 10 do with the values they pull from deps.
            return when (kind) {
                  0 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     // The application context is checked for null before use, and every branch
                     // that reads the context repeats this check.
                     context.requireNonNullProvided()
                     com.bumptech.glide.c_2.U(context)
                  }
                  1 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     context.requireNonNullProvided()
                     ContactsSource(context)
                  }
                  2 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     context.requireNonNullProvided()
                     PermissionChecker(context)
                  }
                  3 -> {
                     // These casts assume the providers on deps return exactly these types, so a
                     // mismatch fails here with ClassCastException on the first get rather than
                     // when the graph is wired.
                     val contacts = deps.contactsSourceProvider.get() as ContactsSource
                     val permissionChecker = deps.permissionCheckerProvider.get() as PermissionChecker
                     val phoneNumberParser = deps.phoneNumberParser.get() as PhoneNumberUtil
                     val telephonyManager = deps.telephonyManager.get() as TelephonyManager
                     BlockedNumberRepository(contacts, permissionChecker, phoneNumberParser, telephonyManager)
                  }
                  4 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     context.requireNonNullProvided()
                     PhoneNumberUtil.getInstance()
                  }
                  5 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     context.requireNonNullProvided()
                     // The cast throws if the system service lookup yields null or a different
                     // type.
                     context.getSystemService("phone") as TelephonyManager
                  }
                  6 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     context.requireNonNullProvided()
                     val contacts = deps.contactsSourceProvider.get() as ContactsSource
                     val permissionChecker = deps.permissionCheckerProvider.get() as PermissionChecker
                     val phoneNumberParser = deps.phoneNumberParser.get() as PhoneNumberUtil
                     val telephonyManager = deps.telephonyManager.get() as TelephonyManager
                     val dateFormat = deps.dateFormat.get() as SimpleDateFormat
                     // Unlike kind 10, this repository also receives the application context and
                     // the shared date format from kind 7's provider.
                     ContactRepository2(context, contacts, permissionChecker, phoneNumberParser, telephonyManager, dateFormat)
                  }
                  // The pattern gives a two-digit day, a two-digit month and a four-digit year
                  // separated by hyphens, formatted with the device's default locale.
                  7 -> SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                  8 -> {
                     val context: Context = deps.contextProvider.applicationContext
                     context.requireNonNullProvided()
                     // Double-checked lazy creation of the shared consent manager
                     val companion = AdsConsentManager.Companion
                     var instance = AdsConsentManager.instance
                     if (instance == null) {
                        synchronized(companion) {
                           // The field is reread inside the lock so that a thread which waited on
                           // the lock reuses the manager another thread just created instead of
                           // building a second one.
                           instance = AdsConsentManager.instance
                           if (instance == null) {
                              instance = AdsConsentManager(context)
                              AdsConsentManager.instance = instance
                           }
                        }
                     }
                     // instance is non-null at this point because either the outer read or the
                     // locked block has set it.
                     instance!!
                  }
                  9 -> {
                     // The first call creates the holder with all three flags cleared, and later
                     // calls return that same object.
                     if (SettingsHolder.instance == null) {
                        val holder = SettingsHolder()
                        holder.loaded = false
                        holder.loading = false
                        holder.failed = false
                        SettingsHolder.instance = holder
                     }
                     SettingsHolder.instance!!
                  }
                  10 -> {
                     val contacts = deps.contactsSourceProvider.get() as ContactsSource
                     val permissionChecker = deps.permissionCheckerProvider.get() as PermissionChecker
                     val phoneNumberParser = deps.phoneNumberParser.get() as PhoneNumberUtil
                     val telephonyManager = deps.telephonyManager.get() as TelephonyManager
                     // This takes the same four inputs as kind 3 but builds a ContactRepository.
                     ContactRepository(contacts, permissionChecker, phoneNumberParser, telephonyManager)
                  }
                  11 -> {
                     val contacts = deps.contactsSourceProvider.get() as ContactsSource
                     // Accounts need only the contacts source.
                     AccountRepository(contacts)
                  }
                  else -> throw AssertionError(kind)
         }
      }
   }
