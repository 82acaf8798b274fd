/*
 * Describes a file or directory entry and orders entries for listing: directories come first, then
 * directories compare by name and files by extension, both ignoring case.
 */
package app.models

import java.util.Locale

class FileDirItem(
    val path: String,
    val name: String,
    val isDirectory: Boolean = false,
    val children: Int = 0,
    val size: Long = 0L,
    val modified: Long = 0L
) : Comparable<FileDirItem> {

    companion object
    val mediaStoreId = 0L

    /**
     * A directory against a file decides the order alone. Otherwise the keys are lowercased in the
     * default locale and compared, so "a.PNG" and "b.jpg" compare "png" with "jpg" and b sorts
     * first. A file with no dot gets an empty key and sorts before any extension, and two files
     * with the same extension compare equal.
     */
    override fun compareTo(other: FileDirItem): Int {
        return when {
            isDirectory && !other.isDirectory -> -1
            !isDirectory && other.isDirectory -> 1
            else -> {
                val thisExtension = if (isDirectory) name else path.substringAfterLast('.', "")
                val otherExtension = if (other.isDirectory) other.name else other.path.substringAfterLast('.', "")
                thisExtension.lowercase(Locale.getDefault()).compareTo(otherExtension.lowercase(Locale.getDefault()))
            }
        }
    }

    override fun toString(): String {
        return "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$children, size=$size, modified=$modified, mediaStoreId=$mediaStoreId)"
    }
}
