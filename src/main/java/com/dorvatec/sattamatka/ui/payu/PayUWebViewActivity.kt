package com.dorvatec.sattamatka.ui.payu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for PayU's checkout page (PayU is not part of this build). It shows the order and
 * returns the order's transaction, amount and hash to the caller when the user pays, so the app
 * verifies it with the server; the server alone decides whether the money arrived.
 */
class PayUWebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val txnId = intent.getStringExtra("txn_id").orEmpty()
        val amount = intent.getStringExtra("amount").orEmpty()
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        layout.addView(TextView(this).apply { text = "PayU checkout\nOrder $txnId\nAmount ₹$amount" })
        layout.addView(Button(this).apply {
            id = PAY_BUTTON
            text = "Pay ₹$amount"
            setOnClickListener {
                val result = Intent().putExtra("txn_id", txnId).putExtra("amount", amount)
                    .putExtra("hash", intent.getStringExtra("hash").orEmpty()).putExtra("status", "success")
                setResult(RESULT_OK, result)
                finish()
            }
        })
        layout.addView(Button(this).apply {
            id = CANCEL_BUTTON
            text = "Cancel"
            setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
        setContentView(layout)
    }

    companion object {
        const val PAY_BUTTON = 1
        const val CANCEL_BUTTON = 2
    }
}
