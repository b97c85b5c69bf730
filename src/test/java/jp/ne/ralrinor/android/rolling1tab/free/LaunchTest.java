/*
 * Checks that launching MyActivity puts its back view and surface view into their two layouts, and
 * that a 768 x 1024 surfaceChanged brings up the title screen with no machine controller. Native
 * graphics mode lets the test draw real pixels, so it can read Play's placement, the back view's
 * yellow and the bitmap the back view paints. The finally block destroys the surface, so its
 * render thread ends even when an assertion fails.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void startsToTheTitleScreen() {
		MyActivity a = Robolectric.buildActivity(MyActivity.class).setup().get();
		MySurfaceView sv = a.sv;
		assertSame(a.mv, ((LinearLayout) a.findViewById(R.id.id_llb)).getChildAt(0));
		assertSame(sv, ((LinearLayout) a.findViewById(R.id.id_llf)).getChildAt(0));

		sv.surfaceChanged(sv.getHolder(), PixelFormat.TRANSPARENT, 768, 1024);
		try {
			assertEquals(MySurfaceView.DISPLAY_STATE_TITLE, sv.displayState);
			assertNull(sv.mainCtrl);
			// The title's sprites are laid out for a 768 px wide screen, Play centred at x 384.
			assertEquals(384f, sv.titleCtrl.btnPlay.dstR.centerX(), 0.5f);
			assertEquals(300f, sv.titleCtrl.btnPlay.dstR.width(), 0.5f);
			assertEquals(Color.rgb(255, 255, 0), a.mv.col);

			// A background bitmap, once set, is what the view draws.
			Bitmap back = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			back.eraseColor(Color.RED);
			a.mv.setBitmap(back);
			// The snapshot has the view's own laid-out size, and its centre pixel must be red, so
			// the 4 x 4 bitmap covers at least the middle of the view.
			Bitmap shown = Bitmap.createBitmap(a.mv.getWidth(), a.mv.getHeight(), Bitmap.Config.ARGB_8888);
			a.mv.draw(new Canvas(shown));
			assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		} finally {
			sv.surfaceDestroyed(sv.getHolder());
		}
	}
}
