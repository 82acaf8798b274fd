/*
 * Suspends while emitting the given number into the view model's optionChannel2.
 */
package app.contactdetail

class PhoneNumberSender constructor(private val viewModel: ContactDetailViewModel) {

    suspend operator fun invoke(number: String) = viewModel.optionChannel2.emit(number)
}
