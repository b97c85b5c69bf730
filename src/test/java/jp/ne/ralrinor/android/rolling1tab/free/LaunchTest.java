package jp.ne.ralrinor.android.rolling1tab.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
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
		} finally {
			sv.surfaceDestroyed(sv.getHolder());
		}
	}
}
