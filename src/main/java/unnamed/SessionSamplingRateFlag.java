/*
 * Config flag descriptor that supplies the setting key and the cache key for the session sampling
 * percentage. The static instance field is not assigned in this class.
 */
package unnamed;

public final class SessionSamplingRateFlag extends ColorBlendUtils {
	public static SessionSamplingRateFlag instance;

	@Override
	public final String settingKey() {
		return "sessions_sampling_percentage";
	}

	@Override
	public final String cacheKey() {
		return "com.google.firebase.perf.SessionSamplingRate";
	}
}
