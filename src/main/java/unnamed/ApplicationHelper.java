/*
 * Reaches framework internals by reflection: a class is loaded by name, a static accessor is
 * invoked, and a field or getter is read from the result. isInstrumented reports whether the
 * instrumentation object found there belongs to some class other than the platform Instrumentation
 * or InstrumentationHook. initApplication looks up the Application once and caches it in a static
 * field under the class lock. getApplication only reads that cache, so initApplication must
 * succeed first.
 */
package unnamed;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Build;

import com.appsee.Strings;

import java.lang.reflect.Method;

public final class ApplicationHelper {

	public static boolean isInstrumented() {
		boolean result = false;
		try {
			Class<?> holderClass = Class
					.forName(BitmapPool.xorDecode(""));
			Method instanceGetter = holderClass
					.getMethod(Strings
							.decode(""));
			Object holder = instanceGetter.invoke(null,
					null);
			Object instrumentation = ReflectUtil.getField(
					holder,
					BitmapPool.xorDecode(""));
			// A null instrumentation object, or one of the two known classes, leaves result false.
			if (!(instrumentation == null
					|| instrumentation.getClass().equals(
							Instrumentation.class) || instrumentation
					.getClass().equals(InstrumentationHook.class))) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	private static Application application;

	public synchronized static boolean initApplication() {
		if (application == null) {
			try {
				Class<?> holderClass = Class
						.forName(Strings
								.decode(""));
				// From Gingerbread on, a static getter returns the Application directly; older
				// levels fetch a holder instance first and call the getter on it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					Method applicationGetter = holderClass
							.getMethod(BitmapPool.xorDecode(""));
					application = (Application) applicationGetter.invoke(null,
							null);
				} else {
					Method instanceGetter = holderClass
							.getMethod(Strings.decode(""));
					Object holder = instanceGetter.invoke(null,
							null);
					Method applicationGetter = holderClass
							.getMethod(BitmapPool.xorDecode(""));
					application = (Application) applicationGetter
							.invoke(holder);
				}
			} catch (Exception e) {
				// A failure leaves the cache null, so a later call tries the lookup again.
				return false;
			}
		}

		return application != null;
	}

	public static Application getApplication() {
		if (application == null) {
			// Thrown when initApplication has not yet succeeded.
			throw new NullPointerException("");
		}

		return application;
	}
}
