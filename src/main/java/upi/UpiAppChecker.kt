package upi

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Whether a UPI app is installed, and installed from the Play Store, by the package manager. */
object UpiAppChecker {
    const val PLAY_STORE = "com.android.vending"

    sealed class AppStatus {
        object Verified : AppStatus()
    }

    fun checkApp(context: Context, packageName: String): AppStatus {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return NotInstalled
        }
        @Suppress("DEPRECATION")
        val installer = try { pm.getInstallerPackageName(packageName) } catch (e: IllegalArgumentException) { null }
        return if (installer == PLAY_STORE) AppStatus.Verified else NotFromPlayStore
    }

    /** Opens the app's Play Store page, or its web page when the store is missing. */
    fun openPlayStore(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}

object NotInstalled : UpiAppChecker.AppStatus()

object NotFromPlayStore : UpiAppChecker.AppStatus()
