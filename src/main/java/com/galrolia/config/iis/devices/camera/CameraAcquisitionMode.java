/*
 * Enumerates the five acquisition modes a camera configuration can name.
 */
package com.galrolia.config.iis.devices.camera;

public enum CameraAcquisitionMode {
    INTERNAL,
    EXTERNAL_PARAMS,
    EXTERNAL_NO_PARAM,
    SOFTWARE_TRIGGER,
    SNAP
}
