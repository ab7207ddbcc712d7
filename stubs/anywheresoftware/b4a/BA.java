// Stand-in for the B4A runtime's BA: only the members that this project's files call.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Made for one activity module, whose public methods are its subs, and its Android Context.
 * Subs are registered under their names in lower case, and looked up by the name as given.
 */
public class BA {
	public static final Locale cul = Locale.US;
	public final Context context;
	private final Object activityModule;

	public BA(Context context, Object activityModule) {
		this.context = context;
		this.activityModule = activityModule;
	}

	public boolean subExists(String name) {
		return findSub(name) != null;
	}

	/** Calls the sub with the given parameters; returns its result, or null where there is no such sub. */
	public Object raiseEvent(Object sender, String name, Object... params) {
		Method sub = findSub(name);
		if (sub == null)
			return null;
		try {
			return sub.invoke(activityModule, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private Method findSub(String name) {
		for (Method method : activityModule.getClass().getMethods()) {
			if (method.getName().toLowerCase(cul).equals(name))
				return method;
		}
		return null;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ActivityObject {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {
	}
}
