package jp.ne.ralrinor.android.rolling1tab.free;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

// -------------------------------------------------------------
public class MyContactListener implements ContactListener {

    /**
     * Fields hold the bodies and targets of the most recent begin and end contacts. Each callback
     * overwrites them.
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
        bBodyA = contact.getFixtureA().getBody();
        bBodyB = contact.getFixtureB().getBody();
        // User data must be a MyBitmapTarget or null; any other type throws ClassCastException
        // here.
        bTargetA = (MyBitmapTarget) bBodyA.getUserData();
        bTargetB = (MyBitmapTarget) bBodyB.getUserData();
        
      	// tag 1 の要素が tag 4 に触れると 2、tag 5 に触れると 3 になる
      	if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==1 && bTargetB.tag==4) {
      		bTargetA.tag=2;
      	} else if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==4 && bTargetB.tag==1) {
      		bTargetB.tag=2;
      	} else if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==1 && bTargetB.tag==5) {
      		bTargetA.tag=3;
      	} else if (bTargetA!=null && bTargetB!=null && 
      			bTargetA.tag==5 && bTargetB.tag==1) {
      		bTargetB.tag=3;
      	}
	}

	//endContact
	//-------------------------------------------------------------
	@Override
	public void endContact(Contact contact) {
        eBodyA = contact.getFixtureA().getBody();
        eBodyB = contact.getFixtureB().getBody();
        eTargetA = (MyBitmapTarget) eBodyA.getUserData();
        eTargetB = (MyBitmapTarget) eBodyB.getUserData();
        
      	// 接触が終わると tag 1 に戻す
      	if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==2 && eTargetB.tag==4) {
      		eTargetA.tag=1;
      	} else if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==4 && eTargetB.tag==2) {
      		eTargetB.tag=1;
      	} else if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==3 && eTargetB.tag==5) {
      		eTargetA.tag=1;
      	} else if (eTargetA!=null && eTargetB!=null && 
      			eTargetA.tag==5 && eTargetB.tag==3) {
      		eTargetB.tag=1;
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
