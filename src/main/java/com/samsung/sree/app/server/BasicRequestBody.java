/*
 * Base request payload carrying device identity: uid, model, languages, client version and
 * country. Each value is read once in the constructor and never changes, so a body reflects the
 * device state at the time it was built. Subclasses add endpoint-specific fields on top. @Keep
 * stops the shrinker from removing or renaming the class and its fields.
 */
package com.samsung.sree.app.server;

import android.os.Build;

import androidx.annotation.Keep;

import java.util.List;

import q5.DeviceInfo;

@Keep
public class BasicRequestBody {
   private final String clientVersion;
   private final String country;
   private final String deviceModel;
   private final List<String> language;
   private final String uid;

   public BasicRequestBody() {
      this.uid = DeviceInfo.instance.uid();
      this.deviceModel = Build.MODEL;
      this.language = DeviceInfo.instance.languages();
      // A fixed string sent with every request, whatever the installed build.
      this.clientVersion = "3.0";
      this.country = DeviceInfo.instance.country();
   }

   public final String getClientVersion() {
      return this.clientVersion;
   }

   public final String getCountry() {
      return this.country;
   }

   public final String getDeviceModel() {
      return this.deviceModel;
   }

   public final List<String> getLanguage() {
      return this.language;
   }

   public final String getUid() {
      return this.uid;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("{ uid : ");
      builder.append(this.uid);
      builder.append(", deviceModel : ");
      builder.append(this.deviceModel);
      builder.append(", language : ");
      builder.append(this.language);
      builder.append(", clientVersion : ");
      builder.append(this.clientVersion);
      builder.append(", country : ");
      builder.append(this.country);
      builder.append(" }");
      return builder.toString();
   }
}
