/*
 * Pins VersionFXML to 1.1.0 and checks checkVersion: 0 for "1.1", 1 for the older "1.0.9", and -1
 * for "1.2.0-beta" or null.
 */
package com.galrolia.config.fxml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VersionFXMLTest {

    @Test
    void documentVersionsCompareNumberByNumber()
    {
        assertEquals("1.1.0", VersionFXML.getVersion());
        assertEquals(0, VersionFXML.checkVersion("1.1"));
        assertEquals(1, VersionFXML.checkVersion("1.0.9"));
        assertEquals(-1, VersionFXML.checkVersion("1.2.0-beta"));
        assertEquals(-1, VersionFXML.checkVersion(null));
    }
}
