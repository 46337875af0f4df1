/*
 * Logs the QR styles promo as closed when its event flow ends with no button choice.
 */
package promo

import app.logging.Logging as StringUtils
import kotlinx.coroutines.flow.FlowCollector
import app.dialog.DialogEvent
import kotlin.jvm.internal.Ref

class QrStylesCloseHandler(
    private val clicked: Ref.BooleanRef
) : suspend (FlowCollector<DialogEvent>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DialogEvent>, cause: Throwable?) {
        // The cause is not checked, so a normal end, a failure and a cancellation are logged the
        // same way.
        if (!clicked.element) {
            StringUtils.logInfo("PromoQrStylesCloseClick")
        }
    }
}
