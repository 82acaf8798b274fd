// Stands in for the contacts library's accounts query result: the accounts found, in order.
package model

import android.accounts.Account

class ContactIdValue(accounts: List<Account>) : ArrayList<Account>(accounts)
