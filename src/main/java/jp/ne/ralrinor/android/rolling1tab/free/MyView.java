/*
 * A plain View behind the surface that fills itself with a colour and, when a bitmap is set,
 * stretches that bitmap over its whole area. Size changes and both setters post an empty message
 * to a Handler, which calls invalidate on the thread that created the view.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class MyView extends View{


	int MyW,MyH;

	Context con;

	Bitmap bmp = null;
	
	Rect rSrc,rDst;

    Handler han;

    
    int col;
    
	public MyView(Context c) {
		super(c);

		con = c;


	    // Bound to the constructor thread's Looper, so the redraw runs there whichever thread sent
	    // the message.
	    han = new Handler() {
	        @Override
	        public void handleMessage(Message m) {
	          super.handleMessage(m);

	          MyView.this.invalidate();
	         
	        }
      }; 
      
      rSrc = new Rect();
      rDst = new Rect();

      col = Color.rgb(255, 255, 0);
      
      
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        MyW = w;
        MyH = h;
        
        rDst.set(0, 0, MyW, MyH);
        
        han.sendEmptyMessage(0);
    }

	public void destroy()
	{
	}
	


    public void setBitmap(Bitmap _bmp)
    {
    	bmp = _bmp;
    	// Source is the whole bitmap and destination the whole view, so drawBitmap scales it. A
    	// 480x800 bitmap in a 720x1280 view is drawn 1.5 times larger.
    	rSrc.set(0, 0, bmp.getWidth(),bmp.getHeight());
    	han.sendEmptyMessage(0);
    }
    
    public void setColor(int _col)
    {
    	// Dropping the bitmap means only the colour is drawn.
    	bmp = null;
    	col = _col;
    	han.sendEmptyMessage(0);
    }
    
    
    @Override
    protected void onDraw(Canvas c)
    {
    	super.onDraw(c);
    	// The colour is painted first, so it shows through any transparent parts of the bitmap.
    	c.drawColor(col);
    	if (bmp != null) {
    		c.drawBitmap(bmp, rSrc, rDst, null);
    	}
    }
    
	
}
