package app.block.ui

import app.parcel.creators.BlockedNumber
import app.ui.binding2.ShapeImageTextsBinding
import dispatch.IoDispatcher
import lordelio.FlowOperators

 class ContactBlockCoroutine(
     val entry: BlockedNumber,
     val pending: ShapeImageTextsBinding,
     val viewModel: BlockedContactsAdapter,
 ){

     suspend fun run() {
         // Looks up the number, falling back to normalizedNumber and then to "" when both are
         // null. Results go to ContactCollectorCoroutine.
         FlowOperators.collect(FlowOperators.flowOn(viewModel.blockNumberRepository.getAcceptedDevicesFlow(
             entry.number ?: entry.normalizedNumber ?: ""
         ), IoDispatcher.dispatcher
         ), ContactCollectorCoroutine(entry, pending, viewModel))


     }
 }
