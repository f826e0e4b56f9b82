package com.galrolia.config.fxml;

/**
 * VersionFXML: version metadata for the galrolia-config-fxml library.
 */
public final class VersionFXML
{
	private static final int MAJOR = 1;
	private static final int MINOR = 1;
	private static final int PATCH = 0;
	private static final String SUFFIX = "";

	private VersionFXML() { }

	/**
	 * @return the version of this galrolia-config-fxml library as major.minor.patch
	 */
	public static String getVersion()
	{
		return String.format("%d.%d.%d", MAJOR, MINOR, PATCH) + SUFFIX;
	}

	/**
	 * Compares this library version to the given version string, number by number.
	 *
	 * @param documentVersion the version string to compare against, possibly {@code null}
	 * @return -1 if documentVersion is null or newer than this library, 0 if equal,
	 *         +1 if older
	 */
	public static int checkVersion(String documentVersion)
	{
		if (documentVersion == null)
			return -1;
		int result = 0;
		// split on anything that is not a digit: tolerates the "-suffix" style of doc versions
		String[] self = getVersion().split("[^0-9]+");
		// Runs of non-digits split the string: "1.2.0-beta" gives 1, 2, 0, which compares as newer
		// than 1.1.0 and returns -1.
		String[] doc = documentVersion.split("[^0-9]+");
		int len = Math.max(self.length, doc.length);
		for (int i = 0; i < len && result == 0; i++)
		{
			// Missing segments count as 0, so "1.1" equals 1.1.0. The loop stops at the first
			// segment that differs.
			int s = i < self.length ? Integer.parseInt(self[i]) : 0;
			int d = i < doc.length ? Integer.parseInt(doc[i]) : 0;
			result = Integer.compare(s, d);
		}
		return result;
	}
}
