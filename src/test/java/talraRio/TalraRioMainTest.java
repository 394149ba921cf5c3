/*
 * Starts the applet with a stub host and clicks its HUDs to check that the content pane swaps the
 * game for the editor and back. The game is the content pane's first child, and its board and HUD
 * are the game's first and second children. After the switch the pane holds exactly one child, the
 * editor. Returning must restore the same game object with its level number kept.
 */
package talraRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.junit.jupiter.api.Test;

import talraRio.editor.TalraRioEditor;
import talraRio.game.TalraRioGame;
import talraRio.game.TalraRioGameGame;

/** The applet as its host starts it: needs a display (xvfb-run). */
@SuppressWarnings("deprecation")
class TalraRioMainTest {

	/** What the applet host hands in: the project root as code base. */
	private static class Host implements AppletStub {
		public boolean isActive() {
			return true;
		}

		public URL getDocumentBase() {
			return getCodeBase();
		}

		/**
		 * Resolves the empty path against the working directory, so the code base is the project
		 * root the tests run from.
		 */
		public URL getCodeBase() {
			try {
				return new File("").getAbsoluteFile().toURI().toURL();
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		}

		/**
		 * No applet parameters and no context are handed in, so the applet starts from the code
		 * base alone.
		 */
		public String getParameter(String name) {
			return null;
		}

		public AppletContext getAppletContext() {
			return null;
		}

		public void appletResize(int width, int height) {
		}
	}

	@Test
	void editorIsOpenedFromTheGameAndLeadsBackToIt() {
		TalraRioMain main = new TalraRioMain();
		main.setStub(new Host());
		main.init();
		TalraRioGame game = (TalraRioGame) main.getContentPane().getComponent(0);
		TalraRioGameGame board = (TalraRioGameGame) game.getComponent(0);
		Mouse.click(game.getComponent(1), 120, 430); // Next
		assertEquals(2, board.getLevelNumber());

		Mouse.click(game.getComponent(1), 48, 465); // Editor
		assertEquals(1, main.getContentPane().getComponentCount());
		assertTrue(main.getContentPane().getComponent(0) instanceof TalraRioEditor);
		TalraRioEditor editor = (TalraRioEditor) main.getContentPane().getComponent(0);
		Mouse.click(editor.getComponent(1), 113, 439); // Game
		// assertSame rather than assertEquals: the Game button must bring back the existing game
		// object, and the level 2 checked next shows its state carried over.
		assertSame(game, main.getContentPane().getComponent(0));
		assertEquals(2, board.getLevelNumber());
	}
}
