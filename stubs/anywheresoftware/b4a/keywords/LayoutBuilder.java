// Stand-in for the B4A runtime's LayoutBuilder: only the members that this project's files call.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** One view of a loaded layout, as the layout scripts get it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw = new ViewWrapper();

		public ViewWrapperAndAnchor(View view) {
			vw.setObject(view);
		}
	}

	/** Acts in pixels on the view's AbsoluteLayout params; a width of -1 matches the parent. */
	public static class ViewWrapper extends AbsObjectWrapper<View> {
		public void setLeft(int left) {
			AbsoluteLayout.LayoutParams params = params();
			params.x = left;
			getObject().setLayoutParams(params);
		}

		public int getWidth() {
			return params().width;
		}

		public void setWidth(int width) {
			AbsoluteLayout.LayoutParams params = params();
			params.width = width;
			getObject().setLayoutParams(params);
		}

		private AbsoluteLayout.LayoutParams params() {
			return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
		}
	}
}
