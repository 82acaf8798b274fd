/*
 * Holds an OperationResult plus optional id translations, operations and retry seconds, each
 * defaulting to null.
 */
package app.operations

class OperationsResponse(
    val result: OperationResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<Operation>? = null,
    val retryAfterSeconds: Int? = null
)
