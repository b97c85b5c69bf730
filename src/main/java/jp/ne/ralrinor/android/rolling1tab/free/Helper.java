/*
 * Builds Box2D bodies and revolute joints from pixel sizes and positions, dividing each by 64 to
 * get meters. Each body factory fills a BodyDef, then, holding the world's lock, creates the body,
 * stores the MyBitmapTarget as user data where one is passed, adds fixtures from a temporary shape
 * and disposes the shape. The joint factories add a motor and, in one overload, an angle limit.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

// -------------------------------------------------------------
public class Helper {
	/**
	 * Scratch vectors for setAsBox centres: makeWheelTarget uses tmpVec1 and makeMoveBar uses
	 * tmpVec2. Their values matter only within the call that sets them.
	 */
	public static Vector2 tmpVec1=new Vector2();
	public static Vector2 tmpVec2=new Vector2();

	//makeStaticBox
	//-------------------------------------------------------------
	static public Body makeStaticBox(World world, float w, float h, float centerX, float centerY, float rad) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(centerX/64.0f, centerY/64.0f);
		bodyDef.angle = rad;

		Body body=null;
		// Code that also synchronizes on this world cannot run between creating the body and
		// adding its fixture.
		synchronized(world) {
			body = world.createBody(bodyDef);

			FixtureDef fixtureDef = new FixtureDef();
			PolygonShape bPolygon = new PolygonShape();
			bPolygon.setAsBox(w*0.5f/64.0f, h*0.5f/64.0f);		// setAsBoxはサイズを指定
			fixtureDef.shape = bPolygon;
			body.createFixture(fixtureDef);
			// The fixture holds its own copy of the shape, so the shape can be freed now.
			bPolygon.dispose();
		}

		return body;
	}//makeStaticBox()



	//makeCircleWithTarget
	//-------------------------------------------------------------
	static public Body makeCircleWithTarget(World world, float fixD, float fixF, float fixR, float linearDamping, float angularDamping, float r, MyBitmapTarget target, float rad) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.linearDamping = linearDamping;
		bodyDef.angularDamping = angularDamping;
		bodyDef.position.set(target.x/64.0f, target.y/64.0f);
		bodyDef.angle = rad;

		Body body=null;
		synchronized(world) {
			body = world.createBody(bodyDef);

			// Lets contact handling map this body back to its sprite and tag.
			body.setUserData(target);

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = fixD;
			fixtureDef.friction = fixF;
			fixtureDef.restitution = fixR;
			CircleShape bCircle = new CircleShape();
			bCircle.setRadius(r/64.0f);
			fixtureDef.shape = bCircle;
			body.createFixture(fixtureDef);
			bCircle.dispose();
		}

		return body;
	}//makeCircleWithTarget()



	//makeStaticCircleWithTarget
	//-------------------------------------------------------------
	static public Body makeStaticCircleWithTarget(World world, float fixD, float fixF, float fixR, float r, MyBitmapTarget target, float rad) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(target.x/64.0f, target.y/64.0f);
		bodyDef.angle = rad;

		Body body=null;
		synchronized(world) {
			body = world.createBody(bodyDef);

			body.setUserData(target);

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = fixD;
			fixtureDef.friction = fixF;
			fixtureDef.restitution = fixR;
			CircleShape bCircle = new CircleShape();
			bCircle.setRadius(r/64.0f);
			fixtureDef.shape = bCircle;
			body.createFixture(fixtureDef);
			bCircle.dispose();
		}

		return body;
	}//makeStaticCircleWithTarget()




	//makeWheelTarget
	//-------------------------------------------------------------
	static public Body makeWheelTarget(World world, float fixD, float fixF, float fixR, float angularDamping, float r, float barR, float w, float h, int barCount, MyBitmapTarget target, float rad) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.angularDamping = angularDamping;
		bodyDef.position.set(target.x/64.0f, target.y/64.0f);
		bodyDef.angle = rad;

		Body body=null;
		synchronized(world) {
			body = world.createBody(bodyDef);

			body.setUserData(target);

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = fixD;
			fixtureDef.friction = fixF;
			fixtureDef.restitution = fixR;
			CircleShape bCircle = new CircleShape();
			bCircle.setRadius(r/64.0f);
			fixtureDef.shape = bCircle;
			body.createFixture(fixtureDef);
			bCircle.dispose();

			PolygonShape bPolygon = new PolygonShape();

			// Bar i sits at angle i*2π/barCount and is turned by that angle, so it points outward;
			// e.g. barCount=4, barR=64 gives centres (1,0), (0,1), (-1,0), (0,-1) m. With barCount
			// 0 or less only the circle remains.
			for (int i=0; i <barCount; i++) {
				float rad2 = (float) (i * 2.0 * Math.PI / barCount);
				bPolygon.setAsBox((float)(w*0.5/64.0), (float)(h*0.5/64.0), tmpVec1.set((float)(barR*Math.cos(rad2)/64.0), (float)(barR*Math.sin(rad2)/64.0)), rad2);
				fixtureDef.shape = bPolygon;
				// createFixture copies the box, so one PolygonShape serves all bars and is
				// disposed once.
				body.createFixture(fixtureDef);
			}
			bPolygon.dispose();
		}

		return body;
	}//makeWheelTarget()



	//makeStaticBar
	//-------------------------------------------------------------
	static public Body makeStaticBar(World world, float fixD, float fixF, float fixR, float w, float h, MyBitmapTarget target, float rad) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(target.x/64.0f, target.y/64.0f);
		bodyDef.angle = rad;

		Body body=null;
		synchronized(world) {
			body = world.createBody(bodyDef);

			body.setUserData(target);

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = fixD;
			fixtureDef.friction = fixF;
			fixtureDef.restitution = fixR;
			PolygonShape bPolygon = new PolygonShape();
			Vector2 tmpVec3 = new Vector2();
			// The centre is shifted by (0.5-anchor)*size so the anchor point becomes the body
			// origin; e.g. w=128, anchorX=0 gives +64 px = 1 m, placing the body at the left edge,
			// while anchor 0.5 gives no shift.
			bPolygon.setAsBox((float) (w * 0.5 / 64.0), (float) (h * 0.5 / 64.0), tmpVec3.set((float) ((w * 0.5 - target.anchorX*w) / 64.0), (float) ((h * 0.5 - target.anchorY*h) / 64.0)), 0);
			// setAsBoxはサイズを指定

			fixtureDef.shape = bPolygon;
			body.createFixture(fixtureDef);
			bPolygon.dispose();
		}

		return body;
	}//makeStaticBar()



	//makeMoveBar
	//-------------------------------------------------------------
	static public Body makeMoveBar(World world, float fixD, float fixF, float fixR, float w, float h, MyBitmapTarget target, float rad) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(target.x/64.0f, target.y/64.0f);
		bodyDef.angle = rad;

		Body body=null;
		synchronized(world) {
			body = world.createBody(bodyDef);

			body.setUserData(target);

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = fixD;
			fixtureDef.friction = fixF;
			fixtureDef.restitution = fixR;
			PolygonShape bPolygon = new PolygonShape();
			bPolygon.setAsBox((float) (w * 0.5 / 64.0), (float) (h * 0.5 / 64.0), tmpVec2.set((float) ((w * 0.5-target.anchorX*w) / 64.0), (float) ((h * 0.5-target.anchorY*h) / 64.0)), 0);
			// setAsBoxはサイズを指定

			fixtureDef.shape = bPolygon;
			body.createFixture(fixtureDef);
			bPolygon.dispose();
		}

		return body;
	}//makeMoveBar()



	// 単純なモータのみ
	//makeRevoluteJoint
	//-------------------------------------------------------------
	static public RevoluteJoint makeRevoluteJoint(World world, Body bodyA, Body bodyB, float anchorX, float anchorY, float torque, float speed) {
		RevoluteJointDef rjd = new RevoluteJointDef();

		rjd.bodyA = bodyA;
		rjd.bodyB = bodyB;

		// 接点を指定（メートル単位で渡す）
		rjd.localAnchorA.set(anchorX/64.0f, anchorY/64.0f);

		// モータで動く場合はこれらの値をセット
		rjd.maxMotorTorque = torque;
		rjd.motorSpeed = speed;
		if (speed != 0.0f) {
			rjd.enableMotor = true;
		}

		RevoluteJoint rj=null;
		synchronized(world) {
			rj = (RevoluteJoint) world.createJoint(rjd);
		}

		return rj;
	}//makeRevoluteJoint()


	// 回転範囲付き
	//makeRevoluteJoint
	//-------------------------------------------------------------
	static public RevoluteJoint makeRevoluteJoint(World world, Body bodyA, Body bodyB, float anchorX, float anchorY, float upper, float lower, float torque, float speed) {
		RevoluteJointDef rjd = new RevoluteJointDef();

		rjd.bodyA = bodyA;
		rjd.bodyB = bodyB;

		// 接点を指定（メートル単位で渡す）
		rjd.localAnchorA.set(anchorX/64.0f, anchorY/64.0f);

		// モータで動く場合はこれらの値をセット
		rjd.maxMotorTorque = torque;
		rjd.motorSpeed = speed;
		//回転範囲を設定
		rjd.lowerAngle = lower;
		rjd.upperAngle = upper;
		rjd.enableLimit = true;
		if (speed != 0.0f) {
			rjd.enableMotor = true;
		}

		RevoluteJoint rj=null;
		synchronized(world) {
			rj = (RevoluteJoint) world.createJoint(rjd);
		}

		return rj;
	}//makeRevoluteJoint()

}
