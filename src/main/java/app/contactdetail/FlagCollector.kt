/*
 * Forwards each Boolean it receives to the view model's optionChannel through emit.
 */
package app.contactdetail

internal class FlagCollector(private val vm: ContactDetailViewModel) {
    suspend fun collect(value: Boolean) {
        vm.optionChannel.emit(value)
    }
}
