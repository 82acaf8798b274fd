/*
 * Acts on a value delivered to the call-log fragment, chosen by action code: 0 returns a picked
 * entry to the calling activity, and any other code treats the value as a delete confirmation.
 */
package app.calllog2

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.calllog.CallLogData
import app.calls.CallLogDeleteCoroutine
import flows.TaskFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectionResultHandler(private val fragment: CallLogFragment, private val action: Int) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?): Unit {
        when (action) {
            0 -> {
                val data = obj as CallLogData
                val intent = Intent().apply { putExtra("pick_call_log", data) }
                // -1 is Activity.RESULT_OK, and the picked CallLogData travels under the extra
                // "pick_call_log".
                fragment.fragmentActivity.setResult(-1, intent)
                fragment.fragmentActivity.finish()
            }
            else -> {
                // false does nothing. On true, the ids in the peerCallLogIdList of each selected
                // row are gathered into one list for deletion.
                if (obj as Boolean) {
                    val callLogData: List<CallLogData> = fragment.callLogAdapter.differ.currentList
                        .filterIsInstance<CallLogData>()
                        .filter { item -> fragment.selectionTracker.selection.contains(item.id) }
                    val callIds = callLogData.flatMap { it.peerCallLogIdList }
                    val repository = fragment.viewModel.callLogRepository
                    // The delete task runs on Dispatchers.IO. Each emitted result goes to
                    // DeleteResultHandler, and collection runs in the fragment's lifecycleScope
                    // only while the fragment is at least CREATED.
                    TaskFlow(2, CallLogDeleteCoroutine(repository, callIds, null))
                        .flowOn(Dispatchers.IO)
                        .onEach { DeleteResultHandler(it, fragment).run() }
                        .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
                        .launchIn(fragment.lifecycleScope)
                }
            }
        }
    }
}
