/*
 * State for a granted permission; toString labels it Granted.
 */
package app.permission.state

/**
 * The permission is granted.
 */
public data class PermissionGranted(
  override val permission: String
) : PermissionState() {
  override fun toString(): String = "Granted(permission=$permission)"
}
