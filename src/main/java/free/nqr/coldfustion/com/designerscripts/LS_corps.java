/*
 * Positions the layout's views from the screen width and scale: the checkbox near the right edge,
 * the seekbar centred, and the text field with equal side margins.
 */
package free.nqr.coldfustion.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_corps
{

	public LS_corps()
	{
		
	}

	public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// With width 1000, scale 1 and a 100-wide checkbox, left is 1000 - 30 - 100 = 870.
views.get("checkbox1").vw.setLeft((int)((100d / 100 * width)-(30d*scale)-(views.get("checkbox1").vw.getWidth())));
views.get("seekbar1").vw.setLeft((int)((100d / 100 * width) / (double)2-(views.get("seekbar1").vw.getWidth() / 2)));
views.get("edittext1").vw.setLeft((int)(50d*scale));
views.get("edittext1").vw.setWidth((int)(100d / 100 * width-(100d*scale)));
}
}
