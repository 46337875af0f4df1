package binding

/**
 * Marks the hand-written view binding classes, each made by a static bind(View).
 */
interface LayoutBinding
