package addcontact

import android.accounts.Account

/**
 * Forwards the given account to the account flow.
 */
suspend fun ContactViewModel.AccountForwarder(account: Account) {
    // The init collector turns this into an AccountContact that replaces the cached contact.
    accountChannel.emit(account)
}
