package app.permission.state

/**
 * The permission has to be requested.
 */
public data class PermissionRequestRequired(
  override val permission: String
) : PermissionState() {
  /**
   * Drops the class prefix, e.g. RequestRequired(permission=p).
   */
  override fun toString(): String = "RequestRequired(permission=$permission)"
}
