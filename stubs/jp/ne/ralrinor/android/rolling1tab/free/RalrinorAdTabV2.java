package jp.ne.ralrinor.android.rolling1tab.free;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad component: it logs each call; no ad is fetched or
 * shown. isBead is false, so the app quits without a finish prompt.
 */
public class RalrinorAdTabV2 {
	public boolean isBead = false;
	private final Activity activity;

	public RalrinorAdTabV2(Context con, Activity activity, LinearLayout area) {
		this.activity = activity;
	}

	public void start() { Globals.Log("RalrinorAdTabV2:start"); }
	public void resume() { Globals.Log("RalrinorAdTabV2:resume"); }
	public void restart() { Globals.Log("RalrinorAdTabV2:restart"); }
	public void stop() { Globals.Log("RalrinorAdTabV2:stop"); }
	public void destroy() { Globals.Log("RalrinorAdTabV2:destroy"); }
	public void nextForDebug() { Globals.Log("RalrinorAdTabV2:nextForDebug"); }
	public void refreshForDebug() { Globals.Log("RalrinorAdTabV2:refreshForDebug"); }

	// The finish prompt: the stand-in has no prompt and finishes the activity at once.
	public void showFinish() {
		activity.finish();
	}
}
