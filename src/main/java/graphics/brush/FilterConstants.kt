package graphics.brush

object FilterConstants {

    fun initConstants() {
        // Reading the holder's instance field triggers its static initialisation.
        ConstantValues.constants
    }

    /**
     * Returns ConstantValues.CONSTANT_ONE as is; the value lives only in that holder.
     */
    fun getIntConstantOne(): Int {
        return ConstantValues.CONSTANT_ONE
    }

    /**
     * Returns ConstantValues.CONSTANT_TWO unchanged; the holder defines its value.
     */
    fun getIntConstantTwo(): Int {
        return ConstantValues.CONSTANT_TWO
    }
}
