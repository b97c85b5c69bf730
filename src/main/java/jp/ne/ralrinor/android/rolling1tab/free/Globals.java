package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

/**
 * Shared helpers: logging, int preferences, angles, distances and bitmap loading.
 */
public class Globals {

	static final String TAG = "rolling1tab";

	// Background drawables that changeBackGround cycles through. None exists, so the background
	// stays the plain colour.
	public static int[] _BackGround_Bmp = {};

	public static void Log(String msg) {
		android.util.Log.d(TAG, msg);
	}

	//Preference
	//-------------------------------------------------------------
	public static int getPreference(Context con, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(con).getInt(key, defValue);
	}

	public static void putPreference(Context con, String key, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	//Angles
	//-------------------------------------------------------------
	public static float degToRad(float deg) {
		return (float) Math.toRadians(deg);
	}

	public static float radToDeg(float rad) {
		return (float) Math.toDegrees(rad);
	}

	// Adds add to deg and keeps the result within 0 (inclusive) to 360 (exclusive), e.g. 0 - 2 gives 358.
	public static float addDeg(float deg, float add) {
		float ret = (deg + add) % 360f;
		if (ret < 0f) {
			ret += 360f;
		}
		return ret;
	}

	public static float squareDistance(float x1, float y1, float x2, float y2) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
	}

	// Large and extra large screens count as tablets.
	public static boolean isTablet(Context con) {
		int size = con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// Decodes the drawable at its own pixel size, then scales it by ratio.
	public static Bitmap getBitmapOptSize(Context con, int res, float ratio) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		Bitmap src = BitmapFactory.decodeResource(con.getResources(), res, opt);
		return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * ratio), Math.round(src.getHeight() * ratio), true);
	}
}
