/*
 * Builds 3D rotation animations for views, with an optional end event raised through the BA host.
 * Flip3DView and Flip3DView2 build a rotation, wrap it as this object and leave starting it to
 * StartAnim, while Swap2View starts the first half of a two-view flip at once. Every builder goes
 * through raisevents, which records the views, sets a linear interpolator, wraps the animation and
 * attaches an end listener when the named sub exists. The inner Flip3dAnimation reads the outer
 * mDirection and Reverse values on every frame, so a later call changes the axis of animations
 * already running.
 */
package giuseppe.salvi.icos.library;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Object name: ICOSFlip3DView
 * This object shows a 3d animation.
 * 
 *  It can flip a single view, or swap between the
 *  "front" and "back" of 2 views. Call the following methods to flip your views.
 *  Flip3DView(BA ba, String EventName, View v,float Degrees, long Duration,int Direction)
 *  Swap2View(BA ba, String EventName,View v1, View v2,long Duration,int Direction)
 * 
 */
@BA.ShortName("ICOSFlip3DView")
@BA.Author("Example Author")
@BA.Version(1.5f)
@BA.ActivityObject
public class ICOSFlip3DView extends AbsObjectWrapper <Animation>  {
	protected BA ba;
	/**
	 * Lower-cased event sub name built by raisevents and read by the end listener; each build
	 * overwrites it.
	 */
	protected String eventName;
	/**
	 * Axis selector read by every Flip3dAnimation on each frame: 1 turns around Y, 2 around X, 3
	 * around Y and Z, and any other value gives no rotation.
	 */
	private int mDirection = 0;
	private float mFromDegrees = 0.0f;
    private float mToDegrees = 0.0f;
    private float mDegrees = 0.0f;
    /**
     * Duration for the second half of a swap, read by SwapViews when it runs.
     */
    private long mDuration;
    /**
     * True after Swap2View and false after the Flip builders; decides whether the end listener
     * swaps the views or raises the event.
     */
    private boolean mVisible;
    /**
     * Copy of isFirstImage taken in raisevents before Swap2View toggles it, later handed to
     * SwapViews.
     */
    protected boolean mCurrentView;
    protected boolean CurrentView;
    /************************************************************************************/
    public void Flip3DView (final BA ba, String EventName,View v,float Degrees, long Duration,int Direction) {
    	 	mVisible = false;
            mDirection = Direction;
            mDegrees = Degrees;
            float centerX = v.getWidth() / 2.0f;
            float centerY = v.getHeight() / 2.0f;

           final Flip3dAnimation rotation =
                    new Flip3dAnimation(0, mDegrees, centerX, centerY);
            rotation.setDuration(Duration);
            rotation.setFillAfter(true);
            
           rotation.setInterpolator(new AccelerateInterpolator());
           
           // raisevents sets a linear interpolator on this rotation, so that is the one in effect,
           // and makes the rotation the wrapped object.
           raisevents(ba,EventName,rotation);

            
           // Clears the run state so the animation starts fresh when StartAnim is called.
           rotation.reset();
    }
    /**
     * Like Flip3DView but with an explicit start angle; direction 3 stays in mDirection and so
     * also applies to animations built earlier that are still running.
     */
    public void Flip3DView2 (final BA ba , String EventName,View v,float fromDegrees , float toDegrees, long Duration) {
       	 	mVisible = false;
	    	// 3 = rotate around both the Y and Z axes
	    	mDirection = 3;
            mFromDegrees = fromDegrees;
            mToDegrees  = toDegrees;
            
            float centerX = v.getWidth() / 2.0f;
            float centerY = v.getHeight() / 2.0f;
            
           
            final Flip3dAnimation rotation =
                    new Flip3dAnimation(mFromDegrees, mToDegrees, centerX, centerY);
            rotation.setDuration(Duration);
            rotation.setFillAfter(true);
            
           rotation.setInterpolator(new AccelerateInterpolator());
           
        raisevents(ba,EventName,rotation);
     
           rotation.reset();
   }
   private View v1;
   private View v2;
   /**
    * Turns the current view from 0 to 90 degrees, edge-on. If the end event sub exists, SwapViews
    * then reveals the other view. The other view is hidden so only the current one shows.
    */
   public void Swap2View (final BA ba , String EventName,View view1 ,View view2, long Duration,int Direction) {
	   mVisible = true;
	   mDuration = Duration;
	   mDirection = Direction;
       
       v1=view1;
       v2=view2;
       (isFirstImage ? v2 : v1).setVisibility(View.GONE);

       float centerX = v1.getWidth() / 2.0f;
       float centerY = v1.getHeight() / 2.0f;
       // Stopping at 90 leaves the view edge-on, so SwapViews can change views without a visible
       // jump.
       final Flip3dAnimation rotation =new Flip3dAnimation(0, 90, centerX, centerY);
       rotation.setDuration(Duration);
       rotation.setFillAfter(true);
       
       rotation.setInterpolator(new AccelerateInterpolator());
       
       // Runs before the toggle below, so mCurrentView records which view is turning now.
       raisevents(ba,EventName,rotation);
       
       if (isFirstImage) {
           v1.startAnimation(rotation);
           isFirstImage = !isFirstImage;
       } else {
           v2.startAnimation(rotation);
           isFirstImage = !isFirstImage;
       }
       rotation.reset();
   }
   private boolean isFirstImage = true;
   public void AutoRepeat() {
		// This applies only to the animation built last.
		getObject().setRepeatCount(Animation.INFINITE);
	}
   public void AutoReverse() {
		// Only affects playback once a repeat count is set, for example by AutoRepeat.
		getObject().setRepeatMode(Animation.REVERSE);
	}
    public void setStartAnimAtTime(long Seconds) {
		// Converts to milliseconds: 2 gives an offset of 2000.
		getObject().setStartOffset(Seconds * 1000);
	}
    public void StartAnim(View view) {
		// Starts the animation wrapped by the most recent builder call.
		view.startAnimation(getObject());
	}
    public void StopAnin(View view) {
		// Cancels any animation on the view, whether it came from this object or not.
		view.clearAnimation();
	}
    /****************************PRIVATE**************************************************/
    /***
     * An animation that rotates the view in 3D around its centre
     */
    @BA.Hide
	public class Flip3dAnimation extends Animation {
	    private final float mFromDegrees;
	    private final float mToDegrees;
	 
	    private final float mCenterX;
	    private final float mCenterY;
	 
	    /**
	     * Created in initialize, which the framework calls before any frame, so
	     * applyTransformation can rely on it.
	     */
	    private Camera mCamera;
	 
	    public 	Flip3dAnimation(float fromDegrees, float toDegrees,
                float centerX, float centerY) {
	        mFromDegrees = fromDegrees;
	        mToDegrees = toDegrees;
	        mCenterX = centerX;
	        mCenterY = centerY;
	    }
	 
	    @Override
	    public void initialize(int width, int height, int parentWidth, int parentHeight) {
	        super.initialize(width, height, parentWidth, parentHeight);
	        mCamera = new Camera();
	    }
	    
	    @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {
	        final float fromDegrees = mFromDegrees;
	        // Linear blend of the two angles: from 0 to 90 at interpolatedTime 0.5 gives 45.
	        float degrees = fromDegrees+ ((mToDegrees - fromDegrees) * interpolatedTime);
	 
	        final float centerX = mCenterX;
	        final float centerY = mCenterY;
	        final Camera camera = mCamera;
	 
	        final Matrix matrix = t.getMatrix();
	 
	        // save and restore keep each frame's rotation from adding onto the previous one.
	        camera.save();
	        switch (mDirection) {
	        case 1: // FLIP_HORIZONTAL
	            // Reverse negates the angle, so the view turns the other way.
	            if (getReverse())
	                camera.rotateY(-degrees);
	            else
	            camera.rotateY(degrees);
	            
	            break;
	        case 2: // FLIP_VERTICAL
	        	if (getReverse())
	                camera.rotateX(-degrees);
	            else
	            	camera.rotateX(degrees);
	              
					
				
	
	            break;
	        case 3: // horizontal and vertical
	        	if (getReverse()) {
	                camera.rotateY(-degrees);
	                camera.rotateZ(-degrees);
				}
	            else {
		            camera.rotateY(degrees);
		            camera.rotateZ(degrees);
	            }
	            break;
	        default:
	            break;
	            
	        }
	       
	        camera.getMatrix(matrix);
	        camera.restore();
	 
	        // Moves the centre to the origin before the camera rotation and back after, so the
	        // view turns around its centre rather than its top-left corner.
	        matrix.preTranslate(-centerX, -centerY);
	        matrix.postTranslate(centerX, centerY);
	     }
	}
    /************************************************************************************/
 	private boolean mReverse = false;
	/**
	 * @return whether the rotation runs in reverse
	 */
	public boolean getReverse() {
		return mReverse;
	}
	/**
	 * @param reverse whether the rotation should run in reverse
	 */
	public void setReverse(boolean reverse) {
		this.mReverse = reverse;
	}
	 /************************************************************************************/
	private void raisevents(final BA ba, String EventName,Animation rotation) {
        // For the Flip builders v1 and v2 are whatever the last swap left, or null if no swap has
        // run.
        DisplayNextView(isFirstImage, v1, v2);
        
        rotation.setInterpolator(ba.context, android.R.anim.linear_interpolator);
		this.setObject(rotation);
    	// For example, EventName "Flip" gives "flip_animationend".
    	eventName = (EventName + "_animationend").toLowerCase(BA.cul);
    	// Without this sub no listener is attached, so neither the event nor the second half of a
    	// swap happens.
    	if (ba.subExists(eventName)) {
			rotation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					// After Swap2View no event is raised; the swap is posted to run later on v1's
					// message queue instead.
					if(mVisible)
						v1.post(new SwapViews(mCurrentView, v1, v2));
					else 
						ba.raiseEvent(animation,eventName);
				}
			});
		}
	}

    private void DisplayNextView(boolean currentView, View v1, View v2) {
        this.mCurrentView = currentView;
        this.v1=v1;
        this.v2=v2;
    }
    /**
     * Runs after the first half of the flip. It swaps the views while they are
     * rotated 90 degrees and thus invisible, then rotates the shown view back into place.
     */
    @BA.Hide
    public final class SwapViews implements Runnable {
        /**
         * True when v1 was the view that turned in the first half.
         */
        private boolean mIsFirstView;
        View v1;
        View v2;
        public SwapViews (boolean isFirstView,View view1 ,View view2){
            mIsFirstView = isFirstView;
            v1=view1;
            v2=view2;
        }

        public void run() {
        
            // The centre is taken from v1 in both branches.
            final float centerX = v1.getWidth() / 2.0f;
            final float centerY = v1.getHeight() / 2.0f;
            Flip3dAnimation rotation;
            if (mIsFirstView) {
               
            	v1.setVisibility(View.GONE);
            	v2.setVisibility(View.VISIBLE);
            	v2.requestFocus();
            	
            	// Starts edge-on at -90 and turns to face the viewer, completing the flip onto the
            	// newly shown view.
            	rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
               
            } else {
            
            	v2.setVisibility(View.GONE);
            	v1.setVisibility(View.VISIBLE);
            	v1.requestFocus();
            	
            	rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
                
            }

            // Uses the duration stored by the last Swap2View call.
            rotation.setDuration(mDuration);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            if (mIsFirstView) {
            	v2.startAnimation(rotation);
            } else {
            	v1.startAnimation(rotation);
            }
        }
    }
    //************************PUBLIC CONSTANTS *****************************************
    public int FLIP_HORIZONTAL = 1;
    public int FLIP_VERTICAL = 2;
	
    public static double getVersion(){
    	// Same value as the Version annotation on the class.
    	return 1.5;
    }
}
