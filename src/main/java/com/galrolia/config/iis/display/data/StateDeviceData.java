/*
 * Describes a property shown as a choice among fixed states, holding each allowed state (a value
 * id, a display name and optional hardware metadata) and how the choice is drawn. The JSON
 * constructor accepts two layouts: the "ListStateInstances" array that getInterfaceJson writes,
 * where each entry may carry metadata as a type name plus XML, or parallel "Values" and
 * "DisplayValues" arrays with no metadata. The protected getValue, getDisplayValue and
 * getDefaultDisplayValue hooks shape the second layout and can be overridden. Metadata XML is
 * parsed back only into objectives, filter cubes and filter wheel types; other types load as null.
 */
package com.galrolia.config.iis.display.data;

import com.galrolia.config.iis.display.DisplayType;
import com.galrolia.config.iis.display.StateDisplayType;
import com.galrolia.nbo.ENBOType;
import com.galrolia.nbo.FilterCube;
import com.galrolia.nbo.Filter_Type;
import com.galrolia.nbo.NBOBaseClass;
import com.galrolia.nbo.NBOUtils;
import com.galrolia.nbo.Objective;
import com.galrolia.utils.json.JsonGetter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateDeviceData extends DeviceData {

   ////	ATTRIBUTES
   ///////////////////////////////////////////////////////////////////////////

   /**
    * Each possible value of the state device.
    */
   private List<StateDeviceDataInstance> instances = new ArrayList<>();

   /**
    * How the state device is displayed inline in the hardware panel.
    */
   private StateDisplayType displayType = StateDisplayType.COMBO_BOX;

   ////	CONSTRUCTION
   ///////////////////////////////////////////////////////////////////////////

   public StateDeviceData() {
      super();
   }

   public StateDeviceData(final JSONObject interfaceJson) throws JSONException {
      super(interfaceJson);

      // ListStateInstances takes precedence: when present, Values and DisplayValues are not read
      // at all.
      if (interfaceJson.has("ListStateInstances")) {
         final JSONArray listStateInstances = interfaceJson.getJSONArray("ListStateInstances");
         for (int i = 0; i < listStateInstances.length(); i++) {
            final JSONObject instanceJson = listStateInstances.getJSONObject(i);
            
            // getString throws JSONException when either field is missing, so one incomplete entry
            // fails the whole parse.
            final String valueId = instanceJson.getString("StateInstanceValue");
            final String displayName = instanceJson.getString("StateInstanceDisplay");
            // Null when the key is absent, which loadMetadataInstance turns into no metadata.
            final JSONObject metaJson = instanceJson.optJSONObject("StateInstanceMetadatas");

            final NBOBaseClass nbo = loadMetadataInstance(metaJson);

            this.instances.add(new StateDeviceDataInstance(valueId, displayName, nbo));
         }
      } else {
         final JSONArray valuesJson = JsonGetter.getArray(interfaceJson, "Values");
         final JSONArray displayValuesJson = JsonGetter.getArray(interfaceJson, "DisplayValues");

         // With no Values array the count stays zero and the data ends with no states.
         int valuesSize = 0;
         if (valuesJson != null) {
            valuesSize = valuesJson.length();
         }
         for (int j = 0; j < valuesSize; j++) {
            final String value = getValue(j, valuesJson.get(j));
            final String displayValue;
            // Display names pair with values by index; with three values and one display name,
            // states 1 and 2 fall back to getDefaultDisplayValue.
            if (displayValuesJson != null && j < displayValuesJson.length()) {
               displayValue = getDisplayValue(value, j, displayValuesJson.get(j));
            } else {
               displayValue = getDefaultDisplayValue(value, j);
            }
            // States read from this layout never carry metadata.
            StateDeviceDataInstance instance = new StateDeviceDataInstance(value, displayValue, null);
            this.instances.add(instance);

         }
      }

      // The name must match a constant exactly. Anything else falls back to COMBO_BOX, as does a
      // missing key. optString also reads the enum that getInterfaceJson puts.
      if (interfaceJson.has("DisplayType")) {
         try {
            this.setDisplayType(StateDisplayType.valueOf(interfaceJson.optString("DisplayType")));
         } catch (final Exception e) {
            this.setDisplayType(StateDisplayType.COMBO_BOX);
         }
      } else {
         this.setDisplayType(StateDisplayType.COMBO_BOX);
      }
   }

   private NBOBaseClass loadMetadataInstance(JSONObject json) {

      // Both keys are required; a partial object loads as no metadata rather than failing.
      if (json == null || !json.has("type") || !json.has("DataXML")) {
         return null;
      }

      ENBOType type = NBOUtils.stringToNBOType(json.getString("type"));
      String dataXml = json.getString("DataXML");
      NBOBaseClass nbo = null;

      // A type name that gives no ENBOType also loads as no metadata.
      if (type == null) {
         return nbo;
      }
      switch (type) {

         case OBJECTIVE: {
            final Objective obj = new Objective();
            obj.fromXmlString(dataXml, false);
            nbo = obj;
            break;
         }
         case FILTER_CUBE: {
            final FilterCube cube = new FilterCube();
            cube.fromXmlString(dataXml, false);
            nbo = cube;
            break;
         }
         case FILTER_WHEEL_TYPE: {
            final Filter_Type filterType = new Filter_Type();
            filterType.fromXmlString(dataXml, false);
            nbo = filterType;
            break;
         }
         // Other NBO types are not rebuilt, so their metadata is dropped on load.
         default:
            break;
      }
      return nbo;
   }

   /**
    * Copies every key of json into metadata, replacing same-named entries; a null json leaves the
    * map unchanged.
    */
   protected void completeMetadatas(final Map<String, Object> metadata, final Object value, final JSONObject json) throws JSONException {

      if (json != null) {
         final Iterator<String> keys = json.keys();
         while (keys.hasNext()) {
            final String key = keys.next();
            metadata.put(key, json.get(key));
         }
      }
   }

   /**
    * Hook for the Values layout; the raw element as text, so the number 5 becomes "5".
    */
   protected String getValue(final int index, final Object jsonValue) {
      return jsonValue.toString();
   }

   /**
    * A null element is refused with IllegalArgumentException, which aborts the constructor.
    */
   protected String getDisplayValue(final String value, final int index, final Object jsonDisplayValue) {
      if (jsonDisplayValue != null) {
         return jsonDisplayValue.toString();
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Used when DisplayValues has no entry at this index, so the value id itself is shown.
    */
   protected String getDefaultDisplayValue(final String value, final int index) {
      return value;
   }

   /**
    * @return each possible value of the state device.
    */
   public List<StateDeviceDataInstance> getInstances() {
      // The live list is returned; changes made through it appear in the next getInterfaceJson.
      return this.instances;
   }

   /**
    * @return how the state device is displayed inline in the hardware panel.
    */
   public StateDisplayType getDisplayType() {
      return this.displayType;
   }

   public void setDisplayType(final StateDisplayType displayType) {
      this.displayType = displayType;
   }

   @Override
   public JSONObject getInterfaceJson() throws JSONException {

      final JSONObject json = super.getInterfaceJson();

      // Written as the enum constant, which the constructor reads back by exact name.
      json.put("DisplayType", this.displayType);

      // Always the ListStateInstances layout, so a copy made through JSON keeps metadata even when
      // the source was read from Values.
      final JSONArray listStateInstances = new JSONArray();
      for (final StateDeviceDataInstance instance : this.instances) {
         final JSONObject instanceJson = new JSONObject();

         instanceJson.put("StateInstanceValue", instance.getValueId());
         instanceJson.put("StateInstanceDisplay", instance.getDisplayName());

         // An empty object stands for no metadata; the loader treats it as absent because it lacks
         // type and DataXML.
         instanceJson.put("StateInstanceMetadatas", saveMetadataInstanceToXML(instance.getMetadatas()));

         listStateInstances.put(instanceJson);
      }
      json.put("ListStateInstances", listStateInstances);

      return json;

   }

   private JSONObject saveMetadataInstanceToXML(NBOBaseClass nbo) {
      JSONObject json = new JSONObject();

      if (nbo != null) {
         String dataXml = null;
         ENBOType type = nbo.getNBOType();
         // Only these three classes produce XML; for any other NBO the type is written while
         // DataXML stays null.
         if (nbo instanceof Objective obj) {
            dataXml = obj.toXmlString(false);
         } else if (nbo instanceof FilterCube cube) {
            dataXml = cube.toXmlString(false);
         } else if (nbo instanceof Filter_Type filter) {
            dataXml = filter.toXmlString(false);
         }
         json.put("type", NBOUtils.NBOTypeToString(type));
         json.put("DataXML", dataXml);
      }
      return json;
   }

   ////	OVERRIDDEN DeviceData
   ///////////////////////////////////////////////////////////////////////////

   @Override
   public DisplayType getType() {
      // DeviceData.create maps SELECT back to this class, so the inherited clone rebuilds a
      // StateDeviceData.
      return DisplayType.SELECT;
   }

   @Override
   public <T> T visit(final DeviceDataVisitor<T> visitor) {
      return visitor.visit(this);
   }

   /**
    * Appends with no check for a duplicate value id.
    */
   public void addInstance(final StateDeviceDataInstance instance) {
      this.instances.add(instance);
   }
}
