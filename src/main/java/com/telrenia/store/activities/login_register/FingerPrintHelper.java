/*
 * Checks whether fingerprint login can be used, runs a fingerprint scan and reports the results to
 * a FingerPrintListener. isFingerPrintPossible looks up the fingerprint service and stores it in a
 * field that startFingerPrintCheck later relies on, so it has to be called first.
 * startFingerPrintCheck turns the device state into a numeric status, starts scanning only when
 * that status is 4, and passes every status to the listener. The framework then calls back into
 * this class, which forwards a mismatch as status 5 and a match as a success call.
 */
package com.telrenia.store.activities.login_register;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.app.ActivityCompat;

import com.telrenia.store.AppController;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerPrintHelper extends FingerprintManager.AuthenticationCallback {
    private FingerPrintListener listener;
    public FingerPrintHelper(FingerPrintListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor leaves listener null, so startFingerPrintCheck and the failure and success
     * callbacks need the one-argument constructor.
     */
    public FingerPrintHelper() {
    }

    /**
     * Initialised before either constructor body runs, from the application singleton's context
     * rather than any activity.
     */
    private Context context = AppController.getInstance().getApplicationContext();
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;

    public boolean isFingerPrintPossible() {
        fingerprintManager =
                (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // Returns false when the service is missing or no sensor hardware is present; lock screen,
        // enrollment and permission are checked later in fingerPrintSet.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            System.out.println("FingerPrint scanning  not possible");
            return false;
        } else {
            return true;
        }
    }
    public void cancelFingerPrintScanning(){
// Does nothing if no scan has been started yet.
if(cancellationSignal!=null)
        cancellationSignal.cancel();
    }
    /**
     * Checks run in a fixed order and the first failure wins: 2 when no secure lock screen is set,
     * 1 when no fingerprint is enrolled, 3 when the fingerprint permission is not granted,
     * otherwise 4. For example, a device with a PIN and an enrolled finger but no permission
     * yields 3.
     */
    private int fingerPrintSet() {
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            return 2;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return 1;
        }


        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return 3;
        } else {
            return 4;
        }
    }

    public void startFingerPrintCheck() {
        int fingerPrintCode = fingerPrintSet();
        // Only code 4 starts a scan; every code, including 4, is still passed to the listener
        // afterwards.
        if (fingerPrintCode == 4) {
            startAuthentication();
        }
        listener.fingerPrintAuthenticationStatus(fingerPrintCode);
    }

    /**
     * Alias under which the key is stored in the Android keystore; each start generates a new key
     * under this same alias.
     */
    private static final String KEY_NAME = "name";

    private void startAuthentication() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyGenerator keyGenerator;
        try {
            // AES key generation uses the Android keystore provider; a missing provider or
            // algorithm aborts with a RuntimeException.
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }


        Cipher cipher;
        if (null != keyStore) {
            try {
                keyStore.load(null);
                // The key is limited to CBC mode with PKCS7 padding and can be used only after the
                // user authenticates, which ties cipher use to the fingerprint scan.
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException |
                    InvalidAlgorithmParameterException | CertificateException | IOException exc) {
                throw new RuntimeException(exc);
            }
        }
        try {
            // The transformation string is built from the same algorithm, block mode and padding
            // constants as the key spec, so the cipher matches the generated key.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }
        try {
            keyStore.load(null);
            // The key is read back by alias with no password and the cipher is initialised for
            // encryption; the CryptoObject wrapping it is what authenticate receives.
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
            // Start the authentication process.
            cancellationSignal = new CancellationSignal();
            // Flags are 0 and no handler is given. A fresh CancellationSignal is stored for each
            // scan, so cancelFingerPrintScanning stops the latest one.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Receives the status codes 1 to 5 and the call for a successful match.
     */
    public interface FingerPrintListener {
         void fingerPrintAuthenticationStatus(int fingerPrintCode);
        void onFingerPrintAuthenticationSuccess();
    }

    /**
     * Errors are not forwarded, so the listener receives no status for them.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
    }

    @Override
    public void onAuthenticationFailed() {
        // The fingerprint was read but not recognized.
        listener.fingerPrintAuthenticationStatus(5);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // any information that would help user
        System.out.println("Authentication help\n" + helpString);
    }

    /**
     * The only path that reports success; the result object is not inspected.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
       listener.onFingerPrintAuthenticationSuccess();
    }
}
