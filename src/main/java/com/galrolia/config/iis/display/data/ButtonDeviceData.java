/*
 * Holds a button entry for the display configuration: its label, the recipe it calls and the
 * sub-devices passed to that recipe, added to the common fields of DeviceData. The JSON
 * constructor fills these from their own keys, using "Start" and "DeviceUpdate" when label or
 * recipe is absent, and getInterfaceJson writes them back beside the parent's keys. getType
 * returns null, so DeviceData.create, which dispatches on the "type" key, never builds one, and
 * copies go through this class's own constructor.
 */
package com.galrolia.config.iis.display.data;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.display.DisplayType;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonDeviceData extends DeviceData {
   private String buttonText;
   private String recipeCalled;
   private final List<SubDeviceId> recipeDevices = new ArrayList<>();

   public ButtonDeviceData() {
      super();
   }

   public ButtonDeviceData(final JSONObject interfaceJson) throws JSONException {
      super(interfaceJson);

      this.buttonText = interfaceJson.optString("ButtonText", "Start");
      this.recipeCalled = interfaceJson.optString("Recipe", "DeviceUpdate");

      this.recipeDevices.addAll(JsonConvertible.getList(interfaceJson.optJSONArray("RecipeSubDevices"), ConfigJsonConverter::createSubDeviceId));
   }

   @Override
   public JSONObject getInterfaceJson() throws JSONException {
      final JSONObject json = super.getInterfaceJson();
      json.put("ButtonText", this.buttonText);
      json.put("Recipe", this.recipeCalled);
      // Unlike PerformanceDependencies, the array is written even when empty.
      json.put("RecipeSubDevices", JsonConvertible.toJsonArray(this.recipeDevices, ConfigJsonConverter::toJson));
      return json;
   }

   /**
    * create cannot build a button, which has no type, so the copy is built here.
    */
   @Override
   public ButtonDeviceData clone() {
      return new ButtonDeviceData(getInterfaceJson());
   }

   @Override
   public <T> T visit(final DeviceDataVisitor<T> visitor) {
      return visitor.visit(this);
   }

   @Override
   public DisplayType getType() {
      // Null here means the JSON written by getInterfaceJson carries no usable "type" for create.
      return null;
   }

   public final String getButtonText() {
      return buttonText;
   }

   public final void setButtonText(String buttonText) {
      this.buttonText = buttonText;
   }

   public final String getRecipeCalled() {
      return recipeCalled;
   }

   public final void setRecipeCalled(String recipeCalled) {
      this.recipeCalled = recipeCalled;
   }

   /**
    * The live list is returned: adding to it changes the recipe devices and the next JSON written.
    */
   public final List<SubDeviceId> getRecipeDevices() {
      return recipeDevices;
   }
}
