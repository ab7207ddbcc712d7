/*
 * Tests ICOSFlip3DView on ActivityModule's two 100 x 60 views, using its count of
 * Anim_AnimationEnd calls. It covers the end event, the axis each direction and setReverse turn
 * about, how Swap2View trades the shown view, and the options. Native graphics make Camera and
 * Matrix in assertTurned compute real values.
 */
package giuseppe.salvi.icos.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ICOSFlip3DViewTest extends ActivityModule {
	private final ICOSFlip3DView flip = new ICOSFlip3DView();

	@Test
	public void flipPlaysAndRaisesTheEndEvent() {
		flip.Flip3DView(ba, "Anim", front, 180, 300, flip.FLIP_HORIZONTAL);
		flip.StartAnim(front);
		// One second covers the 300 ms flip, so the end sub has run once.
		idle(1);
		assertEquals(1, ends);
	}

	/** Halfway through a 90 degree flip, the view is turned 45 degrees about its centre. */
	@Test
	public void flipTurnsAboutTheAxisOfItsDirection() {
		// At 500 ms of a 90 degree flip, horizontal turns 45 about Y and vertical turns 45 about
		// X. setReverse, applied to the animation already built, makes the vertical turn -45.
		flip.Flip3DView(ba, "Anim", front, 90, 1000, flip.FLIP_HORIZONTAL);
		assertTurned(500, 45, 0, 0);
		flip.Flip3DView(ba, "Anim", front, 90, 1000, flip.FLIP_VERTICAL);
		assertTurned(500, 0, 45, 0);
		flip.setReverse(true);
		assertTurned(500, 0, -45, 0);
		// Flip3DView2 with -90, 0 and 1000 ms is expected to give 45 degrees about both Y and Z
		// halfway.
		flip.Flip3DView2(ba, "Anim", front, -90, 0, 1000);
		assertTurned(500, 45, 0, 45);
	}

	@Test
	public void swapShowsTheOtherViewAndAlternates() {
		flip.Swap2View(ba, "Anim", front, back, 300, flip.FLIP_HORIZONTAL);
		assertSame(flip.getObject(), front.getAnimation());
		assertEquals(View.GONE, back.getVisibility());
		idle(1);
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		assertNotNull(back.getAnimation());
		assertEquals(0, ends);

		// The same call again goes the other way, so the instance remembers which view shows:
		// back, now shown, animates and front returns.
		flip.Swap2View(ba, "Anim", front, back, 300, flip.FLIP_HORIZONTAL);
		assertSame(flip.getObject(), back.getAnimation());
		assertEquals(View.VISIBLE, back.getVisibility());
		idle(1);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void swapStopsHalfwayWithoutTheEndSub() {
		// A BA over a plain Object has no subs; the swap then stops after the front view's half,
		// and back never shows.
		flip.Swap2View(new BA(ba.context, new Object()), "Anim", front, back, 300, flip.FLIP_HORIZONTAL);
		idle(1);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void optionsActOnTheStoredAnimation() {
		flip.Flip3DView(ba, "Anim", front, 180, 1000, flip.FLIP_HORIZONTAL);
		flip.setStartAnimAtTime(2);
		flip.AutoRepeat();
		flip.AutoReverse();
		Animation animation = flip.getObject();
		// setStartAnimAtTime takes seconds here: 2 becomes an offset of 2000 ms.
		assertEquals(2000, animation.getStartOffset());
		assertEquals(Animation.INFINITE, animation.getRepeatCount());
		assertEquals(Animation.REVERSE, animation.getRepeatMode());
		flip.StartAnim(front);
		flip.StopAnin(front);
		assertNull(front.getAnimation());
	}

	private void assertTurned(long time, float degreesY, float degreesX, float degreesZ) {
		Camera camera = new Camera();
		camera.rotateY(degreesY);
		camera.rotateX(degreesX);
		camera.rotateZ(degreesZ);
		Matrix expected = new Matrix();
		camera.getMatrix(expected);
		// Moving the origin to the view's centre (50, 30) before the turn and back after it makes
		// the rotation pivot there.
		expected.preTranslate(-50, -30);
		expected.postTranslate(50, 30);
		float[] want = new float[9];
		expected.getValues(want);
		assertArrayEquals(want, matrixAt(flip.getObject(), time), 1e-4f);
	}
}
