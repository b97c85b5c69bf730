/*
 * Builds and runs a title screen. The constructor reads the device language and picks Japanese or
 * English images, scales them by screen width against a 768-wide base, and places one draw target
 * per image. After that, moves() turns the title wheel, draws(Canvas) paints the targets in a
 * fixed order, and putTouchDownPoint routes a tap to the main display state or to a web page. The
 * isJp flag set at construction controls every language-specific choice.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

public class TitleController {
	Context con;
	MySurfaceView sv;
	/**
	 * myW2 and myH2 hold half the screen size, found by integer division: a width of 1081 gives
	 * 540.
	 */
	int myW, myH, myW2, myH2, mi;
	/**
	 * The constructor overwrites this default from the locale, so it is true only when the
	 * language code is "ja".
	 */
	boolean isJp = true;
	Paint pbmp;
	MyBitmap bmpIconHd, bmpBtnRed, bmpBtnGreen, bmpBtnBlue, bmpTitle, bmpTitleWheel, bmpTitleSub, bmpBtnPlay, bmpBtnApps, bmpBtnVoice;
	MyBitmapTarget iconHd, btnRed, btnGreen, btnBlue, title, titleWheel, titleSub, btnPlay, btnApps, btnVoice, mb;
	float displayRatio;

	/**
	 * コンストラクタ
	 */
	public TitleController(Context _con, MySurfaceView _sv, int _MyW, int _MyH) {
		con = _con;
		sv = _sv;
		myW = _MyW;
		myH = _MyH;
		myW2 = myW / 2;
		myH2 = myH / 2;
		isJp = con.getResources().getConfiguration().locale.getLanguage().equals("ja");
		pbmp = new Paint();
		pbmp.setAntiAlias(true);

		// For a 1536-wide screen the ratio is 2.0, so an x of 384f * displayRatio becomes 768,
		// which is exactly half the width (myW / 2).
		displayRatio = myW / 768f;	// 画面サイズ補正係数を算出（768を基準にする）
		
		//MyBitmapの準備
		bmpIconHd = new MyBitmap(con, R.drawable.ic_hd, displayRatio);
		bmpBtnRed = new MyBitmap(con, R.drawable.btn_red, displayRatio);
		bmpBtnGreen = new MyBitmap(con, R.drawable.btn_green, displayRatio);
		bmpBtnBlue = new MyBitmap(con, R.drawable.btn_blue, displayRatio);
		if(isJp) {
			bmpTitle = new MyBitmap(con, R.drawable.title, displayRatio);
			bmpTitleWheel = new MyBitmap(con, R.drawable.title_wheel, displayRatio);
			bmpTitleSub = new MyBitmap(con, R.drawable.title_sub, displayRatio);
			bmpBtnPlay = new MyBitmap(con, R.drawable.btn_play, displayRatio);
			bmpBtnApps = new MyBitmap(con, R.drawable.btn_apps, displayRatio);
			bmpBtnVoice = new MyBitmap(con, R.drawable.btn_voice, displayRatio);
		} else {
			bmpTitle = new MyBitmap(con, R.drawable.title_e, displayRatio);
			bmpTitleWheel = new MyBitmap(con, R.drawable.title_wheel, displayRatio);
			bmpTitleSub = new MyBitmap(con, R.drawable.title_sub_e, displayRatio);
			bmpBtnPlay = new MyBitmap(con, R.drawable.btn_play_e, displayRatio);
			bmpBtnApps = new MyBitmap(con, R.drawable.btn_apps_e, displayRatio);
			bmpBtnVoice = new MyBitmap(con, R.drawable.btn_voice_e, displayRatio);
		}
		
		//MyBitmapTargetの準備
		iconHd = new MyBitmapTarget(myW, myH, bmpIconHd, 768f * displayRatio, 0f, 1.0f, 0f, 0);
		// Each vertical argument is myH minus a scaled offset, so the layout is measured from the
		// bottom edge. With myH 2048 and a ratio of 2, btnRed gets 2048 - 900 = 1148.
		btnRed = new MyBitmapTarget(myW, myH, bmpBtnRed, 384f * displayRatio, myH-450 * displayRatio, 0);
		btnGreen = new MyBitmapTarget(myW, myH, bmpBtnGreen, 384f * displayRatio, myH-381 * displayRatio, 0);
		btnBlue = new MyBitmapTarget(myW, myH, bmpBtnBlue, 384f * displayRatio, myH-312 * displayRatio, 0);
		title = new MyBitmapTarget(myW, myH, bmpTitle, 384f * displayRatio, myH-744 * displayRatio, 0);
		// The English branch never creates titleWheel, so it stays null. moves() and draws() must
		// keep their own isJp checks before they touch it.
		if(isJp) {
			titleWheel = new MyBitmapTarget(myW, myH, bmpTitleWheel, 630f * displayRatio, myH-760 * displayRatio, 0);
			titleSub = new MyBitmapTarget(myW, myH, bmpTitleSub, 615f * displayRatio, myH-672 * displayRatio, 0);
		} else {
			titleSub = new MyBitmapTarget(myW, myH, bmpTitleSub, 632f * displayRatio, myH-676 * displayRatio, 0);
		}
		btnPlay = new MyBitmapTarget(myW, myH, bmpBtnPlay, 384f * displayRatio, myH-596 * displayRatio, 0);
		btnApps = new MyBitmapTarget(myW, myH, bmpBtnApps, 384f * displayRatio, myH-188 * displayRatio, 0);
		btnVoice = new MyBitmapTarget(myW, myH, bmpBtnVoice, 384f * displayRatio, myH-100 * displayRatio, 0);
	}

	public void resume(){
		Globals.Log("TitleController:Resume");
	}
	
	/**
	 * 停止時
	 */
	public void pause() {
		Globals.Log("TitleController:pause");
	}
	
	/**
	 * 画面クリック時の処理
	 */
	public void putTouchDownPoint(float x, float y) {
		// The checks run in order and the first hit wins, which matters if the rectangles overlap.
		// A tap outside all three does nothing.
		if(btnPlay.dstR.contains(x, y)) {
			sv.changeDisplayState(MySurfaceView.DISPLAY_STATE_MAIN);
		} else if(btnApps.dstR.contains(x, y)) {
			if(isJp) {
				// The page opens through an ACTION_VIEW intent started from the held Context, and
				// the language decides which URL is used.
				con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/app/MovePaint10aandtab/index.php")));
			} else {
				con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/app/MovePaint10aandtab/index_en.php")));
			}
		} else if(btnVoice.dstR.contains(x, y)) {
			if(isJp) {
				con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.vendor.example/saiten/and/index.php?mp=10atab")));
			} else {
				con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.vendor.example/saiten/and/index_en.php?mp=10atab")));
			}
		}
	}
	
	/**
	 * 動き
	 */
	public void moves() {
		// This guard is required because titleWheel is null in English. Each call turns the wheel
		// 2 degrees backward through Globals.addDeg.
		if(isJp) {
			//タイトルの押輪の動き
			titleWheel.rotation = Globals.addDeg(titleWheel.rotation, -2f);
		}
	}
	
	public void myDrawBitmap(Canvas c, MyBitmapTarget target) {
		// Targets that are not alive are skipped entirely.
		if(target.isAlive != true) {	//生存していない場合はスルーする。
		} else if(target.rotation != 0) {
			// The canvas is saved, rotated about the target's x,y point, and then restored.
			// Without the restore, the rotation would carry over to every later draw.
			c.save();
			c.rotate(target.rotation, target.x, target.y);
			// When useAlt is set, altMyBmp is drawn in place of myBmp, into the same dstR.
			if(target.useAlt) {
				c.drawBitmap(target.altMyBmp.bmp, target.altMyBmp.src, target.dstR, pbmp);
			} else {
				c.drawBitmap(target.myBmp.bmp, target.myBmp.src, target.dstR, pbmp);
			}
			c.restore();
		} else {
			if(target.useAlt) {
				c.drawBitmap(target.altMyBmp.bmp, target.altMyBmp.src, target.dstR, pbmp);
			} else {
				c.drawBitmap(target.myBmp.bmp, target.myBmp.src, target.dstR, pbmp);
			}
		}
	}
	
	/**
	 * 描画処理 
	 */
	public void draws(Canvas c) {
		// Later draws paint on top, so titleWheel and titleSub cover title, and the buttons come
		// last.
		myDrawBitmap(c, iconHd);
		myDrawBitmap(c, btnRed);
		myDrawBitmap(c, btnGreen);
		myDrawBitmap(c, btnBlue);
		myDrawBitmap(c, title);
		if(isJp) {
			myDrawBitmap(c, titleWheel);
		}
		myDrawBitmap(c, titleSub);
		myDrawBitmap(c, btnPlay);
		myDrawBitmap(c, btnApps);
		myDrawBitmap(c, btnVoice);
	}
}
