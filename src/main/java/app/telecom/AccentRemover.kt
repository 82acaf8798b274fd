package app.telecom

import java.text.Normalizer
import java.util.regex.Pattern
import kotlin.math.max

object AccentRemover {
    // Decomposes to NFD, drops the combining marks and takes the last 9 characters
    fun stripAccents(s: String?): String? {
        var s: String = s ?: return null
        s = Normalizer.normalize(s, Normalizer.Form.NFD)
        // Matches runs of combining marks, which NFD split off from base letters.
        val special = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        val m = special.matcher(s)
        s = m.replaceAll("")
        return s.substring(max(0,s.length -9))
    }
}
