/*
 * Stand-in for play-services-wallet's activity result contract (see ../Wallet.kt): the payment data task that the
 * stand-in's client returns is already complete, so its outcome is the launch's result at once (status SUCCESS with
 * the payment data, or the task's failure status).
 */
package com.google.android.gms.wallet.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

class ApiTaskResult<T>(val result: T?, val status: Status)

class TaskResultContracts {
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {
        override fun getSynchronousResult(context: Context, input: Task<PaymentData>) = SynchronousResult(
            if (input.isSuccessful) ApiTaskResult(input.result, Status.RESULT_SUCCESS)
            else ApiTaskResult<PaymentData>(null, (input.exception as? ApiException)?.status ?: Status.RESULT_INTERNAL_ERROR))

        override fun createIntent(context: Context, input: Task<PaymentData>): Intent = error("the stand-in's payment data tasks complete at once")

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> = error("the stand-in's payment data tasks complete at once")
    }
}
