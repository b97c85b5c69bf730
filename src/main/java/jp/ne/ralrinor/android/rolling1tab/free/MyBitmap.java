/*
 * Loads a bitmap through Globals.getBitmapOptSize for displayRatio and caches its size, half size
 * and a full-bitmap source Rect.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class MyBitmap {
	Bitmap bmp;
	float displayRatio;	// zoom
	int w;
	int h;
	int w2;
	int h2;
	Rect src;

	public MyBitmap(Context con, int res , float displayRatio) {
		bmp = Globals.getBitmapOptSize(con,res,displayRatio);

		w = bmp.getWidth();
		h = bmp.getHeight();
		src = new Rect(0,0,w,h);

		// Integer halves: w=101 gives w2=50.
		w2 = w/2;
		h2 = h/2;
	}//public MyBitmap(Context con, int res , float displayRatio)
}
