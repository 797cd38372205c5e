package base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ads.AdLoadCallbackAdapter
import ads.AdManager
import app.billing.BillingManager
import callbacks.AdResultCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The base of the app's screens: the view binding, the plan (edition) from billing, the ads and the upgrade.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /** The plan: Pro once the upgrade is bought, Basic while billing answers and it is not, Unknown before. */
    enum class Edition { Unknown, Basic, Pro }

    abstract val logTag: String

    /** Set from onCreateView to onDestroyView. */
    @JvmField
    var binding: VB? = null

    val logger = Logger()

    /** The module screens log their errors under this name. */
    @JvmField
    val errorLogger: Logger = logger

    /** Home logs its events under this name. */
    val analytics: Logger get() = logger

    val edition: Edition
        get() {
            val billing = BillingManager.instance
            return when {
                billing == null || !billing.connected -> Edition.Unknown
                billing.proPurchased -> Edition.Pro
                else -> Edition.Basic
            }
        }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = inflateBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpGrid()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        onScreenStart()
    }

    override fun onStop() {
        onScreenStop()
        super.onStop()
    }

    override fun onDestroy() {
        onScreenDestroy()
        super.onDestroy()
    }

    /** Set-up when the screen starts. */
    open fun onScreenStart() {
    }

    /** Tear-down when the screen stops. */
    open fun onScreenStop() {
    }

    /** Last clean-up before the screen goes. */
    open fun onScreenDestroy() {
    }

    /** Asks for the permissions; the answer reaches onRequestPermissionsResult with requestCode. */
    @Suppress("DEPRECATION")
    fun askPermissions(requestCode: Int, permissions: Array<String>) {
        requestPermissions(permissions, requestCode)
    }

    /** Fills the views once they exist. */
    open fun setUpGrid() {
    }

    /** Whether an ad is loaded to be shown. */
    fun isAdReady(): Boolean = AdManager.instance?.loadedAd != null

    /**
     * Shows the loaded ad over the card that it unlocks, which opens beneath it; with force the card opens even
     * when no ad is loaded.
     */
    fun showRewardedAd(position: Int, force: Boolean) {
        val adManager = AdManager.instance
        val ad = adManager?.loadedAd
        if (ad == null) {
            if (force) onCardSelected(position)
            return
        }
        ad.setFullScreenContentCallback(AdLoadCallbackAdapter(adManager, object : AdResultCallback {
            override fun onError(errorCode: Int, message: String) {
                Log.w(logTag, "Ad not shown: $errorCode $message")
            }

            override fun onComplete() {
            }
        }))
        ad.show(requireActivity())
        onCardSelected(position)
    }

    /** The card at position is to open. */
    open fun onCardSelected(position: Int) {
    }

    /** Whether the upgrade is bought: the Pro plan. */
    fun isUnlocked(): Boolean = edition == Edition.Pro

    /** Whether the screen may still show a dialog or change its window: added and its activity not finishing. */
    fun isDialogAllowed(): Boolean = isAdded && activity?.isFinishing == false

    /** The plan may have changed: the screen shows its menu again. */
    open fun refreshOptionsMenu() {
    }

    /**
     * Starts the purchase of the upgrade through BillingManager; its result reaches BillingManager. Without the
     * product's details yet, they are asked for again. The card position (-1 for none) and force are the caller's.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showUpgrade(position: Int, force: Boolean) {
        val billing = BillingManager.instance ?: return
        val details = billing.productDetails
        if (details == null) {
            billing.queryProductDetails()
            return
        }
        billing.purchaseInProgress = true
        billing.billingClient.launchBillingFlow(requireActivity(), details)
    }

    /** Errors and events, written to the log (no crash or analytics service here). */
    class Logger {
        fun logException(e: Throwable) {
            Log.e("Logger", "exception", e)
        }

        fun logError(code: Int, tag: String, message: String) {
            Log.e(tag, "$message ($code)")
        }

        fun logEvent(name: String, vararg params: Pair<String, String>) {
            Log.i("Analytics", "$name ${params.toList()}")
        }

        fun log(level: Int, tag: String, message: String) {
            Log.println(Log.INFO + level, tag, message)
        }

        companion object {
            /** The analytics client that save and share report to; none is started here. */
            @JvmField
            var firebaseAnalytics: FirebaseAnalytics? = null
        }
    }
}
