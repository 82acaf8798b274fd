// Stands in for the contacts library's redacted copy of an account (its name hidden).
package app.account

import android.accounts.Account

object ViewFinder {
    @JvmStatic
    fun findAccount(account: Account) = Account("*".repeat(account.name.length), account.type)
}
