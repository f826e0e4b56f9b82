/*
 * Covers loading the classpath interface.json through ConfigJsonReader, covering every section and
 * the migration of legacy camera triggers. Also covers a write-read-write round trip through
 * ConfigJsonWriter that must reproduce the same JSON. Finally it runs checkData on the complete
 * file and on a document built so that each block misses parts. The expected values mirror the
 * contents of interface.json.
 */
package com.galrolia.config.iis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrolia.api.SubDeviceId;
import com.galrolia.api.logging.ELogLevel;
import com.galrolia.config.iis.devices.camera.CameraData;
import com.galrolia.config.iis.devices.camera.CameraTriggerType;
import com.galrolia.config.iis.devices.camera.ConfocalNLData;
import com.galrolia.config.iis.devices.camera.GalroliaTriggerData;
import com.galrolia.config.iis.display.StateDisplayType;
import com.galrolia.config.iis.display.data.StateDeviceData;
import com.galrolia.config.iis.layout.LayoutGroupData;
import com.galrolia.config.iis.param.LinearDeltaDependencyParameter;
import com.galrolia.config.ilda.roi.RoiSubDeviceLine;
import com.galrolia.nbo.FilterCube;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.jupiter.api.Test;

class ConfigJsonTest {

	static JSONObject interfaceJson() {
		// A new JSONObject is built on every call, so a reader writing into its input cannot carry
		// changes from one test into another.
		return new JSONObject(new JSONTokener(ConfigJsonTest.class.getResourceAsStream("/interface.json")));
	}

	@Test
	void loadsEverySectionAndMigratesLegacyCameraTriggers() throws Exception {
		MicroscopeConfigData config = ConfigJsonReader.createConfig(interfaceJson());

		assertEquals(ELogLevel.LOG_DEBUG, config.getInterfaceLogLevel());
		// Both condition keys feed one list.
		assertEquals(2, config.getTriggerLiveDeviceConditions().size());
		assertEquals(new SubDeviceId("Filter", "Wheel"), config.getTriggerLiveDeviceConditions().get(1).getId());
		// The malformed second dependency stops the parsing; the first one is kept.
		assertEquals(1, config.getDeviceDependencies().size());
		assertInstanceOf(LinearDeltaDependencyParameter.class, config.getDeviceDependencies().get(0));
		assertEquals(2, config.getChartCalibrationDatas().size());
		assertEquals(10, config.getFocusData().getFocusHomeValue());
		assertEquals("Cam1", config.getMerfishFocusLockCameraName());
		assertEquals(List.of(new SubDeviceId("Jetraw", "Disc")), config.getJetrawDiscriminants());

		// The explicit NONE group, the unknown one skipped, then the groups migrated from the camera's
		// legacy fields, then the ConfocalNL block.
		assertEquals(List.of(CameraTriggerType.NONE, CameraTriggerType.GALROLIA, CameraTriggerType.CONFOCAL_NL, CameraTriggerType.CONFOCAL_NL),
				config.getCameraTriggerGroups().stream().map(g -> g.getTriggerType()).toList());
		// The first GALROLIA group of the list is the one migrated from the camera's legacy
		// fields, since the file's explicit groups hold none.
		GalroliaTriggerData migrated = config.getTriggersByType(CameraTriggerType.GALROLIA, GalroliaTriggerData.class).get(0);
		assertEquals("Box", migrated.getTriggerDeviceId());
		assertEquals(new SubDeviceId("Box", "Ready"), migrated.getCheckReadyDeviceId());
		// Index 2 is the first CONFOCAL_NL group, after NONE and the migrated GALROLIA group.
		ConfocalNLData controller = (ConfocalNLData) config.getCameraTriggerGroups().get(2);
		assertEquals("NL", controller.getDeviceId());
		assertEquals(new SubDeviceId("NL", "Bypass"), controller.getBypassModeDeviceId());
		assertEquals(List.of("Cam1"), controller.getCameras());

		assertEquals(Map.of("Cam1", 2), config.getIlda().getFrapData().getCameraCalibMap());
		assertEquals(Map.of("Red", new SubDeviceId("Laser", "Shutter")), config.getIlda().getLaserShutterMap());
		assertEquals(new SubDeviceId("Tirf", "Radius"), config.getIlda().getTirfData().getPenetrationDepthDeviceId());
		assertInstanceOf(RoiSubDeviceLine.class, config.getIlda().getRoiConstantList().get(0).getRoiNameCameraList().get(0).getRoi());

		// Takes whichever default device parameter the collection's iterator gives first, which
		// the file arranges to be a state device.
		StateDeviceData filter = (StateDeviceData) config.getApiParameters().getDefaultDeviceParameters().iterator().next();
		assertEquals(StateDisplayType.RADIO_BUTTON, filter.getDisplayType());
		assertEquals("<FilterCube name=\"GFP\"/>", ((FilterCube) filter.getInstances().get(0).getMetadatas()).toXmlString(false));

		// The second element of the first settings category is a group. Its first parameter must
		// equal the "STAGE" entry of the available parameters.
		LayoutGroupData group = (LayoutGroupData) config.getDeviceLayout().getSettingsLayout().getCategories().get(0).getElements().get(1);
		assertEquals(config.getDeviceLayout().getAvailableParameters().get("STAGE"), group.getParameters().get(0));
	}

	@Test
	void exportReadsBackToTheSameConfiguration() throws Exception {
		// The four groups read from the file must all be written back, migrated ones included.
		JSONObject exported = ConfigJsonWriter.exportConfig(ConfigJsonReader.createConfig(interfaceJson()));
		assertEquals(4, exported.getJSONArray("CameraTriggerGroup").length());

		// Read back as the text a file would hold, and as the objects the writer made (which the
		// camera reader writes into, so last).
		JSONObject expected = new JSONObject(exported.toString());
		// Reads the exported text back, so every object is fresh; inMemory below passes the
		// exporter's own objects.
		JSONObject fromText = ConfigJsonWriter.exportConfig(ConfigJsonReader.createConfig(new JSONObject(exported.toString())));
		JSONObject inMemory = ConfigJsonWriter.exportConfig(ConfigJsonReader.createConfig(exported));
		// JSONObject.similar ignores key order, and the message lambda is only built when the
		// check fails.
		assertTrue(expected.similar(new JSONObject(inMemory.toString())), () -> expected + "\n" + inMemory);
		assertTrue(expected.similar(new JSONObject(fromText.toString())), () -> expected + "\n" + fromText);
	}

	@Test
	void checkDataReportsNothingForACompleteConfiguration() throws Exception {
		// An empty list is the contract of Data.checkData for nothing wrong.
		assertEquals(List.of(), ConfigJsonReader.createConfig(interfaceJson()).checkData());
	}

	@Test
	void checkDataReportsEveryMissingPartOfEveryBlock() throws Exception {
		// Each block leaves out something. The shutter id lacks its sub-device id, the Sparq id is
		// empty, and both cameras and both stages share a name.
		JSONObject json = new JSONObject("""
				{"focus": {"AutofocusSubDeviceId": {"DeviceId": "Focus", "SubDeviceId": "Auto"}},
				 "Ilda": {"IldaDeviceName": "Ilda", "IldaFunctions": [{"Name": "Line"}],
				          "constantRois": [{"Rois": [{"CameraName": "Cam1", "RoiName": "R", "Roi": {"Type": "LINE"}}]}]},
				 "FastFlim": {"ScanModeOn": null},
				 "Sparq": {"SpeckleModeDeviceId": {"DeviceId": "Sparq", "SubDeviceId": ""}},
				 "shutters": [{"ShutterDevice": {"DeviceId": "Laser"}, "OpenValue": 1}],
				 "cameras": [{"Name": "A", "PixelSize": 1}, {"Name": "A", "PixelSize": 1, "DriverDevice": "Driver"}],
				 "stages": [{"Name": "XY"}, {"Name": "XY", "XAxisDevice": {"DeviceId": "S", "SubDeviceId": "X"},
				             "YAxisDevice": {"DeviceId": "S", "SubDeviceId": "Y"}, "MoveAxisDevice": {"DeviceId": "S", "SubDeviceId": "M"}}]}
				""");
		// Messages come block by block in the order of the expected list. Within cameras and
		// stages, the per-item messages come before the duplicate-name message.
		assertEquals(List.of(
				"Focus SubDeviceId is null or empty", "Autofocus has no On Value", "Autofocus has no Off Value",
				"SubDeviceId or Tag is null or empty",
				"Used SubDeviceId is null or empty", "Shown SubDeviceId is null or empty",
				"X Start SubDeviceId is null or empty", "Y Start SubDeviceId is null or empty",
				"X End SubDeviceId is null or empty", "Y End SubDeviceId is null or empty",
				"Add Delay SubDeviceId is null or empty", "Reset Delay SubDeviceId is null or empty",
				"Delay Generator SubDeviceId is null or empty", "Gate Width SubDeviceId is null or empty",
				"Delay Number SubDeviceId is null or empty", "Scan Mode SubDeviceId is null or empty",
				"Discriminants List is empty",
				"Speckle Mode SubDeviceId is null or empty", "Target Thickness SubDeviceId is null or empty",
				"Live Discriminants List is empty",
				"Shutter SubDeviceId is null or empty", "Shutter has no Close Value",
				"Driver is null or empty",
				"Start Acquisition SubDeviceId is null or empty", "Stop Acquisition SubDeviceId is null or empty",
				"Snap SubDeviceId is null or empty", "Internal Stream List is empty",
				"Cameras have the same name : A",
				"X-Axis SubDeviceId is null or empty", "Y-Axis SubDeviceId is null or empty", "Move Axis SubDeviceId is null or empty",
				"Stages have the same name : XY"),
				ConfigJsonReader.createConfig(json).checkData());

		// A camera whose internal stream was set to null reports it as empty.
		CameraData camera = new CameraData(new JSONObject("{\"Name\": \"A\", \"PixelSize\": 1, \"DriverDevice\": \"Driver\"}"));
		camera.setInternalStream(null);
		// The message sits fourth in this camera's list, as in the block test, where it follows
		// Start Acquisition, Stop Acquisition and Snap.
		assertEquals("Internal Stream List is empty", camera.checkData().get(3));
	}
}
