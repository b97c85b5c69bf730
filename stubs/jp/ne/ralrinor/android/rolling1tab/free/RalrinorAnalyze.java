package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;

/**
 * Stand-in for the analytics service: it only logs the session's resume and pause.
 */
public class RalrinorAnalyze {
	public static void Resume(Context con) { Globals.Log("RalrinorAnalyze:Resume"); }
	public static void Pause(Context con) { Globals.Log("RalrinorAnalyze:Pause"); }
}
