package app.callback

import coil.request.ImageRequest

/**
 * An image request's listener told only how the request ended: failure, cancel or success (the start
 * is not reported).
 */
interface ResultCallback : ImageRequest.Listener {
    fun onFailure()

    fun onCancel()

    fun onSuccess()

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) = onCancel()

    override fun onError(request: ImageRequest, throwable: Throwable) = onFailure()

    override fun onSuccess(request: ImageRequest, metadata: coil.request.ImageResult.Metadata) = onSuccess()
}
