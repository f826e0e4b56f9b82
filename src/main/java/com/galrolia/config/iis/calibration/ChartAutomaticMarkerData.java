/*
 * Holds the settings for automatic chart markers, read once from a JSON object: a line width and,
 * for each sub-device, a table that maps a raw value string to a display name, a color and a
 * marker type. Lookups by value fall back to fixed defaults when the value is not in the table, so
 * callers get a result for any string. The class takes part in the chart calibration visitor
 * scheme, so code holding a ChartCalibrationData reaches it through visit without a cast.
 */
package com.galrolia.config.iis.calibration;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;
import com.galrolia.utils.lang.Triple;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.paint.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartAutomaticMarkerData implements ChartCalibrationData, ChartCalibration {
    public static final class DeviceColorMap {
        SubDeviceId deviceId;
        /**
         * Keyed by the raw "Value" string, so a later entry with the same value replaces an
         * earlier one. When the JSON has no ColorMap array this is an empty immutable map and
         * every lookup uses the defaults.
         */
        Map<String, Triple<String, Color, ChartAutomaticMarkerType>> colorMap;

        public DeviceColorMap(JSONObject json) throws JSONException {
            this.deviceId = ConfigJsonConverter.createSubDeviceId(json);
            JSONArray colorMapJson = json.optJSONArray("ColorMap");
            if (colorMapJson != null) {
                this.colorMap = new HashMap<>();
                for (int i = 0; i < colorMapJson.length(); i++) {
                    JSONObject colorMapJsonElem = colorMapJson.getJSONObject(i);
                    String value = colorMapJsonElem.getString("Value");
                    // With no Name the value itself is shown, e.g. Value "2" gives name "2".
                    String name = colorMapJsonElem.optString("Name", value);
                    Color color = Color.web(colorMapJsonElem.getString("Color"));
                    // Type is upper-cased before matching, so "start" becomes START; an unknown
                    // name makes valueOf throw IllegalArgumentException, as Color.web does for an
                    // unparseable color, and either aborts the whole constructor.
                    String typeString = colorMapJsonElem.optString("Type", ChartAutomaticMarkerType.START_AND_STOP.toString());
                    ChartAutomaticMarkerType type = ChartAutomaticMarkerType.valueOf(typeString.toUpperCase());
                    Triple<String, Color, ChartAutomaticMarkerType> triple = new Triple<>(name, color, type);
                    this.colorMap.put(value, triple);
                }
            } else {
                colorMap = Collections.emptyMap();
            }
        }

        /**
         * Values missing from the map are drawn in white.
         */
        public Color getColor(String value) {
            Triple<String, Color, ChartAutomaticMarkerType> marker = colorMap.get(value);
            if (marker == null) {
                return Color.WHITE;
            }
            return marker.getSecond();
        }

        public ChartAutomaticMarkerType getType(String value) {
            Triple<String, Color, ChartAutomaticMarkerType> marker = colorMap.get(value);
            if (marker == null) {
                return ChartAutomaticMarkerType.START_AND_STOP;
            }
            return marker.getThird();
        }

        public String getName(String value) {
            Triple<String, Color, ChartAutomaticMarkerType> marker = colorMap.get(value);
            if (marker == null) {
                return value;
            }
            return marker.getFirst();
        }

        public SubDeviceId getDeviceId() {
            return deviceId;
        }
    }

    private List<DeviceColorMap> deviceColorMaps;
    private int lineWidth;

    public ChartAutomaticMarkerData(JSONObject json) throws JSONException {
        this.deviceColorMaps = JsonConvertible.getList(json.optJSONArray("Devices"), DeviceColorMap::new);
        // Defaults to 3 when LineWidth is absent.
        this.lineWidth = json.optInt("LineWidth", 3);
    }

    public List<DeviceColorMap> getDeviceColorMaps() {
        return deviceColorMaps;
    }

    @Override
    public <T> T visit(ChartCalibrationDataVisitor<T> visitor) {
        return visitor.visit(this);
    }
    
    public int getLineWidth() {
        return lineWidth;
    }
}
