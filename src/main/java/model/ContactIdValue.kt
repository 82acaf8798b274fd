package model

import android.accounts.Account

/** The accounts a new contact can be saved to. */
class ContactIdValue(val accounts: List<Account>) : Iterable<Account> by accounts
