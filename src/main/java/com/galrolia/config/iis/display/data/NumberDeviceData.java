package com.galrolia.config.iis.display.data;

import com.galrolia.config.iis.display.DisplayType;
import com.galrolia.config.iis.display.NumberDeviceUnitType;
import com.galrolia.config.iis.display.data.numberdisplay.NumberDeviceDisplay;
import com.galrolia.config.iis.display.data.numberdisplay.NumberDeviceDisplayNumberField;
import com.galrolia.utils.json.JsonGetter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Numeric property with optional bounds, step, unit, format and conversion factor.
 */
public class NumberDeviceData extends DeviceData {

   ////	ATTRIBUTES
   //////////////////////////////////////////////////////////////////////////////////////////

   /**
    * The lowest possible value of the property. May be a floating point or integer value.
    */
   private Number min = null;
   /**
    * The highest possible value of the property. May be a floating point or integer value.
    */
   private Number max = null;

   /**
    * If and how much displayed numbers should be approximated.
    */
   private Number step = null;

   /**
    * How the property is displayed inline in the interface.
    */
   private NumberDeviceDisplay deviceDisplay;

   /**
    * What unit to represent in the interface.
    */
   private NumberDeviceUnitType unit = NumberDeviceUnitType.NO_UNIT;
   private String numberFormat;
   private double conversionFactor = 1.;

   ////	CONSTRUCTION
   //////////////////////////////////////////////////////////////////////////////////////////

   public NumberDeviceData() {
      super();
   }

   public NumberDeviceData(final JSONObject interfaceJson) throws JSONException {
      super(interfaceJson);

      // Values read from JSON are stored as Double even when the config holds integers. Absent
      // keys leave them null.
      if (interfaceJson.has("Max")) {
         this.setMax(interfaceJson.getDouble("Max"));
      }
      if (interfaceJson.has("Min")) {
         this.setMin(interfaceJson.getDouble("Min"));
      }
      if (interfaceJson.has("Step")) {
         this.setStep(interfaceJson.getDouble("Step"));
      }
      if (interfaceJson.has("DisplayType")) {
         // "DisplayType" may be a nested object or a plain value. For a plain value, the whole
         // interface JSON is handed to the parser.
         if (interfaceJson.get("DisplayType") instanceof JSONObject) {
            deviceDisplay = NumberDeviceDisplay.parse(interfaceJson.getJSONObject("DisplayType"));
         } else {
            deviceDisplay = NumberDeviceDisplay.parse(interfaceJson);
         }
      } else {
         // Without "DisplayType" the property shows as a plain number field.
         deviceDisplay = new NumberDeviceDisplayNumberField();
      }

      if(interfaceJson.has("Unit")) {
         try {
            // The constant name is tried first. If that throws IllegalArgumentException, the
            // display names below are tried, and any other string leaves the unit at NO_UNIT.
            setUnit(JsonGetter.getEnum(NumberDeviceUnitType.class, interfaceJson, "Unit"));
         } catch (IllegalArgumentException e) {
            // fall back to the unit display names
            
            final String unit = interfaceJson.getString("Unit");
            switch (unit) {
               case "NoUnit" : {
                  setUnit(NumberDeviceUnitType.NO_UNIT);
                  break;
               }
               case  "Distance" : {
                  setUnit(NumberDeviceUnitType.DISTANCE);
                  break;
               }
               case "Time" : {
                  setUnit(NumberDeviceUnitType.TIME);
                  break;
               }
            }
         }
      }
      
      // NumberFormat stays null when absent. ConversionFactor defaults to 1.
      setNumberFormat(interfaceJson.optString("NumberFormat", null));
      setConversionFactor(interfaceJson.optDouble("ConversionFactor", 1.));
   }

   /**
    * @return the lowest possible value of the property.
    */
   public Number getMin() {
      return this.min;
   }

   public void setMin(final Number min) {
      this.min = min;
   }

   /**
    * @return the highest possible value of the property.
    */
   public Number getMax() {
      return this.max;
   }

   public void setMax(final Number max) {
      this.max = max;
   }

   /**
    * @return if and how much displayed numbers should be approximated.
    */
   public Number getStep() {
      return this.step;
   }

   public void setStep(final Number step) {
      this.step = step;
   }

   /**
    * @return what unit to represent in the interface.
    */
   public NumberDeviceUnitType getUnit() {
      return this.unit;
   }

   public void setUnit(final NumberDeviceUnitType unit) {
      this.unit = unit;
   }

   public String getNumberFormat() {
      return numberFormat;
   }

   public void setNumberFormat(String numberFormat) {
      this.numberFormat = numberFormat;
   }

   @Override
   public JSONObject getInterfaceJson() throws JSONException {
      final JSONObject json = super.getInterfaceJson();
      // A null min, max, step or format removes its key, so an absent value reads back as absent.
      json.put("Min", this.min);
      json.put("Max", this.max);
      json.put("Step", this.step);
      if (deviceDisplay != null) {
         json.put("DisplayType", deviceDisplay.toJson());
      }
      // Written as the enum, and the constructor reads it back by constant name.
      json.put("Unit", this.unit);
      json.put("NumberFormat", this.numberFormat);
      json.put("ConversionFactor", this.conversionFactor);

      return json;
   }

   ////	OVERRIDDEN DeviceData	////
   //////////////////////////////////////////////////////////////////////////

   @Override
   public DisplayType getType() {
      return DisplayType.NUMBER;
   }

   @Override
   public <T> T visit(final DeviceDataVisitor<T> visitor) {
      return visitor.visit(this);
   }

   public void setConversionFactor(double conversionFactor) {
      this.conversionFactor = conversionFactor;
   }

   public double getConversionFactor() {
      return conversionFactor;
   }
   
   public NumberDeviceDisplay getDeviceDisplay() {
      return deviceDisplay;
   }

   public void setDeviceDisplay(NumberDeviceDisplay deviceDisplay) {
      this.deviceDisplay = deviceDisplay;
   }

}
