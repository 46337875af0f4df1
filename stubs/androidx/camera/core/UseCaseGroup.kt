// Stand-in for CameraX's UseCaseGroup (no camera device here): use cases bound together under one view port.
package androidx.camera.core

class UseCaseGroup private constructor(val viewPort: ViewPort?, val useCases: List<UseCase>) {
    class Builder {
        private var viewPort: ViewPort? = null
        private val useCases = mutableListOf<UseCase>()

        fun setViewPort(viewPort: ViewPort): Builder = apply { this.viewPort = viewPort }

        fun addUseCase(useCase: UseCase): Builder = apply { useCases += useCase }

        fun build() = UseCaseGroup(viewPort, useCases.toList())
    }
}
