/*
 * Stand-in for the 3-D Secure 2 parties behind Stripe's API (the card scheme's directory server and the card's bank,
 * outside services that can't be had), written from what Stripe's 3DS2 SDK sends and checks. A card whose bank asks for
 * authentication (its number ends in one of [CHALLENGED], as in Stripe's test mode) gets the SDK's 3DS2 next action on
 * confirmation, with the directory server's encryption certificate and the scheme's root; /v1/3ds2/authenticate answers
 * the SDK's authentication request with a challenge, signed by the bank's certificate under that root and carrying the
 * bank's ephemeral key; the bank's URL answers the SDK's encrypted challenge requests (a text challenge for the one-time
 * code that it sends to the cardholder's phone, then the outcome); /v1/3ds2/challenge_complete settles the intent.
 * Keys, certificates and codes are made at run time.
 */
package stripeapi

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.DirectDecrypter
import com.nimbusds.jose.crypto.DirectEncrypter
import com.nimbusds.jose.crypto.ECDSASigner
import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.crypto.impl.ECDH
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.util.Base64
import com.nimbusds.jose.util.Base64URL
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.Date
import java.util.UUID
import javax.crypto.SecretKey

class ThreeDSecure {
    /** One authentication of a payment intent: its source, then what the SDK and the bank agreed. */
    private class Authentication(val intentId: String) {
        val source = "src_" + UUID.randomUUID().toString().replace("-", "").take(24)
        val serverTransId = UUID.randomUUID().toString()
        val acsTransId = UUID.randomUUID().toString()
        var sdkTransId = ""
        var messageVersion = ""
        var key: SecretKey? = null // the key that the SDK and the bank derive from their ephemeral keys
        var code = ""
        var transStatus = "C" // challenge asked; Y authenticated, N not
    }

    private val authentications = LinkedHashMap<String, Authentication>() // by source
    private val rootKeys = ecKeys()
    private val root = certificate("CN=Card scheme root CA", rootKeys.public as ECPublicKey, "CN=Card scheme root CA", rootKeys)
    private val directoryServerKeys = ecKeys()
    private val directoryServer = certificate("CN=Directory server", directoryServerKeys.public as ECPublicKey, "CN=Card scheme root CA", rootKeys)
    private val bankKeys = ecKeys()
    private val bank = certificate("CN=Issuing bank ACS", bankKeys.public as ECPublicKey, "CN=Card scheme root CA", rootKeys)

    /** The one-time codes that the banks sent to the cardholders' phones, the last one last. */
    val textedCodes = ArrayList<String>()

    /** The next action that sends the SDK through 3-D Secure 2 for [intentId]. */
    @Synchronized
    fun nextAction(intentId: String): JsonObject {
        val auth = Authentication(intentId).also { authentications[it.source] = it }
        return JsonObject().apply {
            addProperty("type", "use_stripe_sdk")
            add("use_stripe_sdk", JsonObject().apply {
                addProperty("type", "stripe_3ds2_fingerprint"); addProperty("three_d_secure_2_source", auth.source)
                addProperty("directory_server_name", "visa"); addProperty("server_transaction_id", auth.serverTransId)
                add("directory_server_encryption", JsonObject().apply {
                    addProperty("directory_server_id", "A000000003"); addProperty("key_id", "ds-" + directoryServer.serialNumber)
                    addProperty("certificate", pem(directoryServer))
                    add("root_certificate_authorities", com.google.gson.JsonArray().apply { add(pem(root)) })
                })
            })
        }
    }

    /** The SDK's authentication request ([app], its AReq) for [source]: the bank asks for a challenge at [acsUrl]. */
    @Synchronized
    fun authenticate(source: String?, app: String?, acsUrl: String): JsonObject? {
        val auth = authentications[source] ?: return null
        val areq = JsonParser.parseString(app ?: return null).asJsonObject
        auth.sdkTransId = areq["sdkTransID"].asString
        auth.messageVersion = areq["messageVersion"].asString
        val sdkKey = areq["sdkEphemPubKey"].asJsonObject
        val acsKeys = ecKeys()
        // The bank's key agreement with the SDK's ephemeral key, as 3-D Secure 2 derives it (ECDH-ES, Concat KDF).
        val shared = ECDH.deriveSharedSecret(ECKey.parse(sdkKey.toString()).toECPublicKey(), acsKeys.private, null)
        auth.key = ConcatKDF("SHA-256").deriveKey(shared, 256, ConcatKDF.encodeStringData(null), ConcatKDF.encodeDataWithLength(null as Base64URL?),
            ConcatKDF.encodeDataWithLength(Base64URL.encode(areq["sdkReferenceNumber"].asString)), ConcatKDF.encodeIntData(256), ConcatKDF.encodeNoData())
        val signed = JsonObject().apply {
            addProperty("acsURL", acsUrl)
            add("acsEphemPubKey", JsonParser.parseString(ECKey.Builder(Curve.P_256, acsKeys.public as ECPublicKey).build().toJSONString()))
            add("sdkEphemPubKey", sdkKey)
        }
        val jws = JWSObject(JWSHeader.Builder(JWSAlgorithm.ES256).x509CertChain(listOf(Base64.encode(bank.encoded), Base64.encode(root.encoded))).build(),
            Payload(signed.toString())).apply { sign(ECDSASigner(bankKeys.private as ECPrivateKey)) }
        return result(auth, "challenge_required").apply {
            add("ares", JsonObject().apply {
                addProperty("threeDSServerTransID", auth.serverTransId); addProperty("acsChallengeMandated", "Y")
                addProperty("acsSignedContent", jws.serialize()); addProperty("acsTransID", auth.acsTransId)
                addProperty("acsURL", acsUrl); addProperty("authenticationType", "02"); addProperty("messageType", "ARes")
                addProperty("messageVersion", auth.messageVersion); addProperty("sdkTransID", auth.sdkTransId); addProperty("transStatus", "C")
            })
        }
    }

    /** The bank's answer to the SDK's encrypted challenge request [creq]: the code's challenge, or its outcome. */
    @Synchronized
    fun challenge(creq: String): String? {
        val jwe = JWEObject.parse(creq)
        val auth = authentications.values.firstOrNull { it.acsTransId == jwe.header.keyID } ?: return null
        jwe.decrypt(DirectDecrypter(auth.key))
        val request = JsonParser.parseString(jwe.payload.toString()).asJsonObject
        val cres = JsonObject().apply {
            addProperty("messageType", "CRes"); addProperty("messageVersion", request["messageVersion"].asString)
            addProperty("threeDSServerTransID", auth.serverTransId); addProperty("acsTransID", auth.acsTransId)
            addProperty("sdkTransID", auth.sdkTransId); addProperty("acsCounterAtoS", request["sdkCounterStoA"].asString)
        }
        when {
            request.has("challengeCancel") -> auth.transStatus = "N"
            request["challengeDataEntry"]?.asString == auth.code -> auth.transStatus = "Y"
            else -> { // the first request, or a wrong code: the bank texts a new code and asks for it
                auth.code = (100000 + SecureRandom().nextInt(900000)).toString()
                textedCodes += auth.code
                cres.apply {
                    addProperty("challengeCompletionInd", "N"); addProperty("acsUiType", "01")
                    addProperty("challengeInfoHeader", "Confirm your payment")
                    addProperty("challengeInfoText", "Enter the code that we sent to your phone."); addProperty("challengeInfoTextIndicator", "N")
                    addProperty("challengeInfoLabel", "Code"); addProperty("submitAuthenticationLabel", "Submit")
                }
            }
        }
        if (auth.transStatus != "C") cres.apply { addProperty("challengeCompletionInd", "Y"); addProperty("transStatus", auth.transStatus) }
        return JWEObject(JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256).keyID(auth.acsTransId).build(), Payload(cres.toString()))
            .apply { encrypt(DirectEncrypter(auth.key)) }.serialize()
    }

    /** The SDK says that the challenge of [source] is over: its intent and whether the bank authenticated the payer. */
    @Synchronized
    fun complete(source: String?): Pair<String, JsonObject>? {
        val auth = authentications[source] ?: return null
        return auth.intentId to result(auth, if (auth.transStatus == "Y") "succeeded" else "failed")
    }

    private fun result(auth: Authentication, state: String) = JsonObject().apply {
        addProperty("id", "threeds2_" + auth.serverTransId.replace("-", "").take(24)); addProperty("object", "three_d_secure_2")
        addProperty("created", System.currentTimeMillis() / 1000); addProperty("livemode", false)
        addProperty("source", auth.source); addProperty("state", state)
    }

    private fun ecKeys(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    /** An X.509 certificate of [subject]'s [key], signed by [issuer]'s keys. */
    private fun certificate(subject: String, key: ECPublicKey, issuer: String, issuerKeys: KeyPair): X509Certificate {
        val algorithm = AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256)
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(BigInteger(64, SecureRandom()))); setSignature(algorithm)
            setIssuer(X500Name(issuer)); setSubject(X500Name(subject))
            setStartDate(Time(Date(System.currentTimeMillis() - 86_400_000))); setEndDate(Time(Date(System.currentTimeMillis() + 365 * 86_400_000L)))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.encoded))
        }.generateTBSCertificate()
        val signature = Signature.getInstance("SHA256withECDSA").apply { initSign(issuerKeys.private); update(tbs.encoded) }.sign()
        val der = DERSequence(arrayOf(tbs, algorithm, DERBitString(signature))).encoded
        return CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(der)) as X509Certificate
    }

    private fun pem(certificate: X509Certificate) =
        "-----BEGIN CERTIFICATE-----\n" + java.util.Base64.getMimeEncoder().encodeToString(certificate.encoded) + "\n-----END CERTIFICATE-----\n"

    companion object {
        /** The ends of the card numbers whose banks ask for authentication (Stripe's test card 4000 0027 6000 3184). */
        val CHALLENGED = setOf("3184")
    }
}
