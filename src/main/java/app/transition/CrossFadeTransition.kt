/*
 * Packs the target's current drawable and the request's drawable, scale, duration and fade flag
 * into transition params. It then passes them to the target's success or error callback.
 */
package app.transition

import app.drawable.TransitionParams
import app.request.ErrorRequest
import app.request.Request
import app.request.SuccessRequest

class CrossFadeTransition @JvmOverloads constructor(
    @JvmField val target: ImageTarget,
    @JvmField val request: Request,
    @JvmField val durationMillis: Int = 100,
    @JvmField val fadeStart: Boolean = false
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }


    override fun run() {
        val initialDrawable = target.drawable
        val drawable = request.drawable
        val scale = request.options.scale
        val isSuccess = request is SuccessRequest
        // Only a success request with crossFadeDisabled set turns animation off. Error requests
        // and any other requests keep it on.
        val animated =
            request !is SuccessRequest || !(request as SuccessRequest).crossFadeDisabled
        val transitionParams = TransitionParams(
            initialDrawable,
            drawable,
            scale,
            durationMillis,
            animated,
            fadeStart
        )
        // A request that is neither a success nor an error reaches no callback.
        when {
            isSuccess -> target.onSuccess(transitionParams)
            request is ErrorRequest -> target.onError(transitionParams)
        }
    }
}
