/*
 * Builds Android scale animations for B4A code and keeps the last one built as the wrapped object.
 * Each Scale* method creates a ScaleAnimation, or an AnimationSet of two, with the given duration
 * in milliseconds. It then hands it to raisevents, which sets a linear interpolator, stores it
 * with setObject and, when the module has an <EventName>_animationend sub, attaches a listener
 * that raises that event at the end. AutoRepeat, AutoReverse, setStartAnimAtTime and StartAnim act
 * on that stored animation, so a Scale* method must be called before them, and each new Scale*
 * call replaces what they act on.
 */
package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps a single Animation whose identity changes on every Scale* call instead of being set once
 * at creation.
 */
@BA.Author("Example Author")
@BA.Version(1.40f)
@BA.ShortName("ICOSScaleAnimation")
@BA.ActivityObject
/**
 * ScaleAnimation Library
 */
public class ICOSScaleAnimation extends
		AbsObjectWrapper<Animation> {
	
	protected BA ba;
	/**
	 * Lower-cased end event name, rebuilt by raisevents on each Scale* call and read by the end
	 * listener when it fires.
	 */
	protected String eventName;

	/**
	 * Grows from nothing to full size on both axes around the centre; with RELATIVE_TO_SELF 0.5, a
	 * 200 by 100 pixel view pivots at (100, 50). Android rejects a negative Duration with
	 * IllegalArgumentException. reset() runs after the object is stored, so the wrapper holds the
	 * animation in its initial state.
	 */
	public void ScaleCenterIn(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}

	public void ScaleCenterOut(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	
	/**
	 * The x pivot at RELATIVE_TO_SELF 1 is the view's full width, so the width collapses toward
	 * the right edge; the height stays at 1, so the y pivot has no effect.
	 */
	public void ScaleToRight(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleToLeft(BA ba, String EventName, long Duration) {
		// The four-argument constructor pivots at (0, 0), the top-left corner, so the width
		// collapses toward the left edge.
		ScaleAnimation d = new ScaleAnimation(1, 0, 1, 1);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleToTop(BA ba, String EventName, long Duration) {
		// Same corner pivot as ScaleToLeft, so the height collapses toward the top edge.
		ScaleAnimation d = new ScaleAnimation(1, 1, 1, 0);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleToBottom(BA ba, String EventName, long Duration) {
		// The x pivot is ABSOLUTE 1 pixel, but x stays at scale 1 so it moves nothing; the y pivot
		// at full height makes the view shrink toward its bottom edge.
		ScaleAnimation d = new ScaleAnimation(1, 1, 1, 0, Animation.ABSOLUTE, 1, Animation.RELATIVE_TO_SELF, 1);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleFromLeft(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(0, 1, 1, 1);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleFromRight(BA ba, String EventName, long Duration) {
		// Mirror of ScaleToRight: the width grows from zero out of the right edge.
		ScaleAnimation d = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleFromTop(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 1, 0, 1);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}

	
	public void ScaleFromBottom(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	/**
	 * Both children share the same duration and no start offset, so they run over the same
	 * interval and the set multiplies their scales instead of playing them in turn. With linear
	 * fraction f the width is 2f times (2 - 2f), that is 4f(1 - f): 0 at the start, 1 at f = 0.5,
	 * and 0 again at the end, pivoting on the left edge.
	 */
	public void ScaleFromLeftToRightBack(BA ba, String EventName, long Duration) {
		// Passing true shares the set's interpolator with its children, so the linear interpolator
		// set later in raisevents drives both.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation FromLeftToRight = new ScaleAnimation(0, 2, 1, 1);
		FromLeftToRight.setDuration(Duration);
		FromLeftToRight.setFillEnabled(true);
		
		ScaleAnimation BackRightToLeft = new ScaleAnimation(2, 0, 1, 1);
		BackRightToLeft.setDuration(Duration);
		BackRightToLeft.setFillEnabled(true);
		
		animationSet.addAnimation(FromLeftToRight);
		animationSet.addAnimation(BackRightToLeft);
		raisevents(ba,EventName,animationSet);
		animationSet.reset();
	}
	
	public void  ScaleFromRightToLeftBack (BA ba, String EventName, long Duration) {
		AnimationSet animationSet = new AnimationSet(true);
		
		ScaleAnimation FromRightToLeft = new ScaleAnimation(2, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
		FromRightToLeft.setDuration(Duration);
		FromRightToLeft.setFillEnabled(true);
		
		ScaleAnimation BackLeftToRight = new ScaleAnimation(0, 2, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
		BackLeftToRight.setDuration(Duration);
		BackLeftToRight.setFillEnabled(true);
		
		animationSet.addAnimation(FromRightToLeft);
		animationSet.addAnimation(BackLeftToRight);
		raisevents(ba,EventName,animationSet);
		animationSet.reset();
	}
	
	public void ScaleFromTopToBottomBack(BA ba, String EventName, long Duration) {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation FromTopToBottom = new ScaleAnimation(1, 1, 0, 2);
		FromTopToBottom.setDuration(Duration);
		FromTopToBottom.setFillEnabled(true);
		
		ScaleAnimation BackBottomToTop = new ScaleAnimation(1, 1, 2, 0);
		BackBottomToTop.setDuration(Duration);
		BackBottomToTop.setFillEnabled(true);
		
		animationSet.addAnimation(FromTopToBottom);
		animationSet.addAnimation(BackBottomToTop);
		raisevents(ba,EventName,animationSet);
		animationSet.reset();
	}
	
	
	public void ScaleFromBottomToTopBack(BA ba, String EventName, long Duration) {
		AnimationSet animationSet = new AnimationSet(true);
		// Both children pivot y at the bottom edge, so the height grows up from the bottom and
		// returns there; x is unchanged, which makes the ABSOLUTE 0 x pivot irrelevant.
		ScaleAnimation FromBottomToTop = new ScaleAnimation(1, 1, 0, 2, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1);
		FromBottomToTop.setDuration(Duration);
		FromBottomToTop.setFillEnabled(true);
				
		ScaleAnimation BacktopToBottom = new ScaleAnimation(1, 1, 2, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1);
		BacktopToBottom.setDuration(Duration);
		BacktopToBottom.setFillEnabled(true);
				
		animationSet.addAnimation(FromBottomToTop);
		animationSet.addAnimation(BacktopToBottom);
		raisevents(ba,EventName,animationSet);
		animationSet.reset();
	}
	
	
	
	public void ScaleFromCenterToLeftRight(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleFromCenterToTopBottom(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();
	}
	
	public void ScaleFromLeftRightToCenter(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();		
	}
	
	public void ScaleFromTopBottomToCenter(BA ba, String EventName, long Duration) {
		ScaleAnimation d = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setDuration(Duration);
		d.setFillEnabled(true);
		raisevents(ba,EventName,d);
		d.reset();	
	}
	
	/**
	 * Same composition as ScaleFromLeftToRightBack, 4f(1 - f), but pivoted at the centre, so the
	 * width opens out from the middle to full size at the halfway point and closes back to the
	 * middle.
	 */
	public void  ScaleFromCenterToLeftRightBack (BA ba, String EventName, long Duration) {
		AnimationSet animationSet = new AnimationSet(true);
		
		ScaleAnimation FromRightToLeft = new ScaleAnimation(2, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		FromRightToLeft.setDuration(Duration);
		FromRightToLeft.setFillEnabled(true);
		
		ScaleAnimation BackLeftToRight = new ScaleAnimation(0, 2, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		BackLeftToRight.setDuration(Duration);
		BackLeftToRight.setFillEnabled(true);
		
		animationSet.addAnimation(FromRightToLeft);
		animationSet.addAnimation(BackLeftToRight);
		raisevents(ba,EventName,animationSet);
		animationSet.reset();
	}
	
	public void ScaleFromCenterToTopBottomBack(BA ba, String EventName, long Duration) {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation FromTopToBottom = new ScaleAnimation(1, 1, 0, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		FromTopToBottom.setDuration(Duration);
		FromTopToBottom.setFillEnabled(true);
		
		ScaleAnimation BackBottomToTop = new ScaleAnimation(1, 1, 2, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		BackBottomToTop.setDuration(Duration);
		BackBottomToTop.setFillEnabled(true);
		
		animationSet.addAnimation(FromTopToBottom);
		animationSet.addAnimation(BackBottomToTop);
		raisevents(ba,EventName,animationSet);
		animationSet.reset();
	}
	
	/**
	 * Acts only on the animation from the latest Scale* call; a later Scale* call builds a new
	 * object without this setting, so call it after choosing the animation and before StartAnim.
	 */
	public void AutoRepeat() {
		getObject().setRepeatCount(Animation.INFINITE);
	}
	
	/**
	 * REVERSE matters only with a repeat count, such as the one AutoRepeat sets: every other pass
	 * then plays backward.
	 */
	public void AutoReverse() {
		getObject().setRepeatMode(Animation.REVERSE);
	}
	
	/**
	 * Delays the start by the given milliseconds after StartAnim; despite the parameter name, this
	 * is an offset, not a length.
	 */
	public void setStartAnimAtTime(long Duration) {
		getObject().setStartOffset(Duration);
	}
	
	/**
	 * Starts the stored animation on the view; the listener attached in raisevents, if any, raises
	 * the end event when it finishes.
	 */
	public void StartAnim(View v) {
		v.startAnimation(getObject());
	}
	
	/**
	 * Clears whatever animation the view is running, not only one started through this wrapper.
	 */
	public void StopAnin(View v) {
		v.clearAnimation();
	}
	
	/**
	 * Shared final step of every Scale* method; the listener must go on the same object that
	 * setObject stores and StartAnim later starts.
	 */
	private void raisevents(BA ba, String EventName, Animation d) {
		d.setInterpolator(ba.context,android.R.anim.linear_interpolator);
    	setObject(d); //imposto l'oggetto che effettua las animazione
    	// Subs are registered in lower case, so for "Anim" the sub looked up is "anim_animationend".
    	eventName = (EventName + "_animationend").toLowerCase(BA.cul);
    	if (ba.subExists(eventName) == true) { //se esiste un evento, allora mi metto in ascolto
    		// No listener is attached when the sub is missing, so such an animation raises nothing
    		// when it ends.
    		d.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}	
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					ba.raiseEvent(animation, eventName); //quando finisce l'animazione invio l'evento a B4A
				}
    		});
    	}
	}
	
    /**
     * Returns the same number as the Version annotation on the class.
     */
    public static double getVersion() {
        return 1.40;
    }
}
