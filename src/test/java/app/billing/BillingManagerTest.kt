/*
 * One Robolectric test that a purchase signed with a key other than the app's is not treated as
 * paid, even though its JSON marks it acknowledged.
 */
package app.billing

import android.util.Base64
import com.android.billingclient.api.Purchase
import consent.ConsentStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    @Test
    fun purchaseNotSignedWithTheAppKeyStaysUnpaid() {
        val data = """{"productId":"pro_upgrade","purchaseState":0,"purchaseToken":"token","acknowledged":true}"""
        // A fresh 2048-bit RSA pair, so the signature is valid for this key only.
        val otherKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val signer = Signature.getInstance("SHA1withRSA")
        signer.initSign(otherKey.private)
        signer.update(data.toByteArray())
        // NO_WRAP keeps the Base64 signature on one line.
        val signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
        // The check accepts a key's own signature only.
        assertTrue(ConsentStorage.verifySignature(otherKey.public, data, signature))
        assertFalse(ConsentStorage.verifySignature(ConsentStorage.generatePublicKey(), data, signature))

        val billing = BillingManager.instance!!
        // The purchase is queued on the client so that queryPurchases finds it among the owned
        // purchases.
        billing.billingClient.ownedPurchases.add(Purchase(data, signature))
        billing.queryPurchases()
        assertFalse(billing.proPurchased)
    }
}
