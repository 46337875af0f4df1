// Stand-in for CameraX's ImageAnalysis (no camera device here): holds the analyzer and its executor;
// the stand-in camera (standin.camera.StandInCamera) hands it frames while it is bound.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor(val backpressureStrategy: Int, val imageQueueDepth: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    @Volatile
    var analyzer: Analyzer? = null
        private set

    @Volatile
    var executor: Executor? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
        executor = null
    }

    class Builder {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        private var depth = 6

        fun setBackpressureStrategy(strategy: Int): Builder = apply { this.strategy = strategy }

        fun setImageQueueDepth(depth: Int): Builder = apply { this.depth = depth }

        fun build() = ImageAnalysis(strategy, depth)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}
