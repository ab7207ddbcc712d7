/*
 * Checks where Main's layout scripts put the views of corps and titre on a 360 dp xhdpi screen,
 * which is 720 pixels wide. It also checks that the title's scale-in hands over to the label's
 * flip.
 */
package free.nqr.coldfustion.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import giuseppe.salvi.icos.library.ICOSFlip3DView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTest {
	@Test
	public void corpsPlacesItsViewsByScale() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		View checkbox1 = main.findViewById(R.id.checkbox1);
		View seekbar1 = main.findViewById(R.id.seekbar1);
		View edittext1 = main.findViewById(R.id.edittext1);
		// Expected pixels: checkbox1's right edge sits 60 from the screen's right, seekbar1 has
		// equal gaps on both sides (left = 720 - right), and edittext1 runs from 100 to 620, so
		// 100 in from each edge.
		assertEquals(720 - 60 - checkbox1.getWidth(), checkbox1.getLeft());
		assertEquals(720 - seekbar1.getRight(), seekbar1.getLeft());
		assertEquals(100, edittext1.getLeft());
		assertEquals(520, edittext1.getWidth());
	}

	@Test
	public void titreFillsTheWidth() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		View panel1 = main.findViewById(R.id.panel1);
		// panel1 spans its parent, and label1 spans panel1.
		assertEquals(((View) panel1.getParent()).getWidth(), panel1.getWidth());
		assertEquals(panel1.getWidth(), main.findViewById(R.id.label1).getWidth());
	}

	/** The title scales in; its end sub then flips the label. */
	@Test
	public void startScalesTheTitleThenFlipsItsLabel() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// After two seconds the 1000 ms scale has ended, and its end sub has set the flip on
		// label1.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(main.findViewById(R.id.label1).getAnimation() instanceof ICOSFlip3DView.Flip3dAnimation);
	}
}
