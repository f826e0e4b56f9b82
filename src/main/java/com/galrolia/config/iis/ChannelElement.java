/*
 * Holds one sub-device id with a value and a used flag, and round-trips it through JSON: the JSON
 * constructor reads what toJson writes, and it rebuilds JsonConvertible values through reflection
 * from the stored class name. Equality and hashing ignore the value of an unused element and
 * compare values loosely: two numbers numerically, everything else by its text. equals and
 * hashCode must therefore change together.
 */
package com.galrolia.config.iis;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;
import com.galrolia.utils.number.NumberComparator;

import java.lang.reflect.Constructor;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelElement {
	
	private static final String ID = "Id";

	private SubDeviceId id;
	private Object value;
	private boolean used;
	
	public ChannelElement(SubDeviceId id, Object value, boolean used) {
		super();
		this.id = id;
		this.value = value;
		this.used = used;
	}
	
	/**
	 * Copies the field references, so the id and value objects are shared with the source element,
	 * not duplicated; clone goes through here.
	 */
	public ChannelElement(ChannelElement chanElem) {
		this.id = chanElem.id;
		this.value = chanElem.value;
		this.used = chanElem.used;
	}

	/**
	 * Accepts both a nested "Id" object and id fields sitting directly in this object: if reading
	 * "Id" throws for any reason, the whole json is passed to createSubDeviceId instead.
	 */
	public ChannelElement(JSONObject json) throws JSONException {
		super();
		try {
			this.id = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(ID));
		} catch (Exception e) {
			this.id = ConfigJsonConverter.createSubDeviceId(json);
		}
		Object jsonValue = json.has("Value") ? json.get("Value") : null;
		// With a "type" key, the value must be present. The named class must implement
		// JsonConvertible and have a public constructor whose parameter is exactly the runtime
		// class of the raw value. Any failure in the try, including the not-convertible check
		// itself and a missing class, surfaces as one JSONException naming the value and the type.
		if (json.has("type")) {
			if (jsonValue == null) {
				throw new JSONException("Value is null");
			}
			String type = json.getString("type");
			try {
				// Passing false looks the class up without running its static initialisation.
				Class<?> c = Class.forName(type, false, ChannelElement.class.getClassLoader());
				if (!JsonConvertible.class.isAssignableFrom(c)) {
					throw new JSONException("Type " + type + " is not JSON convertible");
				}
				Constructor<?> constructor = c.getConstructor(jsonValue.getClass());
				this.value = constructor.newInstance(jsonValue);
			} catch (Exception e) {
				throw new JSONException("Failed to convert '" + jsonValue + "' to " + type);
			}
		} else {
			this.value = jsonValue;
		}
		// An absent "used" key counts as used, so older JSON without the flag yields elements that
		// take part in value comparison.
		this.used = json.optBoolean("used", true);
	}
	
	@Override
	public ChannelElement clone() {
		return new ChannelElement(this);
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject res = new JSONObject();
		res.put(ID, ConfigJsonConverter.toJson(this.id));
		// The type is written only for JsonConvertible values, as the fully qualified name that
		// the JSON constructor later loads; plain values are stored as-is with no "type" key.
		if (this.value instanceof JsonConvertible) {
			res.put("Value", ((JsonConvertible)this.value).toJson());
			res.put("type", this.value.getClass().getTypeName());
		} else {
			res.put("Value", this.value);
		}
		res.put("used", this.used);
		return res;
	}

	public Object getValue() {
		return value;
	}

	public boolean isUsed() {
		return used;
	}

	public SubDeviceId getId() {
		return id;
	}
	
	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() + ", " + this.id + "]" + "(" + this.used + ", (" + (this.getValue() == null ? null : this.getValue().getClass().getSimpleName()) + ")" + this.getValue() + ")";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + (used ? 1231 : 1237);
		// the value only takes part in equality when the element is used
		if (used) {
			Object valueLoc = this.getValue();
			// Numbers are hashed by their double value and other values through toString, because
			// equals compares them that way. A value whose text reads as a number equals that
			// number, so it is hashed by the number too.
			if (valueLoc instanceof Number number) {
				valueLoc = number.doubleValue();
			} else if (valueLoc != null) {
				try {
					valueLoc = Double.valueOf(valueLoc.toString());
				} catch (NumberFormatException e) {
					// not a number: hashed as its text
					valueLoc = valueLoc.toString();
				}
			}
			result = prime * result + ((valueLoc == null) ? 0 : valueLoc.hashCode());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ChannelElement))
			return false;
		ChannelElement other = (ChannelElement) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (used != other.used)
			return false;
		// used already matched above, so values are compared only when both elements are used. Two
		// Numbers go through NumberComparator, and every other pairing compares toString text. For
		// example, Integer 1 equals the string "1", and an enum constant equals a string of its
		// name.
		if (used) {
			Object thisValue = this.getValue();
			Object otherValue = other.getValue();
			// Null on only one side is unequal; both null counts as equal.
			if ((thisValue == null) != (otherValue == null)) {
				return false;
			}
			if (thisValue != null) {
				if (thisValue instanceof Number thisNumber && otherValue instanceof Number otherNumber) {
					if (!NumberComparator.equals(thisNumber, otherNumber)) {
						return false;
					}
				} else if (thisValue.getClass().isEnum() || otherValue.getClass().isEnum()) {
					if (!thisValue.toString().equals(otherValue.toString())) {
						return false;
					}
				} else if (!thisValue.toString().equals(otherValue.toString())) {
					return false;
				}
			}
		}
		return true;
	}

}
