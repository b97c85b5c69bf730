/*
 * Exercises MyActivity's title and machine screens through touches, the options menu and the back
 * key, on the ScreenTestBase harness. Page buttons and menu items are checked by the intent each
 * one starts, read back as action and data. The menu is prepared into a RoboMenu and items are
 * picked by id, so each id means what onPrepareOptionsMenu builds for the current screen and
 * locale. Other tests cover the help dialog kept in a static field, the tilt preference cycle,
 * pausing by back key and by lifecycle, and the debug buttons.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest extends ScreenTestBase {

	/**
	 * Expected intents as action, a space and data string, the form nextPage returns; English and
	 * Japanese pages differ only by locale.
	 */
	static final String APPS_EN = "android.intent.action.VIEW http://www.vendor.example/app/MovePaint10aandtab/index_en.php";
	static final String APPS_JP = "android.intent.action.VIEW http://www.vendor.example/app/MovePaint10aandtab/index.php";
	static final String VOICE_EN = "android.intent.action.VIEW http://app.vendor.example/saiten/and/index_en.php?mp=10atab";
	static final String VOICE_JP = "android.intent.action.VIEW http://app.vendor.example/saiten/and/index.php?mp=10atab";

	/**
	 * Each call prepares a new menu, so its items reflect the activity's current screen and
	 * settings.
	 */
	Menu prepareMenu() {
		Menu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	void select(int id) {
		activity.onOptionsItemSelected(prepareMenu().findItem(id));
	}

	void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void playOpensTheMachineScreen() {
		// The touch that presses Play returns false, and the screen switches at once: the title
		// controller is dropped and the machine's world is built.
		assertFalse(touch(MotionEvent.ACTION_DOWN, PLAY_X, PLAY_Y));
		assertEquals(MySurfaceView.DISPLAY_STATE_MAIN, sv.displayState);
		assertNull(sv.titleCtrl);
		assertNotNull(sv.mainCtrl.mWorld);
	}

	@Test
	public void appsAndVoiceOpenTheEnglishPages() {
		// The two page buttons are centred at x 384, 188 and 100 px above the bottom of the 1024
		// px screen.
		tap(384f, 1024f - 188f);
		assertEquals(APPS_EN, nextPage());
		tap(384f, 1024f - 100f);
		assertEquals(VOICE_EN, nextPage());
		// Outside the buttons nothing opens; the English title has no wheel to turn.
		tap(20f, 1000f);
		assertNull(nextPage());
		sv.titleCtrl.moves();
		assertNull(sv.titleCtrl.titleWheel);
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseTitleOpensTheJapanesePagesAndTurnsItsWheel() {
		tap(384f, 1024f - 188f);
		assertEquals(APPS_JP, nextPage());
		tap(384f, 1024f - 100f);
		assertEquals(VOICE_JP, nextPage());
		// From 0, one title step turns the wheel by -2, which wraps into the 0 to 360 range as
		// 358.
		sv.titleCtrl.titleWheel.rotation = 0f;
		sv.titleCtrl.moves();
		assertEquals(358f, sv.titleCtrl.titleWheel.rotation, 0f);
	}

	@Test
	public void quitFinishes() {
		// Item 1 of the title menu quits.
		select(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpOpensOneDialogAtATime() {
		// Item 2 opens help into the static dialogH; choosing it again while that dialog shows
		// keeps the same dialog.
		select(2);
		Dialog first = MyActivity.dialogH;
		assertTrue(first.isShowing());
		select(2);
		assertSame(first, MyActivity.dialogH);

		// Clicking the dialog's button and idling the main looper dismisses it and clears dialogH,
		// so the next help opens a new dialog.
		first.findViewById(R.id.Button01).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());
		assertNull(MyActivity.dialogH);

		select(2);
		Dialog second = MyActivity.dialogH;
		assertNotSame(first, second);
		assertTrue(second.isShowing());

		// A recreated activity (e.g. after rotation) opens help again, in its own window.
		controller.recreate();
		controller.get().putHelpDialog();
		assertNotSame(second, MyActivity.dialogH);
		assertTrue(MyActivity.dialogH.isShowing());
	}

	@Test
	public void tiltItemCyclesTheModeWithItsToastAndLabel() {
		// The stored mode starts at 1, and each select moves it on by one, wrapping 3 to 0; the
		// toast names the new mode, and the menu label names the mode that the next select gives.
		int[] modes = {2, 3, 0, 1};
		int[] toasts = {R.string.TITLE_TOAST1_2, R.string.TITLE_TOAST1_3, R.string.TITLE_TOAST1_0, R.string.TITLE_TOAST1_1};
		int[] labels = {R.string.TITLE_MENU3_3, R.string.TITLE_MENU3_0, R.string.TITLE_MENU3_1, R.string.TITLE_MENU3_2};
		assertEquals(activity.getString(R.string.TITLE_MENU3_2), prepareMenu().findItem(3).getTitle().toString());
		for (int i = 0; i < modes.length; i++) {
			select(3);
			assertEquals(modes[i], Globals.getPreference(activity, "PrefTilt", -1));
			assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			assertEquals(activity.getString(labels[i]), prepareMenu().findItem(3).getTitle().toString());
		}
	}

	@Test
	public void englishTitleMenuHasNoPortalItem() {
		// The English title menu has only quit, help and tilt; the Japanese one adds item 4.
		assertEquals(3, prepareMenu().size());
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseTitleMenuOpensThePortal() {
		select(4);
		assertEquals("android.intent.action.VIEW http://portal.example/r/r.php?app=mp10atab&device=and", nextPage());
	}

	@Test
	public void machineMenuReturnsToTitleDeletesBallsAndOpensPages() {
		MainController main = openMachine();
		Menu menu = prepareMenu();
		assertEquals(activity.getString(R.string.MAIN_MENU1), menu.findItem(1).getTitle().toString());

		tap(600f, 100f);
		tap(650f, 150f);
		assertEquals(2, ballBodies(main).size);
		// Item 2 of the machine menu clears the balls: every slot is dead and no ball body is
		// left.
		select(2);
		for (MyBitmapTarget ball : main.balls) {
			assertFalse(ball.isAlive);
		}
		assertEquals(0, ballBodies(main).size);

		select(3);
		assertEquals(APPS_EN, nextPage());
		select(4);
		assertEquals(VOICE_EN, nextPage());

		// Setting moveStop first shows that item 1, back to the title, also clears the pause.
		sv.moveStop = true;
		select(1);
		assertEquals(MySurfaceView.DISPLAY_STATE_TITLE, sv.displayState);
		assertNull(sv.mainCtrl);
		assertFalse(sv.moveStop);
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseMachineMenuOpensTheJapanesePages() {
		openMachine();
		select(3);
		assertEquals(APPS_JP, nextPage());
		select(4);
		assertEquals(VOICE_JP, nextPage());
	}

	@Test
	public void backPausesTheMachineAndATouchOnlyResumes() {
		openMachine();
		// On the machine screen, back toggles the pause instead of leaving.
		pressBack();
		assertTrue(sv.moveStop);
		pressBack();
		assertFalse(sv.moveStop);

		// While paused, a touch only resumes: it drops no ball into slot 0 and does not finish the
		// activity.
		pressBack();
		touch(MotionEvent.ACTION_DOWN, 600f, 100f);
		assertFalse(sv.moveStop);
		assertFalse(sv.mainCtrl.balls[0].isAlive);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOnTheTitleFinishes() {
		pressBack();
		assertTrue(activity.isFinishing());
		assertFalse(sv.moveStop);
	}

	@Test
	public void leavingAndComingBackPausesAndResumesTheMachine() {
		addAccelerometer();
		MainController main = openMachine();
		MySound sound = main.mysound;
		assertTrue(sensors().hasListener(main));

		// Pausing the activity unregisters the controller from the sensor, nulls its MySound and
		// that sound object's pool; resuming registers the controller again and builds a new pool.
		controller.pause();
		assertFalse(sensors().hasListener(main));
		assertNull(main.mysound);
		assertNull(sound.soundpool);

		controller.resume();
		assertTrue(sensors().hasListener(main));
		assertNotNull(main.mysound.soundpool);
	}

	@Test
	public void debugButtonsReachTheAdComponent() {
		// The two debug buttons, next and refresh, reach the ad component, which the test sees
		// only through its log lines.
		activity.displayDebugBtns();
		LinearLayout btns = activity.findViewById(R.id.id_lltestbtns);
		assertEquals(2, btns.getChildCount());
		Button next = (Button) btns.getChildAt(0);
		Button refresh = (Button) btns.getChildAt(1);
		assertEquals("next", next.getText().toString());
		assertEquals("refresh", refresh.getText().toString());

		// Clears earlier log lines so that only these clicks can match.
		ShadowLog.clear();
		next.performClick();
		refresh.performClick();
		assertTrue(logged("RalrinorAdTabV2:nextForDebug"));
		assertTrue(logged("RalrinorAdTabV2:refreshForDebug"));
	}

	/**
	 * Exact match against each message logged under Globals.TAG.
	 */
	static boolean logged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Globals.TAG)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
