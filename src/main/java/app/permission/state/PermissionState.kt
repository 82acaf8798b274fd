package app.permission.state

/**
 * The state of one permission after a request.
 */
sealed class PermissionState {
    abstract val permission: String
}
