/*
 * Sets the layout scale rate to 0.3 and widens both the panel and the label to match their parent.
 */
package free.nqr.coldfustion.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_titre
{

	public LS_titre()
	{
		
	}

	public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// -1 makes the view fill its parent's width
views.get("panel1").vw.setWidth(-1);
views.get("label1").vw.setWidth(-1);
}
}
