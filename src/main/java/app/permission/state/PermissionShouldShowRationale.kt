/*
 * Denied state whose toString labels it ShouldShowRationale.
 */
package app.permission.state

public data class PermissionShouldShowRationale(
  override val permission: String
) : PermissionDeniedState() {
  override fun toString(): String = "ShouldShowRationale(permission=$permission)"
}
