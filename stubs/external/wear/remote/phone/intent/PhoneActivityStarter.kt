/*
 * Stand-in for the wearable support library's remote-intent call (start an activity on the paired phone and answer
 * through a ResultReceiver), which no served package holds. It hands the work to the served
 * androidx.wear:wear-remote-interactions (RemoteActivityHelper) and answers 0 when the phone took the intent, 1 when
 * it couldn't be reached.
 */
package external.wear.remote.phone.intent

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import android.util.Log
import androidx.wear.remote.interactions.RemoteActivityHelper
import java.util.concurrent.Executors

object PhoneActivityStarter {
    const val RESULT_OK = 0
    const val RESULT_FAILED = 1
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun startOnPhone(context: Context, intent: Intent, resultReceiver: ResultReceiver?) {
        val result = try {
            RemoteActivityHelper(context.applicationContext, executor).startRemoteActivity(intent)
        } catch (e: Exception) {
            Log.e("WSGG::Phone", "can't reach the phone: $e")
            resultReceiver?.send(RESULT_FAILED, null)
            return
        }
        result.addListener({
            val code = try {
                result.get(); RESULT_OK
            } catch (e: Exception) {
                Log.e("WSGG::Phone", "the phone didn't take ${intent.data}: $e")
                RESULT_FAILED
            }
            resultReceiver?.send(code, null)
        }, executor)
    }
}
