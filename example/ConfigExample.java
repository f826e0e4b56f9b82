import com.galrolia.api.ConnectionDescription;
import com.galrolia.api.DeviceDescription;
import com.galrolia.api.FunctionDescription;
import com.galrolia.api.GalroliaBoxDriverDescription;
import com.galrolia.api.SubDeviceDescription;
import com.galrolia.api.SubDeviceGroupDescription;
import com.galrolia.config.fxml.SignatureExclusionUtils;
import com.galrolia.config.iis.ConfigJsonReader;
import com.galrolia.config.iis.ConfigJsonWriter;
import com.galrolia.config.iis.MicroscopeConfigData;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

/**
 * Uses the library as a caller would: loads example/interface.json, checks and exports it, then
 * works out which sub-devices example/layout.fxml bans on a device described with the stand-in API.
 */
public class ConfigExample {

	public static void main(String[] args) throws Exception {
		MicroscopeConfigData config = ConfigJsonReader.createConfig(new JSONObject(Files.readString(Path.of("example/interface.json"))));

		System.out.println("checkData:");
		config.checkData().forEach(message -> System.out.println("  " + message));

		System.out.println("exportConfig:");
		System.out.println(ConfigJsonWriter.exportConfig(config).toString(2));

		// A controller box with one cooler connection, and two groups of sub-devices.
		GalroliaBoxDriverDescription box = new GalroliaBoxDriverDescription();
		box.addConnectionDescription(1, new ConnectionDescription("Cooler"));
		DeviceDescription device = new DeviceDescription(box);
		SubDeviceGroupDescription lasers = new SubDeviceGroupDescription("Lasers", 1);
		SubDeviceDescription red = new SubDeviceDescription("Red laser", 10);
		red.getLabelList().add("Red");
		SubDeviceDescription green = new SubDeviceDescription("Green laser", 11);
		green.getLabelList().add("Green");
		lasers.getSubDeviceDescriptionList().add(red);
		lasers.getSubDeviceDescriptionList().add(green);
		SubDeviceGroupDescription chamber = new SubDeviceGroupDescription("Chamber", 2);
		SubDeviceDescription fan = new SubDeviceDescription("Fan", 20);
		FunctionDescription cooling = new FunctionDescription();
		cooling.getConnections().add(1);
		fan.getFunctions().add(cooling);
		chamber.getSubDeviceDescriptionList().add(fan);
		device.getSubDeviceGroupDescriptionList().add(lasers);
		device.getSubDeviceGroupDescriptionList().add(chamber);

		// Cooling is unchecked and the red laser is the selected radio button: the fan and the
		// green laser are banned.
		String fxml = Files.readString(Path.of("example/layout.fxml"));
		System.out.println("banned sub-device tags: " + SignatureExclusionUtils.computeBannedSubDeviceTags(device, fxml, null));
	}
}
