package free.nqr.coldfustion.com;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import free.nqr.coldfustion.com.designerscripts.LS_corps;
import free.nqr.coldfustion.com.designerscripts.LS_titre;
import giuseppe.salvi.icos.library.ICOSFlip3DView;
import giuseppe.salvi.icos.library.ICOSScaleAnimation;

/**
 * The activity module. It loads the layouts "titre" and "corps" through their layout scripts, as
 * the B4A runtime does, scales the title in and then flips its label.
 */
public class Main extends Activity {
	private AbsoluteLayout activity;
	private BA ba;
	private final ICOSFlip3DView flip = new ICOSFlip3DView();
	private View label1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = new AbsoluteLayout(this);
		setContentView(activity);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> titre = loadLayout(R.layout.titre);
		LS_titre.LS_general(titre, metrics.widthPixels, metrics.heightPixels, metrics.density);
		LS_corps.LS_general(loadLayout(R.layout.corps), metrics.widthPixels, metrics.heightPixels, metrics.density);

		ba = new BA(this, this);
		label1 = titre.get("label1").vw.getObject();
		ICOSScaleAnimation scale = new ICOSScaleAnimation();
		scale.ScaleCenterIn(ba, "Titre", 1000);
		scale.StartAnim(titre.get("panel1").vw.getObject());
	}

	/** Raised when the title has scaled in: flips its label once around the Y axis. */
	public void Titre_AnimationEnd() {
		flip.Flip3DView(ba, "Label", label1, 360, 1000, flip.FLIP_HORIZONTAL);
		flip.StartAnim(label1);
	}

	/** Inflates the layout into the activity and maps each of its views that has an id by name. */
	private LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> loadLayout(int layout) {
		int first = activity.getChildCount();
		getLayoutInflater().inflate(layout, activity, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (int i = first; i < activity.getChildCount(); i++)
			addViews(activity.getChildAt(i), views);
		return views;
	}

	private void addViews(View view, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
		if (view.getId() != View.NO_ID)
			views.put(getResources().getResourceEntryName(view.getId()), new LayoutBuilder.ViewWrapperAndAnchor(view));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				addViews(group.getChildAt(i), views);
		}
	}
}
