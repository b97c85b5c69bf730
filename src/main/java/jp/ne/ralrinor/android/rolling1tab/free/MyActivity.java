/*
 * Hosts a MyView and a MySurfaceView: onCreate makes the window fullscreen and kept awake, adds
 * the MyView to one layout and the MySurfaceView, which is given that MyView, to another, and
 * starts atechad in the ads layout. Lifecycle calls are passed on to sv and atechad. The Back and
 * Search keys and the options menu both branch on sv.displayState. On the title the menu offers
 * quit, help, the PrefTilt setting and a web page; elsewhere it returns to the title, clears balls
 * or opens web pages.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class MyActivity extends Activity {
	MyView mv; 
	MySurfaceView sv;
	/**
	 * Created in onCreate and set to null in onDestroy, so later handlers check it for null.
	 */
	private RalrinorAdTabV2 atechad;
	
	//for help dialog
	public static Dialog dialogH;
	
    //onCreate
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globals.Log("onCreate");

	    // Full Screen
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // requestWindowFeature must come before setContentView, so the title bar is removed here.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Wake Lock
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    // The hardware volume keys adjust the music stream while this activity is in front.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    setContentView(R.layout.ad);
	    
	    mv = new MyView(this);    	
    	// sv is given mv; mv goes into id_llb and sv into id_llf, both from R.layout.ad.
    	sv = new MySurfaceView(this, mv);
    
    	LinearLayout llb = findViewById(R.id.id_llb);
    	LinearLayout llf = findViewById(R.id.id_llf);
    	llb.addView(mv);
    	llf.addView(sv);

        LinearLayout ads = findViewById(R.id.ads);
        atechad = new RalrinorAdTabV2(this, this, ads);
        atechad.start();
    }//onCreate()


    //onResume
	@Override
    protected void onResume() {
        Globals.Log("Resume1");
        super.onResume();
        // sv and atechad are resumed here and paused or stopped in onPause; onRestart also calls
        // atechad.restart, which Android runs before onResume.
        sv.resume();
       	atechad.resume();
        
		// RalrinorAnalyze Start
		RalrinorAnalyze.Resume(this);
    }

    //onRestart
	@Override
    protected void onRestart() {
       	Globals.Log("onRestart");
        super.onRestart();
       	atechad.restart();
    }


    //for onPause
	@Override
	protected void onPause() {
		Globals.Log("Pause");
		super.onPause();
		sv.pause();
       	atechad.stop();

		// RalrinorAnalyze Pause
		RalrinorAnalyze.Pause(this);
	}


    //onDestroy
	@Override
    protected void onDestroy() {
  	  	Globals.Log("onDestroy");
  	  	super.onDestroy();
    	atechad.destroy();
   		atechad = null;
   		// An open help dialog goes with this activity, so a recreated one can open help again.
   		if (dialogH != null) {
   			dialogH.dismiss();
   			dialogH = null;
   		}
    }//onDestroy


	//onKeyDown
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// super.onKeyDown is skipped when sv.stopping or showFinish handles the key, so ret stays
    	// false there.
    	boolean ret = false;
    	// Back or Search: anywhere but the title, sv.stopping() is asked to handle it.
    	// Otherwise, a finish prompt is shown if the ad reports isBead; if not, the activity
    	// finishes.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
    		if (this.sv!=null && this.sv.displayState!=MySurfaceView.DISPLAY_STATE_TITLE) {
    			this.sv.stopping();
        	} else if (this.atechad!=null && this.atechad.isBead) {
           		this.atechad.showFinish();
    		} else {
    			this.finish();
    			
       			ret = super.onKeyDown(keyCode, event);
    		}
    	} else {
    		ret = super.onKeyDown(keyCode, event);
    	}

		return ret;	
	}//onkeyDown
	
	
	//onCreateOptionsMenu
	//-------------------------------------------------------------    	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

    	return true;
	}


    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
    	// The menu is rebuilt each time before it shows, so it is cleared first to avoid duplicate
    	// items and to follow changes in displayState and PrefTilt.
    	menu.clear();

    	//現在の表示状態によってメニュー選択を変更
    	if (this.sv!=null && this.sv.displayState!=MySurfaceView.DISPLAY_STATE_TITLE) {
    		menu.add(0, 1, 0, R.string.MAIN_MENU1);
    		menu.add(0, 2, 0, R.string.MAIN_MENU2);
    		menu.add(0, 3, 0, R.string.MAIN_MENU3);
    		menu.add(0, 4, 0, R.string.MAIN_MENU4);
       	} else {
       		menu.add(0, 1, 0, R.string.TITLE_MENU1);
       		menu.add(0, 2, 0, R.string.TITLE_MENU2);
       		// Item 3's label shows the current PrefTilt value, read with default 1 when unset; any
       		// value outside 0-2, such as 3, gets TITLE_MENU3_0.
       		if (Globals.getPreference(this, "PrefTilt", 1)==0) {
       			menu.add(0, 3, 0, R.string.TITLE_MENU3_1);
       		} else if (Globals.getPreference(this, "PrefTilt", 1)==1) {
       			menu.add(0, 3, 0, R.string.TITLE_MENU3_2);
       		} else if (Globals.getPreference(this, "PrefTilt", 1)==2) {
       			menu.add(0, 3, 0, R.string.TITLE_MENU3_3);
       		} else {
       			menu.add(0, 3, 0, R.string.TITLE_MENU3_0);
       		}
       		// Item 4 exists on the title menu only when the Lang string resource is "jp".
       		if (getResources().getText(R.string.Lang).equals("jp")) {
       			menu.add(0, 4, 0, "知育サイト");
       		}
       	}

    	return super.onPrepareOptionsMenu(menu);
    }


    //onOptionsItemSelected
	//-------------------------------------------------------------    	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Same test as in onPrepareOptionsMenu, so item ids 1-4 mean the items that were shown.
    	if (this.sv!=null && this.sv.displayState!=MySurfaceView.DISPLAY_STATE_TITLE) {
    		if (item.getItemId() == 1) {
    			// moveStop is reset before switching to the title.
    			sv.moveStop = false;
    			if (this.sv!=null) {
    				this.sv.changeDisplayState(MySurfaceView.DISPLAY_STATE_TITLE);
    			}
        	} else if (item.getItemId() == 2) {
        		// Deleting balls only applies on the machine screen with a live mainCtrl.
        		if (this.sv!=null && this.sv.displayState==MySurfaceView.DISPLAY_STATE_MAIN && this.sv.mainCtrl!=null) {
        			this.sv.mainCtrl.deleteAllBall();
        		}
        	} else if (item.getItemId() == 3) {
        	  	// Items 3 and 4 pick the Japanese or the English page from the Lang resource.
        	  	if (getResources().getText(R.string.Lang).equals("jp")) {
        	  		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/app/MovePaint10aandtab/index.php")));
        	  	} else {
        	  		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/app/MovePaint10aandtab/index_en.php")));
        	  	}
        	} else if (item.getItemId() == 4) {
        	  	if (getResources().getText(R.string.Lang).equals("jp")) {
            		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.vendor.example/saiten/and/index.php?mp=10atab")));
        	  	} else {
            		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.vendor.example/saiten/and/index_en.php?mp=10atab")));
        	  	}
        	}
    	} else {
        	if (item.getItemId() == 1) {
        		if (this.atechad!=null && this.atechad.isBead) {
        			this.atechad.showFinish();
        		} else {
        			this.finish();
        		}
        	} else if (item.getItemId() == 2) {
        	    this.putHelpDialog();
        	} else if (item.getItemId() == 3) {
           		//cycle
    	    	if (Globals.getPreference(this, "PrefTilt", 1)==0) {
    	    		// PrefTilt steps 0→1→2→3→0, each step with its own toast; an unset value reads
    	    		// as 1, so the first tap stores 2.
    	    		Globals.putPreference(this, "PrefTilt", 1);
       				Toast.makeText(this, R.string.TITLE_TOAST1_1, Toast.LENGTH_SHORT).show();
    	    	} else if (Globals.getPreference(this, "PrefTilt", 1)==1) {
    	    		Globals.putPreference(this, "PrefTilt", 2);
       				Toast.makeText(this, R.string.TITLE_TOAST1_2, Toast.LENGTH_SHORT).show();
    	    	} else if (Globals.getPreference(this, "PrefTilt", 1)==2) {
    	    		Globals.putPreference(this, "PrefTilt", 3);
       				Toast.makeText(this, R.string.TITLE_TOAST1_3, Toast.LENGTH_SHORT).show();
       			} else {
       				// Value 3, or any other value outside 0-2, wraps to 0.
       				Globals.putPreference(this, "PrefTilt", 0);
       				Toast.makeText(this, R.string.TITLE_TOAST1_0, Toast.LENGTH_SHORT).show();
       			}
           	} else if (item.getItemId() == 4) {
        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/r/r.php?app=mp10atab&device=and")));
        	}
        }

    	// Reached for every item, so the return value comes from the base implementation.
    	return super.onOptionsItemSelected(item);
    }//onOptionsItemSelected()


    /**
     * dialogH is static, so at most one help dialog exists: it is built only while null and its
     * dismiss listener sets it back to null, so repeated taps while it shows do nothing.
     */
    public void putHelpDialog() {
    	if (MyActivity.dialogH == null) {
    		MyActivity.dialogH = new Dialog(this);
    		MyActivity.dialogH.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		MyActivity.dialogH.setContentView(R.layout.help);
    			
    		View btn = MyActivity.dialogH.findViewById(R.id.Button01);
    		btn.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				MyActivity.dialogH.dismiss();
    			}
    		});
    		// Clearing dialogH on every dismissal, whether by the button, by cancel or from
    		// onDestroy, lets the next call build a fresh dialog.
    		MyActivity.dialogH.setOnDismissListener(new DialogInterface.OnDismissListener() {
    			public void onDismiss(DialogInterface dialog) {
    				MyActivity.dialogH = null;
    			}
    		});
    		// Cancelable lets Back close the dialog, which also triggers the dismiss listener.
    		MyActivity.dialogH.setCancelable(true);
    		MyActivity.dialogH.show();
    	}    	
    }//putHelpDialog()
    
    
	/**
	 * Logs the display metrics and adds two buttons to id_lltestbtns that call atechad's debug
	 * actions.
	 */
	public void displayDebugBtns() {
        //get DisplayMetrics
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Globals.Log("displayinfo:density="+metrics.density);
        Globals.Log("displayinfo:densityDpi="+metrics.densityDpi);
    	Globals.Log("displayinfo:scaledDensity="+metrics.scaledDensity);
        Globals.Log("displayinfo:widthPixels="+metrics.widthPixels);
        Globals.Log("displayinfo:heightPixels="+metrics.heightPixels);
        Globals.Log("displayinfo:xDpi="+metrics.xdpi);
        Globals.Log("displayinfo:yDpi="+metrics.ydpi);

    	LinearLayout lltestbtns = findViewById(R.id.id_lltestbtns);
        Button nextBtn = new Button(this);
        nextBtn.setText("next");
        // Sizes are 100 by 50 density-independent pixels converted to pixels; e.g. density 2.0
        // gives 200 by 100 px.
        nextBtn.setWidth((int)(metrics.density*100f));
        nextBtn.setHeight((int)(metrics.density*50f));
    	nextBtn.setOnClickListener(new View.OnClickListener() {
    	    public void onClick(View v) {
    	    	Globals.Log("RalrinorAd:next");
    	    	// atechad is null after onDestroy, so the buttons do nothing then.
    	    	if (atechad!=null) {
    	    		atechad.nextForDebug();
    	    	}
    	    }
    	});
    	lltestbtns.addView(nextBtn);


        Button refreshBtn = new Button(this);
        refreshBtn.setText("refresh");
        refreshBtn.setWidth((int)(metrics.density*100f));
        refreshBtn.setHeight((int)(metrics.density*50f));
    	refreshBtn.setOnClickListener(new View.OnClickListener() {
    	    public void onClick(View v) {
    	    	Globals.Log("RalrinorAd:refresh");
    	    	if (atechad!=null) {
        	    	atechad.refreshForDebug();
    	    	}
    	    }
    	});
    	lltestbtns.addView(refreshBtn);
    }//displayDebugBtns()
    
    
}//class MyActivity
