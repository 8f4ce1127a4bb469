/*
 * Turns taps on views into UiEvent records for the session. recordTouch picks a handler by the
 * tapped view's kind: list, tab bar, input group, general control or text field. Each handler
 * derives a name and a value from the view's text or, failing that, from a compact image
 * fingerprint of a drawable. Every handler ends in addEventDetailed, which applies the session
 * guards and scroll de-duplication before appending to the locked events list that toJson
 * serializes. encodeDrawable builds the fingerprints and also saves drawables matched by the
 * configured filter rules.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.appsee.EventContext;
import com.appsee.EventType;
import com.appsee.SessionInfo;
import com.appsee.Strings;
import com.appsee.UiEvent;
import com.appsee.ViewType;
import com.appsee.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UiEventRecorder {
	private UiEventRecorder() {
	}

	/**
	 * toMonochromeBits gives 72 bytes, Base64 encodes them, and the result is wrapped in a format
	 * string. A null drawable returns null; a drawable with no usable bitmap throws.
	 */
	private static String encodeDrawable(Drawable drawable) throws Exception {
		if (drawable == null)
			return null;

		byte[] bits = toMonochromeBits(drawable);

		if (bits == null)
			return null;

		String src = Base64.encodeToString(bits, Base64.DEFAULT);
		Logger.logFormatted(1, Strings.decode(""), src);

		// When the current session's class matches a rule whose hash list holds this exact
		// fingerprint, the drawable is saved as a png in the output directory under the rule's
		// file name.
		SessionInfo session = SessionManager.getInstance().getCurrentSession();
		if (session != null) {
			for (FilterRule rule : AppSettings.getInstance().filterRules) {
				if (session.className.equalsIgnoreCase(rule.className)) {
					if (rule.hashes.contains(src)) {
						FileStore.save(
								String.format(
										Strings.decode(""),
										AppSettings.getInstance().outputDir,
										rule.fileName, "png"), drawable);
					}
				}
			}
		}

		return String
				.format(Strings
						.decode(""),
						src);
	}

	/**
	 * Reduces a drawable to a 72-byte signature: 64 gray bytes followed by an 8-byte mask of fully
	 * transparent pixels.
	 */
	private static byte[] toMonochromeBits(Drawable drawable) throws Exception {
		if (drawable == null)
			return null;

		Bitmap bitmap = ViewUtils.toBitmap(drawable);
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
			throw new Exception(
					Strings
							.decode(""));

		double ratio = bitmap.getWidth()
				/ ((double) bitmap.getHeight());
		final Size smallSize = new Size(8, 8);
		final Size wideSize = new Size(16, 4);

		// Picks whichever of the 8x8 and 16x4 grids has an aspect ratio nearer the bitmap's, and a
		// tie picks 16x4. Both grids have 64 cells, so the 72-byte layout fits either one.
		Size destSize = Math.abs(ratio - smallSize.aspectRatio()) < Math
				.abs(ratio - wideSize.aspectRatio()) ? smallSize : wideSize;

		// The first 64 bytes hold the gray levels, the last 8 a bit mask of transparent pixels
		Bitmap grayscale = renderGrayscale(bitmap, destSize, true);
		byte[] bits = new byte[72];

		for (int y = 0; y < grayscale.getHeight(); y++) {
			for (int x = 0; x < grayscale.getWidth(); x++) {
				int pixel = grayscale.getPixel(x, y);
				int index = y * grayscale.getWidth() + x;

				// The first render is desaturated, so the red channel stands for the gray level.
				bits[index] = (byte) Color.red(pixel);
			}
		}

		// Rendered again without the gray filter or the white fill, so alpha stays as in the
		// source.
		Bitmap scaled = renderGrayscale(bitmap, destSize, false);
		for (int y = 0; y < scaled.getHeight(); y++) {
			for (int x = 0; x < scaled.getWidth(); x++) {
				int pixel = scaled.getPixel(x, y);

				if (Color.alpha(pixel) == 0) {
					int index = y * scaled.getWidth() + x;
					// Cell index 10 sets bit 0x20 of byte 65 (64 + 10/8, bit 7 - 10%8 = 5); cells
					// fill each mask byte from the high bit down.
					int alphaByte = 64 + index / 8;
					bits[alphaByte] = (byte) ((1 << (7 - (index % 8))) | bits[alphaByte]);
				}
			}
		}

		return bits;
	}

	/**
	 * Scales the whole source onto a bitmap of destSize with filtering and dithering.
	 */
	private static Bitmap renderGrayscale(Bitmap source, Size destSize,
			boolean whiteBackground) {
		Bitmap result = Bitmap.createBitmap(destSize.width, destSize.height,
				Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(result);
		// Density 0 keeps the canvas from rescaling by screen density.
		c.setDensity(0);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

		// Grayscale mode drops saturation and paints white first, so transparent areas read as
		// white.
		if (whiteBackground) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));

			c.drawColor(Color.WHITE);
		}

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		c.drawBitmap(source, new Rect(0, 0, source.getWidth(), source
				.getHeight()), new Rect(0, 0, destSize.width, destSize.height),
				paint);
		return result;
	}

	private static String getImageViewData(ImageView view) throws Exception {
		if (view == null)
			return null;

		return encodeDrawable(view.getDrawable());
	}

	/**
	 * Resolves the event type, name and value for one control. In the instanceof chain the first
	 * matching branch wins, and anything unmatched is read as a Button's text.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void recordViewEvent(View container, EventContext context)
			throws Exception {
		EventType type = EventType.CLICK;
		String value = "";

		String name = ViewUtils.getViewName(container);
		boolean recordGesture = ViewUtils.isVisibleIn(container,
				ViewUtils.getTrackedClasses());

		Rect bounds = ViewUtils.getBounds(container);

		AbsListView listView = (AbsListView) ViewUtils.findAncestor(container,
				AbsListView.class);
		if (listView != null) {
			Rect rect = ViewUtils.getBounds(listView);
			Logger.logWithLevel(1,
					Strings
							.decode(""));

			// Inside a list, bounds become relative to the list: a view at left 50, top 300 in a
			// list at 0, 200 ends up at 50, 100.
			bounds.offsetTo(bounds.left - rect.left, bounds.top - rect.top);
		}

		if (container instanceof CheckBox) {
			type = EventType.TOGGLE;

			// Toggle values record the opposite of the current checked state.
			value = Boolean
					.toString(!((CheckBox) container).isChecked());
			name = ViewUtils.getTextOf(container, false,
					ViewUtils.toClassList(CheckBox.class));
		} else if (container instanceof RadioButton) {
			value = ((RadioButton) container).getText().toString();
		} else if (container instanceof ToggleButton) {
			value = ((Button) container).getText().toString();
		} else if (container instanceof ImageButton) {
			Drawable drawable = ((ImageButton) container).getDrawable();
			value = encodeDrawable(drawable);
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& container instanceof Switch) {
			type = EventType.TOGGLE;

			value = Boolean
					.toString(!((Switch) container).isChecked());
			name = ViewUtils.getTextOf(container, false,
					ViewUtils.toClassList(Switch.class));
		} else if (ViewUtils.matchesType(ViewType.IMAGE_VIEW, container)) {
			Drawable drawable = ((ImageView) container).getDrawable();
			value = encodeDrawable(drawable);
		} else if (ViewUtils.matchesType(ViewType.MENU_ITEM, container)) {
			MenuItem item = ViewUtils.getMenuItem(container);

			if (item != null && !StringUtils.isBlank(item.getTitle())) {
				value = item.getTitle().toString();
			} else {
				if (item != null) {
					Drawable drawable = item.getIcon();
					value = encodeDrawable(drawable);
				}
			}
		} else if (ViewUtils.matchesType(ViewType.IMAGE_GROUP, container)) {
			List<ImageView> views = ViewUtils.findAll(container,
					ImageView.class);

			if (views.size() == 2) {
				Drawable drawable = views.get(1).getDrawable();
				value = encodeDrawable(drawable);
			}
		} else if (ViewUtils.matchesType(ViewType.LABELED_IMAGE, container)) {
			value = getImageViewData(ViewUtils.getLabelView(container));

			// A labeled image with no image data falls back to a fixed decoded string.
			if (StringUtils.isEmpty(value)) {
				value = Strings.decode("");
			}
		} else if (ViewUtils.matchesType(ViewType.TEXT_VIEW, container)) {
			value = getViewText(container);
		} else {
			value = ((Button) container).getText().toString();
		}

		// For an empty value, a TextView's first valid compound drawable is used and recorded at
		// once. Otherwise the background is used, or null when it is not valid.
		if (StringUtils.isEmpty(value)) {

			if (container instanceof TextView) {
				for (Drawable drawable : ((TextView) container)
						.getCompoundDrawables()) {
					if (ViewUtils.isDrawableValid(drawable)) {
						value = encodeDrawable(drawable);

						addEventDetailed(type, value, name, context,
								container.getId(), recordGesture, bounds);
						return;
					}
				}
			}

			Drawable drawable = container.getBackground();

			if (ViewUtils.isDrawableValid(drawable))
				value = encodeDrawable(drawable);
			else
				value = null;
		}

		addEventDetailed(type, value, name, context, container.getId(),
				recordGesture, bounds);
	}

	/**
	 * Records a tap on a child of an input group; only EditText and ImageView children are
	 * recorded.
	 */
	private void recordContainerEvent(ViewGroup container, View view,
			EventContext context) throws Exception {
		if (container == null || view == null)
			return;

		// Filter out any View that is not an EditText, nor an ImageView
		if (!(view instanceof EditText) && !(view instanceof ImageView))
			return;

		List<Class<? extends View>> allowedClasses = new ArrayList<Class<? extends View>>(
				ViewUtils.getTrackedClasses());
		allowedClasses.add(ImageView.class);

		String name = ViewUtils.getTextOf(view, true, allowedClasses);
		String text = getViewText(view);

		// With no text, the group's second ImageView is used, but only when the group holds more
		// than two.
		if (StringUtils.isEmpty(text)) {
			List<ImageView> views = ViewUtils.findAll(container,
					ImageView.class);

			if (views.size() > 2) {
				text = encodeDrawable(views.get(1).getDrawable());
			}
		}

		addEventDetailed(EventType.CLICK, text, name, context, view.getId(),
				ViewUtils.hasMatchingClass(view, view.getClass()),
				ViewUtils.getBounds(view));
	}

	/**
	 * Maps the y of the acting pointer to an item index; no item (a negative index) clears
	 * context.record instead of adding an event.
	 */
	private void recordListEvent(AbsListView listView, MotionEvent event,
			EventContext context) {
		short y = (short) event.getY(event.getActionIndex());

		int index = ViewUtils.getItemIndexAt(listView, y);

		if (index < 0) {
			context.record = false;
		} else {
			String value = String.format(
					Strings.decode(""), index);
			String name = ViewUtils.getTextOf(listView, false,
					ViewUtils.toClassList(AbsListView.class));
			addEvent(EventType.LIST_ITEM, value, name, context);
		}
	}

	/**
	 * The tapped child's tab supplies the value, id and bounds; a found index is added to the tab
	 * widget's name.
	 */
	private void recordTabEvent(TabWidget container, View view,
			EventContext context) throws Exception {
		View tabView = ViewUtils.getTabView(container, view);
		String value = getViewText(tabView);
		String name = ViewUtils.getTextOf(container, false,
				ViewUtils.toClassList(TabWidget.class));

		int index = ViewUtils.getTabIndex(container, tabView);
		if (index != -1) {
			name = String.format(Strings.decode(""),
					name, index);
		}

		addEventDetailed(EventType.CLICK, value, name, context,
				tabView.getId(),
				ViewUtils.hasMatchingClass(tabView, tabView.getClass()),
				ViewUtils.getBounds(tabView));
	}

	private static UiEventRecorder instance;

	public static synchronized UiEventRecorder getInstance() {
		if (instance == null)
			instance = new UiEventRecorder();

		return instance;
	}

	/**
	 * Uses the view's text first; when that is empty, it uses the image of the view's label view.
	 */
	private static String getViewText(View view) throws Exception {
		String value = ViewUtils.getText(view);

		if (StringUtils.isEmpty(value))
			return getImageViewData(ViewUtils.getLabelView(view));

		return value;
	}

	List<UiEvent> events = new ArrayList<UiEvent>();

	// Last event by type
	public final UiEvent findLastEvent(EventType type) {
		// Scans from newest to oldest and skips null entries; returns null when no event has the
		// type.
		UiEvent result = null;

		synchronized (events) {
			for (int i = events.size() - 1; i >= 0; i--) {
				UiEvent event = events.get(i);

				if (event != null) {
					if (event.type == type) {
						result = event;
						break;
					}
				}
			}
		}

		return result;
	}

	public final void clear() {
		synchronized (events) {
			events.clear();
		}
	}

	/**
	 * Does nothing for a null view, an inactive session or disabled gestures. Lists and tab
	 * widgets are checked before the type matches, and seek bars are ignored. container is passed
	 * as the tapped child to the tab and input-group handlers.
	 */
	public final void recordTouch(View view, View container, EventContext context,
			MotionEvent event) throws Exception {
		if (view == null) {
			return;
		}

		if (!SdkCore.getInstance().active) {
			return;
		}

		if (!AppSettings.getInstance().gesturesEnabled) {
			return;
		}

		if (view instanceof AbsListView) {
			recordListEvent((AbsListView) view, event, context);
		} else if (view instanceof TabWidget) {
			recordTabEvent((TabWidget) view, container, context);
		} else if (ViewUtils.matchesType(ViewType.INPUT_GROUP, view)) {
			recordContainerEvent(((ViewGroup) view), container, context);
		} else if (ViewUtils.isFallbackView(view)) {
			recordViewEvent(view, context);
		} else if (view instanceof SeekBar) {
			// Seek bars are not recorded
		} else if (view instanceof EditText) {
			String name = ViewUtils.getTextOf(view, false,
					ViewUtils.toClassList(EditText.class));
			// A text input records no value.
			addEventDetailed(EventType.TEXT_INPUT, null, name, context,
					view.getId(), ViewUtils.hasMatchingClass(container,
							EditText.class), ViewUtils.getBounds(view));

		}
	}

	/**
	 * Shorthand with no view id and no bounds, leaving the checked flag unset.
	 */
	public final void addEvent(EventType type, String value, String name,
			EventContext context) {
		addEventDetailed(type, value, name, context, -1, false, null);
	}

	public final void addEventDetailed(EventType type, String value,
			String name, EventContext context, int viewId,
			boolean recordGesture, Rect bounds) {

		if (!SdkCore.getInstance().active) {
			return;
		}

		if (SdkCore.getInstance().getTimestamp() == -1) {

			return;
		}

		// Consecutive scroll events of the same type are recorded once
		if (type == EventType.SCROLL || type == EventType.SCROLL_END) {

			synchronized (events) {
				// Only the newest event is compared: SCROLL, SCROLL drops the second, but SCROLL,
				// SCROLL_END, SCROLL keeps all three.
				if (!events.isEmpty() && events.get(events.size() - 1).type == type) {
					return;
				}
			}
		}

		UiEvent event = new UiEvent(type, value, name,
				SdkCore.getInstance().getTimestamp(),
				ViewUtils.copyRect(bounds));

		// Ids of 0 or below, such as the -1 from addEvent, leave viewId unset and the checked flag
		// untouched.
		if (viewId > 0) {
			event.viewId = String.valueOf(viewId);
			event.setChecked(recordGesture);
		}

		// A context timestamp overrides the session timestamp taken at creation.
		if (context != null) {
			event.timestamp = context.timestamp;
		}

		Logger.logFormatted(1,
				Strings.decode(""),
				type.toString(), value, name, event.timestamp);

		synchronized (events) {
			events.add(event);
		}
	}

	/**
	 * Serializes in insertion order; only CLICK events get a value, a checked flag and bounds.
	 */
	public final JSONArray toJson() throws JSONException {
		synchronized (events) {
			JSONArray result = new JSONArray();
			JSONObject obj;

			for (UiEvent event : events) {
				obj = new JSONObject();

				obj.put(StringDecoder.decode(""), event.type.ordinal());
				obj.put(StringDecoder.decode(""), event.timestamp);
				obj.put(StringDecoder.decode(""), event.time);
				obj.put(StringDecoder.decode(""), event.order);

				if (event.type == EventType.CLICK) {
					if (!StringUtils.isEmpty(event.value)) {
						obj.put(StringDecoder.decode(""), event.value);

						// The checked flag is written only alongside a non-empty value.
						obj.put(StringDecoder.decode(""), event.checked ? 1
								: 0);
					}

					JSONObject b = null;
					// Bounds with zero width or height stay null, and org.json's put with a null
					// value removes the key, so such clicks carry no bounds entry. Otherwise the
					// entry holds left, top, width and height.
					if (event.bounds != null && event.bounds.width() != 0
							&& event.bounds.height() != 0) {
						b = new JSONObject();
						b.put(StringDecoder.decode(""), event.bounds.left);
						b.put(StringDecoder.decode(""), event.bounds.top);
						b.put(StringDecoder.decode(""),
								(event.bounds.right - event.bounds.left));
						b.put(StringDecoder.decode(""),
								(event.bounds.bottom - event.bounds.top));
					}

					obj.put(StringDecoder.decode(""), b);
				}

				result.put(obj);
			}

			return result;
		}
	}
}
