package app.config

/**
 * Attribution settings; every value defaults to null.
 */
public class AttributionSettings(
    public val indirectNotificationAttributionWindow: Int? = null,
    public val notificationLimit: Int? = null,
    public val indirectIAMAttributionWindow: Int? = null,
    public val iamLimit: Int? = null,
    public val isDirectEnabled: Boolean? = null,
    public val isIndirectEnabled: Boolean? = null,
    public val isUnattributedEnabled: Boolean? = null
)
