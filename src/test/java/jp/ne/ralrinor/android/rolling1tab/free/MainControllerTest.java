/*
 * Drives MainController, the machine screen, through ScreenTestBase: taps and drags go through the
 * surface view's onTouchEvent, and step calls moves() directly, as the render thread would. Tests
 * read the Box2D world for ball bodies, positions and velocities, the joints for motor state, and
 * the SoundPool shadow for sounds played. A world position is a screen pixel divided by 64, so a
 * tap at x 600 puts a body at 9.375.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainControllerTest extends ScreenTestBase {

	MainController main;

	/**
	 * Shadow of the pool that the controller's MySound owns; it records each playback by resource
	 * id.
	 */
	ShadowSoundPool sounds() {
		return shadowOf(main.mysound.soundpool);
	}

	void step(int n) {
		for (int i = 0; i < n; i++) {
			main.moves();
		}
	}

	@Test
	public void aTouchOnEmptySpaceDropsABallWithTheAddSound() {
		main = openMachine();
		tap(600f, 100f);
		tap(650f, 150f);
		// The second tap's ball takes slot 1 of the pool.
		assertEquals(2, ballBodies(main).size);
		assertTrue(main.balls[1].isAlive);
		Body b = bodyOf(main, main.balls[0]);
		// The body sits at the tap point in world units: 600 / 64 = 9.375 and 100 / 64 = 1.5625.
		assertEquals(600f / 64f, b.getPosition().x, 1e-4f);
		assertEquals(100f / 64f, b.getPosition().y, 1e-4f);
		assertEquals(2, sounds().getResourcePlaybacks(R.raw.add).size());

		// With every slot of the pool alive no ball is added.
		for (MyBitmapTarget ball : main.balls) {
			ball.isAlive = true;
		}
		tap(300f, 100f);
		assertEquals(2, ballBodies(main).size);
	}

	@Test
	public void aDraggedBallFollowsAndTheJointGoesOnLift() {
		main = openMachine();
		tap(600f, 100f);
		// Joint count before the drag, so the check after lift shows that the mouse joint is gone
		// and no other joint was added or lost.
		int joints = main.mWorld.getJointCount();
		// Touching down on the ball just dropped grabs it with a mouse joint instead of dropping a
		// second ball.
		touch(MotionEvent.ACTION_DOWN, 600f, 100f);
		assertNotNull(main.mouseJoint);
		assertEquals(1, ballBodies(main).size);
		touch(MotionEvent.ACTION_MOVE, 500f, 100f);
		// Thirty steps let the joint pull the ball to the finger; the 10 px tolerance allows for
		// lag.
		step(30);
		assertEquals(500f, main.balls[0].x, 10f);
		assertEquals(100f, main.balls[0].y, 10f);
		touch(MotionEvent.ACTION_UP, 500f, 100f);
		assertNull(main.mouseJoint);
		assertEquals(joints, main.mWorld.getJointCount());
	}

	@Test
	public void buttonsReverseMotorsSwitchFansAndBottomBars() {
		main = openMachine();
		// Buttons 1 to 8 pair by index with the motor joints of bars A1 to A3 and B1 to B5.
		MyBitmapTarget[] btns = {main.btn1, main.btn2, main.btn3, main.btn4, main.btn5, main.btn6, main.btn7, main.btn8};
		RevoluteJoint[] joints = {main.barA1Joint, main.barA2Joint, main.barA3Joint, main.barB1Joint,
				main.barB2Joint, main.barB3Joint, main.barB4Joint, main.barB5Joint};
		for (int i = 0; i < btns.length; i++) {
			float speed = joints[i].getMotorSpeed();
			// A tap negates that joint's motor speed and leaves only the tapped button off its
			// alternate image; the other seven stay on alt.
			tap(btns[i].x, btns[i].y);
			assertEquals("btn" + (i + 1), -speed, joints[i].getMotorSpeed(), 0f);
			assertFalse(btns[i].useAlt);
			for (int j = 0; j < joints.length; j++) {
				assertEquals(j == i, btns[j].useAlt == false);
			}
			// A second tap puts the speed back, so each next button starts from the joints' first
			// speeds.
			tap(btns[i].x, btns[i].y);
			assertEquals(speed, joints[i].getMotorSpeed(), 0f);
		}

		// Button 9 puts both fans on their plain image.
		tap(main.btn9.x, main.btn9.y);
		assertFalse(main.btn9.useAlt);
		assertFalse(main.fan1.useAlt);
		assertFalse(main.fan2.useAlt);

		// Button 10 stops bar C1's motor; button 11 toggles bar C2's motor, off and then on again
		// with its button back on alt.
		tap(main.btn10.x, main.btn10.y);
		assertFalse(main.btn10.useAlt);
		assertFalse(main.barC1Joint.isMotorEnabled());
		assertTrue(main.barC2Joint.isMotorEnabled());
		tap(main.btn11.x, main.btn11.y);
		assertFalse(main.barC2Joint.isMotorEnabled());
		tap(main.btn11.x, main.btn11.y);
		assertTrue(main.btn11.useAlt);
		assertTrue(main.barC2Joint.isMotorEnabled());

		// 8 buttons tapped twice, then buttons 9 and 10 once and button 11 twice: 16 + 1 + 1 + 2 =
		// 20 taps, each playing the koke sound once, and none drops a ball.
		assertEquals(20, sounds().getResourcePlaybacks(R.raw.koke).size());
		assertEquals(0, ballBodies(main).size);
	}

	// Steps from step i on, up to step limit, until the ball has the tag; returns the step reached.
	int stepUntilTag(MyBitmapTarget ball, int tag, int i, int limit) {
		for (; i < limit && ball.tag != tag; i++) {
			main.moves();
		}
		return i;
	}

	@Test
	public void beltsTagAndCarryBalls() {
		main = openMachine();
		tap(400f, 100f);
		MyBitmapTarget ball = main.balls[0];
		Body b = bodyOf(main, ball);
		// Dropped at x 400, the ball reaches belt D1 within 200 steps; there it gets the belt tag
		// and its x velocity is held at -2.
		int i = stepUntilTag(ball, MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_1, 0, 200);
		assertEquals(MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_1, ball.tag);
		assertEquals(-2f, b.getLinearVelocity().x, 0f);

		// Off belt D1's left end the ball is a plain ball again, then belt D2 carries it right.
		i = stepUntilTag(ball, MainController.TAG_SP_BALL, i, 400);
		assertEquals(MainController.TAG_SP_BALL, ball.tag);
		stepUntilTag(ball, MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2, i, 400);
		assertEquals(MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2, ball.tag);
		assertEquals(2f, b.getLinearVelocity().x, 0f);
		// Ten more steps must move the ball right, which shows that the belt carries it and does
		// not only tag it.
		float x = ball.x;
		step(10);
		assertTrue(ball.x > x);
	}

	@Test
	public void fansLiftBallsInTheRightColumnAndPushThemLeftAtTheTop() {
		main = openMachine();
		// x 740 lies in the right column where the fans blow; after one step the ball is rising, a
		// negative y velocity since y grows downward.
		tap(740f, 800f);
		Body b = bodyOf(main, main.balls[0]);
		step(1);
		assertTrue(b.getLinearVelocity().y < 0f);
		// Steps, up to 100, until the ball is above screen y 44, that is 1024 - 980; one step more
		// there sets its x velocity to -4, pushing it left.
		for (int i = 0; i < 100 && main.balls[0].y > 1024f - 980f; i++) {
			main.moves();
		}
		step(1);
		assertEquals(-4f, b.getLinearVelocity().x, 0f);

		// With the fans off a ball in the column falls.
		tap(main.btn9.x, main.btn9.y);
		tap(740f, 600f);
		step(5);
		assertTrue(main.balls[1].y > 600f);
	}

	@Test
	public void aBallFarBelowTheBottomIsDestroyedAndItsSlotReused() {
		main = openMachine();
		tap(600f, 100f);
		tap(650f, 150f);
		Body b = bodyOf(main, main.balls[0]);
		// Moves ball 0 to 401 px below the bottom edge, y 1425; one step then kills its slot and
		// destroys its body while ball 1 stays.
		b.setTransform(300f / 64f, (1024f + 401f) / 64f, 0f);
		step(1);
		assertFalse(main.balls[0].isAlive);
		assertEquals(1, ballBodies(main).size);

		// The next tap reuses freed slot 0 at the tap's x and leaves slot 2 unused.
		tap(300f, 100f);
		assertTrue(main.balls[0].isAlive);
		assertEquals(300f, main.balls[0].x, 0f);
		assertFalse(main.balls[2].isAlive);
	}

	@Test
	public void tiltSetsGravityByMode() {
		// The accelerometer must exist before any machine screen opens, since the controller looks
		// for it when it starts.
		Sensor acc = addAccelerometer();
		// Mode 1 on a phone-sized screen takes values[0], as mode 2 does; mode 3 takes values[1].
		int[] modes = {1, 2, 3};
		float[] gx = {-3f, -3f, -5f};
		// Each mode opens a new machine screen, which reads PrefTilt, then sends the values 3, 5,
		// 9; gravity x is the negated chosen value, -3 or -5, and gravity y stays 10.
		for (int i = 0; i < modes.length; i++) {
			Globals.putPreference(activity, "PrefTilt", modes[i]);
			sv.changeDisplayState(MySurfaceView.DISPLAY_STATE_MAIN);
			sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {3f, 5f, 9f}).build());
			assertEquals(gx[i], sv.mainCtrl.mWorld.getGravity().x, 0f);
			assertEquals(10f, sv.mainCtrl.mWorld.getGravity().y, 0f);
		}
		// With mode 0 the controller never registers for the sensor.
		Globals.putPreference(activity, "PrefTilt", 0);
		sv.changeDisplayState(MySurfaceView.DISPLAY_STATE_MAIN);
		assertFalse(sensors().hasListener(sv.mainCtrl));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tiltOnATabletTakesTheOtherAxis() {
		Sensor acc = addAccelerometer();
		main = openMachine();
		// Under the default tilt mode, 1, an xlarge screen counts as a tablet, so gravity x takes
		// values[1] and is -5 rather than the -3 a phone gets.
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {3f, 5f, 9f}).build());
		assertEquals(-5f, main.mWorld.getGravity().x, 0f);
	}

	@Test
	public void drawsPaintsEveryLiveSprite() {
		main = openMachine();
		// One drop and one step leave a single live ball in the pool to draw.
		tap(600f, 100f);
		step(1);
		Canvas c = new Canvas(Bitmap.createBitmap(768, 1024, Bitmap.Config.ARGB_8888));
		main.draws(c);
		String drawn = shadowOf(c).getDescription();
		// 33 machine parts, the two fans and the one live ball of the pool.
		assertEquals(36, drawn.split("Bitmap for resource").length - 1);
		// The trailing space stops a name from matching longer names that begin with it.
		assertEquals(1, drawn.split("drawable/ball ").length - 1);
		assertTrue(drawn.contains("drawable/fan1_1 "));

		// The running fans alternate their images every three steps.
		step(3);
		// Clears the recorded draws so the check sees only the second frame.
		shadowOf(c).resetCanvasHistory();
		main.draws(c);
		assertTrue(shadowOf(c).getDescription().contains("drawable/fan1_0 "));
	}
}
