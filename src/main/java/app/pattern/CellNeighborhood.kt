package app.pattern

/** Which of the eight cells around a module of a code pattern are filled. */
class CellNeighborhood {
    var topLeft = false
    var top = false
    var topRight = false
    var left = false
    var right = false
    var bottomLeft = false
    var bottom = false
    var bottomRight = false
}
