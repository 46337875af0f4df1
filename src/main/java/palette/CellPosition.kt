package palette

/** Row and column of a cell of the colour palette; (-1, -1) when none is selected. */
data class CellPosition(var row: Int, var column: Int)
