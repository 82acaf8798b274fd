package app.config

/**
 * Firebase project credentials.
 *
 * @property projectId The project id.
 * @property appId The application id.
 * @property apiKey The API key.
 */
public class FirebaseConfig(
    public val projectId: String? = null,
    public val appId: String? = null,
    public val apiKey: String? = null
)
