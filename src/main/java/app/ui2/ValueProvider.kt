/*
 * Runs block and shapes its result according to kind.
 */
package app.ui2

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

class ValueProvider (val kind: Int,val block: (() -> Any?)?) : Function0<Any?> {


    override fun invoke(): Any? = when (kind) {
        0, 1, 2, 4, 5 -> block!!.invoke()
        // Kind 3 needs a File with the preferences_pb extension: data.preferences_pb passes, while
        // data.pb or a name with no dot fails check with IllegalStateException.
        3 -> (block!!.invoke() as File).also { file ->
        val ext = file.name.substringAfterLast('.', "")
        check(ext == "preferences_pb") {

            "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
        }
         }
        6, 9 -> {block!!.invoke(); Unit}
        // Only kinds 7 and 8 tolerate a null block.
        7,8 -> {block?.invoke(); Unit}
        else -> try {
            // The remaining kinds expect a List and turn SSLPeerUnverifiedException into an empty
            // list.
            block!!.invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
    }

}
