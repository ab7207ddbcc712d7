// Stand-in for the B4A runtime's AbsObjectWrapper: only the members that this project's files call.
package anywheresoftware.b4a;

/** Wraps one object of type T. */
public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
