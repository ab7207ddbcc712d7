/*
 * Starts Main under Robolectric on a 360 x 640 dp xhdpi screen and advances the main looper's
 * clock so its animations play. It then walks the window's views, printing the app's own named
 * ones, and draws the whole window into a PNG. It asserts nothing: the printout and the picture
 * are its output.
 */
package free.nqr.coldfustion.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: opens Main, lets its animations play, prints each named view and writes a
 * picture of the window to target/main.png. Run it with: mvn -q test -Dtest=MainRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainRun {
	@Test
	public void run() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Three seconds covers the 1000 ms scale-in plus the 1000 ms flip that Titre_AnimationEnd
		// starts when the scale ends.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		View window = main.getWindow().getDecorView();
		print(window);
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist; the try block closes the
		// stream either way.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/main.png");
	}

	private static void print(View view) {
		// Only ids above zero from the app's package pass, which skips views with no id and the
		// framework ids in the decor view, whose package is android.
		if (view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName()))
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName()
					+ " left=" + view.getLeft() + " top=" + view.getTop() + " width=" + view.getWidth() + " height=" + view.getHeight()
					+ (view.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
