package jp.ne.ralrinor.android.rolling1tab.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Starts MyActivity and plays Android's part for its surface: a 768 x 1024 surfaceChanged brings
 * up the title, and surfaceDestroyed at once ends the render thread, so that a test calls moves()
 * and draws() itself as that thread would.
 */
abstract class ScreenTestBase {
	static final float PLAY_X = 384f, PLAY_Y = 1024f - 596f;

	ActivityController<MyActivity> controller;
	MyActivity activity;
	MySurfaceView sv;

	@Before
	public void startActivity() {
		MyActivity.dialogH = null;
		controller = Robolectric.buildActivity(MyActivity.class).setup();
		activity = controller.get();
		sv = activity.sv;
		sv.surfaceChanged(sv.getHolder(), PixelFormat.TRANSPARENT, 768, 1024);
		sv.surfaceDestroyed(sv.getHolder());
	}

	boolean touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		boolean ret = sv.onTouchEvent(e);
		e.recycle();
		return ret;
	}

	// Presses Play on the title and gives the machine screen's controller.
	MainController openMachine() {
		touch(MotionEvent.ACTION_DOWN, PLAY_X, PLAY_Y);
		return sv.mainCtrl;
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	ShadowSensorManager sensors() {
		return shadowOf(activity.getSystemService(SensorManager.class));
	}

	// Gives the device an accelerometer, which MainController looks for when it starts.
	Sensor addAccelerometer() {
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors().addSensor(acc);
		return acc;
	}

	String nextPage() {
		Intent it = shadowOf(activity).getNextStartedActivity();
		return it == null ? null : it.getAction() + " " + it.getDataString();
	}

	// The world's balls: bodies whose sprite has a ball tag.
	static Array<Body> ballBodies(MainController main) {
		Array<Body> bodies = new Array<Body>();
		main.mWorld.getBodies(bodies);
		Array<Body> balls = new Array<Body>();
		for (Body b : bodies) {
			Object target = b.getUserData();
			if (target != null && ((MyBitmapTarget) target).tag >= MainController.TAG_SP_BALL
					&& ((MyBitmapTarget) target).tag <= MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2) {
				balls.add(b);
			}
		}
		return balls;
	}

	static Body bodyOf(MainController main, MyBitmapTarget target) {
		for (Body b : ballBodies(main)) {
			if (b.getUserData() == target) {
				return b;
			}
		}
		return null;
	}
}
