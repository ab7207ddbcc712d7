/*
 * Tests ICOSScaleAnimation on ActivityModule's 100 x 60 view. It checks that the end sub runs only
 * when one matches the event name, that StopAnin clears the view's animation, and that every
 * effect scales linearly about its pivot. It also checks that there-and-back sets finish at zero
 * and that the options change the animation getObject returns.
 */
package giuseppe.salvi.icos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Matrix;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class ICOSScaleAnimationTest extends ActivityModule {
	private final ICOSScaleAnimation scale = new ICOSScaleAnimation();

	@Test
	public void scaleCenterInPlaysAndRaisesTheEndEvent() {
		scale.ScaleCenterIn(ba, "Anim", 300);
		scale.StartAnim(front);
		idle(1);
		assertEquals(1, ends);
	}

	@Test
	public void noEndEventWithoutItsSub() {
		// ActivityModule has no Other_AnimationEnd, and BA returns null for a missing sub rather
		// than failing.
		scale.ScaleCenterOut(ba, "Other", 300);
		scale.StartAnim(front);
		idle(1);
		assertEquals(0, ends);
	}

	@Test
	public void stopAninClearsTheAnimation() {
		scale.ScaleFromLeft(ba, "Anim", 300);
		scale.StartAnim(front);
		scale.StopAnin(front);
		assertNull(front.getAnimation());
	}

	/** Each effect's X and Y scale a quarter through, and its pivot on a 100 x 60 view. */
	@Test
	public void effectsScaleLinearlyAroundTheirPivots() throws Exception {
		// Each row holds the method name, the X and Y scale at 250 ms of 1000, and the pivot X and
		// Y in pixels. An axis with scale 1 gives no translation, so its pivot goes untested.
		Object[][] effects = {
				{"ScaleCenterIn", .25f, .25f, 50, 30},
				{"ScaleCenterOut", .75f, .75f, 50, 30},
				{"ScaleToRight", .75f, 1f, 100, 60},
				{"ScaleToLeft", .75f, 1f, 0, 0},
				{"ScaleToTop", 1f, .75f, 0, 0},
				{"ScaleToBottom", 1f, .75f, 1, 60},
				{"ScaleFromLeft", .25f, 1f, 0, 0},
				{"ScaleFromRight", .25f, 1f, 100, 60},
				{"ScaleFromTop", 1f, .25f, 0, 0},
				{"ScaleFromBottom", 1f, .25f, 100, 60},
				{"ScaleFromLeftToRightBack", .75f, 1f, 0, 0},
				{"ScaleFromRightToLeftBack", .75f, 1f, 100, 60},
				{"ScaleFromTopToBottomBack", 1f, .75f, 0, 0},
				{"ScaleFromBottomToTopBack", 1f, .75f, 0, 60},
				{"ScaleFromCenterToLeftRight", .25f, 1f, 50, 30},
				{"ScaleFromCenterToTopBottom", 1f, .25f, 50, 30},
				{"ScaleFromLeftRightToCenter", .75f, 1f, 50, 30},
				{"ScaleFromTopBottomToCenter", 1f, .75f, 50, 30},
				{"ScaleFromCenterToLeftRightBack", .75f, 1f, 50, 30},
				{"ScaleFromCenterToTopBottomBack", 1f, .75f, 50, 30},
		};
		for (Object[] effect : effects) {
			String name = (String) effect[0];
			// Each method is looked up by name with the (BA, String, long) signature, so a renamed
			// effect fails with NoSuchMethodException.
			ICOSScaleAnimation.class.getMethod(name, BA.class, String.class, long.class).invoke(scale, ba, "Anim", 1000L);
			float sx = (float) effect[1], sy = (float) effect[2];
			int px = (int) effect[3], py = (int) effect[4];
			// A scale about pivot p moves the origin by p(1 - s): ScaleToRight at 0.75 with pivot
			// 100 gives tx 25.
			assertScale(name, 250, sx, sy, px * (1 - sx), py * (1 - sy));
		}
	}

	/** There-and-back sets are back at nothing when they end. */
	@Test
	public void thereAndBackSetsEndAtZero() {
		scale.ScaleFromCenterToLeftRightBack(ba, "Anim", 1000);
		// At 1000 ms, an X scale of 0 about pivot 50 gives tx 50 * (1 - 0) = 50, while Y stays 1.
		assertScale("end", 1000, 0, 1, 50, 0);
	}

	@Test
	public void optionsActOnTheStoredAnimation() {
		scale.ScaleCenterIn(ba, "Anim", 1000);
		// Here the offset is taken in milliseconds, so 500 stays 500, unlike the flip's seconds.
		scale.setStartAnimAtTime(500);
		scale.AutoRepeat();
		scale.AutoReverse();
		Animation animation = scale.getObject();
		assertEquals(500, animation.getStartOffset());
		assertEquals(Animation.INFINITE, animation.getRepeatCount());
		assertEquals(Animation.REVERSE, animation.getRepeatMode());
	}

	private void assertScale(String what, long time, float sx, float sy, float tx, float ty) {
		float[] m = matrixAt(scale.getObject(), time);
		assertEquals(what + " sx", sx, m[Matrix.MSCALE_X], 1e-3);
		assertEquals(what + " sy", sy, m[Matrix.MSCALE_Y], 1e-3);
		assertEquals(what + " tx", tx, m[Matrix.MTRANS_X], 1e-3);
		assertEquals(what + " ty", ty, m[Matrix.MTRANS_Y], 1e-3);
	}
}
