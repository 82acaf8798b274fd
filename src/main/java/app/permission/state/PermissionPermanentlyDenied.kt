/*
 * Denied state whose toString labels it Permanently.
 */
package app.permission.state

public data class PermissionPermanentlyDenied(
  override val permission: String
) : PermissionDeniedState() {
  override fun toString(): String = "Permanently(permission=$permission)"
}
