/*
 * Exposes measurement service calls as ListenableFutures. Each call that has an implementation
 * runs the suspending service method in an async coroutine on Dispatchers.Default, then converts
 * the resulting Deferred to a future.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurement.DeletionRequest
import measurement.MeasurementService
import measurement.MeasurementServiceImpl
import measurement.WebSourceRequest
import measurement.WebTriggerRequest
import util.asListenableFuture

class MeasurementManagerImpl(service: MeasurementServiceImpl) : MeasurementManager() {
    /**
     * The field is typed as the MeasurementService interface, so the calls below go through that
     * interface.
     */
    private val service: MeasurementService = service

    fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // A fresh scope is created for each call and is not tied to any lifecycle. The future
        // completes with the status the service returns.
        return CoroutineScope(Dispatchers.Default).async {
            service.getMeasurementApiStatus()
        }.asListenableFuture()
    }

    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        // A null event is passed to the service unchanged.
        return CoroutineScope(Dispatchers.Default).async {
            service.registerSource(attributionSource, event)
        }.asListenableFuture()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            service.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
