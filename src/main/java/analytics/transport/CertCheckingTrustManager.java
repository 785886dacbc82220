/*
 * Checks server certificates for TLS connections in three steps. It first rejects an empty chain
 * or auth type, then requires each certificate to be inside its validity dates, and finally passes
 * the chain to the platform's default X509 trust manager. Any failure in the last two steps is
 * reported as one CertificateException.
 */
package analytics.transport;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertCheckingTrustManager implements X509TrustManager {
    public final PayloadTask task;

    public CertCheckingTrustManager(PayloadTask task) {
        this.task = task;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType)
            throws CertificateException {
        // Missing input throws the unchecked IllegalArgumentException rather than
        // CertificateException, so a caller that catches only the checked type will not see it.
        if (certs == null || certs.length == 0) {
            throw new IllegalArgumentException("parameter [chain] is not used");
        }
        if (authType == null || authType.length() == 0) {
            throw new IllegalArgumentException("parameter [authType] is not used");
        }
        try {
            for (X509Certificate cert : certs) {
                cert.checkValidity();
            }
            // the chain must also lead to a certificate the platform trusts
            defaultTrustManager().checkServerTrusted(certs, authType);
        } catch (Exception ex) {
            // The original exception is dropped, so an expired certificate and an untrusted root
            // give the same message.
            throw new CertificateException("Certificate not valid or trusted.");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store; the factory
        // is rebuilt on every check.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new CertificateException("No default trust manager");
    }

}
