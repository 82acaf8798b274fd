/*
 * Holds one vector group: its transform values, clip path and child nodes. It is compared by
 * value, and iteration is handed to VectorGroupIterator.
 */
package vectorgraphics

class VectorGroup(
  val name: String,
  val rotation: Float,
  val pivotX: Float,
  val pivotY: Float,
  val scaleX: Float,
  val scaleY: Float,
  val translationX: Float,
  val translationY: Float,
  val clipPathData: List<PathNode>,
  val children: List<VectorNode>
) : VectorNode(), Iterable<VectorNode> {
  override fun equals(other: Any?): Boolean {
    // Identity is checked first, which also makes a group equal to itself even if one of its
    // floats is NaN.
    if (this === other) return true
    if (other !is VectorGroup) return false
    if (name != other.name) return false
    if (rotation != other.rotation ||
      pivotX != other.pivotX ||
      pivotY != other.pivotY ||
      scaleX != other.scaleX ||
      scaleY != other.scaleY ||
      translationX != other.translationX ||
      translationY != other.translationY) return false
    // List equality compares elements in order with their own equals, so nested groups are
    // compared recursively.
    if (clipPathData != other.clipPathData) return false
    if (children != other.children) return false
    return true
  }

  override fun hashCode(): Int {
    // Hashes the same fields in the same order as equals, combining them with the usual multiplier
    // of 31.
    var result = name.hashCode()
    result = 31 * result + rotation.hashCode()
    result = 31 * result + pivotX.hashCode()
    result = 31 * result + pivotY.hashCode()
    result = 31 * result + scaleX.hashCode()
    result = 31 * result + scaleY.hashCode()
    result = 31 * result + translationX.hashCode()
    result = 31 * result + translationY.hashCode()
    result = 31 * result + clipPathData.hashCode()
    result = 31 * result + children.hashCode()
    return result
  }

  /**
   * Each call creates a new iterator, so separate loops over the same group keep separate
   * positions.
   */
  override fun iterator(): Iterator<VectorNode> = VectorGroupIterator(this)
}
