/*
 * Each value is passed on to the downstream collector only while the activity's shareEnabled flag
 * is true, and the flag is read again on every emission.
 */
package ui.result

import barcode.Barcode2
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.flow.FlowCollector

class ActivityFlagFilterCollector(
    private val downstream: FlowCollector<Any?>,
    private val activity: ResultActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // ResultActivityで取得したフラグがtrueの場合のみダウンストリームにデータを流す
        val data = value as Barcode2
        if (activity.shareEnabled.value) {
            downstream.emit(value)
        }
    }
}
