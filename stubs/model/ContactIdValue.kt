// Stands in for the contacts library's accounts query result: the accounts found, in order.
package model

import android.accounts.Account

class ContactIdValue(val accounts: List<Account>) : Iterable<Account> by accounts
