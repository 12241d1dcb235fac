/*
 * Describes a shadow with a fixed 3.dp elevation, a shape, a clip flag and colors. As a modifier
 * element, it creates a ShadowNode or refreshes an existing one.
 */
package unnamed

class ShadowLayerElement(
	val shape: Shape,
	val clip: Boolean,
	val ambientColor: Long,
	val spotColor: Long,
) : ModifierNodeElement<ShadowNode>() {

	private val elevation = 3.dp

	override fun create() = ShadowNode(ShadowLambda(this, 24))

	override fun update(node: ShadowNode) {
		// Replaces the node's block with one built from this element, then invalidates drawing so
		// the new values show.
		node.block = ShadowLambda(this, 24)
		NodeUtils.invalidateDraw(node, node.block)
	}

	/**
	 * equals and hashCode use the same five fields, so elements with equal values compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ShadowLayerElement) return false
		return elevation == other.elevation &&
				shape == other.shape &&
				clip == other.clip &&
				ambientColor == other.ambientColor &&
				spotColor == other.spotColor
	}

	override fun hashCode(): Int {
		var result = elevation.hashCode()
		result = 31 * result + shape.hashCode()
		result = 31 * result + clip.hashCode()
		result = 31 * result + ambientColor.hashCode()
		result = 31 * result + spotColor.hashCode()
		return result
	}

	override fun toString(): String {
		return "ShadowGraphicsLayerElement(elevation=$elevation, shape=$shape, clip=$clip" +
				", ambientColor=${Color(ambientColor)}, spotColor=${Color(spotColor)})"
	}
}
