/*
 * Runs a Box2D marble-machine scene on an Android canvas. The scene has a fixed layout of wheels,
 * hinged motorised bars, static pegs, two conveyor bars and two fans, plus up to 500 pooled balls
 * that the user spawns by tapping. The constructor places sprites in a 768-pixel-wide reference
 * layout scaled by displayRatio, builds the world from those sprite positions, then starts the
 * accelerometer listener. Each frame, moves() steps physics and copies body positions back into
 * the sprites, and draws() paints them. Touch handlers toggle buttons, drag balls with a mouse
 * joint or spawn balls, and most world changes synchronize on mWorld so they do not interleave
 * with stepping.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Also acts as the accelerometer listener: it registers itself in sensorActivate, and each reading
 * replaces the world's gravity.
 */
public class MainController implements SensorEventListener{

	MySound mysound = null;
	Context con;
	MySurfaceView sv;
	int myW, myH;
	int myW2, myH2;
	/**
	 * Fixed pool of ball sprites. Ball bodies carry one of these as user data, and clearing its
	 * isAlive returns the slot for reuse.
	 */
	MyBitmapTarget[] balls;

	Paint pbmp;
	private Vector2 touchWorldVec;
	private Vector2 gravVec;
	/**
	 * Scratch vector reused for every velocity and force call in moves(), so the per-body loop
	 * allocates nothing.
	 */
	Vector2 mv;
	/**
	 * The touch, delete and move code all treat the three ball tags alike as balls. The two
	 * conveyor tags belong to bars D1 and D2.
	 */
	public static final int TAG_SP_BALL = 1;
	public static final int TAG_SP_BALL_ON_BELT_CONVEYOR_1 = 2;
	public static final int TAG_SP_BALL_ON_BELT_CONVEYOR_2 = 3;
	public static final int TAG_SP_BELT_CONVEYOR_1 = 4;
	public static final int TAG_SP_BELT_CONVEYOR_2 = 5;
	/**
	 * Reused lists of bodies to destroy after a traversal: removeList holds balls lost off screen
	 * in moves(), and removeList2 is used by deleteAllBall().
	 */
	ArrayList<Body> removeList;
	ArrayList<Body> removeList2;
	/**
	 * Reused output array that mWorld.getBodies fills before each walk over the bodies.
	 */
	Array<Body> bodies = new Array<Body>(500);
	/**
	 * Scale from the 768-pixel-wide reference layout to this screen. For example, a
	 * 1080-pixel-wide view gives 1.40625, so the bottom bar's x of 384 lands at 540, the centre.
	 */
	float displayRatio;

	MyBitmap bmpBall;

	MyBitmap bmpBarBottom;
	MyBitmapTarget barBottom;

	MyBitmap bmpBarRight;
	MyBitmapTarget barRight;

	MyBitmap bmpWheel1;
	MyBitmap bmpWheel3;
	MyBitmapTarget wheel1, wheel2;
	MyBitmap bmpWheel2;
	MyBitmapTarget wheel3;

	MyBitmap bmpBtn, bmpBtnOn;
	MyBitmap bmpBtnReturn;
	MyBitmapTarget btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11;

	MyBitmap bmpBar1, bmpBar2, bmpBar3, bmpBar4, bmpBar5, bmpBar6, bmpBar7;
	MyBitmapTarget barA1, barA2, barA3, barB1, barB2, barB3, barB4, barB5, barC1, barC2, barD1, barD2;

	MyBitmap bmpDot;
	MyBitmapTarget dot1, dot2, dot3, dot4, dot5;

	MyBitmap bmpFan10, bmpFan11;
	MyBitmapTarget fan1;
	MyBitmap bmpFan20, bmpFan21;
	MyBitmapTarget fan2;

	RevoluteJoint barA1Joint, barA2Joint, barA3Joint;
	RevoluteJoint barB1Joint, barB2Joint, barB3Joint, barB4Joint, barB5Joint;
	RevoluteJoint barC1Joint, barC2Joint;
	RevoluteJoint wheel2Joint;

	protected World mWorld;
	Body groundBody;

	Body lastBody;
	MouseJoint mouseJoint;

	MyContactListener contactListener;

	/**
	 * Counts calls to moves(); draws() uses it to alternate the fan frames.
	 */
	long mkCount ;
	private SensorManager manager;
	/**
	 * Value of the PrefTilt preference: 0 registers no sensor, 1 picks an axis by device type, and
	 * 2 and 3 force the first or second axis.
	 */
	private int tiltMode = 0;

	public MainController (Context _con, MySurfaceView _sv, int _MyW, int _MyH){

		// Loads the native gdx library that the Box2D classes call into. It must run before
		// initBox2dWorld() creates the World.
		System.loadLibrary("gdx");

		con = _con;
		sv = _sv;
		myW   = _MyW;
		myH   = _MyH;

		myW2 = myW / 2;
		myH2 = myH / 2;

		mysound = new MySound(con);
		balls = new MyBitmapTarget[500];
		pbmp = new Paint();
		pbmp.setAntiAlias(true);

		touchWorldVec = new Vector2();
		gravVec = new Vector2();
		mv = new Vector2();

		removeList = new ArrayList<Body>(500);
		removeList2 = new ArrayList<Body>(500);

		displayRatio = myW/768f;

		bmpBall = new MyBitmap(con, R.drawable.ball, displayRatio );
		// Every ball sprite is created up front and marked not alive, so draws() skips it until
		// addNewBallAt claims the slot.
		for(int si = 0; si < 500; si++){
			balls[si] = new MyBitmapTarget(myW, myH, bmpBall, 0f, 0f, TAG_SP_BALL );
			balls[si].isAlive = false;
		}

		bmpBarBottom = new MyBitmap(con, R.drawable.bar_bottom, displayRatio );
		// Y positions are myH minus a scaled offset, which keeps the layout anchored to the bottom
		// edge on screens of any height.
		barBottom = new MyBitmapTarget(myW, myH, bmpBarBottom, 384*displayRatio, myH-42*displayRatio, 0);

		bmpBarRight = new MyBitmap(con, R.drawable.bar_right, displayRatio );
		barRight = new MyBitmapTarget(myW, myH, bmpBarRight, 705*displayRatio, myH-478*displayRatio, 0);

		bmpWheel3 = new MyBitmap(con, R.drawable.wheel3, displayRatio );
		wheel1 = new MyBitmapTarget(myW, myH, bmpWheel3, 608*displayRatio, myH-570*displayRatio, 0);
		wheel2 = new MyBitmapTarget(myW, myH, bmpWheel3, 608*displayRatio, myH-298*displayRatio, 0);

		bmpWheel2 = new MyBitmap(con, R.drawable.wheel2, displayRatio );
		wheel3 = new MyBitmapTarget(myW, myH, bmpWheel2, 172*displayRatio, myH-175*displayRatio, 0);

		bmpBtn 	= new MyBitmap(con, R.drawable.btn_off, displayRatio );
		bmpBtnOn = new MyBitmap(con, R.drawable.btn_on, displayRatio );
		// Buttons start with useAlt set. Each tap in putTouchDownPoint flips it, which switches
		// myDrawBitmap between the two images.
		btn1 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 181*displayRatio, myH-766*displayRatio, 0);
		btn1.useAlt = true;

		btn2 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 45*displayRatio, myH-631*displayRatio, 0);
		btn2.useAlt = true;
		btn3 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 181*displayRatio, myH-502*displayRatio, 0);
		btn3.useAlt = true;
		btn4 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 443*displayRatio, myH-704*displayRatio, 0);
		btn4.useAlt = true;
		btn5 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 328*displayRatio, myH-575*displayRatio, 0);
		btn5.useAlt = true;
		btn6 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 443*displayRatio, myH-431*displayRatio, 0);
		btn6.useAlt = true;
		btn7 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 328*displayRatio, myH-307*displayRatio, 0);
		btn7.useAlt = true;
		btn8 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 483*displayRatio, myH-155*displayRatio, 0);
		btn8.useAlt = true;
		btn9 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 36*displayRatio, myH-76*displayRatio, 0);
		btn9.useAlt = true;
		btn10 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 188*displayRatio, myH-36*displayRatio, 0);
		btn10.useAlt = true;
		btn11 = new MyBitmapTarget(myW, myH, bmpBtn, bmpBtnOn, 638*displayRatio, myH-36*displayRatio, 0);
		btn11.useAlt = true;

		bmpBar1 = new MyBitmap(con, R.drawable.bar1, displayRatio );
		bmpBar2 = new MyBitmap(con, R.drawable.bar2, displayRatio );
		bmpBar3 = new MyBitmap(con, R.drawable.bar3, displayRatio );
		bmpBar4 = new MyBitmap(con, R.drawable.bar4, displayRatio );
		bmpBar5 = new MyBitmap(con, R.drawable.bar5, displayRatio );
		bmpBar7 = new MyBitmap(con, R.drawable.bar7, displayRatio );

		// Bars A1 to A3 share positions with buttons 1 to 3. Rotation 90 makes myDrawBitmap draw
		// them turned about that point.
		barA1 = new MyBitmapTarget(myW, myH, bmpBar1, 181*displayRatio, myH-766*displayRatio, 0.08928572f, 0.5f, 0);
		barA1.rotation = 90f;
		barA2 = new MyBitmapTarget(myW, myH, bmpBar1, 45*displayRatio, myH-631*displayRatio, 0.08928572f, 0.5f, 0);
		barA2.rotation = 90f;
		barA3 = new MyBitmapTarget(myW, myH, bmpBar1, 181*displayRatio, myH-502*displayRatio, 0.08928572f, 0.5f, 0);
		barA3.rotation = 90f;
		barB1 = new MyBitmapTarget(myW, myH, bmpBar2, 443*displayRatio, myH-704*displayRatio, 0.5f, 0.5f, 0);
		barB2 = new MyBitmapTarget(myW, myH, bmpBar3, 328*displayRatio, myH-575*displayRatio, 0.5f, 0.5f, 0);
		barB3 = new MyBitmapTarget(myW, myH, bmpBar2, 443*displayRatio, myH-431*displayRatio, 0.5f, 0.5f, 0);
		barB4 = new MyBitmapTarget(myW, myH, bmpBar3, 328*displayRatio, myH-307*displayRatio, 0.5f, 0.5f, 0);
		barB5 = new MyBitmapTarget(myW, myH, bmpBar3, 483*displayRatio, myH-155*displayRatio, 0.5f, 0.5f, 0);
		barC1 = new MyBitmapTarget(myW, myH, bmpBar7, 188*displayRatio, myH-36*displayRatio, 0.04255319f, 0.5f, 0);
		barC2 = new MyBitmapTarget(myW, myH, bmpBar7, 638*displayRatio, myH-36*displayRatio, 0.04255319f, 0.5f, 0);
		barC2.rotation = 180f;

		// D1 and D2 carry the conveyor tags and get static bodies in initBox2dWorld, unlike the
		// hinged bars.
		barD1 = new MyBitmapTarget(myW, myH, bmpBar4, 77*displayRatio,  myH-873*displayRatio, 0f, 1f, TAG_SP_BELT_CONVEYOR_1);
		barD2 = new MyBitmapTarget(myW, myH, bmpBar5, 0*displayRatio,    myH-811*displayRatio, 0f, 1f, TAG_SP_BELT_CONVEYOR_2);

		bmpDot = new MyBitmap(con, R.drawable.dot, displayRatio );
		dot1 = new MyBitmapTarget(myW, myH, bmpDot, 48*displayRatio, myH-315*displayRatio, 0.5f, 0.5f, 0);
		dot2 = new MyBitmapTarget(myW, myH, bmpDot, 105*displayRatio, myH-349*displayRatio, 0.5f, 0.5f, 0);
		dot3 = new MyBitmapTarget(myW, myH, bmpDot, 48*displayRatio, myH-383*displayRatio, 0.5f, 0.5f, 0);
		dot4 = new MyBitmapTarget(myW, myH, bmpDot, 105*displayRatio, myH-417*displayRatio, 0.5f, 0.5f, 0);
		dot5 = new MyBitmapTarget(myW, myH, bmpDot, 48*displayRatio, myH-452*displayRatio, 0.5f, 0.5f, 0);

		bmpFan10 = new MyBitmap(con, R.drawable.fan1_0, displayRatio );
		bmpFan11 = new MyBitmap(con, R.drawable.fan1_1, displayRatio );
		// myH - -28 places the fan 28 scaled pixels below the bottom edge.
		fan1 = new MyBitmapTarget(myW, myH, bmpFan10, bmpFan11, 739*displayRatio, myH- -28*displayRatio, 0);
		fan1.useAlt = true;

		bmpFan20 = new MyBitmap(con, R.drawable.fan2_0, displayRatio );
		bmpFan21 = new MyBitmap(con, R.drawable.fan2_1, displayRatio );
		fan2 = new MyBitmapTarget(myW, myH, bmpFan20, bmpFan21, 82*displayRatio, myH-76*displayRatio, 0);
		fan2.useAlt = true;

		// The world is built after all sprites exist, because the joints below read each sprite's
		// x and y.
		initBox2dWorld();

		sensorActivate();
	}



	public void initBox2dWorld(){

		// Gravity points down the screen because world y grows downward like pixel y. The sensor
		// handler later replaces it with a downward part of 10 scaled units, half this value.
		gravVec.set(0.0f, 20.0f*displayRatio);
		mWorld = new World(gravVec, false);
		// Continuous collision keeps fast balls from tunnelling through the thin bars.
		mWorld.setContinuousPhysics(true);
		contactListener = new MyContactListener();
		mWorld.setContactListener(contactListener);

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.position.set(0f, 0f);
		// Static anchor body at the origin. Every revolute joint and the drag mouse joint attach
		// to it.
		groundBody = mWorld.createBody(groundBodyDef);

		//LeftSide Wall
		Helper.makeStaticBox(mWorld, 8f*displayRatio, myH*2, -4.0f*displayRatio, 0, 0.0f );
		//RightSide Wall
		Helper.makeStaticBox(mWorld, 8f*displayRatio, myH, myW+4.0f*displayRatio, myH2, 0.0f );
		//ConveyorBelt SealBox
		Helper.makeStaticBox(mWorld, 6f*displayRatio, 788f*displayRatio, barRight.x, barRight.y, 0 );
		//Bottom Bar
		Helper.makeStaticBox(mWorld, 176f*displayRatio, 6f*displayRatio, 82f*displayRatio, myH-42f*displayRatio, 0 );
		Helper.makeStaticBox(mWorld, 118f*displayRatio, 6f*displayRatio, 715f*displayRatio, myH-42f*displayRatio, 0 );

		int wheelRootCnt = 4;

		//Wheel1
		float wheelDensity = 0.01f;
		lastBody = Helper.makeWheelTarget(
				mWorld,
				wheelDensity,
				0.0f,
				0.2f,
				0.05f,
				42f*displayRatio, 58f*displayRatio,
				36f*displayRatio, 6f*displayRatio,
				wheelRootCnt,
				wheel1,
				0
				);
		// Pins the wheel to groundBody at its sprite centre. The joint is not kept, because no
		// button drives it.
		Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				wheel1.x,
				wheel1.y,
				10000.0f, 0.0f
				);

		//Wheel2
		lastBody = Helper.makeWheelTarget(
				mWorld,
				wheelDensity,
				0.0f,
				0.2f,
				0.05f,
				42f*displayRatio, 58f*displayRatio,
				36f*displayRatio, 6f*displayRatio,
				wheelRootCnt,
				wheel2,
				0
				);
		Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				wheel2.x,
				wheel2.y,
				10000.0f, 0.0f
				);

		//Wheel3
		int wheelRootCnt2 = 8;
		lastBody = Helper.makeWheelTarget(
				mWorld,
				wheelDensity,
				0.0f,
				0.2f,
				0.05f,
				61f*displayRatio, 76f*displayRatio,
				36f*displayRatio, 6f*displayRatio,
				wheelRootCnt2,
				wheel3,
				0
				);
		Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				wheel3.x,
				wheel3.y,
				10000.0f, 0.0f
				);

		//Bar A1
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				112f*displayRatio, 18f*displayRatio,
				barA1,
				Globals.degToRad(90f)
				);

		// Kept in a field because button 1 negates this joint's motor speed. Buttons 2 to 8 do the
		// same for A2, A3 and B1 to B5.
		barA1Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barA1.x, barA1.y,
				Globals.degToRad(120f),
				Globals.degToRad(90f),
				100f, -1.5f
				);

		//Bar A2
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				112f*displayRatio, 18f*displayRatio,
				barA2,
				Globals.degToRad(90f)
				);

		barA2Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barA2.x, barA2.y,
				Globals.degToRad(90f),
				Globals.degToRad(60f),
				100f, 1.5f
				);

		//Bar A3
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				112f*displayRatio, 18f*displayRatio,
				barA3,
				Globals.degToRad(90f)
				);

		barA3Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barA3.x, barA3.y,
				Globals.degToRad(120f),
				Globals.degToRad(90f),
				100f, -1.5f
				);

		//Bar B1
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				402f*displayRatio, 18f*displayRatio,
				barB1,
				0
				);

		barB1Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barB1.x, barB1.y,
				Globals.degToRad(8f),
				Globals.degToRad(-8f),
				1000f, -1.5f
				);

		//Bar B2
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				352f*displayRatio, 18f*displayRatio,
				barB2,
				0
				);

		barB2Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barB2.x, barB2.y,
				Globals.degToRad(8f),
				Globals.degToRad(-8f),
				1000f, 1.5f
				);

		//Bar B3
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				402f*displayRatio, 18f*displayRatio,
				barB3,
				0
				);

		barB3Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barB3.x, barB3.y,
				Globals.degToRad(8f),
				Globals.degToRad(-8f),
				1000f, -1.5f
				);

		//Bar B4
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				352f*displayRatio, 18f*displayRatio,
				barB4,
				0
				);

		barB4Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barB4.x, barB4.y,
				Globals.degToRad(8f),
				Globals.degToRad(-8f),
				1000f, 1.5f
				);

		//Bar B5
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				352f*displayRatio, 18f*displayRatio,
				barB5,
				0
				);

		barB5Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barB5.x, barB5.y,
				Globals.degToRad(8f),
				Globals.degToRad(-8f),
				1000f, -1.5f
				);

		//Bar C1
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				233f*displayRatio, 18f*displayRatio,
				barC1,
				0
				);

		// C1 and C2 are switched by turning their motors on or off (buttons 10 and 11), not by
		// reversing speed.
		barC1Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barC1.x, barC1.y,
				Globals.degToRad(180f),
				0,
				10000f, -0.5f
				);

		//Bar C2
		lastBody = Helper.makeMoveBar(
				mWorld, 1f, 0f, 0.2f,
				212f*displayRatio, 20f*displayRatio,
				barC2,
				Globals.degToRad(180f)
				);

		barC2Joint = Helper.makeRevoluteJoint(mWorld, groundBody, lastBody,
				barC2.x, barC2.y,
				Globals.degToRad(180f),
				0,
				10000f, 0.5f
				);

		//Bar D1
		Helper.makeStaticBar(
				mWorld, 1f, 0f, 0.2f,
				632f*displayRatio, 18f*displayRatio,
				barD1,
				0
				);

		//Belt D2
		Helper.makeStaticBar(
				mWorld, 1f, 0f, 0.2f,
				448f*displayRatio, 18f*displayRatio,
				barD2,
				0
				);

		// Five static round pegs at the dot sprites, built with the same 11 scaled-pixel size
		// value used for balls.
		Helper.makeStaticCircleWithTarget(
				mWorld,
				0.01f, 0.0f, 0.2f,
				 11f*displayRatio,
				 dot1,
				 0
				);

		Helper.makeStaticCircleWithTarget(
				mWorld,
				0.01f, 0.0f, 0.2f,
				 11f*displayRatio,
				 dot2,
				 0
				);

		Helper.makeStaticCircleWithTarget(
				mWorld,
				0.01f, 0.0f, 0.2f,
				 11f*displayRatio,
				 dot3,
				 0
				);

		Helper.makeStaticCircleWithTarget(
				mWorld,
				0.01f, 0.0f, 0.2f,
				 11f*displayRatio,
				 dot4,
				 0
				);

		Helper.makeStaticCircleWithTarget(
				mWorld,
				0.01f, 0.0f, 0.2f,
				 11f*displayRatio,
				 dot5,
				 0
				);

	}

	private void sensorActivate(){

		// Reads the preference on each call, so a change takes effect at the next resume().
		tiltMode = Globals.getPreference(con, "PrefTilt", 1);

		if(tiltMode >= 1){
			if (manager == null){
				manager = (SensorManager)con.getSystemService(Context.SENSOR_SERVICE);
			}
			List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			// Devices without an accelerometer get no listener and keep the gravity set in
			// initBox2dWorld.
			if(sensors.size() > 0){
				manager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
			}
		}

	}

	private void sensorPassivate(){

		tiltMode = Globals.getPreference(con, "PrefTilt", 1);

		if(tiltMode >= 1){
			if (manager != null){
				manager.unregisterListener(this);
			}
		}

	}

	public void resume(){

		Globals.Log("MainObjects:Resume");

		sensorActivate();

		// pause() releases and nulls the sound, so it is rebuilt here.
		if (mysound == null){
			mysound = new MySound(con);
		}

	}

	public void pause(){

		sensorPassivate();

		Globals.Log("MainObjects:pause");
		// From here until resume(), the sound helpers see null and stay silent.
		mysound.release();
		mysound=null;

	}

	public void putTouchDownPoint(float x, float y){

		// Buttons are tested in order by squared distance, and only the first match acts. 1296 is
		// 36 squared, so at displayRatio 1 a touch within 36 pixels of a button centre hits it.
		if(Globals.squareDistance(x, y, btn1.x, btn1.y) < 1296*displayRatio){
			btn1.useAlt = !btn1.useAlt;
			// Negating the motor speed makes the bar swing the other way. The button toggles only
			// the sign, not the size.
			barA1Joint.setMotorSpeed( - barA1Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn2.x, btn2.y) < 1296*displayRatio){
			btn2.useAlt = !btn2.useAlt;
			barA2Joint.setMotorSpeed( - barA2Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn3.x, btn3.y) < 1296*displayRatio){
			btn3.useAlt = !btn3.useAlt;
			barA3Joint.setMotorSpeed( - barA3Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn4.x, btn4.y) < 1296*displayRatio){
			btn4.useAlt = !btn4.useAlt;
			barB1Joint.setMotorSpeed( - barB1Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn5.x, btn5.y) < 1296*displayRatio){
			btn5.useAlt = !btn5.useAlt;
			barB2Joint.setMotorSpeed( - barB2Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn6.x, btn6.y) < 1296*displayRatio){
			btn6.useAlt = !btn6.useAlt;
			barB3Joint.setMotorSpeed( - barB3Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn7.x, btn7.y) < 1296*displayRatio){
			btn7.useAlt = !btn7.useAlt;
			barB4Joint.setMotorSpeed( - barB4Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn8.x, btn8.y) < 1296*displayRatio){
			btn8.useAlt = !btn8.useAlt;
			barB5Joint.setMotorSpeed( - barB5Joint.getMotorSpeed());
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn9.x, btn9.y) < 1296*displayRatio){
			btn9.useAlt = !btn9.useAlt;
			// Button 9 drives both fans together. fan1.useAlt is the flag moves() checks for
			// airflow.
			fan1.useAlt = btn9.useAlt;
			fan2.useAlt = btn9.useAlt;
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn10.x, btn10.y) < 1296*displayRatio){
			btn10.useAlt = !btn10.useAlt;
			// useAlt doubles as the motor-on flag for bar C1.
			barC1Joint.enableMotor(btn10.useAlt);
			mysoundplayKoke();
		}else if(Globals.squareDistance(x, y, btn11.x, btn11.y) < 1296*displayRatio){
			btn11.useAlt = !btn11.useAlt;
			barC2Joint.enableMotor(btn11.useAlt);
			mysoundplayKoke();
		}else{

			// Converts touch pixels to world units at 64 pixels per unit, matching the *64 used in
			// moves().
			Vector2 locationWorld = touchWorldVec.set(x/64f, y/64f);
			boolean isHit = false;

			synchronized (mWorld) {
				mWorld.getBodies(bodies);
				Iterator<Body> it = bodies.iterator();
				while (it.hasNext()) {
					Body b = it.next();
					Object userData = b.getUserData();
					if (userData != null && userData instanceof MyBitmapTarget) {
						int tmpTag = ((MyBitmapTarget)userData).tag;
						// Only balls can be dragged; bars, wheels and pegs are skipped even when
						// touched.
						if(tmpTag ==TAG_SP_BALL
								|| tmpTag ==TAG_SP_BALL_ON_BELT_CONVEYOR_1
								|| tmpTag ==TAG_SP_BALL_ON_BELT_CONVEYOR_2
								){
							Iterator<Fixture> it2 = b.getFixtureList().iterator();
							while (it2.hasNext()) {
								Fixture f = it2.next();
								if (f.testPoint(locationWorld)) {
									isHit = true;
									MouseJointDef mjd = new MouseJointDef();
									mjd.bodyA = groundBody;
									mjd.bodyB = b;
									mjd.collideConnected = true;
									// Max force scales with the ball's mass, so the drag follows
									// the finger tightly whatever the density.
									mjd.maxForce = 10000000.0f * b.getMass();
									mjd.target.set(locationWorld);
									mouseJoint = (MouseJoint) mWorld.createJoint(mjd);
									// A sleeping body would not respond to the joint, so it is
									// woken.
									b.setAwake(true);
									break;
								}
							}
						}
					}
				}
			}

			// A touch that hits neither a button nor a ball spawns a new ball there.
			if( isHit == false){
				addNewBallAt(x,y);
			}
		}

	}

	public void putTouchMovePoint(float x, float y){

		if (mouseJoint != null) {
			Vector2 locationWorld = touchWorldVec.set(x/64f, y/64f);
			// Moves the drag target; does nothing when no ball is held.
			mouseJoint.setTarget(locationWorld);
		}

	}

	public void putTouchUpPoint(float x, float y){

		if (mouseJoint != null) {
			synchronized (mWorld) {
				// Destroying the joint releases the held ball to move freely under gravity.
				mWorld.destroyJoint(mouseJoint);
			}
			mouseJoint = null;
		}

	}

	/**
	 * ballIndex and ballTarget are fields rather than locals and are reused across calls.
	 */
	int ballIndex;
	private void addNewBallAt(float x, float y){

		// Takes the first free pool slot. When all 500 are alive no ball is added, but the spawn
		// sound below still plays.
		for (ballIndex = 0; ballIndex < 500; ballIndex++){
			ballTarget = balls[ballIndex];
			if(ballTarget.isAlive == false){
				ballTarget.isAlive = true;
				// The sprite is placed at the touch point before its body is built from it.
				ballTarget.move(x, y, 0f);

				float density = 0.1f;
				float friction = 0.2f;
				float restitution =  0.6f;
				float linearDamping = 0.0f;
				float angularDamping = 0.0f;

				Helper.makeCircleWithTarget(
						mWorld,
						density,
						friction,
						restitution,
						linearDamping,
						angularDamping,
						 11f*displayRatio,
						ballTarget,
						0
						);

				break;
			}
		}

		mysoundplayBorn();

	}

	MyBitmapTarget ballTarget;
	public void deleteAllBall(){
		synchronized (mWorld) {
			removeList2.clear();
			mWorld.getBodies(bodies);
			Iterator<Body> it = bodies.iterator();
			while (it.hasNext()) {
				Body b = it.next();
				Object userData = b.getUserData();
				if (userData != null && userData instanceof MyBitmapTarget) {
					deleteTarget = (MyBitmapTarget)userData;
					if(deleteTarget.tag ==TAG_SP_BALL
							|| deleteTarget.tag ==TAG_SP_BALL_ON_BELT_CONVEYOR_1
							|| deleteTarget.tag ==TAG_SP_BALL_ON_BELT_CONVEYOR_2
							){
						// Bodies are gathered first and destroyed in a second pass, so the world
						// is not changed while its bodies are being walked.
						removeList2.add(b);
					}
				}
			}

			for (deleteIndex=0; deleteIndex<removeList2.size(); deleteIndex++ ){
				((MyBitmapTarget)removeList2.get(deleteIndex).getUserData()).isAlive = false;
				mWorld.destroyBody(removeList2.get(deleteIndex));
				Globals.Log("ByeBye ball");
			}
		}
	}

	MyBitmapTarget deleteTarget;
	MyBitmapTarget db;
	MyBitmapTarget moveTarget;

	int deleteIndex, moveIndex;
	public void moves() {

		mkCount ++;
		synchronized (mWorld) {
			// Fixed 0.02 s step with 8 velocity and 1 position iterations. Simulation speed
			// therefore follows how often moves() is called, not wall-clock time.
			mWorld.step(0.02f, 8, 1);

			//bodyごとの移動
			removeList.clear();
			mWorld.getBodies(bodies);
			Iterator<Body> it = bodies.iterator();
			while (it.hasNext()) {
				Body b = it.next();
				Object userData = b.getUserData();
				if (userData != null && userData instanceof MyBitmapTarget) {
					moveTarget = (MyBitmapTarget)userData;

					if(moveTarget.tag ==TAG_SP_BALL
							|| moveTarget.tag ==TAG_SP_BALL_ON_BELT_CONVEYOR_1
							|| moveTarget.tag ==TAG_SP_BALL_ON_BELT_CONVEYOR_2
							){
						// Balls more than 400 pixels below the bottom edge count as lost and are
						// queued for removal.
						if((b.getPosition().y)*64f > myH+400.0){
							//Bodyの出ていった確認
							removeList.add(b);
						}

						if(fan1.useAlt){
							// The fan column is everything right of 708 scaled pixels.
							if(708*displayRatio <= b.getPosition().x*64){
								// At the top of the column, above myH-980 scaled pixels, balls are
								// pushed left at a fixed 4 units per second and keep their
								// vertical speed.
								if(myH-980*displayRatio >= b.getPosition().y*64){
									b.setLinearVelocity(mv.set(-4f,b.getLinearVelocity().y));
								}else if(myH-40*displayRatio >= b.getPosition().y*64){
									// Below that, down to myH-40 scaled pixels, balls are blown
									// upward faster the deeper they are. At y = 10 world units
									// (640 px), v = sqrt(20*9.375+50) ≈ 15.4, applied as -v
									// because up is negative y.
									float v = (float)Math.sqrt(20*(b.getPosition().y-625f/1000f)+50);
									b.setLinearVelocity(mv.set(b.getLinearVelocity().x,-v));
								}
							}else{
								// Left of the column, a thin band just above the bottom bar gets a
								// small rightward force that feeds balls toward the fan column.
								if(myH-83*displayRatio <= b.getPosition().y*64 && b.getPosition().y*64 <= myH-40*displayRatio){
									b.applyForce(mv.set(0.1f*displayRatio, 0f), b.getWorldCenter(), true);
								}
							}
						}
					}

					// Conveyor balls have their horizontal speed forced each step: left for the
					// first tag, right for the second. Vertical speed is kept.
					if(moveTarget.tag ==TAG_SP_BALL_ON_BELT_CONVEYOR_1){
						b.setLinearVelocity(mv.set(-2f*displayRatio, b.getLinearVelocity().y));
					}
					if(moveTarget.tag ==TAG_SP_BALL_ON_BELT_CONVEYOR_2){
						b.setLinearVelocity(mv.set(2f*displayRatio, b.getLinearVelocity().y));
					}

					// Copies the body back to its sprite in pixels and degrees. This runs for
					// every body carrying a MyBitmapTarget, so wheels and hinged bars move on
					// screen too.
					moveTarget.move(
							b.getPosition().x*64,
							b.getPosition().y*64,
							Globals.radToDeg(b.getAngle())
							);

				}
			}

			// Lost balls are destroyed after the walk, and their slots are freed for reuse.
			for (moveIndex=0; moveIndex<removeList.size(); moveIndex++ ){
				((MyBitmapTarget)removeList.get(moveIndex).getUserData()).isAlive = false;
				mWorld.destroyBody(removeList.get(moveIndex));
				Globals.Log("ByeBye ball");
			}
		}

	}

	public void myDrawBitmap(Canvas c, MyBitmapTarget target){
		if(target.isAlive){
			// Rotation is applied only to non-ball sprites. Balls are drawn unrotated even though
			// moves() passes them an angle.
			if(target.rotation != 0 && target.tag !=TAG_SP_BALL && target.tag !=TAG_SP_BALL_ON_BELT_CONVEYOR_1 && target.tag !=TAG_SP_BALL_ON_BELT_CONVEYOR_2){
				// save/restore keeps the rotation from carrying over into later draws.
				c.save();
				c.rotate(target.rotation, target.x, target.y);
				if( target.useAlt ){
					c.drawBitmap(target.altMyBmp.bmp, target.altMyBmp.src, target.dstR, pbmp);
				}else{
					c.drawBitmap(target.myBmp.bmp, target.myBmp.src, target.dstR, pbmp);
				}
				c.restore();
			}else{
				if( target.useAlt ){
					c.drawBitmap(target.altMyBmp.bmp, target.altMyBmp.src, target.dstR, pbmp);
				}else{
					c.drawBitmap(target.myBmp.bmp, target.myBmp.src, target.dstR, pbmp);
				}
			}
		}
	}

	int drawIndex;
	public void draws(Canvas c) {

		// Draw order sets stacking: fixtures first, then fans, then balls on top.
		myDrawBitmap(c, wheel1);
		myDrawBitmap(c, wheel2);
		myDrawBitmap(c, wheel3);
		myDrawBitmap(c, btn1);
		myDrawBitmap(c, btn2);
		myDrawBitmap(c, btn3);
		myDrawBitmap(c, btn4);
		myDrawBitmap(c, btn5);
		myDrawBitmap(c, btn6);
		myDrawBitmap(c, btn7);
		myDrawBitmap(c, btn8);
		myDrawBitmap(c, btn9);
		myDrawBitmap(c, btn10);
		myDrawBitmap(c, btn11);
		myDrawBitmap(c, barBottom);
		myDrawBitmap(c, barRight);
		myDrawBitmap(c, barA1);
		myDrawBitmap(c, barA2);
		myDrawBitmap(c, barA3);
		myDrawBitmap(c, barB1);
		myDrawBitmap(c, barB2);
		myDrawBitmap(c, barB3);
		myDrawBitmap(c, barB4);
		myDrawBitmap(c, barB5);
		myDrawBitmap(c, barC1);
		myDrawBitmap(c, barC2);
		myDrawBitmap(c, barD1);
		myDrawBitmap(c, barD2);
		myDrawBitmap(c, dot1);
		myDrawBitmap(c, dot2);
		myDrawBitmap(c, dot3);
		myDrawBitmap(c, dot4);
		myDrawBitmap(c, dot5);

		// While fans are on, mkCount%6<3 shows the second frame for 3 of every 6 physics ticks.
		// Fans are drawn directly, without the isAlive check.
		if(fan1.useAlt && mkCount%6<3){
			c.drawBitmap(fan1.altMyBmp.bmp, fan1.altMyBmp.src, fan1.dstR, pbmp);
			c.drawBitmap(fan2.altMyBmp.bmp, fan2.altMyBmp.src, fan2.dstR, pbmp);
		}else{
			c.drawBitmap(fan1.myBmp.bmp, fan1.myBmp.src, fan1.dstR, pbmp);
			c.drawBitmap(fan2.myBmp.bmp, fan2.myBmp.src, fan2.dstR, pbmp);

		}

		// Walks the whole pool; myDrawBitmap skips free slots through isAlive.
		for (drawIndex=0; drawIndex<500; drawIndex++){
			myDrawBitmap(c, balls[drawIndex]);
		}

	}

	public void mysoundplayBorn(){
		// mysound is null between pause() and resume().
		if (mysound != null){
			mysound.playBorn();
		}
	}
	public void mysoundplayKoke(){
		if (mysound != null){
			mysound.playKoke();
		}
	}


	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}



	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			// Mode 1 reads the second axis on tablets and the first otherwise. Modes 2 and 3 force
			// the first or second axis, and any other value gives straight-down gravity.
			if (tiltMode == 1){

				if (Globals.isTablet(con)){
					// The reading is negated for the sideways pull, while the downward part stays
					// fixed at 10 scaled units.
					gravVec.set(-event.values[1], 10f*displayRatio);
				}else{
					gravVec.set(-event.values[0], 10f*displayRatio);
				}

			}else if (tiltMode == 2){
				gravVec.set(-event.values[0], 10f*displayRatio);
			}else if (tiltMode == 3){
				gravVec.set(-event.values[1], 10f*displayRatio);
			}else{
				gravVec.set(0.0f, 10f*displayRatio);
			}

			// Replaces the world gravity on every accelerometer reading.
			mWorld.setGravity(gravVec);

		}

	}





}
