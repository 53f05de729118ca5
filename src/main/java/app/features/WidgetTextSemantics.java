/*
 * Holds the shared parameters of a JOSE header and renders them as JSON. The constructor rejects a
 * null algorithm and freezes the collection arguments into unmodifiable copies, so later changes
 * to the caller's set, list or map don't reach the header. toString reads the fields back through
 * a JwsHeaderImpl view, which also carries the encryption-related members. It adds each member
 * only when it has a value.
 */
package app.features;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.features.CompressionAlgorithm;
import app.features.EncryptionAlgorithm;
import app.features.HeaderType;
import codec.Base64Url;
import codec.Base64Value;
import jose.JwsAlgorithm;
import jose.JwsHeaderImpl;
import json.JsonArray;
import json.JsonObject;
import jwk.JsonWebKey;
import util.ImmutableMaps;

public abstract class WidgetTextSemantics implements Serializable {
   /**
    * Shared read-only empty map used when no custom parameters are given, so a null argument still
    * leaves customParams non-null.
    */
   public static final Map<String, Object> emptyParams = Collections.unmodifiableMap(new HashMap<String, Object>());
   public final JwsAlgorithm algorithm;
   public final HeaderType type;
   public final String contentType;
   public final Set<String> critical;
   public final Map<String, Object> customParams;
   public final URI jwkSetUrl;
   public final JsonWebKey jwk;
   public final URI x5u;
   public final Base64Url x5t;
   public final Base64Url x5tS256;
   public final List<Base64Url> x5c;
   public final String keyId;

   public WidgetTextSemantics(JwsAlgorithm algorithm, HeaderType type, String contentType, HashSet<String> critical, URI jwkSetUrl, JsonWebKey jwk, URI x5u, Base64Url x5t, Base64Url x5tS256, LinkedList<Base64Url> x5c, String keyId, HashMap<String, Object> customParams, Base64Url parsedBase64) {
      if (algorithm == null) {
         throw new IllegalArgumentException("The algorithm \"alg\" header parameter must not be null");
      } else {
         this.algorithm = algorithm;
         this.type = type;
         this.contentType = contentType;
         // A null set stays null rather than becoming empty; toString treats null and empty alike
         // and omits crit for both.
         if (critical != null) {
            this.critical = Collections.unmodifiableSet(new HashSet(critical));
         } else {
            this.critical = null;
         }

         // Custom parameters are copied into an unmodifiable map; null falls back to the shared
         // emptyParams map.
         if (customParams != null) {
            this.customParams = ImmutableMaps.unmodifiableCopy(customParams);
         } else {
            this.customParams = emptyParams;
         }

         this.jwkSetUrl = jwkSetUrl;
         this.jwk = jwk;
         this.x5u = x5u;
         this.x5t = x5t;
         this.x5tS256 = x5tS256;
         // The chain is copied in its given order into an unmodifiable list; null stays null.
         if (x5c != null) {
            this.x5c = Collections.unmodifiableList(new ArrayList(x5c));
         } else {
            this.x5c = null;
         }

         this.keyId = keyId;
      }
   }

   @Override
   public final String toString() {
      // toString requires this to be a JwsHeaderImpl; the cast gives access to the encryption
      // members read further down.
      JwsHeaderImpl header = (JwsHeaderImpl)this;
      // The custom parameters form the starting content, and the standard members are put on top
      // of them.
      JsonObject json = new JsonObject(header.customParams);
      json.put("alg", header.algorithm.name);
      HeaderType headerType = header.type;
      if (headerType != null) {
         json.put("typ", headerType.name);
      }

      String contentType = header.contentType;
      if (contentType != null) {
         json.put("cty", contentType);
      }

      Set<String> critical = header.critical;
      JsonArray critArray;
      // crit is written only for a non-empty set, so an empty set and null both leave it out.
      if (critical != null && !critical.isEmpty()) {
         critArray = new JsonArray();

         for(String param : critical) {
            critArray.add(param);
         }

         json.put("crit", critArray);
      }

      URI uri = header.jwkSetUrl;
      if (uri != null) {
         json.put("jku", uri.toString());
      }

      JsonWebKey jwk = header.jwk;
      if (jwk != null) {
         // The key is nested as its own JSON object through toJson, not as a string.
         json.put("jwk", jwk.toJson());
      }

      uri = header.x5u;
      if (uri != null) {
         json.put("x5u", uri.toString());
      }

      Base64Value thumbprint = header.x5t;
      if (thumbprint != null) {
         // Thumbprints and the other binary values below are written in their base64url encoded
         // form.
         json.put("x5t", thumbprint.encoded);
      }

      thumbprint = header.x5tS256;
      if (thumbprint != null) {
         json.put("x5t#S256", thumbprint.encoded);
      }

      List chain = header.x5c;
      // An empty chain is left out, like an empty crit set; otherwise the list itself is put as
      // the value.
      if (chain != null && !chain.isEmpty()) {
         json.put("x5c", chain);
      }

      String keyId = header.keyId;
      if (keyId != null) {
         json.put("kid", keyId);
      }

      // From here on the members are encryption header fields, each written only when set.
      EncryptionAlgorithm encryption = header.encryption;
      if (encryption != null) {
         json.put("enc", encryption.name);
      }

      JsonWebKey ephemeralKey = header.ephemeralKey;
      if (ephemeralKey != null) {
         json.put("epk", ephemeralKey.toJson());
      }

      CompressionAlgorithm compression = header.compression;
      if (compression != null) {
         json.put("zip", compression.name);
      }

      Base64Value value = header.agreementUInfo;
      if (value != null) {
         json.put("apu", value.encoded);
      }

      value = header.agreementVInfo;
      if (value != null) {
         json.put("apv", value.encoded);
      }

      value = header.passwordSalt;
      if (value != null) {
         json.put("p2s", value.encoded);
      }

      int iterations = header.passwordIterations;
      // The iteration count is a plain int, so 0 or any negative value means absent; for example,
      // 1000 is written as "p2c": 1000, while 0 writes nothing.
      if (iterations > 0) {
         json.put("p2c", iterations);
      }

      value = header.initVector;
      if (value != null) {
         json.put("iv", value.encoded);
      }

      value = header.authTag;
      if (value != null) {
         json.put("tag", value.encoded);
      }

      return json.toString();
   }
}
