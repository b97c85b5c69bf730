/*
 * Runs a render loop on its own thread that, about every 20 ms, advances whichever controller is
 * active (title or main) and draws it onto a transparent surface. That surface lies over the
 * MyView, which shows the background colour or bitmap. surfaceChanged stores the size, creates the
 * title controller on its first call, picks the first background and starts the thread;
 * surfaceDestroyed stops the loop and waits for the thread to end. Touches go to the active
 * controller, but a touch while moveStop is set only clears it. pause and resume toggle isStop so
 * the loop idles, and pass the call on to the controllers.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {


    long lastTouchTime;

    
    boolean isWHset;
    
    SurfaceHolder holder;

    private int backGroundColor = Color.rgb(255, 255, 0);
    private Bitmap back = null;
    /**
     * -1 means no bitmap, only the plain colour; changeBackGround steps through
     * Globals._BackGround_Bmp and wraps back to -1. With two entries it goes -1, 0, 1, -1.
     */
    private int backPos=-1;
    /**
     * Makes sure the first background is chosen only on the first surfaceChanged; later size
     * changes keep the current one.
     */
    private boolean bgStart=true;
    
    TitleController titleCtrl = null;
    MainController mainCtrl = null;

    static final int DISPLAY_STATE_INITIAL = 0;
    static final int DISPLAY_STATE_TITLE = 1;
    static final int DISPLAY_STATE_MAIN = 2;

    int displayState = DISPLAY_STATE_INITIAL;
    
    /**
     * Volatile because the UI thread writes these flags and the render thread reads them.
     */
    private volatile boolean isRun = false;
    private volatile boolean isStop = false;
    private long oldTime;
    private long nowTime;
    private long ms;
    private Canvas c;
    private Context con;

    //基準サイズ
    private int myW, myH;
    
    MyView mv;
    private Thread thread;

    //進行停止
    boolean moveStop;

    private Rect rBackSrc,rBackDst;

    public MySurfaceView(Context context, MyView _mv) {
	super(context);

	con = context;
	mv = _mv;

	// Being clickable makes super.onTouchEvent return true, so MOVE and UP events of a gesture
	// keep arriving.
	setClickable(true);
	setFocusable(true);

	// Together with the transparent format, this lets the MyView behind show wherever a frame
	// draws nothing.
	this.setZOrderOnTop(true);

    	getHolder().setFormat(PixelFormat.TRANSPARENT);

    	
	getHolder().addCallback(this);

	oldTime = System.currentTimeMillis();

	// While moveStop is true the loop still draws but does not call moves; stopping toggles it and
	// any touch clears it.
	moveStop = false;
	
	rBackSrc = new Rect();
	rBackDst = new Rect();
	
    }

    //画面タッチで停止の場合
    public void stopping()
    {
	// Has no effect while the title screen is shown.
	if(displayState != DISPLAY_STATE_TITLE){
	    moveStop = !moveStop;
	}
    }
    
    public void changeBackGround()
    {
    	// The old bitmap is recycled before the next is decoded, so only one background bitmap is
    	// held.
    	if(back != null)
    	{
    		back.recycle();
    		back = null;
    	}
    	
    	backPos++;
    	if(backPos < 0 || backPos >= Globals._BackGround_Bmp.length)
    	{
    		backPos = -1;
    	    //背景無し
    	    mv.setColor(backGroundColor);
    	}else
    	{
    		back = BitmapFactory.decodeResource(con.getResources(), Globals._BackGround_Bmp[backPos]);
    		rBackSrc.set(0, 0, back.getWidth(), back.getHeight());
    	    mv.setBitmap(back);
    	}
    	
    }
    
    public void resume()
    {
        Globals.Log("[MySurfaceView:surfaceChanged] resume");
        
	// Controllers are resumed before isStop is cleared, and pause sets isStop before pausing them,
	// so moves never runs on a paused controller.
	if(titleCtrl != null){ titleCtrl.resume();}
	if(mainCtrl != null){ mainCtrl.resume();}
	isStop = false;
    }
    
    public void pause()
    {
	isStop = true;
        Globals.Log("[MySurfaceView:surfaceChanged] pause");
	if(titleCtrl != null){ titleCtrl.pause();}
	if(mainCtrl != null){ mainCtrl.pause();}
    }
    
    public void surfaceCreated(SurfaceHolder surfaceholder) {

    }

    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

	myW = width;
	myH = height;
	
        Globals.Log("[MySurfaceView:surfaceChanged] W,H="+myW+","+myH);

	// The size must be stored first, because the new controller takes myW and myH.
	if(displayState == DISPLAY_STATE_INITIAL){
	    changeDisplayState(DISPLAY_STATE_TITLE);
	}


	rBackDst.set(0, 0, myW, myH);
	if(bgStart)
	{
		changeBackGround();
		bgStart = false;
	}
	
	// surfaceChanged can run many times; isRun keeps it to one render thread.
	if ( !isRun ){
		isRun = true;
		thread = new Thread( this );
		thread.start();
	    }

	isWHset = true;
	

    }

    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
      Globals.Log("[MySurfaceView:surfaceChanged] Destroy!");
        // Spins until run sees isRun false and returns, so nothing is drawn on a destroyed
        // surface.
        isRun = false;
        while(thread.isAlive());
    }

    public void run() {
	while (isRun) {

	    nowTime = System.currentTimeMillis();
	    ms = nowTime - oldTime;

	    // A frame runs only once 20 ms or more have passed, at most about 50 per second. For
	    // example, last frame at 1000 and now 1015 gives ms 15, so the loop sleeps 5 ms and checks
	    // again.
	    if(isStop || ms < 20){
		try {
		    Thread.sleep(5);
		} catch(Exception e) {
		    e.printStackTrace();
		}
		continue;
	    }
	    // Updated only when a frame runs, so the skipped checks do not reset the interval.
	    oldTime = nowTime;
	    
	    if(!moveStop){
		// Each controller is read once: changeDisplayState may clear it on the UI thread meanwhile.
		TitleController title = titleCtrl;
		MainController main = mainCtrl;
		if(title != null){ title.moves();}
		if(main != null){ main.moves();}
	    }

	    c = null;

	    holder = null;
	    try {
		holder = getHolder();
		c = holder.lockCanvas();

		// Clears the last frame to transparent instead of painting over it, so the background view
		// stays visible.
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		if(titleCtrl != null){ titleCtrl.draws(c);}
		if(mainCtrl != null){ mainCtrl.draws(c);}

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    // When lockCanvas gives null, drawColor throws and is caught above, and this check skips
	    // the unlock.
	    if(holder != null && c != null){
		holder.unlockCanvasAndPost(c); 
	    }
	    

	}
    }

    public boolean onTouchEvent( MotionEvent event ) {
    boolean result;

	// This touch only resumes movement and is not passed to any controller.
	if(moveStop){
	  Globals.Log("[MySurfaceView:surfaceChanged] MoveStop hoge");
	    //動き停止中は、ボタン押下等関係なく落とす
	    moveStop = false;
	    result = super.onTouchEvent( event );

	    
	}else{
		switch( event.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			//タイトル表示中はここで処理を終える
			if(titleCtrl != null){ titleCtrl.putTouchDownPoint(event.getX(), event.getY()); return false;}
			if(mainCtrl != null){mainCtrl.putTouchDownPoint(event.getX(), event.getY());}
	
	           lastTouchTime = System.currentTimeMillis();
	           break;
	
			case MotionEvent.ACTION_UP:		//タッチした指を離した
				if(mainCtrl != null){mainCtrl.putTouchUpPoint (event.getX(), event.getY());}
	         
			  break;
	
			case MotionEvent.ACTION_MOVE:	//指をスライドさせた
				if(mainCtrl != null){mainCtrl.putTouchMovePoint(event.getX(), event.getY());}
	        	
	                  break;
			}
		
		
	   result = super.onTouchEvent( event );
	}
	
	return result;
    
    }
    
    /**
     * Both are cleared first, so the render thread never sees two controllers at once. Any state
     * but MAIN gives the title, and each change builds a new controller.
     */
    public void changeDisplayState(int state)
    {
    	
    	titleCtrl = null;
		mainCtrl = null;
		
    	if(state == DISPLAY_STATE_MAIN)
    	{
    		displayState = DISPLAY_STATE_MAIN;
    		mainCtrl = new MainController(con,this,myW,myH);
    	}else
    	{
    		displayState = DISPLAY_STATE_TITLE;
    		titleCtrl = new TitleController(con,this,myW,myH);
    	}
    }
    
}
