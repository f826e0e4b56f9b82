package com.galrolia.config.iis.devices.camera;

import com.galrolia.api.StatusParam;
import com.galrolia.api.StatusParamVector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Validates that multiple active trigger objects do not have overlapping conditions.
 * <p>
 * Two conditions are considered to "overlap" if they reference the same sub-device id
 * and can have the same value. In such a case, they could be simultaneously active,
 * meaning multiple triggers are used in the acquisition.
 */
public class TriggerConditionValidator {

	private TriggerConditionValidator() {}

	/**
	 * Checks if the active trigger objects have overlapping conditions.
	 * The same camera cannot use multiple triggers simultaneously.
	 * <p>
	 * @param triggers the active trigger objects
	 * @return a list of warnings describing the overlapping conditions, or an empty list if none
	 */
	public static List<String> validateExclusivity(List<CameraTriggerGroup> triggers) {
		List<String> warnings = new ArrayList<>();

		// Build a map: camera name -> list of triggers affecting this camera
		Map<String, List<CameraTriggerGroup>> triggersByCamera = new HashMap<>();
		for (CameraTriggerGroup trigger : triggers) {
			// Groups with a null camera list are never compared, so they never produce a warning.
			if (trigger.getCameras() == null) continue;
			for (String cameraName : trigger.getCameras()) {
				// A group that names a camera twice is added twice for that camera and is then
				// paired with itself.
				triggersByCamera.computeIfAbsent(cameraName, k -> new ArrayList<>()).add(trigger);
			}
		}

		// For each camera with at least 2 triggers, check condition overlap between pairs
		for (Map.Entry<String, List<CameraTriggerGroup>> entry : triggersByCamera.entrySet()) {
			String cameraName = entry.getKey();
			List<CameraTriggerGroup> cameraTriggers = entry.getValue();
			if (cameraTriggers.size() <= 1) continue;

			// Each unordered pair is checked once. For example, 3 triggers on one camera give 3
			// pairs and at most 3 warnings. Warnings are not in a fixed camera order because the
			// map is a HashMap.
			for (int i = 0; i < cameraTriggers.size(); i++) {
				for (int j = i + 1; j < cameraTriggers.size(); j++) {
					CameraTriggerGroup a = cameraTriggers.get(i);
					CameraTriggerGroup b = cameraTriggers.get(j);
					if (conditionsOverlap(a, b)) {
						warnings.add("Camera '" + cameraName + "': triggers "
								+ a.getTriggerType() + " and " + b.getTriggerType()
								+ " have overlapping activation conditions \u2014 they could be simultaneously active.");
					}
				}
			}
		}

		return warnings;
	}

	/**
	 * Checks whether two trigger groups have overlapping activation conditions.
	 * <p>
	 * Two conditions overlap if, for at least one common sub-device id,
	 * both have the same value.
	 * If one of the triggers has no condition set, then it always
	 * matches and there is an intersection.
	 */
	private static boolean conditionsOverlap(CameraTriggerGroup a, CameraTriggerGroup b) {
		// A null status, a null list and an empty list all count as "no condition".
		boolean aEmpty = a.getActiveStatus() == null || a.getActiveStatus().getParamList() == null || a.getActiveStatus().getParamList().isEmpty();
		boolean bEmpty = b.getActiveStatus() == null || b.getActiveStatus().getParamList() == null || b.getActiveStatus().getParamList().isEmpty();

		// If both have no conditions: always overlap
		if (aEmpty && bEmpty) return true;

		// If one has no condition: it always matches, so there is an intersection
		if (aEmpty || bEmpty) return true;

		// Both have conditions: check if the values for each common sub-device id match
		StatusParamVector paramsA = a.getActiveStatus().getParamList();
		StatusParamVector paramsB = b.getActiveStatus().getParamList();

		for (StatusParam pa : paramsA) {
			for (StatusParam pb : paramsB) {
				// Only parameters that share a non-null sub device id are compared. Different ids
				// never cause an overlap on their own.
				if (pa.getSubDeviceId() != null && pa.getSubDeviceId().equals(pb.getSubDeviceId())) {
					// Same sub-device id in both: check if there is a common value
					try {
						// Values are looked up by id through the status. Any exception is reported
						// as an overlap, so a value that cannot be read gives a warning instead of
						// hiding one.
						String valueA = a.getActiveStatus().getParamStringValue(pa.getSubDeviceId());
						String valueB = b.getActiveStatus().getParamStringValue(pb.getSubDeviceId());
						// A null valueA never matches, even when valueB is also null.
						if (valueA != null && valueA.equals(valueB)) {
							// The same value => there is an intersection
							return true;
						}
					} catch (Exception e) {
						// In case of error, consider that there is an intersection (safe option)
						return true;
					}
				}
			}
		}

		// This is reached only when no shared sub device id has equal values in both groups.
		return false;
	}
}
