package giuseppe.salvi.icos.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;

import anywheresoftware.b4a.BA;

/**
 * The activity module of the library tests: its sub Anim_AnimationEnd counts the end events. It
 * shows two views of 100 x 60 pixels.
 */
public abstract class ActivityModule {
	protected int ends;
	protected BA ba;
	protected View front, back;

	public void Anim_AnimationEnd() {
		ends++;
	}

	@Before
	public void setUp() {
		Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		front = new View(activity);
		back = new View(activity);
		root.addView(front, new FrameLayout.LayoutParams(100, 60));
		root.addView(back, new FrameLayout.LayoutParams(100, 60));
		activity.setContentView(root);
		idle(0);
		ba = new BA(activity, this);
	}

	/** The animation's matrix at the given time, on a view of 100 x 60 pixels. */
	protected static float[] matrixAt(Animation animation, long time) {
		animation.initialize(100, 60, 100, 60);
		animation.setStartTime(0);
		Transformation t = new Transformation();
		animation.getTransformation(time, t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return values;
	}

	protected static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
