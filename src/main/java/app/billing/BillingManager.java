/*
 * Keeps a Play Billing client connected, looks up the single in-app product "pro_upgrade" and
 * works out from purchase lists whether it is owned. The constructor builds the client with this
 * object as listener. On success, d sets connected, resets the reconnect delay and starts
 * queryProductDetails and then queryPurchases; when these fail early they call b and a themselves.
 * Purchase lists go through handlePurchases, which checks each signature, acknowledges
 * unacknowledged purchases and sets proPurchased. Failures store a negative code in resultCode,
 * and d, e and b repost a task on mainHandler with a delay that doubles up to 900000 ms.
 */
package app.billing;

import a1.s_2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.p_2;

import consent.ConsentStorage;

import gi.j_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import x5.b_2;
import x5.c_2;
import x5.e_2;
import x5.f_2;
import x5.g_2;
import x5.h_2;
import x5.l_2;
import x5.n_2;
import x5.r_2;
import x5.v_2;
import x5.x_2;
import x5.y_2;
import x5.z_2;

/**
 * Connects to Play Billing, queries the pro upgrade product and tracks whether it has been purchased.
 * Failed connections and product queries are retried with an exponential back-off.
 */
public final class BillingManager implements h_2, c_2, f_2, g_2 {
	public static volatile BillingManager instance;
	public b_2 billingClient;
	public e_2 productDetails;
	/**
	 * Set by d on a successful result and cleared by e.
	 */
	public boolean connected;
	/**
	 * Reset at the start of every b call and set only when the response code is -2.
	 */
	public boolean featureNotSupported;
	/**
	 * Cleared by a on success before its list is processed and set by handlePurchases; c never
	 * clears it.
	 */
	public boolean proPurchased;
	public boolean purchaseInProgress;
	/**
	 * The value reconnectDelayMs returns to after a successful d.
	 */
	public final long baseDelayMs = 1000;
	/**
	 * Each error path stores its base plus the response code, so the thousands band shows which
	 * step failed: setupErrorBase -2000 with code 3 gives -1997, and productQueryErrorBase -4000
	 * with code -2 gives -4002.
	 */
	public final int disconnectedCode = -3000;
	/**
	 * Caps reconnectDelayMs: starting at 1000 and doubling, the delays run 1000, 2000, … 512000,
	 * then 1024000 is clamped to 900000 and stays there.
	 */
	public final long maxDelayMs = 900000;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final int noProductsCode = -5000;
	public final String productId = "pro_upgrade";
	public final int productQueryErrorBase = -4000;
	public final int purchaseQueryErrorBase = -6000;
	public final int purchaseUpdateErrorBase = -7000;
	public final int setupErrorBase = -2000;
	/**
	 * Caps retryDelayMs in the same way for the retries scheduled by b.
	 */
	public final long maxRetryDelayMs = 900000;
	/**
	 * Shared by the failure path of d and by e, so a disconnect after failed setups keeps the
	 * grown delay.
	 */
	public long reconnectDelayMs = 1000;
	public long retryDelayMs = 1000;
	/**
	 * Starts at -99 and holds only the latest error; no success path overwrites it.
	 */
	public int resultCode = -99;
	public final int initialErrorCode = -1000;

	public BillingManager(Application application) {
		b_2 newBuilder = new b_2(application, this);
		this.billingClient = newBuilder;
		newBuilder.F(this);
	}

	/**
	 * On success proPurchased is cleared before handlePurchases runs, so ownership reflects only
	 * the purchases in this list. On failure the code lands in the -7000 band and proPurchased
	 * keeps its previous value.
	 */
	@Override
	public final void a(BillingResult billingResult, List<? extends Purchase> list) {
		j_2.f("billingResult", billingResult);
		j_2.f("list", list);
		int responseCode = billingResult.a;
		if (responseCode != 0) {
			this.resultCode = this.purchaseUpdateErrorBase + responseCode;
		} else {
			this.proPurchased = false;
			handlePurchases(list);
		}
	}

	@Override
	public final void b(BillingResult billingResult, ArrayList list) {
		j_2.f("billingResult", billingResult);
		int responseCode = billingResult.a;
		j_2.e("getDebugMessage(...)", billingResult.b);
		this.featureNotSupported = false;
		if (responseCode != 0) {
			this.resultCode = this.productQueryErrorBase + responseCode;
			if (responseCode == -2) {
				this.featureNotSupported = true;
			}
			// Only codes 2, 6 and 12 repost the task. The current delay is used and then doubled,
			// so the first failure posts at 1000 ms and leaves 2000 ms for the next one.
			if (responseCode == 2 || responseCode == 6 || responseCode == 12) {
				Handler handler = this.mainHandler;
				t2.a_2 retry = new t2.a_2(4, this);
				long delay = this.retryDelayMs;
				handler.postDelayed(retry, delay);
				this.retryDelayMs = Math.min(this.retryDelayMs * 2, this.maxRetryDelayMs);
				return;
			}
			return;
		}
		// A success with an empty list records -5000 and leaves productDetails null, because
		// queryProductDetails cleared it.
		if (list.isEmpty()) {
			this.resultCode = this.noProductsCode;
			return;
		}
		if (list.size() > 1) {
			list.size();
		}
		// Only the first entry is kept; any further entries are ignored.
		e_2 details = (e_2) list.get(0);
		this.productDetails = details;
		j_2.c(details);
		details.a();
		details.a();
		details.a();
	}

	/**
	 * Clears purchaseInProgress whatever the outcome. The list is handled only on success and when
	 * it is non-null, and proPurchased is not reset first, so this path can grant ownership but
	 * never clear it.
	 */
	@Override
	public final void c(BillingResult billingResult, List<? extends Purchase> list) {
		j_2.f("billingResult", billingResult);
		this.purchaseInProgress = false;
		int responseCode = billingResult.a;
		if (responseCode != 0) {
			this.resultCode = this.purchaseQueryErrorBase + responseCode;
		}
		if (responseCode == 0 && list != null) {
			handlePurchases(list);
		}
	}

	/**
	 * A failure records a code in the -2000 band, reposts the task and doubles the delay. A
	 * success connects and then queries product details before purchases.
	 */
	@Override
	public final void d(BillingResult billingResult) {
		j_2.f("billingResult", billingResult);
		int responseCode = billingResult.a;
		j_2.e("getDebugMessage(...)", billingResult.b);
		if (responseCode != 0) {
			this.resultCode = this.setupErrorBase + responseCode;
			Handler handler = this.mainHandler;
			q4.e_2 reconnect = new q4.e_2(2, this);
			long delay = this.reconnectDelayMs;
			handler.postDelayed(reconnect, delay);
			this.reconnectDelayMs = Math.min(this.reconnectDelayMs * 2, this.maxDelayMs);
			return;
		}
		// Resetting here makes the next disconnect start again at 1000 ms instead of the grown
		// delay.
		this.reconnectDelayMs = this.baseDelayMs;
		this.connected = true;
		queryProductDetails();
		queryPurchases();
	}

	/**
	 * Uses the same delay and doubling as the failure path of d, so repeated drops and failed
	 * setups back off together.
	 */
	@Override
	public final void e() {
		this.connected = false;
		this.resultCode = this.disconnectedCode;
		Handler handler = this.mainHandler;
		q4.e_2 reconnect = new q4.e_2(2, this);
		long delay = this.reconnectDelayMs;
		handler.postDelayed(reconnect, delay);
		this.reconnectDelayMs = Math.min(this.reconnectDelayMs * 2, this.maxDelayMs);
	}

	// Verifies each purchased item, acknowledges it if needed and marks the pro upgrade as owned.
	public final void handlePurchases(List<? extends Purchase> list) {
		// A null list leaves proPurchased as it was before the call.
		if (list == null) {
			return;
		}
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Purchase purchase = (Purchase) it.next();
			// Purchases whose purchaseState is 4 are skipped entirely; a missing field defaults to
			// 1 and is processed.
			if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
				String signedData = purchase.a;
				String signature;
				boolean verified;
				// Verification needs non-empty signed data and a non-empty signature. If either is
				// empty, or building the key throws IOException, the purchase is unverified and is
				// neither acknowledged nor counted.
				if (!TextUtils.isEmpty(signedData)
						&& !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqvdjRA9W/pHgerHVRMjhh0NjVNj3k/s/sRARsgycCI3hi2jmlYxeh662Nn19edmi/EA63FnWgJlrEBKzNDfVKC89qYK2RXnVPhrdTUyuq3u3y77m2cigg3KJZzl4Roxx6mvl6ssb5UnRaLf195kWthyjmCvZpkXfBrMoVbKDkei68XsnwSMyOBWwMt9BTIi/axKyKqpJBorOUAqPPV6H1OQYR/YNPm1uV2nN5OUyloGUQu8XMk+NHYylZfihnrU536Gfcll3xD+D7RzyoitJ3P8y2nMTdC8v2aB7MLrxAzSFiyWV9j08bADQu7nx5ptw0eRPZryttONW6YKtNeqh1wIDAQAB")
						&& !TextUtils.isEmpty(signature = purchase.b)) {
					try {
						verified = ConsentStorage.verifySignature(ConsentStorage.generatePublicKey(), signedData, signature);
					} catch (IOException ex) {
						Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + ex.getMessage());
						verified = false;
					}
				} else {
					Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
					verified = false;
				}
				if (verified) {
					JSONObject json = purchase.c;
					// "acknowledged" defaults to true, so a purchase without that field is not
					// acknowledged here. The token is read from "token", falling back to
					// "purchaseToken".
					if (!json.optBoolean("acknowledged", true)) {
						b_2 client = this.billingClient;
						j_2.c(client);
						String purchaseToken = json.optString("token", json.optString("purchaseToken"));
						if (purchaseToken == null) {
							throw new IllegalArgumentException("Purchase token must be set");
						}
						x5.a_2 ackParams = new x5.a_2();
						ackParams.a = purchaseToken;
						s_2 ackListener = new s_2(3, this);
						// Each pre-check failure logs a code pair and passes its result straight
						// to ackListener on the calling thread. The ownership check below runs
						// without waiting for the acknowledgement.
						if (!client.E()) {
							r_2 logger = client.f;
							BillingResult result = com.android.billingclient.api.b_2.j;
							logger.c(a0.f_2.u0(2, 3, result));
							ackListener.a(result);
						} else if (TextUtils.isEmpty(ackParams.a)) {
							p_2.e("BillingClient", "Please provide a valid purchase token.");
							r_2 logger = client.f;
							BillingResult result = com.android.billingclient.api.b_2.g;
							logger.c(a0.f_2.u0(26, 3, result));
							ackListener.a(result);
						} else if (!client.l) {
							r_2 logger = client.f;
							BillingResult result = com.android.billingclient.api.b_2.b;
							logger.c(a0.f_2.u0(27, 3, result));
							ackListener.a(result);
						} else if (client.K(new l_2(client, ackParams, ackListener), 30000L, new v_2(client, 0, ackListener), client.G()) == null) {
							BillingResult result = client.I();
							client.f.c(a0.f_2.u0(25, 3, result));
							ackListener.a(result);
						}
					}
					// A "productIds" array takes precedence over a single "productId". With
					// neither field the list is empty, and proPurchased is set only when j_2.a
					// returns true for some id against productId.
					ArrayList productIds = new ArrayList();
					if (json.has("productIds")) {
						JSONArray optJSONArray = json.optJSONArray("productIds");
						if (optJSONArray != null) {
							for (int index = 0; index < optJSONArray.length(); index++) {
								productIds.add(optJSONArray.optString(index));
							}
						}
					} else if (json.has("productId")) {
						productIds.add(json.optString("productId"));
					}
					Iterator it2 = productIds.iterator();
					while (it2.hasNext()) {
						if (j_2.a((String) it2.next(), this.productId)) {
							this.proPurchased = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Clears productDetails first, so a failed query leaves it null rather than stale. The request
	 * names one product, "pro_upgrade", of type "inapp".
	 */
	public final void queryProductDetails() {
		this.productDetails = null;
		x5.i_2.b_2.a_2 productBuilder = new x5.i_2.b_2.a_2();
		String id = this.productId;
		productBuilder.a = id;
		productBuilder.b = "inapp";
		if (id == null) {
			throw new IllegalArgumentException("Product id must be provided.");
		}
		List products = bj.h_2.C(new x5.i_2.b_2(productBuilder));
		x5.i_2.a_2 paramsBuilder = new x5.i_2.a_2();
		if (products.isEmpty()) {
			throw new IllegalArgumentException("Product list cannot be empty.");
		}
		HashSet productTypes = new HashSet();
		Iterator it = products.iterator();
		while (it.hasNext()) {
			x5.i_2.b_2 product = (x5.i_2.b_2) it.next();
			// Types other than "play_pass_subs" are collected, and more than one distinct type
			// throws.
			if (!"play_pass_subs".equals(product.b)) {
				productTypes.add(product.b);
			}
		}
		if (productTypes.size() > 1) {
			throw new IllegalArgumentException("All products should be of the same product type.");
		}
		paramsBuilder.a = com.google.android.gms.internal.play_billing.e_2.J(products);
		x5.i_2 params = new x5.i_2(paramsBuilder);
		b_2 client = this.billingClient;
		j_2.c(client);
		// Early failures call b with an empty list, so they pass through the same error recording
		// and retry choice as other b results.
		if (!client.E()) {
			r_2 logger = client.f;
			BillingResult result = com.android.billingclient.api.b_2.j;
			logger.c(a0.f_2.u0(2, 7, result));
			b(result, new ArrayList<>());
			return;
		}
		if (!client.p) {
			p_2.e("BillingClient", "Querying product details is not supported.");
			r_2 logger = client.f;
			BillingResult result = com.android.billingclient.api.b_2.o;
			logger.c(a0.f_2.u0(20, 7, result));
			b(result, new ArrayList<>());
			return;
		}
		if (client.K(new y_2(0, client, params, this), 30000L, new z_2(client, 0, this), client.G()) == null) {
			BillingResult result = client.I();
			client.f.c(a0.f_2.u0(25, 7, result));
			b(result, new ArrayList<>());
		}
	}

	/**
	 * Asks for "inapp" purchases. Early failures are passed to a, so their codes land in the -7000
	 * band rather than -6000.
	 */
	public final void queryPurchases() {
		b_2 client = this.billingClient;
		j_2.c(client);
		if (!client.E()) {
			r_2 logger = client.f;
			BillingResult result = com.android.billingclient.api.b_2.j;
			logger.c(a0.f_2.u0(2, 9, result));
			com.google.android.gms.internal.play_billing.c_2 emptyList = com.google.android.gms.internal.play_billing.e_2.C;
			a(result, com.google.android.gms.internal.play_billing.i_2.F);
			return;
		}
		if (TextUtils.isEmpty("inapp")) {
			p_2.e("BillingClient", "Please provide a valid product type.");
			r_2 logger = client.f;
			BillingResult result = com.android.billingclient.api.b_2.e;
			logger.c(a0.f_2.u0(50, 9, result));
			com.google.android.gms.internal.play_billing.c_2 emptyList = com.google.android.gms.internal.play_billing.e_2.C;
			a(result, com.google.android.gms.internal.play_billing.i_2.F);
			return;
		}
		if (client.K(new n_2(client, "inapp", this), 30000L, new x_2(client, 0, this), client.G()) == null) {
			BillingResult result = client.I();
			client.f.c(a0.f_2.u0(25, 9, result));
			com.google.android.gms.internal.play_billing.c_2 emptyList = com.google.android.gms.internal.play_billing.e_2.C;
			a(result, com.google.android.gms.internal.play_billing.i_2.F);
		}
	}
}
