/*
 * Singleton holding a report level from 0 to 3 read from config. applyTo trims a Report by level
 * and getInterval gives the matching send interval. Level 0 leaves reports untouched and yields
 * interval 0.
 */
package app.policy;

import android.content.Context;

public class ReportPolicy implements Policy {
	
	private static ReportPolicy instance = null;
	
	private int policy = 0;
	
	private final long interval = 1000 * 60L;
	
	private ReportPolicy() {};
	
	public static synchronized ReportPolicy getInstance(final Context ctx) {
		if (instance == null) {
			instance = new ReportPolicy();
			ConfigManager.Values values = ConfigManager.getInstance(ctx).getValues();
			int policy = values.getInt(0);
			instance.setPolicy(policy);
		}
		return instance;
	}
	
	/**
	 * Strips parts of the report according to the current policy.
	 */
	public void applyTo(Report report, Context ctx) {
		// Level 1 keeps sessions and drops extras, events, errors and pages; level 2 also swaps
		// the sessions for one synthetic record; level 3 drops sessions too.
		if (policy == 1) {
			report.body.extras = null;
			report.body.events = null;
			report.body.errors = null;
			report.body.pages = null;
		} else if (policy == 2) {
			report.body.sessions.clear();
			report.body.sessions.add(createRecord(ctx));
			report.body.extras = null;
			report.body.events = null;
			report.body.errors = null;
			report.body.pages = null;
		} else if (policy == 3) {
			report.body.sessions = null;
			report.body.extras = null;
			report.body.events = null;
			report.body.errors = null;
			report.body.pages = null;
		}
	}

	public Report.Record createRecord(Context ctx) {
		Report.Record record = new Report.Record();
		record.info = DeviceInfo.getInfo(ctx);
		record.startTime = System.currentTimeMillis();
		// A fixed one-minute window: a start of 1,000 ms gives end 61,000 and duration 60,000.
		record.endTime = record.startTime + interval;
		record.duration = interval;
		return record;
	}
	
	public long getInterval() {
		long step = 0L;
		switch (policy) {
			case 3:
				step = 1000 * 60 * 60 * 24L;
				break;
			case 2:
				step = 1000 * 60 * 60 * 8L;
				break;
			case 1:
				step = 1000 * 60 * 60 * 4L;
				break;
			default:
				step = 0L;
		}
		return step;
	}
	
	public void setPolicy(int policy) {
		// An out-of-range value keeps the level set before, so a bad config entry does not reset
		// it to 0.
		if (policy < 0 || policy > 3) return;
		this.policy = policy;
	}
	
	public boolean isEnabled() {
		return (policy != 0);
	}

	@Override
	public void loadConfig(ConfigManager.Values values) {
		int policy = values.getInt(0);
		setPolicy(policy);
	}
	
}
