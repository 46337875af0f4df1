package app.dispatch2

import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

// Closes the resource however the task ends.
class CloseOnCompleteListener(val resource: ImageProxy) : OnCompleteListener<Any?>, OnFailureListener, OnCanceledListener {
    /**
     * If one instance is added as several listeners, close() runs once per callback, so ImageProxy.close
     * must tolerate repeats.
     */
    override fun onComplete(task: Task<Any?>) {
        resource.close()
    }

    override fun onFailure(exception: Exception) {
        resource.close()
    }

    override fun onCanceled() {
        resource.close()
    }
}
