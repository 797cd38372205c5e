/*
 * Verifies signed text against an embedded RSA public key. generatePublicKey turns the base64
 * X.509 constant into a PublicKey. Callers then pass that key, the data and its base64 signature
 * to verifySignature, which returns true only when the SHA1withRSA check succeeds. Malformed input
 * and key or signature errors are logged under TAG and reported as false. A missing algorithm is
 * rethrown as a RuntimeException.
 */
package consent;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's data was signed by the app's Play key: the app's public key (X.509, base64) and an
 * RSA SHA-1 signature check.
 */
public final class ConsentStorage {
    private static final String TAG = "IABUtil/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    /**
     * Base64 of the key's X.509 encoding, the form X509EncodedKeySpec expects after decoding.
     */
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqvdjRA9W/pHgerHVRMjhh0NjVNj3k/s/sRARsgycCI3hi2jmlYxeh662Nn19edmi/EA63FnWgJlrEBKzNDfVKC89qYK2RXnVPhrdTUyuq3u3y77m2cigg3KJZzl4Roxx6mvl6ssb5UnRaLf195kWthyjmCvZpkXfBrMoVbKDkei68XsnwSMyOBWwMt9BTIi/axKyKqpJBorOUAqPPV6H1OQYR/YNPm1uV2nN5OUyloGUQu8XMk+NHYylZfihnrU536Gfcll3xD+D7RzyoitJ3P8y2nMTdC8v2aB7MLrxAzSFiyWV9j08bADQu7nx5ptw0eRPZryttONW6YKtNeqh1wIDAQAB";

    private ConsentStorage() {
    }

    /** The app's public key. */
    public static PublicKey generatePublicKey() throws IOException {
        try {
            byte[] decodedKey = Base64.decode(BASE_64_ENCODED_PUBLIC_KEY, Base64.DEFAULT);
            // The key is rebuilt on every call, with nothing cached. A spec the factory rejects
            // becomes an IOException carrying the spec error's text.
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA key factory is treated as unrecoverable and rethrown unchecked, rather
            // than returned as a failure.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    /** Whether the signature (base64) is the key's signature of the data. */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad base64, and this is
            // turned into a logged false below.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            // getBytes() with no charset uses the platform default, which on Android is UTF-8. The
            // signature must cover exactly those bytes.
            verifier.update(signedData.getBytes());
            if (!verifier.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.w(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            Log.w(TAG, "Signature exception.");
        }
        return false;
    }
}
