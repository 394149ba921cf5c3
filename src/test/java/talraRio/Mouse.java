package talraRio;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

/** Hands mouse events to a component's own listeners, as AWT does for a user's mouse. */
public final class Mouse {
	public static final TalraRioImage IMAGE = new TalraRioImage();
	public static final BufferedImage TILES = IMAGE.getPic("/images/tiles.png", false);
	public static final BufferedImage DOG = IMAGE.getPic("/images/dog.png", false);
	public static final BufferedImage SHEEP = IMAGE.getPic("/images/sheep.png", false);

	private Mouse() {
	}

	/** A real pointer sends several moves on its way; the buttons need one to leave and one to enter. */
	public static void click(Component c, int x, int y, int button) {
		for (int i = 0; i < 3; i++)
			for (MouseMotionListener l : c.getMouseMotionListeners())
				l.mouseMoved(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false, MouseEvent.NOBUTTON));
		for (MouseListener l : c.getMouseListeners())
			l.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button));
		for (MouseListener l : c.getMouseListeners())
			l.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, button));
	}

	public static void click(Component c, int x, int y) {
		click(c, x, y, MouseEvent.BUTTON1);
	}

	/** Left click in the middle of board cell (column, row). */
	public static void cell(Component c, int column, int row, int button) {
		click(c, column * 16 + 8, row * 16 + 8, button);
	}

	public static void wheel(Component c, int column, int row, int rotation) {
		for (MouseWheelListener l : c.getMouseWheelListeners())
			l.mouseWheelMoved(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0, column * 16 + 8, row * 16 + 8, 0,
					false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	/** Reads a private field of the program's own classes, where no getter exists. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
