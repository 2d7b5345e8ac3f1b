/*
 * Checks deposits and withdrawals against the StandInServer, judging each outcome by UI messages
 * and the seeded user's server balance, which starts at 1000. A UPI deposit installs a UPI app in
 * Robolectric's package manager and taps its pay button. It then takes the intent the app started
 * for a result, lets the server mark the transaction paid or not, and feeds a response string back
 * through receiveResult. Card deposits pass the returned intent to a separately built WebView
 * activity and hand its result back the same way. Withdrawal, bank-details and wallet tests fill
 * the forms reached from the Funds tab and the drawer.
 */
package com.dorvatec.sattamatka

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.Button
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.dorvatec.sattamatka.ui.payu.PayUWebViewActivity
import java.time.LocalTime
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.markPaid

class FundsTest : AppTestBase() {
    /**
     * Package name under which the tests install the UPI app; the payment intent must target this
     * package.
     */
    private val phonePe = "com.phonepe.app"
    /**
     * Excludes nodes inside the pane-titled drawer, so the bottom tab is hit rather than a drawer
     * item with the same label.
     */
    private val notInDrawer = !hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))

    private fun balanceAtServer() = server.user("9876543210")!!.getDouble("balance")

    /**
     * Adds the package to Robolectric's package manager and records its installer; the default
     * com.android.vending is the value the rejection test later replaces.
     */
    private fun installPhonePe(installer: String = "com.android.vending") {
        shadowOf(rule.activity.packageManager)
            .installPackage(PackageInfo().apply { packageName = phonePe; applicationInfo = ApplicationInfo().apply { packageName = phonePe } })
        rule.activity.packageManager.setInstallerPackageName(phonePe, installer)
    }

    /** Signs in and opens the Funds tab with [amount] entered. */
    private fun openDeposit(amount: String) {
        signIn()
        rule.onNode(hasText("Funds") and notInDrawer).performClick()
        waitForText("Pay with PhonePe")
        // hasSetTextAction must match exactly one node, so the deposit screen must show a single
        // text field at this point.
        rule.onNode(hasSetTextAction()).performTextInput(amount)
    }

    /** Taps [button] and returns the intent the app started for a result. */
    private fun pay(button: String): Intent {
        rule.onNodeWithText(button).performScrollTo().performClick()
        // peek leaves the intent in place while waiting; the next call removes it, so each call of
        // pay uses up one started intent.
        rule.waitUntil(10_000) { shadowOf(rule.activity).peekNextStartedActivityForResult() != null }
        return shadowOf(rule.activity).nextStartedActivityForResult.intent
    }

    /** Pays 500 in PhonePe; the UPI app answers [status] for the payment. */
    private fun upiPayment(status: String, paid: Boolean = false, installerAfter: String? = null) {
        installPhonePe()
        openDeposit("500")
        val intent = pay("Pay with PhonePe")
        assertEquals("upi", intent.data!!.scheme)
        assertEquals(phonePe, intent.`package`)
        // The tr query parameter is the transaction reference; the answer below sends it back as
        // txnRef.
        val txn = intent.data!!.getQueryParameter("tr")!!
        // Waiting for one fund request ensures the server has recorded the deposit before markPaid
        // looks for it.
        rule.waitUntil(5_000) { server.list("fundRequests").length() == 1 }
        if (paid) server.markPaid(txn)
        // The installer changes after the UPI app was launched but before its result arrives, so
        // the rejection test shows the app's source is checked when the result comes back.
        installerAfter?.let { rule.activity.packageManager.setInstallerPackageName(phonePe, it) }
        // Built like a UPI app's reply: key=value pairs joined by ampersands in the response
        // extra. Between tests only Status and the echoed reference change.
        val answer = Intent().putExtra("response", "txnId=UPI77&responseCode=00&Status=$status&txnRef=$txn&ApprovalRefNo=AR77")
        // receiveResult runs on the main thread, where the activity handles results.
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(intent, Activity.RESULT_OK, answer) }
    }

    @Test
    fun upiDepositMarkedPaidRaisesTheBalance() {
        upiPayment("SUCCESS", paid = true)
        waitForText("₹500 added to your wallet")
        // The seeded 1000 plus 500 gives ₹1,500.00 in the UI and 1500 at the server.
        waitForText("₹1,500.00")
        assertEquals(1500.0, balanceAtServer(), 0.0)
    }

    @Test
    fun amountUnderTheMinimumIsRefused() {
        installPhonePe()
        // 50 is under the 100 minimum, so no activity is started for a result.
        openDeposit("50")
        rule.onNodeWithText("Pay with PhonePe").performScrollTo().performClick()
        waitForText("Minimum deposit is ₹100")
        assertEquals(null, shadowOf(rule.activity).peekNextStartedActivityForResult())
    }

    @Test
    fun upiFailureLeavesTheBalance() {
        // Even with the transaction marked paid at the server, a FAILURE answer leaves the balance
        // at 1000.
        upiPayment("FAILURE", paid = true)
        waitForText("Payment failed. Please try again.")
        assertEquals(1000.0, balanceAtServer(), 0.0)
    }

    @Test
    fun resultFromAppNotFromPlayStoreIsRejected() {
        upiPayment("SUCCESS", paid = true, installerAfter = "com.example.sideload")
        // The toast is polled because it appears only after the result has been checked.
        rule.waitUntil(5_000) { ShadowToast.getTextOfLatestToast()?.startsWith("Payment rejected") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("PhonePe is not from Play Store"))
        assertEquals(1000.0, balanceAtServer(), 0.0)
    }

    @Test
    fun payUPaymentNotYetReceivedIsPending() {
        openDeposit("500")
        rule.onNodeWithText("Cards (PayU)").performScrollTo().performClick()
        // The first click picks the card method; this one starts the order intent, which also
        // launches the page activity below.
        val order = pay("Pay with Cards (PayU)")
        val page = Robolectric.buildActivity(PayUWebViewActivity::class.java, order).setup().get()
        // Pressing the page's pay button sets its result, which the page's shadow then exposes as
        // resultCode and resultIntent.
        page.findViewById<Button>(PayUWebViewActivity.PAY_BUTTON)!!.performClick()
        val pageShadow = shadowOf(page)
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(order, pageShadow.resultCode, pageShadow.resultIntent) }
        // The server never marked this order paid, so the app reports it as pending and the
        // balance stays at 1000.
        waitForText("Payment is being verified. Please wait.")
        assertEquals(1000.0, balanceAtServer(), 0.0)
    }

    @Test
    fun withNoUpiIdTheBankFormKeepsTheTypedAccount() {
        val payU = JSONObject().put("id", "payu").put("displayName", "Cards (PayU)").put("paymentMode", "PAYU")
        // Replaces the deposit methods with a single card method, so the Funds tab shows the bank
        // form instead of a UPI choice.
        server.data.getJSONObject("depositMethods").put("methods", JSONArray().put(payU))
        signIn()
        rule.onNode(hasText("Funds") and notInDrawer).performClick()
        waitForText("Your account number")
        rule.onNodeWithText("Your account number").performTextInput("30012345678")
        // Waiting for the typed number checks that the form still holds it after the screen
        // settles.
        waitForText("30012345678")
    }

    /** Withdraw and Wallet open from the Funds tab's top bar. */
    private fun openRoute(label: String) {
        signIn()
        rule.onNode(hasText("Funds") and notInDrawer).performClick()
        waitForText(label)
        rule.onNodeWithText(label).performClick()
    }

    private fun withdraw(method: String, amount: String, upiId: String? = null) {
        openRoute("Withdraw")
        // The loaded timing adds lines above the methods; a click while they appear would be lost.
        waitForText("Timing: ", substring = true)
        rule.onNodeWithText(method).performScrollTo().performClick()
        // Only UPI methods take an ID; the bank test passes none.
        upiId?.let { rule.onNodeWithText("UPI ID").performTextInput(it) }
        rule.onNodeWithText("Amount").performTextInput(amount)
    }

    @Test
    fun withdrawalInsideTheWindowIsListedAsPending() {
        withdraw("PhonePe", "500", "ravi@ybl")
        rule.onNodeWithText("Submit Withdrawal").performScrollTo().performClick()
        waitForText("Pending")
        // 1000 minus 500 gives 500: the amount leaves the server balance when the request is
        // filed, while the request itself stays Pending.
        assertEquals(500.0, balanceAtServer(), 0.0)
    }

    @Test
    fun amountOverTheBalanceCannotBeSubmitted() {
        withdraw("PhonePe", "5000", "ravi@ybl")
        // 5000 is over the 1000 balance, so the submit button stays disabled.
        rule.onNodeWithText("Submit Withdrawal").performScrollTo().assertIsNotEnabled()
    }

    @Test
    fun closedWindowIsShownAndBlocksSubmit() {
        // LocalTime.toString starts with HH:mm, so take(5) gives, for example, 16:30 when it is
        // 14:30 now; opening and closing at that same later time puts the current time outside the
        // window.
        val later = LocalTime.now().plusHours(2).toString().take(5)
        server.data.getJSONObject("withdrawTiming").put("openTime", later).put("closeTime", later)
        withdraw("PhonePe", "500", "ravi@ybl")
        waitForText("Withdrawals allowed between $later-$later")
        rule.onNodeWithText("Submit Withdrawal").performScrollTo().assertIsNotEnabled()
    }

    @Test
    fun bankWithoutAccountNumberCannotBeSubmitted() {
        withdraw("Bank Transfer", "500")
        waitForText("Add your bank account number to withdraw to a bank")
        rule.onNodeWithText("Submit Withdrawal").performScrollTo().assertIsNotEnabled()
    }

    @Test
    fun bankDetailsAreSavedAndShownAgain() {
        signIn()
        // Each open goes through the drawer and waits for the page title, so it can be repeated
        // after Back.
        fun openBankDetails() {
            openFromDrawer("Bank Details")
            waitForText("Payout Details")
        }
        openBankDetails()
        listOf("Account Holder Name" to "Ravi Kumar", "Account Number" to "1234567890", "IFSC Code" to "SBIN0001234", "Bank Name" to "SBI")
            .forEach { (label, value) -> rule.onNodeWithText(label).performTextInput(value) }
        rule.onNodeWithText("Save Details").performScrollTo().performClick()
        waitForText("Bank details saved")
        rule.onNodeWithContentDescription("Back").performClick()
        openBankDetails()
        // The saved values come back when the page is opened afresh.
        waitForText("1234567890")
        waitForText("SBIN0001234")
    }

    @Test
    fun walletShowsABalanceChangedAtTheServerAfterSync() {
        openRoute("Wallet")
        waitForText("₹1,000.00")
        // The sync that opening started has finished.
        rule.waitUntil(20_000) {
            rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        // The balance changes only at the server; the UI can learn of it only through Sync
        // balance.
        server.user("9876543210")!!.put("balance", 2500.0)
        rule.onNodeWithText("Sync balance").performClick()
        waitForText("₹2,500.00")
    }
}
