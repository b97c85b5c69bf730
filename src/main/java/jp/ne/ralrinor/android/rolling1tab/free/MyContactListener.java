/*
 * Switches a ball's tag while it touches a conveyor belt: beginContact changes TAG_SP_BALL to the
 * matching ON_BELT_CONVEYOR tag and endContact changes it back, so other code can tell by tag
 * which balls ride a belt. Box2D calls these during the world step with the fixtures in either
 * order, so each rule is checked both ways round. Only tags on user data change here, not the
 * world, which is locked during the step.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

// -------------------------------------------------------------
public class MyContactListener implements ContactListener {

    /**
     * Scratch fields overwritten on each callback; they keep the bodies of the last begun and the
     * last ended contact.
     */
    Body bBodyA;
    Body bBodyB;
    MyBitmapTarget bTargetA;
    MyBitmapTarget bTargetB;

    Body eBodyA;
    Body eBodyB;
    MyBitmapTarget eTargetA;
    MyBitmapTarget eTargetB;

	
	//beginContact
	//-------------------------------------------------------------
	@Override
	public void beginContact(Contact contact) {
        // Only a ball still tagged TAG_SP_BALL is switched, so a ball already on one belt keeps
        // that tag while it also touches the other belt.
        bBodyA = contact.getFixtureA().getBody();
        bBodyB = contact.getFixtureB().getBody();
        // User data must be a MyBitmapTarget or null; bodies without one, such as those from
        // makeStaticBox, give null and match no rule.
        bTargetA = (MyBitmapTarget) bBodyA.getUserData();
        bTargetB = (MyBitmapTarget) bBodyB.getUserData();
        
      	// tag 1 の要素が tag 4 に触れると 2、tag 5 に触れると 3 になる
      	if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==MainController.TAG_SP_BALL && bTargetB.tag==MainController.TAG_SP_BELT_CONVEYOR_1) {
      		bTargetA.tag=MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_1;
      	} else if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==MainController.TAG_SP_BELT_CONVEYOR_1 && bTargetB.tag==MainController.TAG_SP_BALL) {
      		bTargetB.tag=MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_1;
      	} else if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==MainController.TAG_SP_BALL && bTargetB.tag==MainController.TAG_SP_BELT_CONVEYOR_2) {
      		bTargetA.tag=MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2;
      	} else if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==MainController.TAG_SP_BELT_CONVEYOR_2 && bTargetB.tag==MainController.TAG_SP_BALL) {
      		bTargetB.tag=MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2;
      	}
	}

	//endContact
	//-------------------------------------------------------------
	@Override
	public void endContact(Contact contact) {
        // A tag is reverted only when the ball's tag matches the belt it leaves; a ball tagged for
        // belt 1 that leaves belt 2 keeps its tag.
        eBodyA = contact.getFixtureA().getBody();
        eBodyB = contact.getFixtureB().getBody();
        eTargetA = (MyBitmapTarget) eBodyA.getUserData();
        eTargetB = (MyBitmapTarget) eBodyB.getUserData();
        
      	// 接触が終わると tag 1 に戻す
      	if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_1 && eTargetB.tag==MainController.TAG_SP_BELT_CONVEYOR_1) {
      		eTargetA.tag=MainController.TAG_SP_BALL;
      	} else if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==MainController.TAG_SP_BELT_CONVEYOR_1 && eTargetB.tag==MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_1) {
      		eTargetB.tag=MainController.TAG_SP_BALL;
      	} else if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2 && eTargetB.tag==MainController.TAG_SP_BELT_CONVEYOR_2) {
      		eTargetA.tag=MainController.TAG_SP_BALL;
      	} else if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==MainController.TAG_SP_BELT_CONVEYOR_2 && eTargetB.tag==MainController.TAG_SP_BALL_ON_BELT_CONVEYOR_2) {
      		eTargetB.tag=MainController.TAG_SP_BALL;
      	}
	}

	//preSolve
	//-------------------------------------------------------------
	@Override
 	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	//postSolve
	//-------------------------------------------------------------
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
	
}//class MyContactListener
