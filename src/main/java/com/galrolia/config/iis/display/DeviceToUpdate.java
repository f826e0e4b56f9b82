package com.galrolia.config.iis.display;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represent a property that can be refreshed at regular intervals.
 *
 */
public class DeviceToUpdate implements Cloneable {

   ////	ATTRIBUTES	////

   /**
    * The id of this updatable device.
    */
   private SubDeviceId subDeviceId;

   /**
    * The delay between property updates.
    */
   private long deviceUpdateDelay = 1000;

   ////	CONSTRUCTION	////

   public DeviceToUpdate() { }

   /**
    * Sets both fields; the 1000 default applies only to the no-argument constructor.
    */
   public DeviceToUpdate(final SubDeviceId subDeviceId, final long deviceUpdateDelay) {
      this.subDeviceId = subDeviceId;
      this.deviceUpdateDelay = deviceUpdateDelay;
   }

   /**
    * "Delay" is required, because getInt throws JSONException when it is missing. "Device" is
    * optional.
    */
   public DeviceToUpdate(final JSONObject json) throws JSONException {
      if (json.has("Device")) {
         // Without "Device" the id stays null, and toJson then leaves the key out.
         this.subDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject("Device"));
      }
      this.deviceUpdateDelay = json.getInt("Delay");
   }

   ////	PUBLIC API	////

   /**
    * @return the id of this updatable device.
    */
   public SubDeviceId getSubDeviceId() {
      return subDeviceId;
   }

   /**
    * @param deviceId The id of this updatable device.
    */
   public void setSubDeviceId(final SubDeviceId deviceId) {
      this.subDeviceId = deviceId;
   }

   /**
    * @return the delay between property updates.
    */
   public long getDeviceUpdateDelay() {
      return deviceUpdateDelay;
   }

   /**
    * @param deviceUpdateDelay the delay between property updates.
    */
   public void setDeviceUpdateDelay(final long deviceUpdateDelay) {
      this.deviceUpdateDelay = deviceUpdateDelay;
   }

   public JSONObject toJson() throws JSONException {
      final JSONObject json = new JSONObject();

      if (this.subDeviceId != null) {
         json.put("Device", ConfigJsonConverter.toJson(this.subDeviceId));
      }
      // The delay is always written, so a clone never misses the required "Delay" key.
      json.put("Delay", this.deviceUpdateDelay);

      return json;
   }

   @Override
   public DeviceToUpdate clone() {
      // The copy goes through toJson and the JSON constructor, so a JSONException from either one
      // reaches the caller unchecked.
      return new DeviceToUpdate(this.toJson());
   }
}
