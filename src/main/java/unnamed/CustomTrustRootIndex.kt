/*
 * Implements OkHttp's TrustRootIndex by calling a reflected lookup method on an X509TrustManager.
 * The lookup finds the trusted certificate that issued and signed a given certificate. Two indexes
 * are equal only when both the trust manager and the method match.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import okhttp3.internal.tls.TrustRootIndex

class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            // The invoked method returns a TrustAnchor or null; the nullable cast lets a missing
            // anchor come back as null.
            val maybeTrustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor?

            return maybeTrustAnchor?.trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure is raised as an error instead of being reported as no match.
            throw AssertionError("unable to get issues and signature", e)
        } catch (ite: InvocationTargetException) {
            // An exception thrown inside the lookup is reported as no matching trust root.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String =
        "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
}
