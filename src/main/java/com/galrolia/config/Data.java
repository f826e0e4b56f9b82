package com.galrolia.config;

import com.galrolia.api.SubDeviceId;

import java.util.List;

/**
 * A configuration block that can report what is incomplete in it.
 */
public interface Data {

	/**
	 * One message per problem found; empty when nothing is wrong.
	 */
	List<String> checkData();

	/**
	 * False for a null id, or one whose device or sub-device id is null or empty.
	 */
	static boolean isSubDeviceIdValid(SubDeviceId id) {
		return id != null
				&& id.getDeviceId() != null && !id.getDeviceId().isEmpty()
				&& id.getSubDeviceId() != null && !id.getSubDeviceId().isEmpty();
	}
}
