/*
 * Carries one LayoutBuilder, reachable through its builder property.
 */
package builders

import qrcode.vector.LayoutBuilder

class BuilderHolderC(val builder: LayoutBuilder)
