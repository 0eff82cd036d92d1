/*
 * Singleton that checks time since the SessionStore start time to decide if a deferred upload is
 * due, and picks a wait before it. getInstance builds it once and loads config into it. A true
 * result from shouldUpload sets the value getDelay returns, so getDelay is meaningful only after
 * such a result.
 */
package app.policy;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.h;

/**
 * Decides when a delayed upload is due and how long to wait for it.
 */
public class LatencyPolicy implements Policy {
	
	private static LatencyPolicy instance = null;
	
	/**
	 * Fifteen days in milliseconds (1,296,000,000); loadConfig replaces it with the configured
	 * value.
	 */
	private final long defaultInterval = 1000 * 60 * 60 * 24 * 15L;
	
	/**
	 * Thirty-six hours (129,600,000 ms); past this but not past interval, an upload is due with
	 * zero delay.
	 */
	private final long shortInterval = 1000 * 60 * 60 * 36L;
	
	private final int maxLatencyWindow = 30 * 60 * 1000;
	
	private final int defaultLatency = 10 * 1000;
	
	private long interval = defaultInterval;
	
	private int latencyWindow = defaultLatency;
	
	private long delay = 0L;
	
	private long lastCheck = 0L;
	
	private h analyticsHelper;
	
	private Context context;
	
	private SessionStore sessionStore;
	
	private LatencyPolicy(Context ctx, SessionStore store) {
		context = ctx;
		analyticsHelper = h.a(ctx);
		sessionStore = store;
	};
	
	/**
	 * The arguments matter only on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static synchronized LatencyPolicy getInstance(Context ctx, SessionStore store) {
		if (null == instance) {
			instance = new LatencyPolicy(ctx, store);
			instance.loadConfig(ConfigManager.getInstance(ctx).getValues());
		}
		return instance;
	}
	
	public boolean shouldUpload() {
		if (analyticsHelper.i()) return false;
		if (sessionStore.isActive()) return false;
		
		long elapsedTime = System.currentTimeMillis() - sessionStore.getStartTime();
		
		if (elapsedTime > interval) {
			String id = IdUtil.getId(context);
			delay = com.umeng.analytics.b.a(latencyWindow, id);
			lastCheck = elapsedTime;
			return true;
		} else if (elapsedTime > shortInterval) {
			delay = 0L;
			lastCheck = elapsedTime;
			return true;
		}
		
		return false;
	}
	
	public long getDelay() {
		return delay;
	}

	@Override
	public void loadConfig(ConfigManager.Values values) {
		interval = values.getLong(defaultInterval);
		
		int defaultWindow = values.getRawInt(0);
		if (defaultWindow == 0) {
			// A zero raw value falls back to AnalyticsConfig.sLatentWindow when it lies in (0, 30
			// minutes], else to 10 s; a non-zero raw value is used unchanged.
			if (AnalyticsConfig.sLatentWindow > 0 && AnalyticsConfig.sLatentWindow <= maxLatencyWindow) {
				latencyWindow = AnalyticsConfig.sLatentWindow;
			} else {
				latencyWindow = defaultLatency;
			}
		} else {
			latencyWindow = defaultWindow;
		}
	}
}
