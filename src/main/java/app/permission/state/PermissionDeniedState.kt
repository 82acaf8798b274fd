package app.permission.state

/**
 * A denied permission: it should show a rationale or is permanently denied.
 */
sealed class PermissionDeniedState : PermissionState()
