/*
 * Places a MyBitmap on screen: it keeps a position, rotation, anchor and tag, and each move
 * recomputes the destination rectangle dstR and whether it overlaps the window (isDisp). The
 * anchor is the fraction of the bitmap's width and height that lies at x, y; the shorter
 * constructors use the centre, 0.5, and no alternate bitmap.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.graphics.RectF;

public class MyBitmapTarget {
	final MyBitmap myBmp;
	final MyBitmap altMyBmp;
	public boolean useAlt;
	float x;
	float y;
	float rotation;
	
	public RectF dstR;	// 画面上での表示位置(left,top,right,bottom)
	boolean isDisp;	// その要素が表示すべきものか？（画面外なら非表示）

	public boolean isAlive;

	final float anchorX;
	final float anchorY;
	int winW;
	int winH;
	
	int tag;


	//MyBitmapTarget()
	//-------------------------------------------------------------
	public MyBitmapTarget(int winW, int winH, MyBitmap bmp, float x, float y, int tag) {
		this(winW, winH, bmp, null, x, y, 0.5f, 0.5f, tag);
	}
	
	public MyBitmapTarget(int winW, int winH, MyBitmap bmp, MyBitmap altBmp, float x, float y, int tag) {
		this(winW, winH, bmp, altBmp, x, y, 0.5f, 0.5f, tag);
	}
	
	public MyBitmapTarget(int winW, int winH, MyBitmap bmp, float x, float y, float anchorX, float anchorY, int tag) {
		this(winW, winH, bmp, null, x, y, anchorX, anchorY, tag);
	}

	public MyBitmapTarget(int winW, int winH, MyBitmap bmp, MyBitmap altBmp, float x, float y, float anchorX, float anchorY, int tag) {
		this.winW = winW;
		this.winH = winH;
		
		this.myBmp = bmp;
		this.altMyBmp = altBmp;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.dstR = new RectF();
		this.tag = tag;
		this.isAlive = true;

		// rotation is still its default 0 here.
		this.move(x, y, this.rotation);
	}

	//setWinSize()
	//-------------------------------------------------------------
	public void setWinSize(int winW, int winH) {
		// isDisp is not recomputed until the next move.
		this.winW = winW;
		this.winH = winH;
	}
	
	
	//move()
	//-------------------------------------------------------------
	public void move(float x, float y, float rotation) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		// E.g. w=40, anchorX=0.5, x=100 gives left 80 and right 120; dstR always uses myBmp's
		// size, even when useAlt is set.
		dstR.set(this.x-myBmp.w*this.anchorX, this.y-myBmp.h*this.anchorY, this.x+myBmp.w*(1.0f-this.anchorX), this.y+myBmp.h*(1.0f-this.anchorY));
		if (0f<=dstR.right && dstR.left<=winW && 0f<=dstR.bottom && dstR.top<=winH) {
			isDisp = true;
		} else {
			isDisp = false;
		}
	}
}
