package com.galrolia.config.iis.display;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to group {@link SubDeviceId} together.
 *
 */
public class DeviceDisplayerGroup implements Cloneable {

   ////	ATTRIBUTES	////

   /**
    * The list of {@link SubDeviceId}s in this group.
    */
   private final List<SubDeviceId> deviceIds;

   ////	CONSTRUCTION	////

   public DeviceDisplayerGroup(final List<SubDeviceId> deviceIds) {
      // Copies the caller's list, so later changes to that list do not reach this group.
      this.deviceIds = new ArrayList<>(deviceIds);
   }

   public DeviceDisplayerGroup(final JSONObject json) throws JSONException {
      if (json.has("Devices")) {
         // Without a "Devices" key the list is empty, so deviceIds is never null after JSON
         // construction.
         this.deviceIds = JsonConvertible.getList(json.getJSONArray("Devices"), ConfigJsonConverter::createSubDeviceId);
      } else {
         this.deviceIds = new ArrayList<>();
      }
   }

   ////	PUBLIC API	////

   /**
    * @return the list of {@link SubDeviceId}s in this group.
    */
   public List<SubDeviceId> getDeviceIds() {
      return deviceIds;
   }

   public JSONObject toJson() throws JSONException {
      final JSONObject json = new JSONObject();
      // An empty group writes no "Devices" key, and reading that back gives an empty list again.
      if (deviceIds != null && ! deviceIds.isEmpty()) {
         json.put("Devices", JsonConvertible.toJsonArray(deviceIds, ConfigJsonConverter::toJson));
      }
      return json;
   }

   @Override
   public DeviceDisplayerGroup clone() {
      // The copy is rebuilt from JSON, so it gets its own list.
      return new DeviceDisplayerGroup(toJson());
   }
}
