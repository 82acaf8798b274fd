/*
 * Reads float attributes from a TypedArray, falling back to the default when the XML element lacks
 * the named attribute, and merges each array's changing configurations into config.
 */
package app.vector

import android.content.res.TypedArray
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0
) {

    fun getFloatAttr(
        a: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Float
    ): Float {
        val res = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            a.getFloat(resId, defaultValue)
        } else {
            defaultValue
        }
        addConfigChanges(a.changingConfigurations)
        return res
    }

    fun addConfigChanges(changes: Int) {
        // Bits are only added, never cleared: adding 1 then 4 leaves config at 5.
        config = config or changes
    }
}
