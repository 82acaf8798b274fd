/*
 * Turns an AdsTopicsRequest into the platform GetTopicsRequest: with samplingMode 1 it builds one
 * here from both fields, and any other mode defers to the base class's buildRequest.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class TopicsRequestBuilder(manager: TopicsManager, val samplingMode: Int) : TopicsRequestBuilderBase(manager) {
    override fun buildRequest(request: AdsTopicsRequest): GetTopicsRequest {
        return when(samplingMode) {
            1 -> {
                val getTopicsRequest = GetTopicsRequest.Builder()
                        .setAdsSdkName(request.adsSdkName)
                        .setShouldRecordObservation(request.shouldRecordObservation)
                        .build()

                getTopicsRequest
            }
            else -> super.buildRequest(request)
        }
    }
}
