/*
 * Finds the contact name for one blocked entry. The lookup uses the entry's number, then
 * normalizedNumber, then an empty string. flowOn moves the repository work to the IO dispatcher,
 * while ContactCollectorCoroutine receives each value in the caller's context, together with the
 * entry and its row binding.
 */
package app.block.ui

import app.parcel.creators.BlockedNumber
import app.ui.binding2.ShapeImageTextsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

 class ContactBlockCoroutine(
     val entry: BlockedNumber,
     val pending: ShapeImageTextsBinding,
     val viewModel: BlockedContactsAdapter,
 ){

     suspend fun run() {
         viewModel.blockNumberRepository.getContactNameFlow(
             entry.number ?: entry.normalizedNumber ?: ""
         ).flowOn(Dispatchers.IO
         ).collect(ContactCollectorCoroutine(entry, pending, viewModel))


     }
 }
